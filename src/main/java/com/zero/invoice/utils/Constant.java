package com.zero.invoice.utils;

import android.Manifest;
import android.os.Build;

/**
 * Permission sets the screens request before they read or write the app folder.
 */
public class Constant {

    /**
     * Reading and writing the app folder (exports, backups, logos). From Android 11 the app folder
     * is in the app's own external files (FileUtils.getStoragePath), which needs no permission, so
     * the set is empty there.
     */
    public static final String[] STORAGE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? new String[0]
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** What the bill form needs to save, preview or print a document: the storage permissions. */
    public static final String[] PERMISSIONS = STORAGE_PERMISSIONS;
}
