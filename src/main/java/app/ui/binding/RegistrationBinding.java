/*
 * Inflates activity_registration_layout and gathers its register button, two checkboxes, password
 * inputs, layouts, error area and link texts into one object. inflate runs nineteen lookups in a
 * fixed order through nested null checks, and builds the binding only when all of them succeed.
 * Otherwise id still holds the id that returned null, and the NullPointerException message names
 * it. The lookups run in alphabetical order of id name, and that order decides which id is
 * reported when several are missing.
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

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class RegistrationBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Button registerButton;

    @NonNull
    public final CheckBox confirmPasswordCheck;

    @NonNull
    public final CheckBox passwordCheck;

    @NonNull
    public final EditText confirmPasswordEdit;

    @NonNull
    public final EditText emailEdit;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final LinearLayout companyNameLayout;

    @NonNull
    public final LinearLayout confirmPasswordLayout;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final TextView createNewText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView forgetPasswordText;

    @NonNull
    public final TextView signInText;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView titleText;

    /**
     * The twenty positional arguments follow the lookup order in inflate exactly. Neighbours often
     * share a type: four EditTexts, five LinearLayouts and six TextViews. A reordering mistake
     * therefore compiles and quietly binds one view in place of another.
     */
    public RegistrationBinding(@NonNull RelativeLayout root, @NonNull Button registerButton, @NonNull CheckBox confirmPasswordCheck, @NonNull CheckBox passwordCheck, @NonNull EditText companyNameEdit, @NonNull EditText confirmPasswordEdit, @NonNull EditText emailEdit, @NonNull EditText passwordEdit, @NonNull LinearLayout companyNameLayout, @NonNull LinearLayout confirmPasswordLayout, @NonNull LinearLayout emailLayout, @NonNull LinearLayout errorLayout, @NonNull LinearLayout passwordLayout, @NonNull ScrollView scrollView1, @NonNull TextView createNewText, @NonNull TextView errorText, @NonNull TextView forgetPasswordText, @NonNull TextView signInText, @NonNull TextView termsText, @NonNull TextView titleText) {
        this.root = root;
        this.registerButton = registerButton;
        this.confirmPasswordCheck = confirmPasswordCheck;
        this.passwordCheck = passwordCheck;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.emailEdit = emailEdit;
        this.passwordEdit = passwordEdit;
        this.companyNameLayout = companyNameLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.errorLayout = errorLayout;
        this.createNewText = createNewText;
        this.errorText = errorText;
        this.forgetPasswordText = forgetPasswordText;
        this.signInText = signInText;
        this.termsText = termsText;
        this.titleText = titleText;
    }

    /**
     * No parent is given, so the returned root is detached and its layout_ attributes are not
     * applied until the caller attaches it. The root element must be a RelativeLayout for the cast
     * at the end.
     */
    @NonNull
    public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_registration_layout, null, false);
        // Each step assigns id just before its lookup, so id points at the view being checked,
        // which is what the final throw reports.
        int id = R.id.btn_register;
        Button registerButton = root.findViewById(id);
        if (registerButton != null) {
            // The two checkboxes come before any EditText. A layout missing both cb_cpassword and
            // et_email therefore reports cb_cpassword.
            id = R.id.cb_cpassword;
            CheckBox confirmPasswordCheck = root.findViewById(id);
            if (confirmPasswordCheck != null) {
                id = R.id.cb_password;
                CheckBox passwordCheck = root.findViewById(id);
                if (passwordCheck != null) {
                    // et_companyName must exist for inflate to succeed, like every other id in the
                    // chain.
                    id = R.id.et_companyName;
                    EditText companyNameEdit = root.findViewById(id);
                    if (companyNameEdit != null) {
                        id = R.id.et_cpassword;
                        EditText confirmPasswordEdit = root.findViewById(id);
                        if (confirmPasswordEdit != null) {
                            id = R.id.et_email;
                            EditText emailEdit = root.findViewById(id);
                            if (emailEdit != null) {
                                id = R.id.et_password;
                                EditText passwordEdit = root.findViewById(id);
                                if (passwordEdit != null) {
                                    // The five LinearLayouts follow, from ll_companyName through
                                    // ll_password, again in alphabetical order.
                                    id = R.id.ll_companyName;
                                    LinearLayout companyNameLayout = root.findViewById(id);
                                    if (companyNameLayout != null) {
                                        id = R.id.ll_cpassword;
                                        LinearLayout confirmPasswordLayout = root.findViewById(id);
                                        if (confirmPasswordLayout != null) {
                                            id = R.id.ll_email;
                                            LinearLayout emailLayout = root.findViewById(id);
                                            if (emailLayout != null) {
                                                id = R.id.ll_error;
                                                LinearLayout errorLayout = root.findViewById(id);
                                                if (errorLayout != null) {
                                                    id = R.id.ll_password;
                                                    LinearLayout passwordLayout = root.findViewById(id);
                                                    if (passwordLayout != null) {
                                                        // The result is cast to ScrollView at this
                                                        // assignment. A different widget under this id
                                                        // throws ClassCastException rather than being
                                                        // reported as missing.
                                                        id = R.id.scrollView1;
                                                        ScrollView scrollView1 = root.findViewById(id);
                                                        if (scrollView1 != null) {
                                                            // Six TextViews close the chain. tv_title is last,
                                                            // so it is reported only when all eighteen earlier
                                                            // views were found.
                                                            id = R.id.tv_createNew;
                                                            TextView createNewText = root.findViewById(id);
                                                            if (createNewText != null) {
                                                                id = R.id.tv_error;
                                                                TextView errorText = root.findViewById(id);
                                                                if (errorText != null) {
                                                                    id = R.id.tv_forgetPassword;
                                                                    TextView forgetPasswordText = root.findViewById(id);
                                                                    if (forgetPasswordText != null) {
                                                                        id = R.id.tv_signIn;
                                                                        TextView signInText = root.findViewById(id);
                                                                        if (signInText != null) {
                                                                            id = R.id.tv_terms;
                                                                            TextView termsText = root.findViewById(id);
                                                                            if (termsText != null) {
                                                                                id = R.id.tv_title;
                                                                                TextView titleText = root.findViewById(id);
                                                                                if (titleText != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null, and the arguments here must stay in
                                                                                    // constructor order.
                                                                                    return new RegistrationBinding((RelativeLayout) root, registerButton, confirmPasswordCheck, passwordCheck, companyNameEdit, confirmPasswordEdit, emailEdit, passwordEdit, companyNameLayout, confirmPasswordLayout, emailLayout, errorLayout, passwordLayout, scrollView1, createNewText, errorText, forgetPasswordText, signInText, termsText, titleText);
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
            }
        }
        // id is the first id in chain order whose lookup returned null. Example: with only
        // tv_signIn and tv_terms absent, the message names tv_signIn.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the RelativeLayout cast from the inflated root.
     */
    public RelativeLayout getRoot() {
        return this.root;
    }
}
