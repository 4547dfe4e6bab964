/*
 * Shows each client's or supplier's outstanding balance for the current organization. onCreate
 * reads the report type from the intent and copies the currency, number format and decimal places
 * from the stored setting into static fields. It then starts ClientOutstandingLoadTask, which is
 * given an OutstandingReportCallback that wraps this activity. The menu passes clientItems and the
 * organization's company record to ReportPrinter.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zero.invoice.R;
import com.zero.invoice.model.OutstandingClientItem;
import com.zero.invoice.model.Setting;

import java.util.ArrayList;
import java.util.List;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportPrinter;
import app.ui.binding.FixedTableBinding;
import app.ui.listeners.OutstandingReportCallback;

/**
 * Outstanding balance per client (Type 0) or per supplier (Type 1): opening balance, net sales or
 * purchases, amount paid and balance, for every party whose balance is not zero
 * ({@link OutstandingReportCallback} builds the table). The menu prints or shares it as a PDF.
 */
public class NewOutstandingReport extends BaseActivity {

    public FixedTableBinding binding;
    public Context context;
    /** 0: clients, 1: suppliers. Static: the callback reads it. */
    public static int reportType = 0;
    /**
     * These are static and are read again from the stored setting on each onCreate, so they always
     * hold the values read by the latest instance.
     */
    public static String currencySymbol = "";
    public static String numberFormat = "";
    public static int decimalPlaces = 2;
    /**
     * The menu hands this list to the printer as it is, so it holds whatever was put into it
     * before the item was chosen.
     */
    public List<OutstandingClientItem> clientItems = new ArrayList<>();
    public long organizationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FixedTableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        reportType = getIntent().getIntExtra("Type", 0);
        Setting setting = AppPreferences.getSetting(this).getSetting();
        currencySymbol = setting.getCurrency();
        numberFormat = setting.getNumberFormat();
        decimalPlaces = setting.getDecimalPlace();
        organizationId = AppPreferences.getOrganizationId(this);
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(reportType == 0 ? R.string.title_client_outstanding : R.string.title_supplier_outstanding));
        // The task is given the organization and the report type, and its results come back
        // through the callback rather than to this method.
        ReportTasks.getInstance().new ClientOutstandingLoadTask(DatabaseManager.getInstance(this).database,
                new OutstandingReportCallback(this), organizationId, reportType).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_print || id == R.id.action_share || id == R.id.action_pdf) {
            // Print passes printer type 4, while share and PDF both pass 2. The same value is also
            // given to generateOutstandingPdf.
            int printerType = id == R.id.action_print ? 4 : 2;
            ReportPrinter printer = new ReportPrinter(this, printerType, organizationId);
            // Before the PDF call, this looks up the company for this organization and sets it on
            // the printer.
            printer.company = DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(organizationId);
            printer.generateOutstandingPdf(clientItems, printerType);
        }
        // Every item falls through to the superclass, including home after finish.
        return super.onOptionsItemSelected(item);
    }
}
