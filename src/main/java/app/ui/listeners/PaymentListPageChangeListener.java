/*
 * Keeps the payment list's tab bar in step with its pager. Each selected page index goes straight
 * to setSelectedTab, so tab and page positions must match; scroll events are ignored.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zero.invoice.activity.PaymentListActivity;

public class PaymentListPageChangeListener implements ViewPager.OnPageChangeListener {
    private final PaymentListActivity paymentListActivity;

    public PaymentListPageChangeListener(PaymentListActivity paymentListActivity) {
        this.paymentListActivity = paymentListActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        paymentListActivity.binding.tabBar.setSelectedTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
