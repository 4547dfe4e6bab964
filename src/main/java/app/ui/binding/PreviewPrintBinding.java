/*
 * Binds an existing LinearLayout that contains preview, print, save and send layouts plus a save
 * label. bind casts the root first, then checks the five children in order. It throws a
 * NullPointerException naming the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class PreviewPrintBinding {
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout previewLayout;

    @NonNull
    public final LinearLayout printLayout;

    @NonNull
    public final LinearLayout saveLayout;

    @NonNull
    public final LinearLayout sendLayout;

    @NonNull
    public final TextView saveText;

    /**
     * bind passes the same LinearLayout as both rootView and rootLayout, and getRoot returns
     * rootView.
     */
    public PreviewPrintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull LinearLayout previewLayout, @NonNull LinearLayout printLayout, @NonNull LinearLayout saveLayout, @NonNull LinearLayout sendLayout, @NonNull TextView saveText) {
        this.rootView = rootView;
        this.previewLayout = previewLayout;
        this.printLayout = printLayout;
        this.saveLayout = saveLayout;
        this.sendLayout = sendLayout;
        this.saveText = saveText;
    }

    /**
     * rootView must be a LinearLayout. The cast comes before any lookup, so a wrong type fails
     * with ClassCastException even when every child is present.
     */
    @NonNull
    public static PreviewPrintBinding bind(@NonNull View rootView) {
        LinearLayout rootLayout = (LinearLayout) rootView;
        int id;
        missingId:
        {
            // These ids are ll_Preview, ll_Print, ll_Save and ll_Send with capital letters. R
            // field names are case-sensitive, so ll_Save is a different resource from the ll_save
            // used in SaveCancelBinding.
            id = R.id.ll_Preview;
            LinearLayout previewLayout = rootView.findViewById(id);
            if (previewLayout != null) {
                id = R.id.ll_Print;
                LinearLayout printLayout = rootView.findViewById(id);
                if (printLayout != null) {
                    id = R.id.ll_Save;
                    LinearLayout saveLayout = rootView.findViewById(id);
                    if (saveLayout != null) {
                        id = R.id.ll_Send;
                        LinearLayout sendLayout = rootView.findViewById(id);
                        if (sendLayout != null) {
                            id = R.id.tv_save;
                            TextView saveText = rootView.findViewById(id);
                            if (saveText != null) {
                                return new PreviewPrintBinding(rootLayout, rootLayout, previewLayout, printLayout, saveLayout, sendLayout, saveText);
                            }
                        }
                    }
                }
            }
            // Reached only after a failed check, and falls through to the throw.
            break missingId;
        }
        // Example: if the first three layouts are found but ll_Send is not, id equals ll_Send's id
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
