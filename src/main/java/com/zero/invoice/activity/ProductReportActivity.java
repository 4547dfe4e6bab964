/*
 * Shows product sales and purchase quantities grouped by period, and exports them as a printout, a
 * PDF or a shared spreadsheet. Filter changes from the check boxes, the period spinner or the date
 * pickers update fromDate, toDate and the included columns, then call loadReports. loadReports
 * passes those filters to TaskLauncher, and its callback runs ReportLoadTask, which groups the
 * returned rows by date and rebuilds the expandable list and totals. Exporting reads the same
 * grouped parentModels and the static totals, so it reflects whatever was last loaded. The static
 * periodType and totals are shared by every instance of this activity.
 */
package com.zero.invoice.activity;

import androidx.core.app.ActivityCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.apache.commons.lang3.StringUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.ParentListModel;
import com.zero.invoice.model.ReportProductModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.ExcelHelper;
import com.zero.invoice.utils.FileUtils;

import app.ui.listeners.ProductReportPeriodMenuListener;
import app.invoice.adapter.ReportExpandableAdapter2;
import app.ui.binding.SalePurchaseReportBinding;
import app.report.html.ReportPrinter;
import app.report.html.ReportParams;
import app.invoice.ui.BaseActivity;
import app.data.DatabaseManager;
import app.data.TaskLauncher;
import app.crypto.AppPreferences;
import app.callback.StatusCallback;
import app.billform.ui.DatePickerDialogFragment;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ProductReportActivity extends BaseActivity implements
        DatePickerDialog.OnDateSetListener {

    /**
     * Dates of the active filter, or empty for no range. onDateSet stores them as yyyy-MM-dd text,
     * and showDatePicker relies on that layout when it parses fromDate.
     */
    public String fromDate, toDate;

    /**
     * Raw rows from the last successful load. groupReportsByDate reads them, and they stay
     * unchanged when a load only reports a status.
     */
    public List<ReportProductModel> reportProducts;

    public ProgressDialog progressDialog;
    public ReportExpandableAdapter2 adapter;

    /**
     * Static sums of the sale and purchase quantities across all loaded rows. groupReportsByDate
     * resets and recomputes them, and exportReport copies them into ReportParams.
     */
    public static double totalSales, totalPurchase;

    /**
     * One entry per distinct date among the loaded rows. The list instance is created once in
     * initViews, then cleared and refilled in place by groupReportsByDate.
     */
    public List<ParentListModel> parentModels;

    /**
     * Static grouping mode, used by the adapter, formatGroupDate and ReportParams.groupBy. In
     * formatGroupDate, 0 formats a group as a day, 1 as a week and any other value as a month.
     * initViews resets it to 0.
     */
    public static int periodType;
    public Context context;
    public long companyId;

    /**
     * Which date the picker is editing: 0 for fromDate, 1 for toDate. It is set by the two date
     * text views before showDatePicker runs and read back in onDateSet.
     */
    public int dateTarget = 0;
    public SalePurchaseReportBinding binding;

    public ApplicationSetting appSetting;

    /**
     * The order matters. initViews checks both boxes before setupListeners attaches the
     * check-change listeners, so startup triggers only the explicit loadReports call and not one
     * per check box. The progress dialog must exist before loadReports shows it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = SalePurchaseReportBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            companyId = AppPreferences.getOrganizationId(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));
            context = this;
            setupToolbar();
            initViews();
            loadReports();
            setupListeners();
        } catch (Exception e) {
            app.text.TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    /**
     * Print sends type 4 to the printer path. Excel sends type 2 with sharing, which writes and
     * shares an .xls file. PDF sends type 2 without sharing, so it also goes to ReportPrinter.
     * Every case still returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_print:
                exportReport(4, false);
                break;
            case R.id.action_excel:
                exportReport(2, true);
                break;
            case R.id.action_pdf:
                exportReport(2, false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds ReportParams from the current company, totals, groups and check boxes, then either
     * hands it to ReportPrinter or writes a spreadsheet. Payments are always excluded here. If
     * storage permission is missing the method returns after requesting it, and nothing is
     * exported; the user must choose the action again once it is granted.
     */
    public final void exportReport(int type, boolean isShare) {
        try {

            Company company = DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(companyId);
            ReportParams reportParams = new ReportParams(company,
                    totalSales, totalPurchase, this, parentModels, true);

            reportParams.includeSales = binding.cbSale.isChecked();
            reportParams.includePurchases = binding.cbPurchase.isChecked();
            reportParams.includePayments = false;
            reportParams.groupBy = periodType;

            // The range is copied only when both ends are set. With the "all" filter both are
            // empty, so the params keep their default dates.
            if (StringUtils.isNotEmpty(fromDate)
                    && StringUtils.isNotEmpty(toDate)) {

                reportParams.endDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), toDate, "yyyy-MM-dd");
                reportParams.startDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), fromDate, "yyyy-MM-dd");
            }

            // 104 is the request code that onRequestPermissionsResult matches.
            if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {

                ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                return;
            }

            if (!isShare) {
                new ReportPrinter(this, type, companyId).generateParamsPdf(reportParams);
            } else {
                generateReportFile(reportParams, type);
            }

        } catch (Exception e) {
            app.text.TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Creates a Reports folder under the app storage path if needed, chooses the output file name,
     * and starts ReportExportTask on it. Type 3 writes to a fixed demo.xls. Any other type gets a
     * timestamped name such as Report_<yyyy_MM_dd HH_mm_ss>.xls, so repeated exports do not
     * overwrite each other.
     */
    public void generateReportFile(ReportParams reportParams, int type) {

        File folder = new File(app.text.TextFormatUtils.appendTwo(new StringBuilder().append(FileUtils.getStoragePath(this)), File.separator, "Reports"));
        if (!folder.exists())
            folder.mkdirs();

        if (type == 3)
            reportParams.reportTitle = folder + "/demo.xls";
        else {
            String formattedDate = app.text.TextFormatUtils.formatDate(new Date(), new SimpleDateFormat("yyyy_MM_dd HH_mm_ss"));
            reportParams.reportTitle = folder + "/Report_" + formattedDate + ".xls";
        }
        // The task receives the params and type as untyped Object varargs. doInBackground casts
        // them back by position, so their order must stay params first, then type.
        new ReportExportTask().execute(reportParams, type);

    }

    /**
     * Attaches all filter listeners. Each check box toggles the visibility of its column header
     * and then reloads, so the adapter is rebuilt with the new check state.
     */
    public final void setupListeners() {

        binding.cbPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.column4Text.setVisibility(View.VISIBLE);
                } else {
                    binding.column4Text.setVisibility(View.GONE);
                }
                loadReports();
            }
        });

        binding.cbPurchase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.column3Text.setVisibility(View.VISIBLE);
                } else {
                    binding.column3Text.setVisibility(View.GONE);
                }
                loadReports();
            }
        });

        binding.cbSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.column2Text.setVisibility(View.VISIBLE);
                } else {
                    binding.column2Text.setVisibility(View.GONE);
                }
                loadReports();
            }
        });

        binding.sortGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(ProductReportActivity.this, binding.sortGroup);
                popupMenu.getMenuInflater().inflate(R.menu.menu_report_option, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new ProductReportPeriodMenuListener(ProductReportActivity.this));
                popupMenu.show();
            }
        });

        // Returning true consumes group clicks, so tapping a header does not toggle it. This keeps
        // the groups opened by expandAll open.
        binding.listData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // The filter label opens the spinner's dropdown, letting the text view act as the visible
        // control.
        binding.filter.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.filter.spinnerFilter.performClick();
            }
        });
        // Maps the spinner position to a date range. 0 clears both dates; 1 to 6 fill them from
        // DateUtils presets. Position 7 is the custom range that showDatePicker selects, and it
        // leaves the current dates as they are. After the dates are set, the range labels are
        // refreshed and the report reloads.
        binding.filter.spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int itemPosition = binding.filter.spinnerFilter.getSelectedItemPosition();
                binding.filter.tvFilter.setText(binding.filter.spinnerFilter.getSelectedItem().toString());
                try {
                    if (itemPosition == 0) {
                        fromDate = "";
                        toDate = "";
                    } else if (itemPosition == 1) {
                        fromDate = DateUtils.getCurrentWeekFirstDay();
                        toDate = DateUtils.getCurrentWeekLastDay();
                    } else if (itemPosition == 3) {
                        fromDate = DateUtils.getCurrentMonthStartDay(new Date());
                        toDate = DateUtils.getCurrentMonthLastDay(new Date());
                    } else if (itemPosition == 2) {
                        String lastWeekDate[] = DateUtils.getLastWeekDate();
                        fromDate = lastWeekDate[0];
                        toDate = lastWeekDate[1];

                    } else if (itemPosition == 4) {
                        String[] days = DateUtils.getLastMonthDate();
                        fromDate = days[0];
                        toDate = days[1];

                    } else if (itemPosition == 5) {
                        String[] dates = DateUtils.getThisQuarterDate(new Date());
                        fromDate = dates[0];
                        toDate = dates[1];

                    } else if (itemPosition == 6) {

                        String[] dates = DateUtils.getCurrentYear();
                        fromDate = dates[0];
                        toDate = dates[1];
                    }

                    // When both dates are present the labels show them reformatted with the app's
                    // date format. Otherwise the placeholder labels are restored, except at
                    // position 7, where onDateSet has already written whichever date the user
                    // picked.
                    if (StringUtils.isNotEmpty(fromDate)
                            && StringUtils.isNotEmpty(toDate)) {

                        String startDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), fromDate, "yyyy-MM-dd");
                        String endDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), toDate, "yyyy-MM-dd");

                        binding.filter.tvDateFrom.setText(startDate);
                        binding.filter.tvDateTo.setText(endDate);
                    } else if (itemPosition != 7) {
                        binding.filter.tvDateFrom.setText(getString(R.string.title_from_date));
                        binding.filter.tvDateTo.setText(getString(R.string.title_to_date));

                    }

                } catch (Exception e) {
                    app.text.TextFormatUtils.reportException(e, e);
                }
                loadReports();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each date label records which end it edits before opening the picker, because onDateSet
        // runs later and reads dateTarget to decide which field to fill.
        binding.filter.tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTarget = 1;
                showDatePicker(ProductReportActivity.this);
            }
        });
        binding.filter.tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTarget = 0;
                showDatePicker(ProductReportActivity.this);
            }
        });

    }

    /**
     * Does no background work. Its onPostExecute runs on the main thread after the load callback
     * and rebuilds the list from reportProducts.
     */
    public class ReportLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // This regrouping must run before the adapter is built, because it refills
                // parentModels and recomputes the static totals shown below.
                groupReportsByDate(ProductReportActivity.this);

                // A fresh adapter picks up the current check-box state and periodType, which the
                // adapter takes only at construction.
                adapter = new ReportExpandableAdapter2(parentModels, ProductReportActivity.this,
                        binding.cbSale.isChecked(), binding.cbPurchase.isChecked(), periodType);
                binding.listData.setAdapter(adapter);

                // Expand all Groups
                expandAll();

                binding.totalSaleText.setText(AppUtils.addCurrencyToDouble("", appSetting.getSetting().getNumberFormat(),
                        totalSales, appSetting.getSetting().getDecimalPlace()));
                binding.totalPurchaseText.setText(AppUtils.addCurrencyToDouble("", appSetting.getSetting().getNumberFormat(),
                        totalPurchase, appSetting.getSetting().getDecimalPlace()));

                progressDialog.dismiss();

            } catch (Exception e) {
                app.text.TextFormatUtils.reportException(e, e);
            }

        }
    }

    /**
     * Shows the progress dialog and asks TaskLauncher for rows matching the current filters.
     * onData stores the new rows before rebuilding. onStatus dismisses the dialog and rebuilds
     * with the rows already held. Both paths end in ReportLoadTask, which also dismisses the
     * dialog.
     */
    public final void loadReports() {

        try {
            progressDialog.show();
            TaskLauncher.getInstance().saveSettings(ProductReportActivity.this, binding.cbSale.isChecked(),
                    binding.cbPurchase.isChecked(), periodType, fromDate, toDate, companyId, new StatusCallback() {
                        @Override
                        public void onStatus(int status, String error) {

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            new ReportLoadTask().execute();
                        }

                        @Override
                        public void onData(Object data, String dataJSON) {
                            // The unchecked cast assumes the callback delivers a List of
                            // ReportProductModel for this request.
                            reportProducts = (List<ReportProductModel>) data;
                            new ReportLoadTask().execute();
                        }
                    });
        } catch (Exception e) {
            app.text.TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Resets periodType to daily, loads the app settings that the date and number formatting read
     * later, and installs the spinner options and an empty adapter. Only a missing resource is
     * caught here, so other failures reach the catch in onCreate.
     */
    public final void initViews() {

        try {
            periodType = 0;
            appSetting = AppPreferences.getSetting(this);
            binding.cbSale.setChecked(true);
            binding.cbPurchase.setChecked(true);
            // The payment check box and its column are hidden, which matches exportReport always
            // clearing includePayments.
            binding.cbPayment.setVisibility(View.GONE);
            binding.column4Text.setVisibility(View.GONE);
            binding.totalViewLayout.setVisibility(View.GONE);
            binding.particularText.setText(getString(R.string.title_daily));
            binding.listData.setGroupIndicator(null);
            parentModels = new ArrayList<>();
            List<String> items = Arrays.asList(getResources().getStringArray(R.array.time_option));
            ArrayAdapter adapterSpinner = new ArrayAdapter<>(this, R.layout.layout_time_filter, items);
            binding.filter.spinnerFilter.setAdapter(adapterSpinner);

            adapter = new ReportExpandableAdapter2(parentModels, this,
                    binding.cbSale.isChecked(), binding.cbPurchase.isChecked(), periodType);
            binding.listData.setAdapter(adapter);

        } catch (Resources.NotFoundException e) {
            app.text.TextFormatUtils.reportResourceError(e, e);
        }

    }


    public final void setupToolbar() {

        setSupportActionBar(binding.toolbar.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_reports));
        binding.toolbar.addLayout.setVisibility(View.GONE);
    }

    /**
     * Static helper that switches the spinner to the custom position 7 and opens a date dialog set
     * to today. Today is obtained by formatting the current date in the app format and parsing it
     * back. If that parse yields null, day, month and year are passed as 0. Day, month and year
     * are read as numbers with fixed English patterns, so the month is 1 to 12.
     */
    public static void showDatePicker(ProductReportActivity activity) {
        // Selecting position 7 fires onItemSelected, which keeps the existing dates and reloads
        // before the dialog appears.
        activity.binding.filter.spinnerFilter.setSelection(7);
        try {

            DatePickerDialogFragment newDateDialog = new DatePickerDialogFragment();
            newDateDialog.dateSetListener = activity;
            Locale locale = Locale.ENGLISH;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd", locale);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", locale);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", locale);
            String strCurrentDate = DateUtils.getCurrentSystemDate(activity.appSetting.getSetting().getDateFormat());
            Date newDate = DateUtils.convertStringToDate(activity.appSetting.getSetting().getDateFormat(), strCurrentDate);
            int date = 0, month = 0, year = 0;
            if (newDate != null) {
                date = Integer.parseInt(dateFormat.format(newDate));
                month = Integer.parseInt(monthFormat.format(newDate));
                year = Integer.parseInt(yearFormat.format(newDate));
            }

            newDateDialog.setOptions(date, month, year, false);

            // The end date may not be earlier than the chosen start date
            if (activity.dateTarget == 1 && StringUtils.isNotEmpty(activity.fromDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date1 = simpleDateFormat.parse(activity.fromDate);
                    newDateDialog.minDate = date1.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }

            }
            // The dialog delivers the chosen date back through onDateSet, because this activity
            // was set as dateSetListener.
            newDateDialog.show(activity.getSupportFragmentManager(), null);

        } catch (NumberFormatException e) {
            app.text.TextFormatUtils.reportNumberError(e, e);
        }

    }

    /**
     * monthOfYear counts from 0, so 1 is added before padding. For example, a dayOfMonth of 5 and
     * a monthOfYear of 2 give "05" and "03", which are joined with the year as dd-MM-yyyy text and
     * parsed. The date is stored as yyyy-MM-dd for queries and shown in the app format.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {

            String monthStr = (monthOfYear + 1) + "";
            String dateStr = dayOfMonth + "";
            if ((monthOfYear + 1) < 10) {
                monthStr = "0" + (monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                dateStr = "0" + dayOfMonth;
            }
            Date date = DateUtils.convertStringToDate("dd-MM-yyyy",
                    dateStr + "-" + monthStr + "-" + year);
            if (dateTarget == 0) {
                fromDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                String str = DateUtils.convertDateToStringForDisplay(appSetting.getSetting().getDateFormat(), date);
                binding.filter.tvDateFrom.setText(str);
            } else {
                toDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                String str = DateUtils.convertDateToStringForDisplay(appSetting.getSetting().getDateFormat(), date);
                binding.filter.tvDateTo.setText(str);
            }
            // A reload happens only once both ends are set, so picking just one date updates the
            // label without querying.
            if (StringUtils.isNotEmpty(fromDate)
                    && StringUtils.isNotEmpty(toDate)) {

                loadReports();
            }
        } catch (Exception e) {
            app.text.TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Writes the grouped report to the .xls file named in reportParams.reportTitle and returns its
     * path, or an empty string on failure. exportType keeps the caller's type so that
     * onPostExecute can decide whether to share.
     */
    public class ReportExportTask extends AsyncTask<Object, Void, String> {

        public int exportType;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(Object... params) {

            String filePath = "";
            int rowIndex = 0;
            ReportParams reportParams = (ReportParams) params[0];
            exportType = (int) params[1];
            try {


                File file = new File(reportParams.reportTitle);
                ExcelHelper excelHelper = new ExcelHelper(file);

                WritableWorkbook workbook = excelHelper.getWorkbook();


                WritableCellFormat cellTextStyle = excelHelper.getTextFormatCell(Colour.WHITE);

                WritableCellFormat headerTextFormat = excelHelper.getTextFormatCenter(Colour.GREY_40_PERCENT);
                WritableCellFormat textFormat = excelHelper.getTextFormatCell(Colour.GREY_25_PERCENT);
                WritableCellFormat cellText = excelHelper.getNumberFormatCell("###,###,###.00", Colour.GREY_25_PERCENT);

                WritableSheet sheet = excelHelper.creteSheet("Report");

                String saleStr = getString(R.string.title_sales);
                String purchaseStr = getString(R.string.title_purchase);
                try {
                    int width, height;
                    int columnCount = 0;

                    // Counts the sheet columns used for widths and header merging. With sales and
                    // purchases only, the count is 4: serial number, particular, sales and
                    // purchases. With one of them it is 3. The payment branches apply only when
                    // includePayments is true.
                    if (reportParams.includeSales && reportParams.includePurchases && reportParams.includePayments) {
                        columnCount = 6;
                    } else if (reportParams.includeSales && reportParams.includePayments) {
                        columnCount = 5;
                    } else if (reportParams.includePayments && reportParams.includePurchases) {
                        columnCount = 5;
                    } else if (reportParams.includeSales && reportParams.includePurchases) {
                        columnCount = 4;
                    } else if (reportParams.includeSales || reportParams.includePurchases) {
                        columnCount = 3;
                    } else if (reportParams.includePayments) {
                        columnCount = 4;
                    }

                    // column width
                    for (int i = 0; i < columnCount; i++) {

                        if (i == 0) {
                            width = 10;
                        } else if (i == 1) {
                            width = 50;
                        } else {
                            width = 30;
                        }
                        //noinspection SuspiciousNameCombination
                        excelHelper.setColumnWidth(sheet, i, width);
                    }
                    height = 0;
                    excelHelper.setRowHeight(sheet, height);

                    height = 1;
                    excelHelper.setRowHeight(sheet, height);

                    height = 2;
                    excelHelper.setRowHeight(sheet, height);

                    height = 3;
                    excelHelper.setRowHeight(sheet, height);


                    // Rows 0 to 2 hold the company name, the report title, and the date with the
                    // period label, each spanning columnCount columns. This call loads the company
                    // again on the worker thread.
                    excelHelper.addHeaderText(sheet, columnCount, rowIndex, DatabaseManager.getInstance(ProductReportActivity.this)
                            .database.companyDao().getByOrganizationId(companyId).getCompanyName(), headerTextFormat);
                    excelHelper.addHeaderText(sheet, columnCount, rowIndex + 1, getString(R.string.title_reports), headerTextFormat);
                    excelHelper.addSubHeaderText(sheet, columnCount, rowIndex + 2, reportParams.getToday(), reportParams.getPeriodLabel(), headerTextFormat);

                    int colIndex = 0;
                    // Column headings go on row 3, so data rows start at 4. Columns are appended
                    // in the same order as the data cells below, which keeps the headings aligned
                    // with the values.
                    rowIndex = 3;
                    excelHelper.addLabel(sheet, colIndex, rowIndex, getString(R.string.title_sr_no), cellTextStyle);
                    colIndex = colIndex + 1;
                    excelHelper.addLabel(sheet, colIndex, rowIndex, getString(R.string.title_particular), cellTextStyle);

                    if (reportParams.includeSales) {
                        colIndex = colIndex + 1;
                        excelHelper.addLabel(sheet, colIndex, rowIndex, saleStr, cellTextStyle);
                    }
                    if (reportParams.includePurchases) {
                        colIndex = colIndex + 1;
                        excelHelper.addLabel(sheet, colIndex, rowIndex, purchaseStr, cellTextStyle);
                    }

                    // add parent model
                    if (reportParams.parentModels != null) {

                        // sn numbers the group and product rows 1, 2, 3 and so on. writeProductRows
                        // numbers its products on from a copy of sn, so sn is advanced past them
                        // here and the row after the loop takes the next number.
                        int sn = 0;
                        for (int j = 0; j < reportParams.parentModels.size(); j++) {
                            colIndex = 0;
                            rowIndex++;
                            sn++;
                            excelHelper.setRowHeight(sheet, rowIndex);
                            ParentListModel model = reportParams.parentModels.get(j);
                            excelHelper.addLabel(sheet, colIndex, rowIndex, sn + "", textFormat);
                            colIndex = colIndex + 1;
                            excelHelper.addLabel(sheet, colIndex, rowIndex, formatGroupDate(ProductReportActivity.this, model), textFormat);
                            if (reportParams.includeSales) {
                                colIndex = colIndex + 1;
                                excelHelper.addNumberCell(sheet, colIndex, rowIndex, model.getSale(), cellText);
                            }
                            if (reportParams.includePurchases) {
                                colIndex = colIndex + 1;
                                excelHelper.addNumberCell(sheet, colIndex, rowIndex, model.getPurchase(), cellText);
                            }

                            // add product rows
                            rowIndex = writeProductRows(ProductReportActivity.this, reportParams, model, excelHelper, sheet, rowIndex, sn);
                            // A null product list counts as zero products, matching the null check
                            // in writeProductRows.
                            sn += model.getReportProductModelList() != null ? model.getReportProductModelList().size() : 0;
                        }
                        // The closing total row has no label and carries reportParams.grossSales
                        // and reportParams.netSales in the sales and purchases columns.
                        sn++;
                        colIndex = 0;
                        rowIndex = rowIndex + 1;
                        excelHelper.setRowHeight(sheet, rowIndex);
                        excelHelper.addLabel(sheet, colIndex, rowIndex, sn + "", textFormat);
                        colIndex = colIndex + 1;
                        excelHelper.addLabel(sheet, colIndex, rowIndex, "", textFormat);
                        if (reportParams.includeSales) {
                            colIndex = colIndex + 1;
                            excelHelper.addNumberCell(sheet, colIndex, rowIndex, reportParams.grossSales, cellText);
                        }
                        if (reportParams.includePurchases) {
                            colIndex = colIndex + 1;
                            excelHelper.addNumberCell(sheet, colIndex, rowIndex, reportParams.netSales, cellText);
                        }

                    }

                    // Writing and closing must happen before the path is set. If either throws,
                    // the path stays empty and the inner catch discards the partial workbook and
                    // file.
                    workbook.write();
                    workbook.close();
                    filePath = file.getPath();

                } catch (Exception e) {
                    e.printStackTrace();
                    // This catch also receives the RuntimeException that writeProductRows throws
                    // on a cell write error, so any row failure discards the whole file.
                    ExcelHelper.discard(workbook, file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        /**
         * Runs on the main thread. An empty path shows an error toast. Only type 2 is shared;
         * other types just leave the file in the Reports folder.
         */
        @Override
        public void onPostExecute(String file) {
            super.onPostExecute(file);

            progressDialog.dismiss();
            if (StringUtils.isEmpty(file)) {
                AppUtils.showToast(ProductReportActivity.this, getString(R.string.error_something_went_wrong));
            } else if (exportType == 2) {
                AppUtils.shareExcel(file, ProductReportActivity.this);
            }
        }
    }

    /**
     * Rebuilds parentModels by grouping reportProducts on their exact date text. Groups keep the
     * order in which each date first appears, because the map is used only for lookup and new
     * groups go into the list. Each group sums its products' sale and purchase quantities, and the
     * static totals sum across all groups. With null rows the list is left empty and the totals
     * are zero.
     */
    public static void groupReportsByDate(ProductReportActivity activity) {
        try {
            activity.parentModels.clear();
            totalSales = 0;
            totalPurchase = 0;
            HashMap<String, ParentListModel> map = new HashMap<>();

            if (activity.reportProducts != null) {

                for (ReportProductModel model : activity.reportProducts) {

                    if (map.containsKey(model.getDate())) {
                        ParentListModel parentListModel = map.get(model.getDate());
                        List<ReportProductModel> reportProductModels = parentListModel.getReportProductModelList();
                        reportProductModels.add(model);
                        parentListModel.setPurchase(parentListModel.getPurchase() + model.getTotalPurchaseQuantity());
                        parentListModel.setSale(parentListModel.getSale() + model.getTotalSalesQuantity());
                        parentListModel.setReportProductModelList(reportProductModels);
                        totalSales = totalSales + model.getTotalSalesQuantity();
                        totalPurchase = totalPurchase + model.getTotalPurchaseQuantity();

                    } else {
                        List<ReportProductModel> reportProductModels = new ArrayList<>();
                        reportProductModels.add(model);
                        ParentListModel parentListModel = new ParentListModel();
                        parentListModel.setReportProductModelList(reportProductModels);
                        parentListModel.setPurchase(model.getTotalPurchaseQuantity());
                        parentListModel.setSale(model.getTotalSalesQuantity());
                        parentListModel.setDate(model.getDate());
                        map.put(model.getDate(), parentListModel);
                        totalSales = totalSales + model.getTotalSalesQuantity();
                        totalPurchase = totalPurchase + model.getTotalPurchaseQuantity();
                        activity.parentModels.add(parentListModel);
                    }
                }

            }

        } catch (Exception e) {
            app.text.TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Builds the group label from the static periodType and the group's date text. Mode 0 gives
     * "dd MMM yyyy". Mode 1 gives the start day number, " - ", and the date six days later in
     * full, which spans the seven days of the week. Other modes read the date as "yyyy-MM" and
     * show "MMM yyyy". A month that fails to parse yields an empty label.
     */
    public static String formatGroupDate(ProductReportActivity activity, ParentListModel model) {

        String date = "";

        if (periodType == 0) {
            date = DateUtils.convertStringToStringDate("dd MMM yyyy", model.getDate(), "yyyy-MM-dd");
        } else if (periodType == 1) {
            Date startDate = DateUtils.convertStringToDate("yyyy-MM-dd", model.getDate());
            String endDate = DateUtils.increaseDateByCount(startDate, "dd MMM yyyy", 6);
            String startStr = DateUtils.convertDateToString("dd", startDate);
            date = app.text.TextFormatUtils.concatStrings3(startStr, " - ", endDate);

        } else {
            SimpleDateFormat sdf1 = new SimpleDateFormat("MMM yyyy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");

            try {
                Date parsed = sdf2.parse(model.getDate());
                date = sdf1.format(parsed);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }


    /**
     * Writes one row per product below its group and returns the index of the last row written.
     * Only that returned value is kept by the caller; the local sn is not, so the caller advances
     * its own sn by the number of products. A write error fails the export.
     */
    public static int writeProductRows(ProductReportActivity activity, ReportParams reportParams, ParentListModel model,
                                       ExcelHelper excelHelper, WritableSheet sheet, int rowIndex, int sn) {
        // Each product takes the next row and the next serial number after the group row. The
        // sales and purchase cells follow the same inclusion flags as the headings, which keeps
        // the columns aligned.
        int colIndex;
        try {
            WritableCellFormat textFormat = excelHelper.getNumberFormatCell("###,###,###.00", Colour.WHITE);

            if (model.getReportProductModelList() != null) {
                for (int i = 0; i < model.getReportProductModelList().size(); i++) {
                    colIndex = 0;
                    rowIndex++;
                    sn++;
                    ReportProductModel reportRow = model.getReportProductModelList().get(i);
                    excelHelper.addLabel(sheet, colIndex, rowIndex, sn + "", textFormat);
                    colIndex = colIndex + 1;
                    excelHelper.addLabel(sheet, colIndex, rowIndex, reportRow.getProductName(), textFormat);
                    if (reportParams.includeSales) {
                        colIndex = colIndex + 1;
                        excelHelper.addNumberCell(sheet, colIndex, rowIndex, reportRow.getTotalSalesQuantity(), textFormat);
                    }
                    if (reportParams.includePurchases) {
                        colIndex = colIndex + 1;
                        excelHelper.addNumberCell(sheet, colIndex, rowIndex, reportRow.getTotalPurchaseQuantity(), textFormat);
                    }
                }
            }
        } catch (WriteException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return rowIndex;
    }

    /**
     * Expands every group of the current adapter, so all product rows show after each reload. It
     * must run after setAdapter, since getGroupCount reads the adapter just installed.
     */
    private void expandAll() {
        try {

            for (int i = 0; i < adapter.getGroupCount(); i++) {
                binding.listData.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Handles only request code 104 from exportReport. On grant it creates the app folder and
     * shows a toast but does not resume the export.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 104) {
            if (!AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            } else {
                AppUtils.createAppFolder(this);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            }
        }
    }
}
