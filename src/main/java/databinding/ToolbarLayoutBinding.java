/*
 * Binds the toolbar layout's five child views to final fields of one holder: the toolbar, the
 * title text and the action, filter and search icons. inflate creates the layout with no parent
 * and hands it to bind. bind looks each view up in a fixed order and returns a binding only if all
 * five exist. The first lookup that finds nothing ends the labelled block, and bind then throws a
 * NullPointerException carrying that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import com.zero.invoice.R;

/**
 * Include binding for layout_toolbar_layout: toolbar, title and the action, filter and search icons (ProductCreateActivity, SaleOrderDetailReport).
 */
public final class ToolbarLayoutBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView actionItem;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ImageView ivSearch;

    private ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull ImageView actionItem, @NonNull ImageView ivFilter, @NonNull ImageView ivSearch) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.actionItem = actionItem;
        this.ivFilter = ivFilter;
        this.ivSearch = ivSearch;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the caller must attach getRoot() to a view hierarchy itself. The
        // root must be a LinearLayout for the cast in bind.
        return bind(inflater.inflate(R.layout.layout_toolbar_layout, null, false));
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Lookups run in field order, so only the first missing view is reported. If both the
        // toolbar and the title are absent, the exception names the toolbar.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // The view with id iv_action is stored in the field actionItem, so the id and the
            // field name differ.
            id = R.id.iv_action;
            ImageView actionItem = rootView.findViewById(id);
            if (actionItem == null) {
                break missingId;
            }
            id = R.id.iv_filter;
            ImageView ivFilter = rootView.findViewById(id);
            if (ivFilter == null) {
                break missingId;
            }
            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }
            return new ToolbarLayoutBinding((LinearLayout) rootView, toolbar, tvTitle, actionItem, ivFilter, ivSearch);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
