/*
 * Builds a table of sales invoices or purchase bills for a date range. updateReport starts a
 * background load for the current type. The activity is its own StatusCallback: onData or onStatus
 * stores the documents and calls loadReport, which groups them into header and detail rows and
 * shows the table. onDateSet writes picked dates into the static range and reloads once both ends
 * are set. items and headers keep the last-built table so the menu exports exactly what is on
 * screen.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.zero.invoice.R;
import com.zero.invoice.model.DetailSaleTableItem;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.DetailTableAdapter;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportData2;
import app.report.html.ReportExport;
import app.ui.binding.TableBinding;
import app.ui.listeners.InvoiceReportClickListener;
import app.ui.listeners.InvoiceReportDisableClickListener;
import app.ui.listeners.InvoiceReportEnableClickListener;
import app.ui.listeners.InvoiceReportPeriodListener;
import app.ui.listeners.InvoiceReportSwitchListener;

/**
 * Invoice report (Type 1, sales) or purchase bill report (Type 3): every document of the period
 * with its total and balance, grouped by date, or by client on the second tab. Exported through
 * {@link ReportExport} as PDF (report type 3 of HtmlReportBuilder) or Excel.
 */
public class InvoiceReportActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, StatusCallback {

    public TableBinding binding;
    /** yyyy-MM-dd; empty means from the beginning up to today. */
    public static String selectedFromDate = "";
    /**
     * Same format and reset as selectedFromDate.
     */
    public static String selectedToDate = "";
    /** 0: the date picker sets the from-date, 1: the to-date. */
    public int reportMode = 0;
    /** The second tab groups the documents by client instead of by date. */
    public boolean secondTabSelected = false;
    public Setting applicationSetting;
    /**
     * From the Type extra. Every branch tests only for 1, so any other value is handled as
     * purchases.
     */
    public int type = 1;
    public long organizationId;
    /**
     * Raw list holding InvoiceWithClient or PurchaseWithClient; replaced as a whole on each load.
     */
    public List documents = new ArrayList();
    /**
     * Flat rows, group headers followed by their details; read again at export time.
     */
    public ArrayList<DetailSaleTableItem> items = new ArrayList<>();
    public List<String> headers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getIntExtra("Type", 1);
        applicationSetting = AppPreferences.getSetting(this).getSetting();
        organizationId = AppPreferences.getOrganizationId(this);
        selectedFromDate = "";
        selectedToDate = "";
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(type == 1 ? R.string.title_invoice_report : R.string.title_purchase_report));

        binding.footerBinding.spinnerFilter.setAdapter(new ArrayAdapter<>(this, R.layout.layout_time_filter,
                Arrays.asList(getResources().getStringArray(R.array.time_option))));
        binding.footerBinding.swbGroup.setText(getString(R.string.title_date), getString(type == 1 ? R.string.title_client : R.string.title_supplier));
        binding.footerBinding.spinnerFilter.setOnItemSelectedListener(new InvoiceReportPeriodListener(this));
        binding.footerBinding.tvFilter.setOnClickListener(new InvoiceReportClickListener(this));
        binding.footerBinding.tvDateFrom.setOnClickListener(new InvoiceReportDisableClickListener(this));
        binding.footerBinding.tvDateTo.setOnClickListener(new InvoiceReportEnableClickListener(this));
        binding.footerBinding.swbGroup.setOnSwitchListener(new InvoiceReportSwitchListener(this));
    }

    /** Loads the documents of the selected period; the spinner calls it after every change. */
    public void updateReport() {
        if (type == 1) {
            ReportTasks.getInstance().new InvoiceListLoadTask(DatabaseManager.getInstance(this).database, this,
                    organizationId, selectedFromDate, selectedToDate, "", false).execute();
        } else {
            ReportTasks.getInstance().new PurchaseListLoadTask(DatabaseManager.getInstance(this).database, this,
                    organizationId, selectedFromDate, selectedToDate, "", false).execute();
        }
    }

    @Override
    public void onData(Object data, String message) {
        documents = (List) data;
        loadReport();
    }

    @Override
    public void onStatus(int status, String message) {
        // On failure the table is rebuilt empty, so rows from an earlier period do not linger.
        documents = new ArrayList();
        loadReport();
    }

    /** Builds the table rows from the loaded documents, grouped by date or by client. */
    public void loadReport() {
        int decimals = applicationSetting.getDecimalPlace();
        String numberFormat = applicationSetting.getNumberFormat();
        // LinkedHashMap keeps groups in the order of their first document, so date groups follow
        // the order the task returned; a HashMap would shuffle them.
        Map<String, List<ArrayList<String>>> groups = new LinkedHashMap<>();
        for (Object object : documents) {
            String client, date, number;
            double total, balance;
            // Anything that is not an InvoiceWithClient is cast as a PurchaseWithClient, so
            // documents holds only these two types.
            if (object instanceof InvoiceWithClient) {
                Invoice invoice = ((InvoiceWithClient) object).getInvoice();
                client = ((InvoiceWithClient) object).getCompanyName();
                date = invoice.getInvoiceDate();
                number = invoice.getInvoiceNumber();
                total = invoice.getTotalAmount();
                balance = invoice.getBalance();
            } else {
                Purchase purchase = ((PurchaseWithClient) object).getPurchase();
                client = ((PurchaseWithClient) object).getCompanyName();
                date = purchase.getPurchaseDate();
                number = purchase.getPurchaseNumber();
                total = purchase.getTotalAmount();
                balance = purchase.getBalance();
            }
            // Turns the stored yyyy-MM-dd date into the user's date format for display and
            // grouping.
            String shownDate = DateUtils.convertStringToStringDate(applicationSetting.getDateFormat(), date, "yyyy-MM-dd");
            // Example: two invoices for the same client on different days, grouped by client, give
            // one group with two rows whose second cell is each date.
            String key = secondTabSelected ? client : shownDate;
            ArrayList<String> row = new ArrayList<>();
            // The first cell stays blank in detail rows; the group value appears once, in the
            // header item added before them.
            row.add("");
            // The second cell holds whichever of date and client is not the grouping key.
            row.add(secondTabSelected ? shownDate : client);
            row.add(number);
            row.add(AppUtils.addCurrencyToDouble("", numberFormat, total, decimals));
            row.add(AppUtils.addCurrencyToDouble("", numberFormat, balance, decimals));
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<ArrayList<String>>());
            }
            groups.get(key).add(row);
        }
        // A new list rather than clear(), so earlier references to the old items are left alone.
        items = new ArrayList<>();
        for (Map.Entry<String, List<ArrayList<String>>> group : groups.entrySet()) {
            // A String builds a group header item; a list of cells builds a detail row.
            items.add(new DetailSaleTableItem(group.getKey()));
            for (ArrayList<String> row : group.getValue()) {
                items.add(new DetailSaleTableItem(row));
            }
        }
        String party = getString(type == 1 ? R.string.title_client : R.string.title_supplier);
        headers = new ArrayList<>();
        // The first two headers swap with the grouping so they match the first two cells of each
        // row.
        headers.add(secondTabSelected ? party : getString(R.string.title_date));
        headers.add(secondTabSelected ? getString(R.string.title_date) : party);
        headers.add(getString(type == 1 ? R.string.title_invoice : R.string.title_purchase));
        headers.add(getString(R.string.title_total));
        headers.add(getString(R.string.title_balance));
        ReportExport.showTable(this, binding.table, new DetailTableAdapter(this), headers, items);
    }

    /** Opens the date picker for the from-date (reportMode 0) or the to-date (reportMode 1). */
    public static void refreshReport(InvoiceReportActivity activity) {
        activity.binding.footerBinding.spinnerFilter.setSelection(7);
        // For the to-date (reportMode 1) the picker is given selectedFromDate; for the from-date
        // it is given an empty string.
        ReportExport.showDatePicker(activity, activity, activity.applicationSetting,
                activity.reportMode == 1 ? selectedFromDate : "");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The stored value is in the yyyy-MM-dd form used by the loading tasks; the label shows
        // the same day in the user's format.
        String date = ReportExport.toIsoDate(year, month, dayOfMonth);
        String shown = DateUtils.convertStringToStringDate(applicationSetting.getDateFormat(), date, "yyyy-MM-dd");
        if (reportMode == 0) {
            selectedFromDate = date;
            binding.footerBinding.tvDateFrom.setText(shown);
        } else {
            selectedToDate = date;
            binding.footerBinding.tvDateTo.setText(shown);
        }
        // The report reloads only when both ends are set; picking the first end alone leaves the
        // table as it is.
        if (StringUtils.isNotEmpty(selectedFromDate) && StringUtils.isNotEmpty(selectedToDate)) {
            updateReport();
        }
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
        } else if (id == R.id.action_print || id == R.id.action_pdf || id == R.id.action_excel) {
            // Export takes items and headers as last built, so the file matches the current
            // grouping and period; saleMode is 1 for invoices and 3 for purchases.
            ReportData2 reportData = new ReportData2(this);
            reportData.setData(null, items, selectedFromDate, selectedToDate);
            reportData.reportType = 3;
            reportData.saleMode = type == 1 ? 1 : 3;
            reportData.clientFirst = secondTabSelected;
            ReportExport.export(this, id, reportData, headers, organizationId);
        }
        // Every item still goes on to super, including after finish.
        return super.onOptionsItemSelected(item);
    }
}
