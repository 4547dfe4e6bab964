/*
 * Holds references to the views of an edit form, with nested toolbar and save/cancel footer
 * bindings, all assigned once by the constructor.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class EditFormBinding {
    public final RelativeLayout rootView;
    public final EditText emailInput;
    public final LinearLayout actionsPanel;
    public final LinearLayout fieldsPanel;
    public final SaveCancelBinding footerBinding;
    public final TextView hintText;
    public final EditText nameInput;
    public final LinearLayout optionsPanel;
    public final TextView titleText;
    public final FilterToolbarBinding commonToolbar;

    /**
     * Parameters are stored under other field names: emailInput goes to nameInput, countryInput to
     * emailInput, receiptLayout to optionsPanel, signLayout to actionsPanel, selectAllText to
     * titleText and selectNoneText to hintText. containerPanel has no field.
     */
    public EditFormBinding(RelativeLayout rootView, EditText emailInput, EditText countryInput, FilterToolbarBinding commonToolbar, LinearLayout containerPanel,
            LinearLayout fieldsPanel, SaveCancelBinding footerBinding, LinearLayout receiptLayout, LinearLayout signLayout,
            TextView selectAllText, TextView selectNoneText) {
        this.rootView = rootView;
        this.nameInput = emailInput;
        this.emailInput = countryInput;
        this.commonToolbar = commonToolbar;
        this.fieldsPanel = fieldsPanel;
        this.footerBinding = footerBinding;
        this.optionsPanel = receiptLayout;
        this.actionsPanel = signLayout;
        this.titleText = selectAllText;
        this.hintText = selectNoneText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
