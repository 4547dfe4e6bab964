/*
 * Passes the selected tab position of the SwitchMultiButton to updateTypeVisibility; the tab text
 * is ignored.
 */
package app.ui.listeners;

import com.zero.invoice.activity.ProductCreateActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class ProductTypeSwitchListener implements SwitchMultiButton.OnSwitchListener {

    private final ProductCreateActivity activity;

    public ProductTypeSwitchListener(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        activity.updateTypeVisibility(position);
    }
}
