/*
 * Saves the slow-printing switch state as the boolean slow_printing in the private
 * application_preference SharedPreferences, every time the state changes.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.zero.invoice.activity.PrinterSettingActivity;

public class PrinterSettingSlowPrintingListener implements CompoundButton.OnCheckedChangeListener {
    public final PrinterSettingActivity activity;

    public PrinterSettingSlowPrintingListener(PrinterSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final SharedPreferences prefs = activity.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("slow_printing", isChecked);
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure, so later reads in the process see the new value.
        prefsEditor.apply();
    }
}
