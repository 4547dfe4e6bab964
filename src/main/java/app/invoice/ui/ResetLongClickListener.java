/*
 * Long-press handler that clears the stored syncing flag and confirms this with a short toast.
 */
package app.invoice.ui;

import android.view.View;
import android.widget.Toast;

import com.zero.invoice.MainActivity;

import app.crypto.AppPreferences;

public class ResetLongClickListener implements View.OnLongClickListener {

    private final MainActivity activity;

    public ResetLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AppPreferences.setSyncing(activity, false);
        Toast.makeText(activity, "Reset Successfully", Toast.LENGTH_SHORT).show();
        // Returning false leaves the long press unconsumed, so the view may still deliver a click
        // afterwards.
        return false;
    }
}
