/*
 * Binds an existing LinearLayout that holds a save area and cancel and save texts. FormBinding
 * calls bind on its layout_save_cancel view and keeps the result as actionBar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class SaveCancelBinding {
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout saveLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView saveText;

    public SaveCancelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout saveLayout, @NonNull TextView cancelText, @NonNull TextView saveText) {
        this.rootView = rootView;
        this.saveLayout = saveLayout;
        this.cancelText = cancelText;
        this.saveText = saveText;
    }

    /**
     * Checks ll_save, tv_cancel and tv_save in order and throws a NullPointerException naming the
     * first absent one. Example: with ll_save present but tv_cancel absent, the message names
     * tv_cancel.
     */
    @NonNull
    public static SaveCancelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ll_save;
            LinearLayout saveLayout = rootView.findViewById(id);
            if (saveLayout != null) {
                id = R.id.tv_cancel;
                TextView cancelText = rootView.findViewById(id);
                if (cancelText != null) {
                    id = R.id.tv_save;
                    TextView saveText = rootView.findViewById(id);
                    if (saveText != null) {
                        // The cast runs only after all three children are found. rootView must be
                        // a LinearLayout, or a ClassCastException follows at this point.
                        return new SaveCancelBinding((LinearLayout) rootView, saveLayout, cancelText, saveText);
                    }
                }
            }
            // Reached only when a check failed, and leads to the throw below.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
