package com.zero.invoice.utils;

import android.Manifest;

/**
 * Permission sets the screens request before they read or write the app folder.
 */
public class Constant {

    /** Reading and writing the app folder (exports, backups, logos). */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** What the bill form needs to save, preview or print a document: the storage permissions. */
    public static final String[] PERMISSIONS = STORAGE_PERMISSIONS;
}
