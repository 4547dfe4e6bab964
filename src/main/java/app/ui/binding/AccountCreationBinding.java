/*
 * Builds a typed view holder for the account creation screen from activity_account_creation.
 * inflate checks nine ids in order: the toolbar include, then the type, name, opening balance,
 * date and disable views, then the button row and its two buttons. It stops at the first id that
 * is not found and reports it by resource name. Only when all nine are present does it pass them
 * to the private constructor, which just stores them. getRoot then returns the LinearLayout root
 * for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zero.invoice.R;

/**
 * Binding for activity_account_creation (AccountCreation): account type, name, opening balance and date, enable/disable and save/cancel.
 */
public final class AccountCreationBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Wraps the include found at layout_common_toolbar; because bind runs before any later lookup,
     * the toolbar is handled first in inflate.
     */
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final EditText nameInput;
    /**
     * etAmount is filled from et_openingBalance; its name does not follow the id, so search by the
     * id when the layout changes.
     */
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView disableText;
    /**
     * buttonLayout is the row itself; cancelButton and saveButton are searched from the root, not
     * from this row, so they are found wherever they sit in the tree.
     */
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView saveButton;

    private AccountCreationBinding(@NonNull LinearLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull TextView typeText, @NonNull EditText nameInput, @NonNull EditText etAmount, @NonNull TextView dateText, @NonNull TextView disableText, @NonNull LinearLayout buttonLayout, @NonNull TextView cancelButton, @NonNull TextView saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.typeText = typeText;
        this.nameInput = nameInput;
        this.etAmount = etAmount;
        this.dateText = dateText;
        this.disableText = disableText;
        this.buttonLayout = buttonLayout;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountCreationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached with a null parent; the root that comes back is what the later cast
        // and every findViewById call work on.
        View rootView = inflater.inflate(R.layout.activity_account_creation, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            // A missing toolbar include breaks out before any of the screen's own ids are checked.
            // Since lookups stop at the first miss, one call reports at most one missing view.
            id = R.id.tv_accountType;
            TextView typeText = rootView.findViewById(id);
            if (typeText == null) {
                break missingId;
            }
            id = R.id.et_accountName;
            EditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.et_openingBalance;
            EditText etAmount = rootView.findViewById(id);
            if (etAmount == null) {
                break missingId;
            }
            // dateText is a TextView here, not an EditText, so the opening date is shown rather
            // than typed through this field's type.
            id = R.id.tv_openingDate;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.tv_disable;
            TextView disableText = rootView.findViewById(id);
            if (disableText == null) {
                break missingId;
            }
            id = R.id.ll_buttons;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }
            // tv_cancel and tv_save are ids other bindings also use; each search covers only this
            // freshly inflated tree, so they cannot pick up views from another screen.
            id = R.id.tv_cancel;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }
            // The cast to LinearLayout matches the rootView field; a different root element in the
            // layout throws ClassCastException here.
            return new AccountCreationBinding((LinearLayout) rootView, toolbar, typeText, nameInput, etAmount, dateText, disableText, buttonLayout, cancelButton, saveButton);
        }
        // Reached only through a break, so id is the first view in the order above that was not
        // found. For example, it is tv_openingDate when every earlier view exists.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
