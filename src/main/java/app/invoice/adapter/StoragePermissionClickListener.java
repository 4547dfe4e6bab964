/*
 * Handles a click that opens the background image picker on the theme screen, checking storage
 * access first. The adapter's listener is cast to ThemeAndTemplateActivity, which both opens the
 * picker and receives any permission request. When both storage permissions are held, or no
 * runtime check applies, the picker opens at once. Otherwise a permission request is made instead.
 */
package app.invoice.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;

public class StoragePermissionClickListener implements View.OnClickListener {

    public final BackgroundAdapter adapter;

    public StoragePermissionClickListener(BackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ThemeAndTemplateActivity activity = (ThemeAndTemplateActivity) adapter.listener;

        // When isAbove23 is false the picker opens with no runtime check. Otherwise both storage
        // permissions must already be granted.
        // From Android 11 STORAGE_PERMISSIONS is empty: the picker needs no permission.
        if (AppUtils.isAbove23(activity.context) && Constant.STORAGE_PERMISSIONS.length > 0) {
            // The picker opens only when both write and read are granted; if either one is
            // missing, the full permission set is requested.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                activity.openImagePicker(107);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The same permission set is requested under code 104 whether or not a rationale
                // should be shown. The outcome arrives in the activity's permission result
                // callback, and this click does not open the picker.
                ActivityCompat.requestPermissions(activity, Constant.STORAGE_PERMISSIONS, 104);
            } else {
                ActivityCompat.requestPermissions(activity, Constant.STORAGE_PERMISSIONS, 104);
            }
        } else {
            activity.openImagePicker(107);
        }
    }
}
