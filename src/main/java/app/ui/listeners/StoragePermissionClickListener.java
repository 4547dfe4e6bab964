/*
 * Puts storage permission in front of the onboarding image picker. If AppUtils.isAbove23 holds and
 * write access is missing, it requests read and write access and stops there; otherwise the picker
 * opens at once.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.utils.AppUtils;

public class StoragePermissionClickListener implements View.OnClickListener {
    /**
     * Sent with the permission request and returned in the permission result, so the activity can
     * tell this request apart from others.
     */
    private static final int REQUEST_CODE = 104;
    private final BoardingScreen boardingScreen;

    public StoragePermissionClickListener(BoardingScreen boardingScreen) {
        this.boardingScreen = boardingScreen;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isAbove23(boardingScreen.getApplicationContext())) {
            // Only write access is checked, but read and write are requested together.
            if (ContextCompat.checkSelfPermission(boardingScreen, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(boardingScreen, permissions, REQUEST_CODE);
            } else {
                boardingScreen.openImagePicker();
            }
        } else {

            boardingScreen.openImagePicker();
        }
    }
}
