/*
 * Starts a manual sync when the sync icon is tapped: it spins the icon, shows a Syncing snackbar
 * and enqueues SyncingService with a result receiver whose listener is the main activity.
 */
package app.invoice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.snackbar.Snackbar;
import com.zero.invoice.MainActivity;
import com.zero.invoice.R;
import com.zero.invoice.services.SyncingService;

import app.receiver.ReceiverCallback;

public class SyncClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public SyncClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.drawable.rotate);
        // The animation repeats forever, and nothing in this handler stops the rotation.
        anim.setRepeatCount(Animation.INFINITE);
        activity.binding.appBar.ivSync.startAnimation(anim);
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or replaced.
        Snackbar.make(activity.binding.rootLayout,
                "Syncing ...", Snackbar.LENGTH_INDEFINITE).show();
        try {
            ReceiverCallback receiver = new ReceiverCallback(new Handler());
            receiver.listener = activity;
            Intent intent = new Intent(activity, SyncingService.class);
            Bundle bundle = new Bundle();
            // The receiver travels as a Parcelable under the key receiver, which the service must
            // read in order to report back.
            bundle.putParcelable("receiver", receiver);
            intent.putExtras(bundle);
            SyncingService.enqueue(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
