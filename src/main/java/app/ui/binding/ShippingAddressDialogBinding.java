/*
 * Inflates the shipping-address dialog and binds its address field and its cancel and save rows
 * under a RelativeLayout root. inflate checks et_address, ll_cancel and ll_save in that order and
 * stops at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zero.invoice.R;

public final class ShippingAddressDialogBinding {
    public final EditText etAddress;
    public final LinearLayout llCancel;
    public final LinearLayout llSave;
    public final RelativeLayout rootView;

    public ShippingAddressDialogBinding(RelativeLayout relativeLayout, EditText editText, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = relativeLayout;
        this.etAddress = editText;
        this.llCancel = linearLayout;
        this.llSave = linearLayout2;
    }

    public static ShippingAddressDialogBinding inflate(LayoutInflater from) {
        View inflate = from.inflate(R.layout.dialog_shipping_address, null, false);
        // i follows the lookup order. If ll_cancel is missing, the message names ll_cancel and
        // ll_save is never searched.
        int i = R.id.et_address;
        EditText editText = inflate.findViewById(R.id.et_address);
        if (editText != null) {
            i = R.id.ll_cancel;
            LinearLayout linearLayout = inflate.findViewById(R.id.ll_cancel);
            if (linearLayout != null) {
                i = R.id.ll_save;
                LinearLayout linearLayout2 = inflate.findViewById(R.id.ll_save);
                if (linearLayout2 != null) {
                    // The root is cast to RelativeLayout only after all three views are found. A
                    // different root type therefore fails with ClassCastException rather than with
                    // the missing-view message.
                    return new ShippingAddressDialogBinding((RelativeLayout) inflate, editText, linearLayout, linearLayout2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
