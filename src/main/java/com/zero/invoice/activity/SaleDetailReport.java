/*
 * Builds a detail table of sales or purchases for a chosen date range. onCreate reads the "Type"
 * extra and wires the period spinner and date fields to listener objects. Each date pick goes
 * through onDateSet, which stores it in the static fromDate or toDate and calls refreshReport once
 * both are set. refreshReport runs one loader for invoices, or two in sequence for purchases
 * (list, then load by key), and the result arrives in onData. onData flattens each document into a
 * header row, product rows and a total row in items, and showTable pairs them with headers; the
 * options menu exports those same two lists.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.zero.invoice.R;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.DetailSaleTableItem;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.DetailTableAdapter;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportData2;
import app.report.html.ReportExport;
import app.ui.binding.FixedHeaderGridBinding;
import app.ui.listeners.SaleDetailClickListener;
import app.ui.listeners.SaleDetailCollapseListener;
import app.ui.listeners.SaleDetailExpandListener;
import app.ui.listeners.SaleDetailPeriodListener;

/**
 * Overall sale (Type 1) or purchase (Type 3) report: every document of the period as a section,
 * followed by its products with quantity, rate, taxable amount, discount, tax and total, and the
 * document total.
 */
public class SaleDetailReport extends BaseActivity implements DatePickerDialog.OnDateSetListener, StatusCallback {

    public FixedHeaderGridBinding binding;
    /**
     * Static, so it is shared by every instance of this screen and readable from the static
     * reloadReport; it holds an ISO yyyy-MM-dd date set by onDateSet and stays empty until one is
     * picked.
     */
    public static String fromDate = "";
    public static String toDate = "";
    /** 0: the date picker sets the from-date, 1: the to-date. */
    public int expandMode = 0;
    public Setting appSetting;
    /**
     * 1 selects invoices; any other value from the "Type" extra takes the purchase path in
     * refreshReport and the purchase titles.
     */
    public int type = 1;
    public long organizationId;
    /**
     * Rows rebuilt by onData or emptied by onStatus; it is also the data handed to export, so
     * exporting shows whatever the table last showed.
     */
    public ArrayList<DetailSaleTableItem> items = new ArrayList<>();
    /**
     * Filled only by showTable, so before the first load it is empty and an export receives no
     * header titles.
     */
    public List<String> headers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FixedHeaderGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to 1 when the extra is missing, which opens the sale report.
        type = getIntent().getIntExtra("Type", 1);
        appSetting = AppPreferences.getSetting(this).getSetting();
        organizationId = AppPreferences.getOrganizationId(this);
        // Cleared because the fields are static and would otherwise carry a range from an earlier
        // instance into this one.
        fromDate = "";
        toDate = "";
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(type == 1 ? R.string.title_overall_sale_report : R.string.title_overall_purchase_report));
        binding.filter.spinnerFilter.setAdapter(new ArrayAdapter<>(this, R.layout.layout_time_filter,
                Arrays.asList(getResources().getStringArray(R.array.time_option))));
        binding.filter.spinnerFilter.setOnItemSelectedListener(new SaleDetailPeriodListener(this));
        binding.filter.tvFilter.setOnClickListener(new SaleDetailClickListener(this));
        binding.filter.tvDateFrom.setOnClickListener(new SaleDetailCollapseListener(this));
        binding.filter.tvDateTo.setOnClickListener(new SaleDetailExpandListener(this));
    }

    /** Loads the documents of the selected period with their products. */
    public void refreshReport() {
        if (type == 1) {
            // The loader reports to this activity, so its InvoiceData list arrives in onData and
            // any status in onStatus.
            ReportTasks.getInstance().new InvoiceTaxLoader(DatabaseManager.getInstance(this).database, this,
                    organizationId, fromDate, toDate, "").execute();
        } else {
            // Purchases are listed for the period first, then loaded with their products by key.
            final SaleDetailReport report = this;
            ReportTasks.getInstance().new PurchaseListLoadTask(DatabaseManager.getInstance(this).database, new StatusCallback() {
                @Override
                public void onData(Object data, String message) {
                    // Keys are collected in list order; an empty period still yields an empty key
                    // list, which is passed to the second task.
                    List<String> keys = new ArrayList<>();
                    for (Object object : (List) data) {
                        keys.add(((PurchaseWithClient) object).getPurchase().getUniqueKeyPurchase());
                    }
                    // The second task reports to the activity itself, so its PurchaseData list
                    // arrives in onData.
                    ReportTasks.getInstance().new PurchaseListTask2(DatabaseManager.getInstance(report).database, report,
                            organizationId, keys).execute();
                }

                @Override
                public void onStatus(int status, String message) {
                    // A status from the first step is forwarded, so it clears the table like any
                    // other status.
                    report.onStatus(status, message);
                }
            }, organizationId, fromDate, toDate, "", false).execute();
        }
    }

    @Override
    public void onData(Object data, String message) {
        int decimals = appSetting.getDecimalPlace();
        String numberFormat = appSetting.getNumberFormat();
        // A fresh list is built on each call, so rows from a previous range never remain.
        items = new ArrayList<>();
        for (Object object : (List) data) {
            String number, date;
            Client client;
            double total;
            List<String[]> lines = new ArrayList<>();
            // Every element that is not InvoiceData is cast to PurchaseData by the else branch.
            if (object instanceof InvoiceData) {
                Invoice invoice = ((InvoiceData) object).getInvoice();
                number = invoice.getInvoiceNumber();
                date = invoice.getInvoiceDate();
                client = ((InvoiceData) object).getClient();
                total = invoice.getTotalAmount();
                // A null product list still produces a section, with only the header and total
                // rows.
                if (((InvoiceData) object).getInvoiceProductList() != null) {
                    for (InvoiceProduct product : ((InvoiceData) object).getInvoiceProductList()) {
                        lines.add(productRow(product.getProductName(), product.getQuantity(), product.getRate(),
                                product.getDiscountAmount(), product.getTaxEntityArrayList(), numberFormat, decimals));
                    }
                }
            } else {
                Purchase purchase = ((PurchaseData) object).getPurchase();
                number = purchase.getPurchaseNumber();
                date = purchase.getPurchaseDate();
                client = ((PurchaseData) object).getClient();
                total = purchase.getTotalAmount();
                if (((PurchaseData) object).getPurchaseProductList() != null) {
                    for (PurchaseProduct product : ((PurchaseData) object).getPurchaseProductList()) {
                        lines.add(productRow(product.getProductName(), product.getQuantity(), product.getRate(),
                                product.getDiscountAmount(), product.getTaxEntityArrayList(), numberFormat, decimals));
                    }
                }
            }
            // Converts the stored yyyy-MM-dd date into the date format from the settings.
            String shownDate = DateUtils.convertStringToStringDate(appSetting.getDateFormat(), date, "yyyy-MM-dd");
            // A header row is built from one string: number and date joined by two spaces, then
            // the client's company name on a second line, or nothing when the client is null.
            items.add(new DetailSaleTableItem(number + "  " + shownDate + "\n" + (client == null ? "" : client.getCompanyName())));
            for (String[] line : lines) {
                items.add(new DetailSaleTableItem(new ArrayList<>(Arrays.asList(line))));
            }
            // Eight cells to line up with the headers: the label sits in the product-name column
            // and the document's stored total in the last. It is not summed from the product rows
            // above.
            items.add(new DetailSaleTableItem(new ArrayList<>(Arrays.asList("", getString(R.string.title_total), "", "", "", "", "",
                    AppUtils.addCurrencyToDouble("", numberFormat, total, decimals)))));
        }
        showTable();
    }

    @Override
    public void onStatus(int status, String message) {
        // Every status, whatever its code, empties the table.
        items = new ArrayList<>();
        showTable();
    }

    /**
     * One product line: taxable amount is quantity times rate less the inclusive taxes; the line
     * total is taxable less discount plus all taxes.
     */
    public static String[] productRow(String name, double quantity, double rate, double discount, List<TaxEntity> taxes,
                                      String numberFormat, int decimals) {
        double exclusive = 0;
        double inclusive = 0;
        if (taxes != null) {
            for (TaxEntity tax : taxes) {
                // Tax type 1 counts as inclusive; every other type counts as exclusive.
                if (tax.getType() == 1) {
                    inclusive += tax.getValue();
                } else {
                    exclusive += tax.getValue();
                }
            }
        }
        // Example: quantity 2, rate 50, one inclusive tax of 10, one exclusive tax of 5, discount
        // 4: taxable 100 − 10 = 90, tax column 15, total 90 − 4 + 5 + 10 = 101.
        double taxable = quantity * rate - inclusive;
        // The first cell is empty because the document column is used only by header rows; the
        // other seven follow the header order in showTable.
        return new String[]{"", name,
                AppUtils.addCurrencyToDouble("", numberFormat, quantity, decimals),
                AppUtils.addCurrencyToDouble("", numberFormat, rate, decimals),
                AppUtils.addCurrencyToDouble("", numberFormat, taxable, decimals),
                AppUtils.addCurrencyToDouble("", numberFormat, discount, decimals),
                AppUtils.addCurrencyToDouble("", numberFormat, exclusive + inclusive, decimals),
                AppUtils.addCurrencyToDouble("", numberFormat, taxable - discount + exclusive + inclusive, decimals)};
    }

    public void showTable() {
        // The first title follows type, just as the toolbar title does in onCreate.
        headers = new ArrayList<>(Arrays.asList(getString(type == 1 ? R.string.title_invoice : R.string.title_purchase),
                getString(R.string.title_product_name), getString(R.string.title_quantity), getString(R.string.title_rate),
                getString(R.string.title_taxableAmount), getString(R.string.title_discount), getString(R.string.title_tax),
                getString(R.string.title_total)));
        ReportExport.showTable(this, binding.tableView, new DetailTableAdapter(this), headers, items);
    }

    /** Opens the date picker for the from-date (expandMode 0) or the to-date (expandMode 1). */
    public static void reloadReport(SaleDetailReport report) {
        report.binding.filter.spinnerFilter.setSelection(7);
        // Picking the to-date passes fromDate to the picker; picking the from-date passes an empty
        // string.
        ReportExport.showDatePicker(report, report, report.appSetting, report.expandMode == 1 ? fromDate : "");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker reports months zero-based; the value is handed to toIsoDate as received.
        String date = ReportExport.toIsoDate(year, month, dayOfMonth);
        String shown = DateUtils.convertStringToStringDate(appSetting.getDateFormat(), date, "yyyy-MM-dd");
        if (expandMode == 0) {
            fromDate = date;
            binding.filter.tvDateFrom.setText(shown);
        } else {
            toDate = date;
            binding.filter.tvDateTo.setText(shown);
        }
        // Loading waits until both ends are set; after that, each further pick reloads at once.
        if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
            refreshReport();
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
            // setData receives null as its first argument; saleMode is 1 for sales and 3 for
            // purchases, the same values as the Type extra.
            ReportData2 reportData = new ReportData2(this);
            reportData.setData(null, items, fromDate, toDate);
            reportData.reportType = 0;
            reportData.saleMode = type == 1 ? 1 : 3;
            ReportExport.export(this, id, reportData, headers, organizationId);
        }
        // The superclass is called for every item, including after finish or an export.
        return super.onOptionsItemSelected(item);
    }
}
