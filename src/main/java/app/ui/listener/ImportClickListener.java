/*
 * Starts a spreadsheet import: it stamps the activity with the current UTC time, as text and as
 * epoch seconds, then opens a file picker that suits the Android version.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.zero.invoice.activity.SelectFileActivity;
import com.zero.invoice.setting.activity.ImportActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import java.util.Date;
import java.util.Locale;

public class ImportClickListener implements View.OnClickListener {

    private final ImportActivity activity;

    public ImportClickListener(ImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.generateUniqueKey(activity.context);
        Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        // If the UTC date can't be produced, importDateTime keeps its earlier value.
        if (date != null) {
            activity.importDateTime = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
        }
        // Dividing the millisecond value by 1000 gives seconds, so 5500 ms becomes 5.
        activity.importEpochSeconds = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
        // Above Android 10 the system document picker is used with request code 100; older
        // versions use the app's own file screen, filtered to .xls, with code 110, so the result
        // handler must tell the two apart.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("application/vnd.ms-excel");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            activity.startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(activity, SelectFileActivity.class);
            intent.putExtra("format", ".xls");
            activity.startActivityForResult(intent, 110);
        }
    }
}
