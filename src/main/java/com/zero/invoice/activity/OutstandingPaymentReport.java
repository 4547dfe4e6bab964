/*
 * Builds a grouped table of unpaid invoices or purchases for a chosen period and exports it. The
 * from-date and to-date come from the date picker, with reportMode choosing which one is being
 * set. Once both are set, reloadReport starts a list task that calls back to onData or onStatus.
 * updateReport turns the documents into rows through two TreeMaps keyed by due date or by party.
 * It adds a balance line for each group and a final total line, and uses headers that follow the
 * same grouping. The menu passes the last built items and headers to ReportExport.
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
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.DetailTableAdapter;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportData2;
import app.report.html.ReportExport;
import app.ui.binding.FixedHeaderTableBinding;
import app.ui.listeners.OutstandingPaymentDisableClickListener;
import app.ui.listeners.OutstandingPaymentEnableClickListener;
import app.ui.listeners.OutstandingPaymentSwitchListener;
import app.ui.listeners.PeriodSelectionListener;
import app.ui.listeners.ReportButtonClickListener;

/**
 * Outstanding report: the unpaid invoices (Type 1, receivable) or purchases (Type 3, payable) of
 * the period with their due date, total and balance, grouped by due date, or by party when the
 * switch is on. The balance of each group and of the whole report is shown under it.
 */
public class OutstandingPaymentReport extends BaseActivity implements DatePickerDialog.OnDateSetListener, StatusCallback {

    public FixedHeaderTableBinding binding;
    /**
     * The dates are static, so onCreate clears them; otherwise the dates picked on an earlier
     * screen would carry over into this one.
     */
    public static String startDate = "";
    public static String endDate = "";
    /** 0: the date picker sets the from-date, 1: the to-date. */
    public int reportMode = 0;
    /** Groups by client or supplier instead of by due date. */
    public boolean filterEnabled = false;
    public Setting setting;
    /**
     * Value 1 means invoices and any other value means purchases; reloadReport, the title, the
     * switch labels and the headers all test only type == 1.
     */
    public int type = 1;
    public long organizationId;
    /**
     * A raw list of InvoiceWithClient or PurchaseWithClient from the load task. updateReport casts
     * each element according to that check.
     */
    public List documents = new ArrayList();
    /**
     * Holds the rows of the last build and is read by the export menu. It is an empty list until
     * the first build.
     */
    public ArrayList<DetailSaleTableItem> items = new ArrayList<>();
    public List<String> headers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FixedHeaderTableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getIntExtra("Type", 1);
        setting = AppPreferences.getSetting(this).getSetting();
        organizationId = AppPreferences.getOrganizationId(this);
        // Clearing the dates on each open means nothing loads until both dates are picked again.
        startDate = "";
        endDate = "";
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(type == 1 ? R.string.outstandig_balance_report : R.string.outstandig_report));
        binding.filter.spinnerFilter.setAdapter(new ArrayAdapter<>(this, R.layout.layout_time_filter,
                Arrays.asList(getResources().getStringArray(R.array.time_option))));
        // The two switch labels are the due date and the party, matching the two groupings in
        // updateReport.
        binding.filter.swbGroup.setText(getString(R.string.title_due_date), getString(type == 1 ? R.string.title_client : R.string.title_supplier));
        binding.filter.spinnerFilter.setOnItemSelectedListener(new PeriodSelectionListener(this));
        binding.filter.tvFilter.setOnClickListener(new ReportButtonClickListener(this));
        binding.filter.tvDateFrom.setOnClickListener(new OutstandingPaymentDisableClickListener(this));
        binding.filter.tvDateTo.setOnClickListener(new OutstandingPaymentEnableClickListener(this));
        binding.filter.swbGroup.setOnSwitchListener(new OutstandingPaymentSwitchListener(this));
    }

    /** Loads the unpaid documents of the selected period. */
    public void reloadReport() {
        if (type == 1) {
            // Both tasks are given this activity as their StatusCallback, so results arrive in
            // onData or onStatus.
            ReportTasks.getInstance().new InvoiceListLoadTask(DatabaseManager.getInstance(this).database, this,
                    organizationId, startDate, endDate, "", true).execute();
        } else {
            ReportTasks.getInstance().new PurchaseListLoadTask(DatabaseManager.getInstance(this).database, this,
                    organizationId, startDate, endDate, "", true).execute();
        }
    }

    @Override
    public void onData(Object data, String message) {
        documents = (List) data;
        updateReport();
    }

    @Override
    public void onStatus(int status, String message) {
        // Any status callback is treated as no data. The table is rebuilt with headers only.
        documents = new ArrayList();
        updateReport();
    }

    /** Builds the rows from the loaded documents, grouped by due date or by party. */
    public void updateReport() {
        int decimals = setting.getDecimalPlace();
        String numberFormat = setting.getNumberFormat();
        // TreeMap keeps the groups in key order. Due dates are yyyy-MM-dd strings, so they sort by
        // date, and party names sort by String order.
        TreeMap<String, List<ArrayList<String>>> groups = new TreeMap<>();
        TreeMap<String, Double> groupBalance = new TreeMap<>();
        double totalBalance = 0;
        for (Object object : documents) {
            String party, date, dueDate, number;
            double total, balance;
            if (object instanceof InvoiceWithClient) {
                Invoice invoice = ((InvoiceWithClient) object).getInvoice();
                party = ((InvoiceWithClient) object).getCompanyName();
                date = invoice.getInvoiceDate();
                dueDate = invoice.getInvoiceDueDate();
                number = invoice.getInvoiceNumber();
                total = invoice.getTotalAmount();
                balance = invoice.getBalance();
            } else {
                Purchase purchase = ((PurchaseWithClient) object).getPurchase();
                party = ((PurchaseWithClient) object).getCompanyName();
                date = purchase.getPurchaseDate();
                dueDate = purchase.getPurchaseDueDate();
                number = purchase.getPurchaseNumber();
                total = purchase.getTotalAmount();
                balance = purchase.getBalance();
            }
            // Groups sort by the stored yyyy-MM-dd due date; the shown date uses the app format.
            String shownDue = StringUtils.isEmpty(dueDate) ? "" : DateUtils.convertStringToStringDate(setting.getDateFormat(), dueDate, "yyyy-MM-dd");
            // A null due date is grouped under the empty key, which sorts first and gets no
            // converted date in its title.
            String key = filterEnabled ? party : (dueDate == null ? "" : dueDate);
            ArrayList<String> row = new ArrayList<>();
            // The first cell is left empty because the group title line carries the key of the
            // first header column.
            row.add("");
            // The second column shows whichever of party and due date is not the group key.
            row.add(filterEnabled ? shownDue : party);
            row.add(DateUtils.convertStringToStringDate(setting.getDateFormat(), date, "yyyy-MM-dd"));
            row.add(number);
            // Row amounts carry no currency symbol; only the group and total lines add one.
            row.add(AppUtils.addCurrencyToDouble("", numberFormat, total, decimals));
            row.add(AppUtils.addCurrencyToDouble("", numberFormat, balance, decimals));
            // The first document for a key creates its row list and a zero balance, so the get
            // calls below never return null.
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<ArrayList<String>>());
                groupBalance.put(key, 0d);
            }
            groups.get(key).add(row);
            // For example, two documents due on the same day with balances 100 and 50 give one
            // group line ending in 150, and both amounts are added to totalBalance.
            groupBalance.put(key, groupBalance.get(key) + balance);
            totalBalance += balance;
        }
        // The list is replaced rather than cleared, so each build gives export a new list.
        items = new ArrayList<>();
        for (Map.Entry<String, List<ArrayList<String>>> group : groups.entrySet()) {
            String title = group.getKey();
            // Due-date titles are converted to the user's date format, while party titles and the
            // empty key stay as they are.
            if (!filterEnabled && StringUtils.isNotEmpty(title)) {
                title = DateUtils.convertStringToStringDate(setting.getDateFormat(), title, "yyyy-MM-dd");
            }
            items.add(new DetailSaleTableItem(title + " : " + AppUtils.addCurrencyToDouble(setting.getCurrency(), numberFormat, groupBalance.get(group.getKey()), decimals)));
            for (ArrayList<String> row : group.getValue()) {
                items.add(new DetailSaleTableItem(row));
            }
        }
        // The total line is added only when there is at least one group.
        if (!groups.isEmpty()) {
            items.add(new DetailSaleTableItem(getString(R.string.title_total_balance) + " : " + AppUtils.addCurrencyToDouble(setting.getCurrency(), numberFormat, totalBalance, decimals)));
        }
        String party = getString(type == 1 ? R.string.title_client : R.string.title_supplier);
        headers = new ArrayList<>();
        // The first two header columns swap with the switch, matching the order of the row cells
        // built above.
        headers.add(filterEnabled ? party : getString(R.string.title_due_date));
        headers.add(filterEnabled ? getString(R.string.title_due_date) : party);
        headers.add(getString(R.string.title_date));
        headers.add(getString(type == 1 ? R.string.title_invoice : R.string.title_purchase));
        headers.add(getString(R.string.title_total));
        headers.add(getString(R.string.title_balance));
        ReportExport.showTable(this, binding.tableView, new DetailTableAdapter(this), headers, items);
    }

    /** Opens the date picker for the from-date (reportMode 0) or the to-date (reportMode 1). */
    public static void refreshReport(OutstandingPaymentReport report) {
        report.binding.filter.spinnerFilter.setSelection(7);
        // The picker is given the chosen from-date only when the to-date is being picked. For the
        // from-date it gets an empty string.
        ReportExport.showDatePicker(report, report, report.setting, report.reportMode == 1 ? startDate : "");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picked date is kept as the yyyy-MM-dd string that the display conversion below reads
        // it as.
        String date = ReportExport.toIsoDate(year, month, dayOfMonth);
        String shown = DateUtils.convertStringToStringDate(setting.getDateFormat(), date, "yyyy-MM-dd");
        if (reportMode == 0) {
            startDate = date;
            binding.filter.tvDateFrom.setText(shown);
        } else {
            endDate = date;
            binding.filter.tvDateTo.setText(shown);
        }
        // The report loads only when both ends of the period are set. Picking one end alone only
        // updates its label.
        if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
            reloadReport();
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
            ReportData2 reportData = new ReportData2(this);
            // The first argument is null, and items already contain the group lines and the total
            // line as built.
            reportData.setData(null, items, startDate, endDate);
            reportData.reportType = 1;
            // saleMode is 1 for receivables and 3 for payables, following type. clientFirst copies
            // filterEnabled, the same flag that puts the party first in the headers.
            reportData.saleMode = type == 1 ? 1 : 3;
            reportData.clientFirst = filterEnabled;
            ReportExport.export(this, id, reportData, headers, organizationId);
        }
        return super.onOptionsItemSelected(item);
    }
}
