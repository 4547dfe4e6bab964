/*
 * Sums the invoices and purchases of a chosen date range into four figures: sale total, purchase
 * total, open invoice balance and open purchase balance. The footer listeners call refreshReport
 * to open the date picker, onDateSet stores each end of the range, and loadReport runs once both
 * are set. loadReport and loadPurchases are chained, so the invoice task finishes before the
 * purchase task starts, and showTotals runs only after both. A failed task counts as zero, so the
 * chain still reaches showTotals. The four totals are fields shared by these callbacks.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.zero.invoice.R;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.Arrays;
import java.util.List;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportExport;
import app.ui.binding.ListWithTotalsBinding;
import app.ui.listeners.DateRangeSpinnerListener;
import app.ui.listeners.TotalReportClickListener;
import app.ui.listeners.TotalReportToggleOffListener;
import app.ui.listeners.TotalReportToggleOnListener;

/**
 * Totals of a period: sales, purchases, and what is still to be received and to be paid on the
 * invoices and purchases of that period.
 */
public class TotalReportActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    public ListWithTotalsBinding binding;
    /**
     * Start and end of the range; they belong to this instance and are empty until picked.
     */
    public String startDate = "";
    public String endDate = "";
    /** 0: the date picker sets the from-date, 1: the to-date. */
    public int reportType = 0;
    public Setting setting;
    public long organizationId;
    /**
     * Each callback resets its pair to 0 before summing, so a reload never adds onto the previous
     * sums.
     */
    public double totalSale, totalPurchase, receivable, payable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListWithTotalsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setting = AppPreferences.getSetting(this).getSetting();
        organizationId = AppPreferences.getOrganizationId(this);
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(R.string.title_total_report));
        // The second panel of the shared layout is hidden; only the totals are shown.
        binding.panelTwo.setVisibility(View.GONE);
        binding.totalsBinding.spinnerFilter.setAdapter(new ArrayAdapter<>(this, R.layout.layout_time_filter,
                Arrays.asList(getResources().getStringArray(R.array.time_option))));
        binding.totalsBinding.spinnerFilter.setOnItemSelectedListener(new DateRangeSpinnerListener(this));
        binding.totalsBinding.tvFilter.setOnClickListener(new TotalReportClickListener(this));
        binding.totalsBinding.tvDateFrom.setOnClickListener(new TotalReportToggleOffListener(this));
        binding.totalsBinding.tvDateTo.setOnClickListener(new TotalReportToggleOnListener(this));
    }

    /** Loads the invoices, then the purchases of the period, and shows their totals. */
    public void loadReport() {
        final TotalReportActivity activity = this;
        ReportTasks.getInstance().new InvoiceListLoadTask(DatabaseManager.getInstance(this).database, new StatusCallback() {
            @Override
            public void onData(Object data, String message) {
                // Sales add each invoice's total amount and receivables add its balance. Example:
                // invoices of 100 and 50 with balances 20 and 0 give totalSale 150 and receivable
                // 20.
                totalSale = 0;
                receivable = 0;
                // Each element is cast to InvoiceWithClient, so the task's list must hold only
                // that type.
                for (Object object : (List) data) {
                    Invoice invoice = ((InvoiceWithClient) object).getInvoice();
                    totalSale += invoice.getTotalAmount();
                    receivable += invoice.getBalance();
                }
                // Purchases are loaded only now, after both sale figures are set.
                loadPurchases();
            }

            @Override
            public void onStatus(int status, String message) {
                // On failure the sale figures become 0 and the chain goes on, so the purchase side
                // is still loaded and shown.
                totalSale = 0;
                receivable = 0;
                activity.loadPurchases();
            }
        }, organizationId, startDate, endDate, "", false).execute();
    }

    public void loadPurchases() {
        ReportTasks.getInstance().new PurchaseListLoadTask(DatabaseManager.getInstance(this).database, new StatusCallback() {
            @Override
            public void onData(Object data, String message) {
                totalPurchase = 0;
                payable = 0;
                // Each element is cast to PurchaseWithClient; total amounts sum into totalPurchase
                // and balances into payable.
                for (Object object : (List) data) {
                    Purchase purchase = ((PurchaseWithClient) object).getPurchase();
                    totalPurchase += purchase.getTotalAmount();
                    payable += purchase.getBalance();
                }
                // The last step of the chain; all four fields are set by this point.
                showTotals();
            }

            @Override
            public void onStatus(int status, String message) {
                // On failure the purchase figures become 0 and the totals are still shown, with
                // whatever the invoice step produced.
                totalPurchase = 0;
                payable = 0;
                showTotals();
            }
        }, organizationId, startDate, endDate, "", false).execute();
    }

    public void showTotals() {
        String currency = setting.getCurrency();
        String numberFormat = setting.getNumberFormat();
        int decimals = setting.getDecimalPlace();
        // The four labels of the shared totals layout are reused: subtotalText shows sales,
        // taxText purchases, discountText receivables and totalText payables, each formatted with
        // the currency, number format and decimal places from the settings.
        binding.subtotalText.setText(getString(R.string.title_sales) + " : " + AppUtils.addCurrencyToDouble(currency, numberFormat, totalSale, decimals));
        binding.taxText.setText(getString(R.string.title_purchases) + " : " + AppUtils.addCurrencyToDouble(currency, numberFormat, totalPurchase, decimals));
        binding.discountText.setText(getString(R.string.title_receivable) + " : " + AppUtils.addCurrencyToDouble(currency, numberFormat, receivable, decimals));
        binding.totalText.setText(getString(R.string.title_payable) + " : " + AppUtils.addCurrencyToDouble(currency, numberFormat, payable, decimals));
    }

    /** Opens the date picker for the from-date (reportType 0) or the to-date (reportType 1). */
    public static void refreshReport(TotalReportActivity activity) {
        // Moves the period spinner to its item at index 7 before the picker opens.
        activity.binding.totalsBinding.spinnerFilter.setSelection(7);
        // When the to-date is being picked, the current start date is passed to showDatePicker;
        // for the from-date an empty string is passed.
        ReportExport.showDatePicker(activity, activity, activity.setting, activity.reportType == 1 ? activity.startDate : "");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String date = ReportExport.toIsoDate(year, month, dayOfMonth);
        // The picked date is formatted by toIsoDate, then converted from the yyyy-MM-dd pattern
        // into the display format from the settings.
        String shown = DateUtils.convertStringToStringDate(setting.getDateFormat(), date, "yyyy-MM-dd");
        if (reportType == 0) {
            startDate = date;
            binding.totalsBinding.tvDateFrom.setText(shown);
        } else {
            endDate = date;
            binding.totalsBinding.tvDateTo.setText(shown);
        }
        // The totals load only once both ends are set; the first pick alone only updates its
        // label.
        if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
            loadReport();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
