/*
 * Switches which pair of plan views the subscription screen shows, following the selected segment
 * of the subscription type switch. Each call sets the visibility of all four views, so the two
 * tabs are never shown together.
 */
package app.ui.listener;

import android.view.View;

import com.zero.invoice.setting.activity.SubscriptionActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class SubscriptionTypeSwitchListener implements SwitchMultiButton.OnSwitchListener {

    public final SubscriptionActivity activity;

    public SubscriptionTypeSwitchListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch(int position, String tabText) {
        // Position 0 shows the first tab's primary and secondary views; every other position shows
        // the second tab's pair instead.
        if (position == 0) {
            activity.binding.firstTabPrimary.setVisibility(View.VISIBLE);
            activity.binding.firstTabSecondary.setVisibility(View.VISIBLE);
            // GONE, not INVISIBLE, so the hidden pair leaves no empty space in the layout.
            activity.binding.secondTabPrimary.setVisibility(View.GONE);
            activity.binding.secondTabSecondary.setVisibility(View.GONE);
        } else {
            activity.binding.firstTabPrimary.setVisibility(View.GONE);
            activity.binding.firstTabSecondary.setVisibility(View.GONE);
            activity.binding.secondTabPrimary.setVisibility(View.VISIBLE);
            activity.binding.secondTabSecondary.setVisibility(View.VISIBLE);
        }

    }
}
