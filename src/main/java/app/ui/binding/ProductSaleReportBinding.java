/*
 * Binds the product sale report screen. inflate inflates the report layout without a parent and
 * wraps the toolbar and filter includes in FilterToolbarBinding and SortFilterBinding. It then
 * requires an ExpandableListView, three LinearLayouts and five TextViews, in that order. The
 * binding keeps the two sub-bindings plus the list, the sort group and the particular, received
 * and sale total texts, and casts the root to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zero.invoice.R;

public final class ProductSaleReportBinding {
   public final SortFilterBinding filterBinding;

   public final ExpandableListView dataList;

   public final LinearLayout sortGroup;

   public final TextView particularText;

   public final TextView receivedText;

   public final TextView saleTotalText;

   public final RelativeLayout root;

   public final FilterToolbarBinding toolbarBinding;

   public ProductSaleReportBinding(RelativeLayout root, FilterToolbarBinding toolbarBinding, SortFilterBinding filterBinding, ExpandableListView dataList, LinearLayout headerLayout, LinearLayout sortGroup, LinearLayout totalView, TextView column2Text, TextView column3Text, TextView particularText, TextView receivedText, TextView saleTotalText) {
      this.root = root;
      this.toolbarBinding = toolbarBinding;
      this.filterBinding = filterBinding;
      this.dataList = dataList;
      this.sortGroup = sortGroup;
      this.particularText = particularText;
      this.receivedText = receivedText;
      this.saleTotalText = saleTotalText;
   }

   public static ProductSaleReportBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_product_sale_report, null, false);
      // i is updated before every find, so the exception after the nest names the first ID whose
      // view came back null.
      int i = R.id.layout_common_toolbar;
      View toolbarView = view.findViewById(i);
      if(toolbarView != null) {
         FilterToolbarBinding toolbarBinding = FilterToolbarBinding.bind(toolbarView);
         i = R.id.layout_filter;
         View filterView = view.findViewById(i);
         if(filterView != null) {
            SortFilterBinding filterBinding = SortFilterBinding.bind(filterView);
            i = R.id.list_data;
            // The cast assumes list_data is an ExpandableListView. A different widget type under
            // that ID would throw ClassCastException rather than the NullPointerException below.
            ExpandableListView expandableListView = (ExpandableListView)view.findViewById(i);
            if(expandableListView != null) {
               i = R.id.ll_header;
               LinearLayout linearLayout = (LinearLayout)view.findViewById(i);
               if(linearLayout != null) {
                  i = R.id.ll_sort_group2;
                  LinearLayout linearLayout2 = (LinearLayout)view.findViewById(i);
                  if(linearLayout2 != null) {
                     i = R.id.ll_totalView;
                     LinearLayout linearLayout3 = (LinearLayout)view.findViewById(i);
                     if(linearLayout3 != null) {
                        i = R.id.tv_column2;
                        TextView textView = (TextView)view.findViewById(i);
                        if(textView != null) {
                           i = R.id.tv_column3;
                           TextView textView2 = (TextView)view.findViewById(i);
                           if(textView2 != null) {
                              i = R.id.tv_particular;
                              TextView textView3 = (TextView)view.findViewById(i);
                              if(textView3 != null) {
                                 // tv_totalReceived becomes receivedText and tv_totalSale becomes
                                 // saleTotalText. The constructor takes the five texts in the same
                                 // order as these lookups (column2, column3, particular, received,
                                 // sale total), so the two orders must stay aligned.
                                 i = R.id.tv_totalReceived;
                                 TextView textView4 = (TextView)view.findViewById(i);
                                 if(textView4 != null) {
                                    i = R.id.tv_totalSale;
                                    TextView textView5 = (TextView)view.findViewById(i);
                                     if(textView5 != null) {
                                       // Argument order mirrors the constructor: toolbar, filter
                                       // and list, then the header, sort group and total view
                                       // layouts, then the five texts.
                                       return new ProductSaleReportBinding((RelativeLayout)view, toolbarBinding, filterBinding, expandableListView, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, textView4, textView5);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, with every layout found but tv_column3 missing, i holds R.id.tv_column3 and
      // the message names it.
      throw new NullPointerException("Missing required view with ID: "+view.getResources().getResourceName(i));
   }

   public RelativeLayout getRoot() {
      return this.root;
   }
}
