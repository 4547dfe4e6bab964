package com.zero.invoice.utils;

import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BluetoothPermissionHelper {

    /**
     * Checks for Bluetooth permissions for discovery and connection on Android 12 (API 31) and above,
     * and requests the missing ones.
     *
     * @param activity    The calling activity.
     * @param requestCode The request code for the permission result.
     * @return true if all permissions are granted, false otherwise.
     */
    public static boolean checkAndRequestBluetoothPermissions(Activity activity, int requestCode) {
        // Check for permission on API 31 (Android 12) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and above both runtime Bluetooth permissions are needed for scanning and
            // connecting.
            String[] permissions;

            // Define the permissions needed for Bluetooth operations
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
            };

            List<String> permissionsNeeded = new ArrayList<>();

            // Loop through and check if each permission is granted
            for (String s : permissions) {
                // Any result other than PERMISSION_GRANTED counts as missing, so only the absent
                // ones are listed.
                if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(s);
                }
            }

            // If there are permissions to request, show the system dialog
            if (!permissionsNeeded.isEmpty()) {
                androidx.core.app.ActivityCompat.requestPermissions(
                        activity,
                        permissionsNeeded.toArray(new String[0]),
                        requestCode
                );
                // False means at least one permission was missing when checked, so the caller must
                // check again before using Bluetooth.
                return false; // Permissions are not yet granted
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fallback check for SDK < 31.
            androidx.core.app.ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    requestCode
            );
            // Below API 31 only ACCESS_FINE_LOCATION is checked, since the older Bluetooth
            // permissions are install-time there.
            return false;
        }

        // All required permissions are granted
        return true;
    }
}
