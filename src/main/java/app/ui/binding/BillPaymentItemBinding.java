/*
 * Binds the views of one bill-payment list item. inflate inflates the item layout against the
 * given parent, finds five required children in order and returns the binding. In that binding,
 * root and rootLayout refer to the same top-level LinearLayout, and callers fill amountText,
 * dateText and remarksText for each item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

public final class BillPaymentItemBinding {
   public final LinearLayout root;

   public final TextView amountText;

   public final TextView dateText;

   public final TextView remarksText;

   public final LinearLayout rootLayout;

   public BillPaymentItemBinding(LinearLayout root, ImageView paymentIcon, LinearLayout paymentHeader, LinearLayout rootLayout, TextView amountText, TextView dateText, TextView remarksText) {
      this.root = root;
      this.rootLayout = rootLayout;
      this.amountText = amountText;
      this.dateText = dateText;
      this.remarksText = remarksText;
   }

   /**
    * Inflates against the parent, so the root's layout params from XML apply. The root must be a
    * LinearLayout.
    */
   public static BillPaymentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.layout_adapter_bill_payment_item, parent, attachToParent);
      // i is set before every find, so when a find returns null, i still names that view for the
      // exception message below.
      int i = R.id.iv_payment_icon;
      ImageView imageView = (ImageView)view.findViewById(i);
      if(imageView != null) {
         i = R.id.ll_payment_header;
         LinearLayout linearLayout = (LinearLayout)view.findViewById(i);
         if(linearLayout != null) {
            // This is view itself rather than a child lookup, so it needs no null check; it fills
            // both root and rootLayout. The cast throws ClassCastException if it is not a
            // LinearLayout.
            LinearLayout linearLayout2 = (LinearLayout)view;
            i = R.id.tv_amount;
            TextView textView = (TextView)view.findViewById(i);
            if(textView != null) {
               i = R.id.tv_date;
               TextView textView2 = (TextView)view.findViewById(i);
               if(textView2 != null) {
                  i = R.id.tv_remarks;
                  TextView textView3 = (TextView)view.findViewById(i);
                  if(textView3 != null) {
                     return new BillPaymentItemBinding(linearLayout2, imageView, linearLayout, linearLayout2, textView, textView2, textView3);
                  }
               }
            }
         }
      }

      // Reached only when a required view is missing. For example, with the icon, header and
      // tv_amount present but tv_date absent, the message names tv_date.
      throw new NullPointerException("Missing required view with ID: "+view.getResources().getResourceName(i));
   }

   public LinearLayout getRoot() {
      return this.root;
   }
}
