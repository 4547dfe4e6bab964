/*
 * Inflates the dialog_advance_list layout and holds typed references to its root RelativeLayout
 * and its RecyclerView. A caller runs inflate once, then reads the fields or passes getRoot() on.
 * The constructor does no lookup or checking of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;

public final class AdvanceListBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public AdvanceListBinding(@NonNull RelativeLayout root, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Looks up recycler_view and then tv_title, and the first one not found ends the chain. id
     * still holds that lookup's value for the exception message. Example: if recycler_view exists
     * but tv_title does not, the message names tv_title.
     */
    @NonNull
    public static AdvanceListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false leaves the root detached, and layout_ attributes on the
        // root element are not turned into LayoutParams until the caller attaches it.
        View root = inflater.inflate(R.layout.dialog_advance_list, null, false);
        int id = R.id.recycler_view;
        RecyclerView recyclerView = root.findViewById(id);
        if (recyclerView != null) {
            id = R.id.tv_title;
            TextView titleText = root.findViewById(id);
            if (titleText != null) {
                // The cast requires the layout's root element to be a RelativeLayout.
                return new AdvanceListBinding((RelativeLayout) root, recyclerView, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
