/*
 * Opens the help screen from the subscription screen when the help button is clicked.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.zero.invoice.setting.activity.HelpActivity;
import com.zero.invoice.setting.activity.SubscriptionActivity;

public class HelpButtonClickListener implements View.OnClickListener {

    public final SubscriptionActivity activity;

    public HelpButtonClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, HelpActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP means that if a help screen is already in the task, the screens
        // above it are removed instead of a second copy being stacked.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }
}
