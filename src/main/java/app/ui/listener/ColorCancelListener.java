package app.ui.listener;

import android.content.DialogInterface;

import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

/**
 * ThemeAndTemplateActivity's colour dialog: cancel closes the dialog and keeps the current colour.
 */
public class ColorCancelListener implements DialogInterface.OnClickListener {

    private final ThemeAndTemplateActivity activity;

    public ColorCancelListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
