/*
 * Inflates the file-row layout and exposes its outer LinearLayout and its file-name TextView. The
 * inflated LinearLayout is stored as both rootView and itemLayout, so those two fields refer to
 * one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

public final class FileItemBinding {
    public final LinearLayout itemLayout;
    public final LinearLayout rootView;
    public final TextView tvFileName;

    public FileItemBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.itemLayout = linearLayout2;
        this.tvFileName = textView;
    }

    public static FileItemBinding inflate(LayoutInflater from, ViewGroup root, boolean attachToParent) {
        // Inflation itself never attaches the view. Attachment happens only through the explicit
        // addView below, so the row is added to root at most once.
        View inflate = from.inflate(R.layout.layout_file_item, root, false);
        if (attachToParent) {
            root.addView(inflate);
        }
        LinearLayout linearLayout = (LinearLayout) inflate;
        TextView textView = inflate.findViewById(R.id.tv_fileName);
        // A layout without tv_fileName fails here, with the resource name in the message, rather
        // than later with a bare null.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_fileName)));
        }
        return new FileItemBinding((LinearLayout) inflate, linearLayout, textView);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
