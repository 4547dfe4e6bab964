package com.zero.invoice.activity;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintManager;

import com.zero.invoice.R;

import java.io.File;

import app.crypto.AppPreferences;
import app.invoice.adapter.PdfPagerAdapter;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.PagerTitleBinding;
import app.ui.listeners.FilePrintAdapter;

/**
 * Shows the pages of the PDF file of the "path" extra (PdfPagerAdapter, one zoomable page each) and hands the file of the "path" extra to the system print service, on the page size chosen in
 * the printer settings. FilePrintAdapter closes this screen when the print job ends.
 */
public class PrintActivity extends BaseActivity {

    public String path;
    public PagerTitleBinding binding;
    public PdfRenderer renderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("path");
        binding = PagerTitleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(new File(path).getName());
        try {
            // The renderer stays open while the pager shows it; onDestroy closes it.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
            binding.pager.setAdapter(new PdfPagerAdapter(this, renderer));
        } catch (Exception | LinkageError e) {
            // A renderer that can't open the file leaves the pages empty; the file still goes to print.
            TextFormatUtils.reportException(e, e);
        }
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(mediaSize(AppPreferences.getPageSize(this)))
                .build();
        printManager.print(getString(R.string.app_name), new FilePrintAdapter(this, path), attributes);
    }

    @Override
    protected void onDestroy() {
        if (renderer != null) renderer.close();
        super.onDestroy();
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
