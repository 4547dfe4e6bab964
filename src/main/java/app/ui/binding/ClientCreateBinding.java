/*
 * Inflates activity_client_create and gathers the toolbar include and twelve required views into
 * one holder with final fields. inflate is the sole entry point. It resolves ids in a fixed order:
 * the toolbar first, then the text inputs and the checkbox, then save and cancel. It aborts at the
 * first id not found with a NullPointerException that carries the id's resource name. Every field
 * set from findViewById is therefore non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zero.invoice.R;

/**
 * Binding for activity_client_create (ClientCreateActivity): company and contact names, contact details, addresses, business id, opening balance and date, save and cancel.
 */
public final class ClientCreateBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    /**
     * nameInput is filled from et_companyName and secondNameInput from et_name, so field names and
     * ids do not line up.
     */
    @NonNull
    public final EditText nameInput;
    /**
     * sameNameCheck is only stored; this class attaches no listener linking it to the two name
     * inputs.
     */
    @NonNull
    public final CheckBox sameNameCheck;
    @NonNull
    public final EditText secondNameInput;
    @NonNull
    public final EditText contactInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final EditText shippingAddressInput;
    @NonNull
    public final EditText businessIdInput;
    @NonNull
    public final EditText amountInput;
    /**
     * etDate is bound to et_openingDate as an EditText, so the opening date is read through
     * getText like the other inputs.
     */
    @NonNull
    public final EditText etDate;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView cancelButton;

    private ClientCreateBinding(@NonNull LinearLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull EditText nameInput, @NonNull CheckBox sameNameCheck, @NonNull EditText secondNameInput, @NonNull EditText contactInput, @NonNull EditText emailInput, @NonNull EditText addressInput, @NonNull EditText shippingAddressInput, @NonNull EditText businessIdInput, @NonNull EditText amountInput, @NonNull EditText etDate, @NonNull TextView saveButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameInput = nameInput;
        this.sameNameCheck = sameNameCheck;
        this.secondNameInput = secondNameInput;
        this.contactInput = contactInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.shippingAddressInput = shippingAddressInput;
        this.businessIdInput = businessIdInput;
        this.amountInput = amountInput;
        this.etDate = etDate;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached; nothing here adds the root to a window or parent.
        View rootView = inflater.inflate(R.layout.activity_client_create, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // All lookups sit inside this labelled block. Any miss breaks past the return, so the
        // remaining ids are not searched and only the first missing one is reported.
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            id = R.id.et_companyName;
            EditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }
            // Unlike the EditText lookups around it, this result is cast to CheckBox. A view of
            // another class under cb_sameName throws ClassCastException on this assignment.
            id = R.id.cb_sameName;
            CheckBox sameNameCheck = rootView.findViewById(id);
            if (sameNameCheck == null) {
                break missingId;
            }
            id = R.id.et_name;
            EditText secondNameInput = rootView.findViewById(id);
            if (secondNameInput == null) {
                break missingId;
            }
            id = R.id.et_contactNo;
            EditText contactInput = rootView.findViewById(id);
            if (contactInput == null) {
                break missingId;
            }
            id = R.id.et_email;
            EditText emailInput = rootView.findViewById(id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.et_address;
            EditText addressInput = rootView.findViewById(id);
            if (addressInput == null) {
                break missingId;
            }
            id = R.id.et_shippingAddress;
            EditText shippingAddressInput = rootView.findViewById(id);
            if (shippingAddressInput == null) {
                break missingId;
            }
            id = R.id.et_businessId;
            EditText businessIdInput = rootView.findViewById(id);
            if (businessIdInput == null) {
                break missingId;
            }
            // et_openingBalance is the same id AccountCreationBinding uses; the search here covers
            // only this inflated tree.
            id = R.id.et_openingBalance;
            EditText amountInput = rootView.findViewById(id);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.et_openingDate;
            EditText etDate = rootView.findViewById(id);
            if (etDate == null) {
                break missingId;
            }
            // Save is looked up before cancel, the reverse of AccountCreationBinding, so when both
            // are missing the message names tv_save.
            id = R.id.tv_save;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }
            // The arguments must follow the constructor's parameter order. Swapping two EditTexts
            // would still compile but silently bind the wrong widgets to the fields.
            return new ClientCreateBinding((LinearLayout) rootView, toolbar, nameInput, sameNameCheck, secondNameInput, contactInput, emailInput, addressInput, shippingAddressInput, businessIdInput, amountInput, etDate, saveButton, cancelButton);
        }
        // Only a break reaches here, so id is the first view that failed; for example, et_email
        // when the company, checkbox, name and contact views all exist.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
