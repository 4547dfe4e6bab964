/*
 * Binds one sale-order list item: a selection checkbox, a status icon and layout, eleven text
 * fields and two included sections. inflate inflates against the parent without attaching and adds
 * the item to the parent when asked. It then looks up each required view in order and throws,
 * naming the first one missing. The included date and footer layouts are wrapped in
 * HeaderTotalBinding and InvoiceOptionsBinding before the plain views after them are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

public final class SaleOrderItemBinding {
   public final CheckBox selectBox;

   /**
    * Built from the layout_date_item include, not from a single text; dateText below is a separate
    * view.
    */
   public final HeaderTotalBinding dateBinding;

   /**
    * Built from the layout_footer_option include.
    */
   public final InvoiceOptionsBinding footerBinding;

   public final ImageView statusIcon;

   public final LinearLayout root;

   public final LinearLayout rowLayout;

   public final LinearLayout statusLayout;

   public final TextView amountText;

   public final TextView balanceText;

   public final TextView billNumberText;

   public final TextView companyNameText;

   public final TextView dateText;

   public final TextView deliveryDateText;

   public final TextView devLabelText;

   public final TextView noteText;

   public final TextView orderStatusText;

   public final TextView paymentStatusText;

   public final TextView userNameText;

   /**
    * Arguments are stored one-to-one, and the eleven TextView parameters follow the lookup order
    * in inflate, which is how each ID reaches its field.
    */
   public SaleOrderItemBinding(LinearLayout root, CheckBox selectBox, ImageView statusIcon, HeaderTotalBinding dateBinding, InvoiceOptionsBinding footerBinding, LinearLayout rootLayout, LinearLayout rowLayout, LinearLayout statusLayout, TextView amountText, TextView balanceText, TextView billNumberText, TextView companyNameText, TextView dateText, TextView deliveryDateText, TextView devLabelText, TextView noteText, TextView orderStatusText, TextView paymentStatusText, TextView userNameText) {
      this.root = root;
      this.selectBox = selectBox;
      this.statusIcon = statusIcon;
      this.dateBinding = dateBinding;
      this.footerBinding = footerBinding;
      this.rowLayout = rowLayout;
      this.statusLayout = statusLayout;
      this.amountText = amountText;
      this.balanceText = balanceText;
      this.billNumberText = billNumberText;
      this.companyNameText = companyNameText;
      this.dateText = dateText;
      this.deliveryDateText = deliveryDateText;
      this.devLabelText = devLabelText;
      this.noteText = noteText;
      this.orderStatusText = orderStatusText;
      this.paymentStatusText = paymentStatusText;
      this.userNameText = userNameText;
   }

   public static SaleOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach is false, so view is the item's own root, which the lookups and the LinearLayout
      // cast rely on; the parent only supplies layout params here.
      View view = inflater.inflate(R.layout.layout_sale_order_item, parent, false);
      // The caller must pass a non-null parent when attachToParent is true. The view is added
      // before the lookups, so a failed lookup still leaves it attached.
      if(attachToParent) {
         parent.addView(view);
      }

      // i tracks the ID under lookup through the whole nest.
      int i = R.id.cb_select;
      CheckBox checkBox = (CheckBox)view.findViewById(i);
      if(checkBox != null) {
         i = R.id.iv_status;
         ImageView imageView = (ImageView)view.findViewById(i);
         if(imageView != null) {
            i = R.id.layout_date_item;
            View dateItemView = view.findViewById(i);
            if(dateItemView != null) {
               // The include is bound as soon as it is found; HeaderTotalBinding.bind receives the
               // include's root, not the item root.
               HeaderTotalBinding dateItemBinding = HeaderTotalBinding.bind(dateItemView);
               i = R.id.layout_footer_option;
               View footerOptionView = view.findViewById(i);
               if (footerOptionView != null) {
                  InvoiceOptionsBinding invoiceOptionsBinding = InvoiceOptionsBinding.bind(footerOptionView);
                  // The item root is taken from view directly and serves as both root and
                  // rootLayout, so it needs no null check.
                  LinearLayout linearLayout = (LinearLayout) view;
                  i = R.id.ll_row;
                  LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
                  if (linearLayout2 != null) {
                     i = R.id.ll_status;
                     LinearLayout linearLayout3 = (LinearLayout) view.findViewById(i);
                     if (linearLayout3 != null) {
                        i = R.id.tv_amount;
                        TextView textView = (TextView) view.findViewById(i);
                        if (textView != null) {
                           i = R.id.tv_balance;
                           TextView textView2 = (TextView) view.findViewById(i);
                           if (textView2 != null) {
                              i = R.id.tv_billNo;
                              TextView textView3 = (TextView) view.findViewById(i);
                              if (textView3 != null) {
                                 i = R.id.tv_companyName;
                                 TextView textView4 = (TextView) view.findViewById(i);
                                 if (textView4 != null) {
                                    i = R.id.tv_date;
                                    TextView textView5 = (TextView) view.findViewById(i);
                                    if (textView5 != null) {
                                       i = R.id.tv_deliveryDate;
                                       TextView textView6 = (TextView) view.findViewById(i);
                                       if (textView6 != null) {
                                          // tv_devLabel maps to devLabelText and tv_orderStatus to
                                          // orderStatusText. Adding or reordering a lookup means
                                          // moving the matching constructor parameter too, since
                                          // all eleven texts are passed by position.
                                          i = R.id.tv_devLabel;
                                          TextView textView7 = (TextView) view.findViewById(i);
                                          if (textView7 != null) {
                                             i = R.id.tv_note;
                                             TextView textView8 = (TextView) view.findViewById(i);
                                             if (textView8 != null) {
                                                i = R.id.tv_orderStatus;
                                                TextView textView9 = (TextView) view.findViewById(i);
                                                if (textView9 != null) {
                                                   i = R.id.tv_paymentStatus;
                                                   TextView textView10 = (TextView) view.findViewById(i);
                                                   if (textView10 != null) {
                                                      i = R.id.tv_userName;
                                                      TextView textView11 = (TextView) view.findViewById(i);
                                                      if (textView11 != null) {
                                                         // linearLayout appears twice because the constructor
                                                         // takes root and rootLayout separately.
                                                         return new SaleOrderItemBinding(linearLayout, checkBox, imageView, dateItemBinding, invoiceOptionsBinding, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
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
                     }
                  }
               }
            }
         }
      }

      // For example, if every view through tv_note exists but tv_orderStatus does not, i holds
      // R.id.tv_orderStatus and the message names it.
      throw new NullPointerException("Missing required view with ID: "+ view.getResources().getResourceName(i));
   }

   public LinearLayout getRoot() {
      return this.root;
   }
}
