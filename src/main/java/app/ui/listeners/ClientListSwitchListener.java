/*
 * Moves the client list view pager to the page whose index equals the switch position the user
 * picked, so the switch drives page changes.
 */
package app.ui.listeners;

import com.zero.invoice.activity.ClientListActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class ClientListSwitchListener implements SwitchMultiButton.OnSwitchListener {
    public final ClientListActivity activity;

    public ClientListSwitchListener(ClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        activity.binding.viewPager.setCurrentItem(position);
    }
}
