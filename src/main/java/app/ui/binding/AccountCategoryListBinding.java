/*
 * Inflates activity_account_category_list and turns it into one holder whose final fields are the
 * screen's required views. The constructor is private, so inflate is the only way to get an
 * instance. inflate looks each id up in a fixed order and binds the toolbar and search includes
 * through their own binding classes. It passes everything to the constructor only once every
 * lookup has succeeded. The tree is inflated without a parent, so callers attach getRoot()
 * themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zero.invoice.R;

/**
 * Binding for activity_account_category_list (AccountCategoryList): toolbar, search box, filter row, the AccountListFragment container and the add button.
 */
public final class AccountCategoryListBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Nested binding for the toolbar include; the toolbar's inner views are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final FilterToolbarBinding toolbar;
    /**
     * Nested binding built from the view found at layout_search_box.
     */
    @NonNull
    public final SortSearchBinding searchLayout;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final TextView filterTitle;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final FloatingActionButton addButton;

    private AccountCategoryListBinding(@NonNull RelativeLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull SortSearchBinding searchLayout, @NonNull LinearLayout filterLayout, @NonNull TextView filterTitle, @NonNull FrameLayout listContainer, @NonNull FloatingActionButton addButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchLayout = searchLayout;
        this.filterLayout = filterLayout;
        this.filterTitle = filterTitle;
        this.listContainer = listContainer;
        this.addButton = addButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root,
        // detached, so no parent LayoutParams are made for it yet.
        View rootView = inflater.inflate(R.layout.activity_account_category_list, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // The labelled block ends either in the return or in a break, so the code after it runs
        // only when a lookup failed, and id still holds that lookup's value.
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            id = R.id.layout_search_box;
            View searchLayoutView = rootView.findViewById(id);
            if (searchLayoutView == null) {
                break missingId;
            }
            SortSearchBinding searchLayout = SortSearchBinding.bind(searchLayoutView);
            id = R.id.ll_filter;
            // findViewById is generic, so its result is cast to LinearLayout on assignment. A view
            // of another class under ll_filter would throw ClassCastException instead of reaching
            // the null check.
            LinearLayout filterLayout = rootView.findViewById(id);
            if (filterLayout == null) {
                break missingId;
            }
            id = R.id.tv_filterTitle;
            TextView filterTitle = rootView.findViewById(id);
            if (filterTitle == null) {
                break missingId;
            }
            id = R.id.fl_container;
            FrameLayout listContainer = rootView.findViewById(id);
            if (listContainer == null) {
                break missingId;
            }
            id = R.id.fl_add;
            FloatingActionButton addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }
            // The cast to RelativeLayout matches the rootView field, so the layout's root element
            // must be a RelativeLayout or this line throws ClassCastException.
            return new AccountCategoryListBinding((RelativeLayout) rootView, toolbar, searchLayout, filterLayout, filterTitle, listContainer, addButton);
        }
        // Example: if only fl_add is absent, every earlier check passes and id is left at
        // R.id.fl_add. The message then ends with that id's full resource name, in the form
        // package:id/fl_add.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
