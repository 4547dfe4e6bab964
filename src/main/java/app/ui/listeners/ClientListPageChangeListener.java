/*
 * Keeps the client list screen's tab bar and title in step with the view pager. When a page is
 * selected, the tab at the same index is marked selected and the title text changes. The scroll
 * callbacks are left empty.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zero.invoice.R;
import com.zero.invoice.activity.ClientListActivity;

public class ClientListPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ClientListActivity activity;

    public ClientListPageChangeListener(ClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.binding.tabLayout.setSelectedTab(position);
        // Page 0 gets the new-client title; every other index gets the supplier title.
        if (position == 0) {
            activity.binding.titleBar.titleText.setText(activity.getString(R.string.title_new_client));
        } else {
            activity.binding.titleBar.titleText.setText(activity.getString(R.string.title_new_supplier));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
