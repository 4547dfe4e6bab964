/*
 * Holds typed references to the views of the amount dialog layout, whose root is a ScrollView. The
 * static inflate builds the view tree with no parent and looks up each required child by ID in a
 * fixed order. It hands the found views to the constructor, and callers read the public final
 * fields once inflate returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zero.invoice.R;

public final class AmountDialogBinding {
   public final EditText amountInput;

   public final LinearLayout cancelLayout;

   public final LinearLayout doneLayout;

   public final TextView currencySymbolText;

   public final ScrollView root;

   public AmountDialogBinding(ScrollView root, EditText amountInput, LinearLayout cancelLayout, LinearLayout doneLayout, LinearLayout topPanel, TextView currencySymbolText) {
      this.root = root;
      this.amountInput = amountInput;
      this.cancelLayout = cancelLayout;
      this.doneLayout = doneLayout;
      this.currencySymbolText = currencySymbolText;
   }

   public static AmountDialogBinding inflate(LayoutInflater inflater) {
      // With a null parent and no attach, the returned view is the layout's own root, and the XML
      // root's layout params are not applied; the ScrollView cast at construction is made on this
      // root.
      View view = inflater.inflate(R.layout.layout_amount_dialog, null, false);
      // Each step stores the next ID in i before its find, so a null result leaves i naming the
      // missing view. For example, if et_amount is found but ll_cancel is not, the message reports
      // ll_cancel.
      int i = R.id.et_amount;
      EditText editText = (EditText)view.findViewById(i);
      if(editText != null) {
         i = R.id.ll_cancel;
         LinearLayout linearLayout = (LinearLayout)view.findViewById(i);
         if(linearLayout != null) {
            i = R.id.ll_done;
            LinearLayout linearLayout2 = (LinearLayout)view.findViewById(i);
            if(linearLayout2 != null) {
               i = R.id.ll_topPanel;
               LinearLayout linearLayout3 = (LinearLayout)view.findViewById(i);
               if(linearLayout3 != null) {
                  i = R.id.tv_currencySymbol;
                  TextView textView = (TextView)view.findViewById(i);
                  if(textView != null) {
                     return new AmountDialogBinding((ScrollView)view, editText, linearLayout, linearLayout2, linearLayout3, textView);
                  }
               }
            }
         }
      }

      // Reached only after some find returned null; getResourceName gives the package-qualified
      // name of that ID.
      throw new NullPointerException("Missing required view with ID: "+view.getResources().getResourceName(i));
   }

   public ScrollView getRoot() {
      return this.root;
   }
}
