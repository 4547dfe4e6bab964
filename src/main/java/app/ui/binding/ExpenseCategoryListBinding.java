/*
 * Binds the expense category list screen, whose root is a RelativeLayout. inflate inflates without
 * a parent, then checks eight required views in order. Three of these are included layouts, and
 * each is wrapped at once in its own binding (FilterToolbarBinding, SortFilterBinding,
 * SortSearchBinding) by passing the found view to that class's bind method. The finished binding
 * exposes the add button, the three sub-bindings, the total footer and the total text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zero.invoice.R;

public final class ExpenseCategoryListBinding {
   public final FloatingActionButton addButton;

   public final SortFilterBinding filterBinding;

   public final LinearLayout totalFooter;

   public final RelativeLayout root;

   public final SortSearchBinding searchBoxBinding;

   public final TextView totalText;

   public final FilterToolbarBinding toolbarBinding;

   public ExpenseCategoryListBinding(RelativeLayout root, FloatingActionButton addButton, FilterToolbarBinding toolbarBinding, FrameLayout listContainer, SortFilterBinding filterBinding, SortSearchBinding searchBoxBinding, LinearLayout totalFooter, TextView totalText, TextView totalLabel) {
      this.root = root;
      this.addButton = addButton;
      this.toolbarBinding = toolbarBinding;
      this.filterBinding = filterBinding;
      this.searchBoxBinding = searchBoxBinding;
      this.totalFooter = totalFooter;
      this.totalText = totalText;
   }

   public static ExpenseCategoryListBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_expense_category_list, null, false);
      int i = R.id.fl_add;
      FloatingActionButton floatingActionButton = (FloatingActionButton)view.findViewById(i);
      if(floatingActionButton != null) {
         i = R.id.layout_common_toolbar;
         // Each include is checked for null here, before its bind call, so the bind methods only
         // ever receive a view that was found.
         View toolbarBinding = view.findViewById(i);
         if(toolbarBinding != null) {
            FilterToolbarBinding toolbarBinding2 = FilterToolbarBinding.bind(toolbarBinding);
            i = R.id.list_container;
            FrameLayout frameLayout = (FrameLayout)view.findViewById(i);
            if(frameLayout != null) {
               i = R.id.ll_filter;
               View scrollFooterBinding = view.findViewById(i);
               if(scrollFooterBinding != null) {
                  SortFilterBinding scrollFooterBinding2 = SortFilterBinding.bind(scrollFooterBinding);
                  i = R.id.ll_search_box;
                  View sortSearchBinding = view.findViewById(i);
                  if(sortSearchBinding != null) {
                     // SortSearchBinding.bind runs before the footer views are checked. Its
                     // clear-word layout listener is therefore already registered on the search
                     // box's view tree, even if a later lookup fails and inflate throws.
                     SortSearchBinding sortSearchBinding2 = SortSearchBinding.bind(sortSearchBinding);
                     i = R.id.ll_totalFooter;
                     LinearLayout linearLayout = (LinearLayout)view.findViewById(i);
                     if(linearLayout != null) {
                        i = R.id.tv_total;
                        TextView textView = (TextView)view.findViewById(i);
                         if (textView != null) {
                             // tv_totalLabel is required as well; if it is missing, i holds its ID
                             // and the throw names it.
                             i = R.id.tv_totalLabel;
                             TextView textView2 = view.findViewById(i);
                             if (textView2 != null) {
                                 return new ExpenseCategoryListBinding((RelativeLayout) view, floatingActionButton, toolbarBinding2, frameLayout, scrollFooterBinding2, sortSearchBinding2, linearLayout, textView, textView2);
                             }
                         }
                     }
                  }
               }
            }
         }
      }

      // The message names whichever ID was tried last. For example, if ll_totalFooter exists but
      // tv_total does not, the message names tv_total.
      throw new NullPointerException("Missing required view with ID: "+view.getResources().getResourceName(i));
   }

   public RelativeLayout getRoot() {
      return this.root;
   }
}
