/*
 * Inflates the activate-code dialog and collects its code and email fields, the activate and
 * cancel rows and a progress bar as final fields. The static inflate method is the entry point. It
 * looks up each required child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. Callers show getRoot() and reach the children through the
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zero.invoice.R;

/**
 * ViewBinding class for activate code dialog.
 */
public final class ActivateCodeBinding {
    public final RelativeLayout rootLayout;
    public final EditText codeInput;
    public final EditText emailInput;
    public final LinearLayout activateButton;
    public final LinearLayout cancelButton;
    public final ProgressBar progressBar;

    public ActivateCodeBinding(RelativeLayout rootLayout, EditText codeInput, EditText emailInput, LinearLayout activateButton, LinearLayout cancelButton, LinearLayout topPanel, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.codeInput = codeInput;
        this.emailInput = emailInput;
        this.activateButton = activateButton;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
    }

    public static ActivateCodeBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root is not attached to anything, and its layout params are
        // not applied until the caller adds the root somewhere.
        View view = layoutInflater.inflate(R.layout.dialog_activate_code, null, false);
        // i always holds the id being looked up, so the exception names the first missing view.
        // For example, if et_email is absent, i is R.id.et_email when the throw runs.
        int i = R.id.et_code;
        EditText view2 = (EditText) view.findViewById(R.id.et_code);
        if (view2 != null) {
            i = R.id.et_email;
            EditText view3 = (EditText) view.findViewById(R.id.et_email);
            if (view3 != null) {
                i = R.id.ll_activate;
                LinearLayout view4 = (LinearLayout) view.findViewById(R.id.ll_activate);
                if (view4 != null) {
                    i = R.id.ll_cancel;
                    LinearLayout view5 = (LinearLayout) view.findViewById(R.id.ll_cancel);
                    if (view5 != null) {
                        i = R.id.ll_topPanel;
                        LinearLayout view6 = (LinearLayout) view.findViewById(R.id.ll_topPanel);
                        if (view6 != null) {
                            i = R.id.pb;
                            ProgressBar view7 = (ProgressBar) view.findViewById(R.id.pb);
                            if (view7 != null) {
                                // The cast requires the layout root to be a RelativeLayout; any
                                // other root type throws ClassCastException.
                                return new ActivateCodeBinding((RelativeLayout) view, view2, view3, view4, view5, view6, view7);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
