/*
 * Binds one parent row of a report, which has payment, purchase and sale sections and their text
 * columns. inflate inflates the row against the parent without attaching and adds it to the parent
 * itself when asked. It then requires eight views in order and builds the binding, storing the
 * row's own root LinearLayout as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

public final class ReportParentBinding {
   public final LinearLayout root;

   public final LinearLayout paymentLayout;

   public final LinearLayout purchaseLayout;

   public final LinearLayout saleLayout;

   public final TextView particularText;

   public final TextView payInText;

   public final TextView payOutText;

   public final TextView purchaseText;

   public final TextView saleText;

   public ReportParentBinding(LinearLayout root, LinearLayout paymentLayout, LinearLayout purchaseLayout, LinearLayout rootLayout, LinearLayout saleLayout, TextView particularText, TextView payInText, TextView payOutText, TextView purchaseText, TextView saleText) {
      this.root = root;
      this.paymentLayout = paymentLayout;
      this.purchaseLayout = purchaseLayout;
      this.saleLayout = saleLayout;
      this.particularText = particularText;
      this.payInText = payInText;
      this.payOutText = payOutText;
      this.purchaseText = purchaseText;
      this.saleText = saleText;
   }

   public static ReportParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false keeps view as the row's own root, so the lookups and
      // the LinearLayout cast below apply to it. The parent still supplies the XML layout params.
      View view = inflater.inflate(R.layout.layout_report_parent, parent, false);
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly. The row is added before any lookup, so it stays in the parent even if inflate
      // then throws.
      if(attachToParent) {
         parent.addView(view);
      }

      int i = R.id.ll_payment;
      LinearLayout linearLayout = (LinearLayout)view.findViewById(i);
      if(linearLayout != null) {
         i = R.id.ll_purhcase;
         LinearLayout linearLayout2 = (LinearLayout)view.findViewById(i);
         if(linearLayout2 != null) {
            // The root comes from view, not from a child lookup, so it cannot be null; it fills
            // both root and the rootLayout argument.
            LinearLayout linearLayout3 = (LinearLayout)view;
            i = R.id.ll_sale;
            LinearLayout linearLayout4 = (LinearLayout)view.findViewById(i);
            if(linearLayout4 != null) {
               i = R.id.tv_particular;
               TextView textView = (TextView)view.findViewById(i);
               if(textView != null) {
                  i = R.id.tv_payIn;
                  TextView textView2 = (TextView)view.findViewById(i);
                  if(textView2 != null) {
                     i = R.id.tv_payOut;
                     TextView textView3 = (TextView)view.findViewById(i);
                     if(textView3 != null) {
                        i = R.id.tv_purchase;
                        TextView textView4 = (TextView)view.findViewById(i);
                        if(textView4 != null) {
                           i = R.id.tv_sale;
                           TextView textView5 = (TextView)view.findViewById(i);
                            if(textView5 != null) {
                              return new ReportParentBinding(linearLayout3, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, textView4, textView5);
                           }
                        }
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
