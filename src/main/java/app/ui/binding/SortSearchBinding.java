/*
 * Binds an included search-and-sort bar found inside a larger layout. bind takes the include's
 * root view and requires a select-all checkbox, a search field, a clear icon, a sort layout, a top
 * sort layout and a sort text. It also wires a layout listener that keeps a clear word's
 * visibility in step with the clear icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

public final class SortSearchBinding {
   public final CheckBox selectAllBox;

   public final EditText searchInput;

   public final ImageView clearIcon;

   public final LinearLayout root;

   public final LinearLayout sortTopLayout;

   public final TextView sortText;
   /**
    * Holds the ll_sort layout, which arrives as the constructor's sortLayout argument.
    */
   public final LinearLayout sortButton;

   /**
    * bind passes the include root as both rootView and root; the value given as root is the one
    * stored.
    */
   public SortSearchBinding(LinearLayout rootView, CheckBox selectAllBox, EditText searchInput, ImageView clearIcon, LinearLayout root, LinearLayout sortLayout, LinearLayout sortTopLayout, TextView sortText) {
      this.sortButton = sortLayout;
      this.selectAllBox = selectAllBox;
      this.searchInput = searchInput;
      this.clearIcon = clearIcon;
      this.root = root;
      this.sortTopLayout = sortTopLayout;
      this.sortText = sortText;
   }

   public static SortSearchBinding bind(View view) {
      int i = R.id.cb_alls;
      CheckBox checkBox = (CheckBox)view.findViewById(i);
      if(checkBox != null) {
         i = R.id.et_search;
         EditText editText = (EditText)view.findViewById(i);
         if(editText != null) {
            i = R.id.iv_clear;
            ImageView imageView = (ImageView)view.findViewById(i);
            if(imageView != null) {
               // The word beside the clear button comes and goes with it (the lists show and hide the button).
               View clearWord = view.findViewById(R.id.tv_clear);
               // The listener fires on every global layout pass of the icon's view tree and copies
               // the icon's current visibility. A change to the icon therefore reaches the word
               // after the next layout, not at once. The listener is registered before the sort
               // views are checked.
               imageView.getViewTreeObserver().addOnGlobalLayoutListener(() -> clearWord.setVisibility(imageView.getVisibility()));
               LinearLayout linearLayout = (LinearLayout)view;
               i = R.id.ll_sort;
               LinearLayout linearLayout2 = (LinearLayout)view.findViewById(i);
               if(linearLayout2 != null) {
                  i = R.id.ll_sort_top;
                  LinearLayout linearLayout3 = (LinearLayout)view.findViewById(i);
                  if(linearLayout3 != null) {
                     // sp_sort is looked up as a TextView and is stored as sortText.
                     i = R.id.sp_sort;
                     TextView textView = (TextView)view.findViewById(i);
                     if(textView != null) {
                        return new SortSearchBinding(linearLayout, checkBox, editText, imageView, linearLayout, linearLayout2, linearLayout3, textView);
                     }
                  }
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: "+view.getResources().getResourceName(i));
   }

   public LinearLayout getRoot() {
      return this.root;
   }
}
