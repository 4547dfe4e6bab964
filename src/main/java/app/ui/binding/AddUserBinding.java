/*
 * Inflates the activity_add_user layout and collects its views into public final fields for a
 * registration form. inflate looks up each required view by id in a fixed order and wraps the
 * included toolbar with FilterToolbarBinding.bind. It then hands all of them to the constructor,
 * which keeps eleven as fields. The first lookup that returns null ends the chain, and the id
 * recorded just before that lookup is named in a NullPointerException. getRoot returns the
 * inflated RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zero.invoice.R;

/**
 * Holds direct references into one inflated activity_add_user tree; every field is final and set
 * once by the constructor, so each new inflation needs a new binding.
 */
public final class AddUserBinding {
    /**
     * Top-level view of the layout; inflate casts the inflated root to RelativeLayout, so a layout
     * with another root type fails with ClassCastException.
     */
    public final RelativeLayout rootView;
    public final Button registerButton;
    public final CheckBox cpasswordCheck;
    public final CheckBox passwordCheck;
    public final EditText cpasswordInput;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final EditText usernameInput;
    public final LinearLayout errorPanel;
    public final TextView errorText;
    /**
     * This is the wrapper that FilterToolbarBinding.bind builds over the view found at
     * layout_common_toolbar, not that raw view itself.
     */
    public final FilterToolbarBinding commonToolbar;

    /**
     * Stores its arguments without any null checks; inflate only calls it after every lookup has
     * succeeded, but a direct caller may pass anything.
     */
    public AddUserBinding(RelativeLayout rootView, Button registerButton, CheckBox cpasswordCheck, CheckBox passwordCheck,
            EditText companyNameInput, EditText cpasswordInput, EditText emailInput, EditText passwordInput, EditText usernameInput,
            FilterToolbarBinding commonToolbar, LinearLayout companyNameLayout, LinearLayout cpasswordLayout, LinearLayout emailLayout,
            LinearLayout errorPanel, LinearLayout passwordLayout, LinearLayout usernameLayout, ScrollView scrollView, TextView errorText) {
        this.rootView = rootView;
        this.registerButton = registerButton;
        this.cpasswordCheck = cpasswordCheck;
        this.passwordCheck = passwordCheck;
        this.cpasswordInput = cpasswordInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.usernameInput = usernameInput;
        this.commonToolbar = commonToolbar;
        this.errorPanel = errorPanel;
        this.errorText = errorText;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
     * caller must attach getRoot() itself, for example through setContentView.
     */
    public static AddUserBinding inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.activity_add_user, null, false);
        // resourceId always holds the id of the lookup about to run, so when a check fails it
        // names the view that was missing. For example, if et_email is absent, the chain stops
        // right after the et_email lookup with resourceId still equal to R.id.et_email.
        int resourceId = R.id.btn_register;
        Button registerButton = rootView.findViewById(R.id.btn_register);
        if (registerButton != null) {
            resourceId = R.id.cb_cpassword;
            CheckBox cpasswordCheck = rootView.findViewById(R.id.cb_cpassword);
            if (cpasswordCheck != null) {
                resourceId = R.id.cb_password;
                CheckBox passwordCheck = rootView.findViewById(R.id.cb_password);
                if (passwordCheck != null) {
                    resourceId = R.id.et_companyName;
                    EditText companyNameInput = rootView.findViewById(R.id.et_companyName);
                    if (companyNameInput != null) {
                        resourceId = R.id.et_cpassword;
                        EditText cpasswordInput = rootView.findViewById(R.id.et_cpassword);
                        if (cpasswordInput != null) {
                            resourceId = R.id.et_email;
                            EditText emailInput = rootView.findViewById(R.id.et_email);
                            if (emailInput != null) {
                                resourceId = R.id.et_password;
                                EditText passwordInput = rootView.findViewById(R.id.et_password);
                                if (passwordInput != null) {
                                    resourceId = R.id.et_username;
                                    EditText usernameInput = rootView.findViewById(R.id.et_username);
                                    if (usernameInput != null) {
                                        resourceId = R.id.layout_common_toolbar;
                                        // The included toolbar is fetched as a plain View and only
                                        // wrapped after its null check, so
                                        // FilterToolbarBinding.bind never receives null from this
                                        // method.
                                        View toolbar = rootView.findViewById(R.id.layout_common_toolbar);
                                        if (toolbar != null) {
                                            FilterToolbarBinding commonToolbar = FilterToolbarBinding.bind(toolbar);
                                            resourceId = R.id.ll_companyName;
                                            LinearLayout companyNameLayout = rootView.findViewById(R.id.ll_companyName);
                                            if (companyNameLayout != null) {
                                                resourceId = R.id.ll_cpassword;
                                                LinearLayout cpasswordLayout = rootView.findViewById(R.id.ll_cpassword);
                                                if (cpasswordLayout != null) {
                                                    resourceId = R.id.ll_email;
                                                    LinearLayout emailLayout = rootView.findViewById(R.id.ll_email);
                                                    if (emailLayout != null) {
                                                        resourceId = R.id.ll_error;
                                                        LinearLayout errorPanel = rootView.findViewById(R.id.ll_error);
                                                        if (errorPanel != null) {
                                                            resourceId = R.id.ll_password;
                                                            LinearLayout passwordLayout = rootView.findViewById(R.id.ll_password);
                                                            if (passwordLayout != null) {
                                                                resourceId = R.id.ll_username;
                                                                LinearLayout usernameLayout = rootView.findViewById(R.id.ll_username);
                                                                if (usernameLayout != null) {
                                                                    resourceId = R.id.scrollView1;
                                                                    ScrollView scrollView = rootView.findViewById(R.id.scrollView1);
                                                                    if (scrollView != null) {
                                                                        resourceId = R.id.tv_error;
                                                                        TextView errorText = rootView.findViewById(R.id.tv_error);
                                                                        if (errorText != null) {
                                                                            // This is reached only when all seventeen lookups
                                                                            // have returned views. The RelativeLayout cast
                                                                            // relies on the root element of activity_add_user.
                                                                            return new AddUserBinding((RelativeLayout) rootView, registerButton,
                                                                                    cpasswordCheck, passwordCheck, companyNameInput, cpasswordInput,
                                                                                    emailInput, passwordInput, usernameInput, commonToolbar,
                                                                                    companyNameLayout, cpasswordLayout, emailLayout, errorPanel,
                                                                                    passwordLayout, usernameLayout, scrollView, errorText);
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
        // Turns the failed integer id into its full resource name, in package:type/entry form, so
        // the exception message tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root passed to the constructor; this is the view to place on screen.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
