/*
 * Builds a month-by-tax table of sale or purchase tax for a chosen date range and hands it to
 * ReportExport for display and export. The footer listeners pick a period or, through
 * refreshReport and onDateSet, a from-date and a to-date. Once both dates are non-empty,
 * updateReport starts the sale or purchase task with this activity as its StatusCallback. The task
 * answers with onData, whose month map buildTable turns into rows, or with onStatus, which builds
 * an empty table. buildTable stores monthLabels, taxTables and headers, and the menu export reads
 * those same fields, so an export shows the table last built.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.zero.invoice.R;
import com.zero.invoice.model.PurchaseTaxReportModel;
import com.zero.invoice.model.SaleTaxReportModel;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxTable;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.TaxTableAdapter;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportData2;
import app.report.html.ReportExport;
import app.ui.binding.TableDialogBinding;
import app.ui.listeners.TaxReportButtonClickListener;
import app.ui.listeners.TaxReportDisableClickListener;
import app.ui.listeners.TaxReportEnableClickListener;
import app.ui.listeners.TaxReportPeriodListener;

/**
 * Tax report of sales (Type 1) or purchases (Type 3): one row per tax, one column per month of the
 * period, each cell the tax collected or paid in that month; the last row holds the month totals.
 */
public class TaxReport extends BaseActivity implements DatePickerDialog.OnDateSetListener, StatusCallback {

    public TableDialogBinding binding;
    /**
     * Static, so the dates are shared by every instance; onCreate clears both so a new screen
     * never starts with an earlier range. The value stored is the string returned by
     * ReportExport.toIsoDate.
     */
    public static String selectedFromDate = "";
    public static String selectedToDate = "";
    /** 0: the date picker sets the from-date, 1: the to-date. */
    public int reportMode = 0;
    public Setting appSetting;
    /**
     * 1 loads sale tax; any other value loads purchase tax and sets saleMode 3 on export.
     */
    public int type = 1;
    public long organizationId;
    /**
     * Month keys of the last build in ascending order; they also become every column header after
     * the first.
     */
    public List<String> monthLabels = new ArrayList<>();
    /**
     * Rows of the last build: one per tax name, plus a closing total row when there is at least
     * one tax.
     */
    public List<TaxTable> taxTables = new ArrayList<>();
    public List<String> headers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TableDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra falls back to 1, the sale report.
        type = getIntent().getIntExtra("Type", 1);
        appSetting = AppPreferences.getSetting(this).getSetting();
        organizationId = AppPreferences.getOrganizationId(this);
        selectedFromDate = "";
        selectedToDate = "";
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(type == 1 ? R.string.title_tax_sale_report : R.string.title_tax_purchase_report));
        binding.footerBinding.spinnerFilter.setAdapter(new ArrayAdapter<>(this, R.layout.layout_time_filter,
                Arrays.asList(getResources().getStringArray(R.array.time_option))));
        binding.footerBinding.spinnerFilter.setOnItemSelectedListener(new TaxReportPeriodListener(this));
        binding.footerBinding.tvFilter.setOnClickListener(new TaxReportButtonClickListener(this));
        binding.footerBinding.tvDateFrom.setOnClickListener(new TaxReportDisableClickListener(this));
        binding.footerBinding.tvDateTo.setOnClickListener(new TaxReportEnableClickListener(this));
    }

    /** Loads the monthly tax sums of the selected period. */
    public void updateReport() {
        // Both tasks receive the same arguments and report back through onData or onStatus of this
        // activity.
        if (type == 1) {
            ReportTasks.getInstance().new SaleTaxReportTask(DatabaseManager.getInstance(this).database, this,
                    organizationId, selectedFromDate, selectedToDate).execute();
        } else {
            ReportTasks.getInstance().new PurchaseTaxLoader(DatabaseManager.getInstance(this).database, this,
                    organizationId, selectedFromDate, selectedToDate).execute();
        }
    }

    @Override
    public void onData(Object data, String message) {
        // month (yyyy-MM) -> tax name -> amount
        TreeMap<String, HashMap<String, Double>> months = new TreeMap<>();
        // The data is treated as a map from month key to one report model; putting it into a
        // TreeMap sorts the months, so columns run in ascending key order whatever order the task
        // used.
        for (Map.Entry<String, ?> entry : ((HashMap<String, ?>) data).entrySet()) {
            Object model = entry.getValue();
            // Any model that is not a SaleTaxReportModel is cast to PurchaseTaxReportModel, so the
            // task must return one of these two types.
            HashMap<String, Double> taxes = model instanceof SaleTaxReportModel
                    ? ((SaleTaxReportModel) model).getTaxEntityHashMap()
                    : ((PurchaseTaxReportModel) model).getTaxEntityHashMap();
            // A month with no tax map still gets an empty map, so it keeps its column and
            // buildTable can look it up without a null check.
            months.put(entry.getKey(), taxes == null ? new HashMap<String, Double>() : taxes);
        }
        buildTable(months);
    }

    @Override
    public void onStatus(int status, String message) {
        // A failure status shows the same result as an empty period: a header with only the title
        // column and no rows.
        buildTable(new TreeMap<String, HashMap<String, Double>>());
    }

    public void buildTable(TreeMap<String, HashMap<String, Double>> months) {
        int decimals = appSetting.getDecimalPlace();
        String numberFormat = appSetting.getNumberFormat();
        // The sorted union of tax names across all months gives one row per tax, even for a tax
        // that appears in only some months.
        TreeSet<String> taxNames = new TreeSet<>();
        for (HashMap<String, Double> taxes : months.values()) {
            taxNames.addAll(taxes.keySet());
        }
        monthLabels = new ArrayList<>(months.keySet());
        taxTables = new ArrayList<>();
        // One running total per month column, filled while the tax rows are built.
        double[] monthTotals = new double[monthLabels.size()];
        for (String taxName : taxNames) {
            List<String> row = new ArrayList<>();
            row.add(taxName);
            for (int i = 0; i < monthLabels.size(); i++) {
                // A tax absent in a month counts as 0 there. Example: month A {VAT: 10} and month
                // B {VAT: 5, GST: 2} give rows GST 0, 2 and VAT 10, 5, then totals 10, 7.
                Double value = months.get(monthLabels.get(i)).get(taxName);
                double amount = value == null ? 0 : value;
                monthTotals[i] += amount;
                // Cells are formatted with an empty currency string, using the number format and
                // decimal places from the settings.
                row.add(AppUtils.addCurrencyToDouble("", numberFormat, amount, decimals));
            }
            taxTables.add(new TaxTable(row));
        }
        // With no tax names no total row is added, so an empty period shows no rows at all.
        if (!taxNames.isEmpty()) {
            List<String> totalRow = new ArrayList<>();
            totalRow.add(getString(R.string.title_total));
            for (double total : monthTotals) {
                totalRow.add(AppUtils.addCurrencyToDouble("", numberFormat, total, decimals));
            }
            taxTables.add(new TaxTable(totalRow));
        }
        headers = new ArrayList<>();
        headers.add(getString(R.string.title_monthly));
        headers.addAll(monthLabels);
        List<Integer> widths = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            // The first column, holding tax names, is 300 wide and every month column 200; the
            // list is as long as headers.
            widths.add(i == 0 ? 300 : 200);
        }
        ReportExport.showTable(this, binding.table, new TaxTableAdapter(this, widths), headers, taxTables);
    }

    /** Opens the date picker for the from-date (reportMode 0) or the to-date (reportMode 1). */
    public static void refreshReport(TaxReport report) {
        // Moves the period spinner to its item at index 7 before the picker opens.
        report.binding.footerBinding.spinnerFilter.setSelection(7);
        // When the to-date is being picked, the current from-date is passed to showDatePicker; for
        // the from-date an empty string is passed.
        ReportExport.showDatePicker(report, report, report.appSetting, report.reportMode == 1 ? selectedFromDate : "");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picked date is formatted by toIsoDate, then converted from the yyyy-MM-dd pattern
        // into the display format from the settings.
        String date = ReportExport.toIsoDate(year, month, dayOfMonth);
        String shown = DateUtils.convertStringToStringDate(appSetting.getDateFormat(), date, "yyyy-MM-dd");
        if (reportMode == 0) {
            selectedFromDate = date;
            binding.footerBinding.tvDateFrom.setText(shown);
        } else {
            selectedToDate = date;
            binding.footerBinding.tvDateTo.setText(shown);
        }
        // The report loads only once both ends of the range are set; picking the first date alone
        // only updates its label.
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
            ReportData2 reportData = new ReportData2(this);
            // No list rows are passed here; the table goes along through taxTables and
            // monthLabels, the same lists buildTable last stored.
            reportData.setData(null, new ArrayList(), selectedFromDate, selectedToDate);
            reportData.reportType = 4;
            reportData.saleMode = type == 1 ? 1 : 3;
            reportData.taxTables = taxTables;
            reportData.monthLabels = monthLabels;
            // Print, PDF and Excel share this path; the item id goes to ReportExport along with
            // the headers of the last build.
            ReportExport.export(this, id, reportData, headers, organizationId);
        }
        // Every item, handled or not, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
