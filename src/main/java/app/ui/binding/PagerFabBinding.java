/*
 * Inflates activity_client_list and binds a paged list screen: a tab switch, a ViewPager, a search
 * header and a floating action menu with add and import buttons. inflate checks nine ids inside a
 * labeled block. It breaks out at the first missing view, so the code after the block can name
 * that view in a NullPointerException. The included toolbar and search layouts are wrapped with
 * their own bind methods only after every lookup has passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import com.zero.invoice.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class PagerFabBinding {
    public final RelativeLayout rootView;
    public final FloatingActionButton addButton;
    public final FloatingActionButton importButton;
    public final SortSearchBinding searchBar;
    public final SwitchMultiButton tabLayout;
    public final ViewPager viewPager;
    public final FilterToolbarBinding titleBar;

    /**
     * Stores addCustomer as addButton, importCustomer as importButton, commonToolbar as titleBar,
     * headerBinding as searchBar and modeSwitch as tabLayout. The menu, header panel and divider
     * must exist for inflate to succeed but have no fields.
     */
    public PagerFabBinding(RelativeLayout rootView, FloatingActionButton addCustomer,
           FloatingActionButton importCustomer, FloatingActionsMenu visibilityToggle, FilterToolbarBinding commonToolbar,
           SortSearchBinding headerBinding, LinearLayout headerPanel, View divider,
           SwitchMultiButton modeSwitch, ViewPager pager) {
        this.rootView = rootView;
        this.addButton = addCustomer;
        this.importButton = importCustomer;
        this.titleBar = commonToolbar;
        this.searchBar = headerBinding;
        this.tabLayout = modeSwitch;
        this.viewPager = pager;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates activity_client_list (ClientListActivity).
     */
    public static PagerFabBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_client_list, null, false);
        // id is assigned before each lookup, so after a break it still holds the id of the view
        // that was missing.
        int id;
        // The throw below is reached only by breaking out of this block; the successful path
        // returns from inside it.
        missingId: {
            id = R.id.fab_addCustomer;
            FloatingActionButton addCustomer = rootView.findViewById(id);
            if (addCustomer == null) {
                break missingId;
            }
            id = R.id.fab_importCustomer;
            FloatingActionButton importCustomer = rootView.findViewById(id);
            if (importCustomer == null) {
                break missingId;
            }
            id = R.id.fab_menu;
            FloatingActionsMenu menu = rootView.findViewById(id);
            if (menu == null) {
                break missingId;
            }
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            id = R.id.layout_search_box;
            View searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.ll_header;
            LinearLayout headerPanel = rootView.findViewById(id);
            if (headerPanel == null) {
                break missingId;
            }
            id = R.id.view_divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.swb_type;
            SwitchMultiButton modeSwitch = rootView.findViewById(id);
            if (modeSwitch == null) {
                break missingId;
            }
            id = R.id.vp_list;
            ViewPager pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }
            // The nested bind calls run here, after every null check, so they only receive views
            // already known to exist.
            return new PagerFabBinding((RelativeLayout) rootView, addCustomer, importCustomer, menu,
                    FilterToolbarBinding.bind(toolbarView), SortSearchBinding.bind(searchView), headerPanel, divider, modeSwitch, pager);
        }
        // For example, if view_divider is absent, the break leaves id equal to R.id.view_divider,
        // and the message ends with that id's full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
