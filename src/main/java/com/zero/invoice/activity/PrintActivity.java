package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;

import com.zero.invoice.R;

import app.crypto.AppPreferences;
import app.invoice.ui.BaseActivity;
import app.ui.listeners.FilePrintAdapter;

/**
 * Hands the PDF file of the "path" extra to the system print service, on the page size chosen in
 * the printer settings. FilePrintAdapter closes this screen when the print job ends.
 */
public class PrintActivity extends BaseActivity {

    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("path");
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(mediaSize(AppPreferences.getPageSize(this)))
                .build();
        printManager.print(getString(R.string.app_name), new FilePrintAdapter(this, path), attributes);
    }

    /** The print media of the page size names the printer settings store; anything else is A4. */
    public static PrintAttributes.MediaSize mediaSize(String pageSize) {
        if ("A5".equalsIgnoreCase(pageSize)) return PrintAttributes.MediaSize.ISO_A5;
        if ("A3".equalsIgnoreCase(pageSize)) return PrintAttributes.MediaSize.ISO_A3;
        if ("letter".equalsIgnoreCase(pageSize)) return PrintAttributes.MediaSize.NA_LETTER;
        if ("legal".equalsIgnoreCase(pageSize)) return PrintAttributes.MediaSize.NA_LEGAL;
        return PrintAttributes.MediaSize.ISO_A4;
    }
}
