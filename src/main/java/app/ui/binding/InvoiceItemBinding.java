/*
 * Holds the views of an item editing screen: a multi-token autocomplete input, a SwitchMultiButton
 * mode switch, an on/off SwitchCompat, a status label, and nested toolbar and footer bindings.
 * Each is assigned once.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class InvoiceItemBinding {
    public final RelativeLayout rootView;
    public final MultiAutoCompleteTextView autoCompleteInput;
    public final SaveCancelBinding footerBinding;
    public final LinearLayout itemPanel;
    public final SwitchMultiButton modeSwitch;
    public final SwitchCompat enableSwitch;
    public final TextView statusText;
    public final FilterToolbarBinding commonToolbar;

    /**
     * Only the arguments with a matching field are stored, and imagePanel and tvItemDiscountUnit
     * have none. Callers must still supply all ten arguments in signature order.
     */
    public InvoiceItemBinding(RelativeLayout rootView, MultiAutoCompleteTextView autoCompleteInput,
            FilterToolbarBinding commonToolbar, SaveCancelBinding footerBinding, LinearLayout imagePanel, LinearLayout itemPanel,
            SwitchMultiButton modeSwitch, SwitchCompat enableSwitch, TextView tvItemDiscountUnit,
            TextView statusText) {
        this.rootView = rootView;
        this.autoCompleteInput = autoCompleteInput;
        this.commonToolbar = commonToolbar;
        this.footerBinding = footerBinding;
        this.itemPanel = itemPanel;
        this.modeSwitch = modeSwitch;
        this.enableSwitch = enableSwitch;
        this.statusText = statusText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
