/*
 * Binds an existing options view, whose root is a LinearLayout, to its rows for delete, edit,
 * preview, print and share. bind casts the view it is given, then looks up eight children by id in
 * a fixed order. It stops at the first missing one and reports that view's resource name in a
 * NullPointerException. On success it passes the cast root twice to the constructor, which keeps
 * the second copy as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

public final class InvoiceOptionsBinding {
    public final LinearLayout rootView;
    public final LinearLayout deleteButton;
    public final LinearLayout editButton;
    public final LinearLayout printButton;
    public final LinearLayout sendButton;
    public final LinearLayout previewButton;

    /**
     * The ll_share row is stored in sendButton. The ll_Send row and the two text views must exist
     * for bind to succeed but have no fields.
     */
    public InvoiceOptionsBinding(LinearLayout root, LinearLayout rootView, LinearLayout deleteButton, LinearLayout editButton,
            LinearLayout previewButton, LinearLayout printButton, LinearLayout sendLayout, LinearLayout shareButton,
            TextView deleteText, TextView editText) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.printButton = printButton;
        this.sendButton = shareButton;
        this.previewButton = previewButton;
    }

    /**
     * This creates no views, so the caller decides where the view comes from. An argument that is
     * not a LinearLayout fails on the first line with ClassCastException, before any lookup.
     */
    public static InvoiceOptionsBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // resourceId is set to the id about to be looked up. For example, if tv_delete is missing,
        // the chain falls through with resourceId equal to R.id.tv_delete.
        int resourceId = R.id.ll_delete;
        LinearLayout deleteButton = view.findViewById(R.id.ll_delete);
        if (deleteButton != null) {
            resourceId = R.id.ll_edit;
            LinearLayout editButton = view.findViewById(R.id.ll_edit);
            if (editButton != null) {
                resourceId = R.id.ll_PreView;
                LinearLayout previewButton = view.findViewById(R.id.ll_PreView);
                if (previewButton != null) {
                    resourceId = R.id.ll_Print;
                    LinearLayout printButton = view.findViewById(R.id.ll_Print);
                    if (printButton != null) {
                        resourceId = R.id.ll_Send;
                        LinearLayout sendLayout = view.findViewById(R.id.ll_Send);
                        if (sendLayout != null) {
                            resourceId = R.id.ll_share;
                            LinearLayout shareButton = view.findViewById(R.id.ll_share);
                            if (shareButton != null) {
                                resourceId = R.id.tv_delete;
                                TextView deleteText = view.findViewById(R.id.tv_delete);
                                if (deleteText != null) {
                                    resourceId = R.id.tv_edit;
                                    TextView editText = view.findViewById(R.id.tv_edit);
                                    if (editText != null) {
                                        return new InvoiceOptionsBinding(rootView, rootView, deleteButton, editButton, previewButton, printButton,
                                                sendLayout, shareButton, deleteText, editText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        String missingId = view.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
