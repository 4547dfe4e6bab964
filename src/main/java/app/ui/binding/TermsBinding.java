/*
 * Inflates dialog_terms, a layout rooted in a ScrollView, and binds its note input and its cancel,
 * delete and done panels. inflate checks five ids in order and throws a NullPointerException
 * naming the first one that is missing. The title label must exist but has no field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zero.invoice.R;

public final class TermsBinding {
    public final ScrollView scrollRoot;
    public final EditText noteInput;
    public final LinearLayout cancelPanel;
    public final LinearLayout deletePanel;
    public final LinearLayout donePanel;

    /**
     * Arguments are stored under other names: templateLayout as cancelPanel, customerLayout as
     * deletePanel and itemLayout as donePanel. inflate passes the ll_cancel, ll_delete and ll_done
     * views in that order, so each field matches its id.
     */
    public TermsBinding(ScrollView rootView, EditText noteInput, LinearLayout templateLayout, LinearLayout customerLayout,
            LinearLayout itemLayout, TextView clearPad) {
        this.scrollRoot = rootView;
        this.noteInput = noteInput;
        this.cancelPanel = templateLayout;
        this.deletePanel = customerLayout;
        this.donePanel = itemLayout;
    }

    public static TermsBinding inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.dialog_terms, null, false);
        // Each resourceId update comes before its lookup. For example, if ll_delete is missing,
        // the chain exits holding R.id.ll_delete.
        int resourceId = R.id.et_note;
        EditText noteInput = rootView.findViewById(R.id.et_note);
        if (noteInput != null) {
            resourceId = R.id.ll_cancel;
            LinearLayout cancelPanel = rootView.findViewById(R.id.ll_cancel);
            if (cancelPanel != null) {
                resourceId = R.id.ll_delete;
                LinearLayout deletePanel = rootView.findViewById(R.id.ll_delete);
                if (deletePanel != null) {
                    resourceId = R.id.ll_done;
                    LinearLayout donePanel = rootView.findViewById(R.id.ll_done);
                    if (donePanel != null) {
                        resourceId = R.id.tv_title;
                        TextView titleText = rootView.findViewById(R.id.tv_title);
                        if (titleText != null) {
                            return new TermsBinding((ScrollView) rootView, noteInput, cancelPanel, deletePanel, donePanel, titleText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the message identify
        // the missing view.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the ScrollView root, which is the view a dialog or container must receive.
     */
    public ScrollView getRoot() {
        return this.scrollRoot;
    }
}
