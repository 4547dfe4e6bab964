/*
 * Inflates a form screen and gathers its text inputs, a nested toolbar binding, a nested
 * save/cancel binding and a SwitchMultiButton from the kingja library. inflate checks thirteen
 * views one after another and breaks out of a labelled block on the first null. Only when all
 * thirteen are present does it build the two nested bindings and the result. Every failure ends in
 * a NullPointerException naming the id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class FormBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final AutoCompleteTextView productInput;

    @NonNull
    public final EditText rateInput;

    @NonNull
    public final EditText dateInput;

    @NonNull
    public final FilterToolbarBinding toolbar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SaveCancelBinding actionBar;

    @NonNull
    public final SwitchMultiButton switchButton;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView secondLabel;

    /**
     * Mapping is positional. firstEdit becomes amountInput, secondEdit becomes rateInput,
     * thirdEdit becomes dateInput, suggestionInput becomes productInput, and firstLabel becomes
     * unitText. The toolbar and actionBar arguments must already be bound.
     */
    public FormBinding(@NonNull RelativeLayout root, @NonNull EditText firstEdit, @NonNull AutoCompleteTextView suggestionInput, @NonNull EditText secondEdit, @NonNull EditText thirdEdit, @NonNull FilterToolbarBinding toolbar, @NonNull LinearLayout firstLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull SaveCancelBinding actionBar, @NonNull SwitchMultiButton switchButton, @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
        this.root = root;
        this.amountInput = firstEdit;
        this.productInput = suggestionInput;
        this.rateInput = secondEdit;
        this.dateInput = thirdEdit;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.actionBar = actionBar;
        this.switchButton = switchButton;
        this.unitText = firstLabel;
        this.secondLabel = secondLabel;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates activity_manual_inventory (ManualInventory): quantity, product, rate, date, unit
     * label, in/out switch and the save/cancel bar.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout_ attributes on the root element are not turned into
        // LayoutParams until the caller attaches the root.
        View rootView = inflater.inflate(R.layout.activity_manual_inventory, null, false);
        int id;
        missingId: {
            // Each step sets id before its lookup, so a break leaves id on the missing view.
            // Example: if et_quantity and actv_product exist but et_rate does not, the message
            // names et_rate.
            id = R.id.et_quantity;
            EditText firstEdit = rootView.findViewById(id);
            if (firstEdit == null) break missingId;
            id = R.id.actv_product;
            AutoCompleteTextView suggestionInput = rootView.findViewById(id);
            if (suggestionInput == null) break missingId;
            id = R.id.et_rate;
            EditText secondEdit = rootView.findViewById(id);
            if (secondEdit == null) break missingId;
            id = R.id.et_date;
            EditText thirdEdit = rootView.findViewById(id);
            if (thirdEdit == null) break missingId;
            // The toolbar is fetched as a plain View, because it is handed to
            // FilterToolbarBinding.bind only after every other check passes.
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) break missingId;
            id = R.id.ll_product;
            LinearLayout firstLayout = rootView.findViewById(id);
            if (firstLayout == null) break missingId;
            id = R.id.ll_content;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) break missingId;
            id = R.id.ll_quantity;
            LinearLayout secondLayout = rootView.findViewById(id);
            if (secondLayout == null) break missingId;
            id = R.id.ll_rate;
            LinearLayout thirdLayout = rootView.findViewById(id);
            if (thirdLayout == null) break missingId;
            // The save/cancel area is also kept as a plain View until SaveCancelBinding.bind wraps
            // it below.
            id = R.id.layout_save_cancel;
            View actionView = rootView.findViewById(id);
            if (actionView == null) break missingId;
            id = R.id.swb_inOut;
            SwitchMultiButton switchButton = rootView.findViewById(id);
            if (switchButton == null) break missingId;
            id = R.id.tv_unit;
            TextView firstLabel = rootView.findViewById(id);
            if (firstLabel == null) break missingId;
            id = R.id.tv_stockLabel;
            TextView secondLabel = rootView.findViewById(id);
            if (secondLabel == null) break missingId;
            // The nested bind calls run only after all thirteen lookups pass. They do their own
            // lookups inside the included views, so they can throw with an id from those layouts.
            // FilterToolbarBinding.bind also needs toolbarView to be a Toolbar, and the root must
            // be a RelativeLayout for this cast.
            return new FormBinding((RelativeLayout) rootView, firstEdit, suggestionInput, secondEdit, thirdEdit,
                    FilterToolbarBinding.bind(toolbarView), firstLayout, contentLayout, secondLayout, thirdLayout,
                    SaveCancelBinding.bind(actionView), switchButton, firstLabel, secondLabel);
        }
        // getResourceName turns the numeric id into its package:type/name form, which makes the
        // message readable.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
