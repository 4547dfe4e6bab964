/*
 * Inflates the file-selection screen and binds an add button, the included filter toolbar and
 * placeholder, and the file-list RecyclerView. Each include is bound through its own binding class
 * as soon as it is found, and the remaining lookups then continue. Any missing view ends in one
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zero.invoice.R;

public final class SelectFileBinding {
    public final FloatingActionButton fabAdd;
    public final FilterToolbarBinding commonToolbar;
    public final PlaceholderBinding placeholder;
    public final RecyclerView rvFileList;
    /**
     * Unlike the sibling bindings, the root field here is named root, and getRoot returns it.
     */
    public final RelativeLayout root;

    public SelectFileBinding(RelativeLayout relativeLayout, FloatingActionButton floatingActionButton, FilterToolbarBinding filterToolbarBinding, PlaceholderBinding placeholderBinding, RecyclerView recyclerView) {
        this.root = relativeLayout;
        this.fabAdd = floatingActionButton;
        this.commonToolbar = filterToolbarBinding;
        this.placeholder = placeholderBinding;
        this.rvFileList = recyclerView;
    }

    public static SelectFileBinding inflate(LayoutInflater from) {
        View inflate = from.inflate(R.layout.activity_select_file, null, false);
        // The add button's id is fl_add. Because i starts there, a layout missing that button
        // reports fl_add.
        int i = R.id.fl_add;
        FloatingActionButton fab = inflate.findViewById(R.id.fl_add);
        if (fab != null) {
            i = R.id.layout_common_toolbar;
            View toolbar = inflate.findViewById(R.id.layout_common_toolbar);
            if (toolbar != null) {
                // The toolbar binding is created before the placeholder and the list are checked.
                // If either of those is missing, the toolbar binding is discarded when the throw
                // below runs.
                FilterToolbarBinding bind = FilterToolbarBinding.bind(toolbar);
                i = R.id.layout_place_holder;
                View placeholder = inflate.findViewById(R.id.layout_place_holder);
                if (placeholder != null) {
                    PlaceholderBinding bind2 = PlaceholderBinding.bind(placeholder);
                    i = R.id.rv_fileList;
                    RecyclerView rVFileList = inflate.findViewById(R.id.rv_fileList);
                    if (rVFileList != null) {
                        return new SelectFileBinding((RelativeLayout) inflate, fab, bind, bind2, rVFileList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
