/*
 * Shows a detailed table of sale orders for the current organization over a chosen date range, and
 * exports that table to print, PDF or a spreadsheet file. onCreate sets the defaults and wires the
 * date controls. A spinner choice or a picked date writes the static yyyy-MM-dd strings startDate
 * and endDate and then calls loadSaleOrders. That method picks the matching order keys and hands
 * them to a report task, whose callback builds the table rows, stores them in saleItems and binds
 * a new adapter. The export actions read saleItems and the same dates, so an export reflects the
 * last completed load.
 */
package com.zero.invoice.activity;

import org.apache.commons.lang3.StringUtils;
import app.billform.ui.DatePickerDialogFragment;
import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.DetailTableAdapter;
import app.report.html.ReportData2;
import app.report.html.ReportExport;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.FixedHeaderGridBinding;
import com.zero.invoice.model.SaleOrder;

import androidx.core.app.ActivityCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;



import app.invoice.ui.BaseActivity;


import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.DetailSaleTableItem;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleOrderData;
import com.zero.invoice.model.SaleProduct;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.FileUtils;





import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;


import app.text.TextFormatUtils;

import app.crypto.AppPreferences;





/**
 * The activity serves as its own date-set listener, so every picker it opens reports back through
 * onDateSet.
 */
public class SaleOrderDetailReport extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * 0 sends the next picked date to startDate and 1 sends it to endDate; each click listener
     * sets it before opening the picker.
     */
    public int dateField = 0;

    public FixedHeaderGridBinding binding;

    /**
     * These are static, so the static showDatePickerDialog can read startDate, and all instances
     * share them. The zero-padded yyyy-MM-dd form lets loadSaleOrders compare dates as plain
     * strings.
     */
    public static String startDate, endDate;

    public Context context;

    public long companyId;

    /**
     * Copied from the settings in onCreate, then used for every amount this screen formats.
     */
    public static String numberFormat;
    public static int decimalPlaces;
    public Setting setting;

    /**
     * The rows from the last completed load; null until the first callback runs, and this is what
     * exportReport passes on.
     */
    public List<DetailSaleTableItem> saleItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FixedHeaderGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        companyId = AppPreferences.getOrganizationId(this);
        setting = AppPreferences.getSetting(this).getSetting();
        // The default range runs from the epoch date up to today, which matches spinner position
        // 0.
        startDate = "1970-01-01";
        endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
        getIntent().getExtras();
        numberFormat = setting.getNumberFormat();
        decimalPlaces = setting.getDecimalPlace();
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_overall_sale_report));
        binding.toolbar.addLayout.setVisibility(View.GONE);
        binding.toolbar.addImage.setVisibility(View.GONE);

        try {
            // If the spinner cannot be filled, the error is reported and the rest of the setup
            // still runs.
            List<String> timeOptions = Arrays.asList(getResources().getStringArray(R.array.time_option));
            ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(this, R.layout.layout_time_filter, timeOptions);
            binding.filter.spinnerFilter.setAdapter(timeAdapter);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        binding.filter.tvFilter.setOnClickListener(v -> {
            dateField = 0;
            showDatePickerDialog(SaleOrderDetailReport.this);
        });
        binding.filter.spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each position sets both dates and shows them in the display format. Position 0
                // covers everything up to today, 1 is today only, 2 is the current month, and 3
                // and 4 take pairs from the financial-year range. No branch handles positions
                // above 5, such as the 7 that showDatePickerDialog selects, so the dates stay as
                // they were.
                if (position == 0) {
                    // Start Date
                    startDate = "1970-01-01";
                    String displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", startDate));
                    binding.filter.tvDateFrom.setText(displayDate);
                    // End Date
                    endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                    displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", endDate));
                    binding.filter.tvDateTo.setText(displayDate);
                } else if (position == 1) {
                    // Start Date
                    startDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                    String displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", startDate));
                    binding.filter.tvDateFrom.setText(displayDate);
                    // End Date
                    endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                    displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", endDate));
                    binding.filter.tvDateTo.setText(displayDate);
                } else if (position == 2) {
                    Date date = new Date();
                    if (date != null) {
                        String month = DateUtils.convertDateToString("yyyy-MM", date);
                        // Start Date
                        startDate = month + "-01";
                        String displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", startDate));
                        binding.filter.tvDateFrom.setText(displayDate);
                        // End Date
                        endDate = month + "-" + DateUtils.getTotalDaysInMonth(date);
                        displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", endDate));
                        binding.filter.tvDateTo.setText(displayDate);
                    }
                } else if (position == 3) {
                    String year = DateUtils.getFinancialYearFromDate(setting.getFinancialMonth(), new Date());
                    String[] dateRange = DateUtils.getFinancialYearDateRangeFromYear(setting.getFinancialMonth(), year);
                    String displayDate;
                    if (dateRange != null && dateRange.length > 0) {
                        // Start Date
                        startDate = dateRange[0];
                        displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", startDate));
                        binding.filter.tvDateFrom.setText(displayDate);
                        // End Date
                        endDate = dateRange[1];
                        displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", endDate));
                        binding.filter.tvDateTo.setText(displayDate);
                    }
                } else if (position == 4) {
                    String year = DateUtils.getFinancialYearFromDate(setting.getFinancialMonth(), new Date());
                    String[] dateRange = DateUtils.getFinancialYearDateRangeFromYear(setting.getFinancialMonth(), year);
                    String displayDate;
                    if (dateRange != null && dateRange.length > 0) {
                        // Start Date
                        startDate = dateRange[2];
                        displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", startDate));
                        binding.filter.tvDateFrom.setText(displayDate);
                        // End Date
                        endDate = dateRange[3];
                        displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", endDate));
                        binding.filter.tvDateTo.setText(displayDate);
                    }
                } else if (position == 5) {
                    // Start Date
                    startDate = "";
                    binding.filter.tvDateFrom.setText("");
                    // End Date
                    endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                    String displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), DateUtils.convertStringToDate("yyyy-MM-dd", endDate));
                    binding.filter.tvDateTo.setText(displayDate);
                }

                // A reload runs only when both dates are set.
                if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
                    loadSaleOrders();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.filter.tvDateTo.setOnClickListener(v -> {
            dateField = 1;
            showDatePickerDialog(SaleOrderDetailReport.this);
        });
        binding.filter.tvDateFrom.setOnClickListener(v -> {
            dateField = 0;
            showDatePickerDialog(SaleOrderDetailReport.this);
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    /**
     * Switching the spinner to position 7 first means a date picked by hand does not stay labelled
     * as a preset range. The picker opens on today's date: it is formatted with the user's date
     * format, parsed back, and split into day, month and year with English-locale patterns. If
     * parsing fails, all three stay 0.
     */
    public static void showDatePickerDialog(SaleOrderDetailReport v) {
        v.binding.filter.spinnerFilter.setSelection(7);
        try {
            DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
            datePicker.dateSetListener = v;
            SimpleDateFormat day = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat month = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String currentDate = DateUtils.getCurrentSystemDate(v.setting.getDateFormat());
            Date currentDateObject = DateUtils.convertStringToDate(v.setting.getDateFormat(), currentDate);
            int selectedDay = 0;
            int selectedMonth = 0;
            int selectedYear = 0;

            if (currentDateObject != null) {
                selectedDay = Integer.parseInt(day.format(currentDateObject));
                selectedMonth = Integer.parseInt(month.format(currentDateObject));
                selectedYear = Integer.parseInt(year.format(currentDateObject));
            }
            datePicker.setOptions(selectedDay, selectedMonth, selectedYear, false);
            // When the end date is being picked, the start date's epoch millis in the default time
            // zone become minDate. An unparsable start date is logged and leaves minDate unset.
            if (v.dateField == 1) {
                if (StringUtils.isNotEmpty(startDate)) {
                    SimpleDateFormat ds = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        long startDateMillis = ds.parse(startDate).getTime();
                        datePicker.minDate = startDateMillis;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(e.getMessage());
                    }
                }
            }
            datePicker.show(v.getSupportFragmentManager(), null);
        } catch (NumberFormatException e) {
            TextFormatUtils.reportNumberError(e, e);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        try {
            // The picker's month is zero-based, so it is shifted to 1 to 12 and both parts are
            // zero-padded. For example, month index 2 and day 5 build "05-03-" plus the year. That
            // string is parsed and then stored again as yyyy-MM-dd.
            month = month + 1;
            String smonth = month + "";
            String sday = dayOfMonth + "";
            if (month < 10) {
                smonth = "0" + month;
            }
            if (dayOfMonth < 10) {
                sday = "0" + dayOfMonth;
            }
            String strDate = sday + "-" + smonth + "-" + year;
            Date date = DateUtils.convertStringToDate("dd-MM-yyyy", strDate);
            String displayDate;
            if (dateField == 0) {
                startDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), date);
                binding.filter.tvDateFrom.setText(displayDate);
            } else {
                endDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                displayDate = DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), date);
                binding.filter.tvDateTo.setText(displayDate);
            }

            // After position 5 clears the start date, picking only an end date does not reload
            // anything yet.
            if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
                loadSaleOrders();
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        try {
            // Print passes export code 4 and the PDF action passes 2, both through the printer;
            // the spreadsheet action also uses 2, which generateReport later treats as a request
            // to share. Errors are only printed, and the item always goes on to the superclass.
            if (id == android.R.id.home) {
                finish();
            } else if (id == R.id.action_print) {
                exportReport(4, false);
            } else if (id == R.id.action_excel) {
                exportReport(2, true);
            } else if (id == R.id.action_pdf) {
                exportReport(2, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void exportReport(int exportIn, boolean isExcel) {
        // The report takes the rows and the date range as they stand now, so an export before the
        // first load gets null rows.
        try {
            ReportData2 report = new ReportData2(this);
            Company company = loadCompany();
            report.setData(company, saleItems, startDate, endDate);
            // Report type 0 is the overall report; sale mode 1 is the sale side.
            report.reportType = 0;
            report.saleMode = 1;
            if (AppUtils.isAbove23(context)) {
                // When AppUtils.isAbove23 holds and storage permissions are missing, the export
                // stops after requesting them with code 104. onRequestPermissionsResult does not
                // restart it, so the user has to choose the action again.
                if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                    androidx.core.app.ActivityCompat.requestPermissions(SaleOrderDetailReport.this, Constant.STORAGE_PERMISSIONS, 104);
                } else {
                    if (!isExcel) {
                        ReportPrinter printer = new ReportPrinter(this, exportIn, companyId);
                        printer.company = company;
                        printer.generateSummaryPdf(report, exportIn);
                    } else {
                        generateReport(report, exportIn);
                    }
                }
            } else {
                if (!isExcel) {
                    ReportPrinter printer = new ReportPrinter(this, exportIn, companyId);
                    printer.company = company;
                    printer.generateSummaryPdf(report, exportIn);
                } else {
                    generateReport(report, exportIn);
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public void generateReport(ReportData2 report, int exportIn) {
        File apkStorage;
        // A Reports folder under the app's storage path is created when it is missing.
        apkStorage = new File(FileUtils.getStoragePath(this) + File.separator + "Reports");
        if (!apkStorage.exists()) {
            apkStorage.mkdirs();
        }
        File file;
        // Code 3 always writes demo.xls and overwrites the previous file; other codes add a
        // timestamp accurate to the second, so two exports within one second get the same name.
        if (exportIn == 3) {
            file = new File(apkStorage + "/demo.xls");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String stringDate = format.format(new Date());
            file = new File(apkStorage + "/Report_" + stringDate + ".xls");
        }
        // The rows go to the file named above; code 2 then shares it.
        ArrayList<String> headers = new ArrayList<>();
        headers.add(getString(R.string.title_sale_order));
        // The sale order title followed by the seven column headers gives eight columns, the same
        // width as every row built for the table.
        headers.addAll(createColumnHeaders());
        String path = ReportExport.writeExcel(report, headers, file);
        // An empty path from writeExcel means the write failed.
        if (StringUtils.isEmpty(path)) {
            AppUtils.showToast(this, getString(R.string.error_something_went_wrong));
        } else if (exportIn == 2) {
            AppUtils.shareExcel(path, this);
        }
    }


    public final Company loadCompany() {
        // The query runs synchronously on the calling thread and looks up the company by the
        // organization id read in onCreate.
        return DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(companyId);
    }

    public final void loadSaleOrders() {
        // The dates and company id are copied at call time, so later picks cannot change a query
        // that is already running.
        String fromDate = startDate;
        String toDate = endDate;
        long comId = companyId;
        StatusCallback callback = new StatusCallback() {
            @Override
            public void onData(Object obj, String value) {
                // The task is expected to deliver a list of SaleOrderData.
                List<SaleOrderData> list = (List<SaleOrderData>) obj;
                ArrayList<DetailSaleTableItem> items = new ArrayList<>();
                // One try wraps the whole loop, so a failing order (for example one with a null
                // client) stops the loop. The rows built up to that point are still stored and
                // shown.
                try {
                    for (int i = 0; i < list.size(); i++) {
                        SaleOrderData saleOrderData = list.get(i);
                        SaleOrder saleOrder = saleOrderData.getSaleOrder();
                        Client client = saleOrderData.getClient();
                        String exchangeCurrency;
                        // Orders without their own exchange currency fall back to the currency
                        // from the settings.
                        if (StringUtils.isNotEmpty(saleOrder.getExchangeCurrency())) {
                            exchangeCurrency = saleOrder.getExchangeCurrency();
                        } else {
                            exchangeCurrency = setting.getCurrency();
                        }
                        List<SaleProduct> saleProductList = saleOrderData.getSaleProductList();
                        // The order date is shown as stored and is not reformatted; only the
                        // delivery date below uses the user's date format.
                        String orderNumberDateName = saleOrder.getSaleOrderNumber() + "  " + saleOrder.getSaleOrderDate() + "\n" + client.getCompanyName() + "\n";
                        Date deliveryDate = DateUtils.convertStringToDate("yyyy-MM-dd", saleOrder.getSaleOrderDeliveryDate());
                        String deliveryDateString = DateUtils.convertDateToString(setting.getDateFormat(), deliveryDate);
                        String deliveryAndStatus = getString(R.string.title_delivery_date) + " : " + deliveryDateString + "\n" + AppUtils.getStatusCode(saleOrder.getCurrentStatus(), context) + "\n";
                        // Each order starts with two single-text items, the order heading and then
                        // the delivery date and status, ahead of its product rows.
                        items.add(new DetailSaleTableItem(orderNumberDateName));
                        items.add(new DetailSaleTableItem(deliveryAndStatus));
                        for (int j = 0; j < saleProductList.size(); j++) {
                            SaleProduct product = saleProductList.get(j);
                            ArrayList<String> row = new ArrayList<>();
                            // The blank first cell puts the seven product values under the headers
                            // from createColumnHeaders.
                            row.add("");
                            row.add(product.getProductName());
                            row.add(AppUtils.addCurrencyToDouble("", numberFormat, product.getQuantity(), decimalPlaces));
                            row.add(AppUtils.addCurrencyToDouble("", numberFormat, product.getRate(), decimalPlaces));
                            double[] productTaxSums = sumTaxes(product.getTaxEntityArrayList());
                            // Inclusive tax (index 1) is removed from quantity times rate. For
                            // example, quantity 2 at rate 50 with inclusive tax 10, exclusive tax
                            // 5 and discount 4 gives a taxable amount of 90, tax of 15 and a total
                            // of 90 - 4 + 15 = 101.
                            double taxableAmount = (product.getQuantity() * product.getRate()) - productTaxSums[1];
                            row.add(AppUtils.addCurrencyToDouble("", numberFormat, taxableAmount, decimalPlaces));
                            row.add(AppUtils.addCurrencyToDouble("", numberFormat, product.getDiscountAmount(), decimalPlaces));
                            row.add(AppUtils.addCurrencyToDouble("", numberFormat, productTaxSums[0] + productTaxSums[1], decimalPlaces));
                            row.add(AppUtils.addCurrencyToDouble("", numberFormat, taxableAmount - product.getDiscountAmount() + productTaxSums[0] + productTaxSums[1], decimalPlaces));
                            items.add(new DetailSaleTableItem(row));
                        }
                        // Order-level amounts use createTableRow. The discount goes in column 5,
                        // under the discount header, and is repeated in the total column.
                        if (saleOrder.getDiscount() > 0) {
                            DetailSaleTableItem discountItem = createTableRow(saleOrder.getDiscount(), getString(R.string.title_discount_invoice), "", 5, true, "");
                            items.add(discountItem);
                        }
                        if (saleOrder.getTaxEntityList() != null) {
                            double[] invoiceTaxSums = sumTaxes(saleOrder.getTaxEntityList());
                            // Exclusive tax appears in the tax column and again in the total
                            // column. Inclusive tax appears only in the tax column, because the
                            // product amounts already contain it.
                            if (invoiceTaxSums[0] > 0) {
                                DetailSaleTableItem exclusiveTaxRow = createTableRow(invoiceTaxSums[0], getString(R.string.title_tax_invoice), "", 6, true, "");
                                items.add(exclusiveTaxRow);
                            }
                            if (invoiceTaxSums[1] > 0) {
                                DetailSaleTableItem inclusiveTaxRow = createTableRow(invoiceTaxSums[1], getString(R.string.title_tax_invoice_inclusive), "", 6, false, "");
                                items.add(inclusiveTaxRow);
                            }
                        }
                        // The shipping amount goes in column 7, so it appears once, in the total
                        // column.
                        if (saleOrder.getShippingAmount() > 0) {
                            DetailSaleTableItem shippingRow = createTableRow(saleOrder.getShippingAmount(), getString(R.string.title_shipping_amount), "", 7, true, "");
                            items.add(shippingRow);
                        }
                        if (saleOrder.getCustomFieldList() != null) {
                            for (int k = 0; k < saleOrder.getCustomFieldList().size(); k++) {
                                CustomField customField = saleOrder.getCustomFieldList().get(k);
                                // Only fields flagged for calculation appear. Type 1 is a
                                // percentage of the base amount, so base 200 with value 5 gives
                                // 10; any other type uses the value as it is.
                                if (customField.getIncludeInCal() == 1) {
                                    double fieldValue;
                                    if (customField.getFieldType() == 1) {
                                        fieldValue = saleOrder.getBaseAmount() * customField.getValue() / 100;
                                    } else {
                                        fieldValue = customField.getValue();
                                    }
                                    DetailSaleTableItem customFieldRow = createTableRow(fieldValue, customField.getName(), "", 7, true, "");
                                    items.add(customFieldRow);
                                }
                            }
                        }
                        // The closing row carries the description in its second cell, and it is
                        // the only row formatted with a currency.
                        DetailSaleTableItem totalRow = createTableRow(saleOrder.getTotalAmount(), getString(R.string.title_total), saleOrder.getDescription(), 7, true, exchangeCurrency);
                        items.add(totalRow);
                    }
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }
                // Rows are stored even after a partial failure, so the export matches what is on
                // screen.
                SaleOrderDetailReport.this.saleItems = items;
                List<DetailSaleTableItem> tableItems = SaleOrderDetailReport.this.saleItems;
                try {
                    // A new adapter is built on every load and replaces the one on the table. The
                    // same row list backs its items, first-column items and row items.
                    DetailTableAdapter adapter = new DetailTableAdapter(SaleOrderDetailReport.this);
                    adapter.setTitle(getString(R.string.title_sale_order));
                    adapter.headers = createColumnHeaders();
                    adapter.a.notifyChanged();
                    adapter.items = tableItems;
                    adapter.a.notifyChanged();
                    adapter.firstColumnItems = tableItems;
                    adapter.a.notifyChanged();
                    adapter.rowItems = tableItems;
                    adapter.a.notifyChanged();
                    binding.tableView.setAdapter(adapter);
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }
            }

            @Override
            public void onStatus(int tag, String message) {

            }
        };
        try {
            AppDatabase db = DatabaseManager.getInstance(this).database;
            // An empty start date, which position 5 can leave and onResume still reaches, widens
            // the query back to the epoch date. An empty end date becomes today.
            if (fromDate == null || fromDate.trim().isEmpty()) {
                fromDate = "1970-01-01";
            }
            if (toDate == null || toDate.trim().isEmpty()) {
                toDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            }
            // The orders of the period are picked by their date, then loaded with client and
            // products by key.
            List<String> keys = new ArrayList<>();
            // The comparison is inclusive at both ends and only correct for zero-padded yyyy-MM-dd
            // strings; orders with no date are skipped. This query runs before the task starts, on
            // the calling thread.
            for (SaleOrder saleOrder : db.saleOrderDao().getSaleOrdersByOrganization(comId)) {
                String date = saleOrder.getSaleOrderDate();
                if (date != null && date.compareTo(fromDate) >= 0 && date.compareTo(toDate) <= 0) {
                    keys.add(saleOrder.getUniqueKeySaleOrder());
                }
            }
            // The key list is passed even when it is empty, and the results come back through
            // callback.onData.
            ReportTasks.getInstance().new SaleOrderListTask2(db, callback, comId, keys).execute();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
        }
    }

    /**
     * The order matches the cells of each product row after its blank first cell.
     */
    public final ArrayList<String> createColumnHeaders() {
        ArrayList<String> headers = new ArrayList<>();
        headers.add(getString(R.string.title_product_name));
        headers.add(getString(R.string.title_quantity));
        headers.add(getString(R.string.title_rate));
        headers.add(getString(R.string.title_taxableAmount));
        headers.add(getString(R.string.title_discount));
        headers.add(getString(R.string.title_tax));
        headers.add(getString(R.string.title_total));
        return headers;
    }

    // Builds an 8-column row: two labels, then the amount in its column (and in the last one when isExclusive), "-" elsewhere
    public final DetailSaleTableItem createTableRow(double amount, String field1, String field2, int amountRowIndex, boolean isExclusive, String currency ) {
        ArrayList<String> row = new ArrayList<>();
        try {
            // For example, index 6 with isExclusive false gives field1, field2, "-", "-", "-",
            // "-", the amount, "-". Index 7 fills only the last cell. If formatting throws, the
            // row keeps only the cells added so far.
            for (int i = 0; i < 8; i++) {
                if (i == 0) {
                    row.add(field1);
                } else if (i == 1) {
                    row.add(field2);
                } else if (i == amountRowIndex || (i == 7 && isExclusive)) {
                    row.add(AppUtils.addCurrencyToDouble(currency, numberFormat, amount, decimalPlaces));
                } else {
                    row.add("-");
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return new DetailSaleTableItem(row);
    }

    /**
     * Returns the exclusive sum at index 0 and the inclusive sum at index 1. Type 1 counts as
     * inclusive and every other type as exclusive, so values 10 of type 1 and 5 of type 0 give [5,
     * 10]. A null list gives zeros, and so does an exception in the loop, because the sums are
     * written only after it finishes.
     */
    public final double[] sumTaxes(List<TaxEntity> taxEntities) {
        double[] sums = {0, 0};
        if (taxEntities == null) return sums;
        double exclusiveSum = 0;
        double inclusiveSum = 0;
        try {
            for (int i = 0; i < taxEntities.size(); i++) {
                if (taxEntities.get(i).getType() == 1) {
                    inclusiveSum += taxEntities.get(i).getValue();
                } else {
                    exclusiveSum += taxEntities.get(i).getValue();
                }
            }
            sums[0] = exclusiveSum;
            sums[1] = inclusiveSum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sums;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 104 is the code exportReport uses; a grant creates the app folder but does not run
        // the export.
        if (requestCode == 104) {
            if (!AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            } else {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads on every resume, including the first one after onCreate, with whatever dates
            // are current. This path skips the non-empty guard that the spinner and picker use.
            loadSaleOrders();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
