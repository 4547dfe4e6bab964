/*
 * Shows a sale or purchase quantity report for the current organization as an expandable list
 * grouped by date, and exports it to Excel, PDF or print. A time-range spinner or two date pickers
 * set fromDate and toDate, and loadReportData passes them to TaskLauncher with the report kind and
 * period. The callback's product rows go to ReportLoadTask, which groups them in
 * groupReportByDate, rebinds the adapter and shows the totals. Export builds ReportParams from the
 * grouped parentList and the static totals, so it reflects whatever was last loaded. Excel export
 * writes the sheet on an AsyncTask and may share the file afterwards.
 */
package com.zero.invoice.activity;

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

import androidx.core.app.ActivityCompat;
import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.invoice.adapter.ReportExpandableAdapter3;
import app.ui.binding.ProductSaleReportBinding;
import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.TaskLauncher;
import app.billform.ui.DatePickerDialogFragment;
import app.ui.listeners.ProductSaleReportPeriodMenuListener;
import app.crypto.AppPreferences;
import app.report.html.ReportParams;
import app.report.html.ReportPrinter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.apache.commons.lang3.StringUtils;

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
import java.util.Objects;

public class ProductSaleReportActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {


    /**
     * View binding for the layout, inflated in onCreate; every method that touches views uses it,
     * so nothing else may run before onCreate.
     */
    public ProductSaleReportBinding binding;
    public Context context;
    /**
     * Replaced with a new instance on each load, so expandAll must read it only after the
     * rebinding in ReportLoadTask.
     */
    public ReportExpandableAdapter3 reportAdapter;
    /**
     * Date groups built by groupReportByDate; cleared and refilled on every load, and handed as-is
     * to ReportParams on export.
     */
    public List<ParentListModel> parentList;
    /**
     * Latest rows from the TaskLauncher callback; stays null until onData first delivers, and
     * groupReportByDate then yields an empty list.
     */
    public List<ReportProductModel> reportProductList;
    public long companyId;
    /**
     * Static, so all instances share it and formatPeriodLabel can read it without an instance;
     * initAdapters resets it to 0 on each create.
     */
    public static int reportPeriod;// 0 daily, 1 weekly, 2 monthly
    /**
     * Read by showDatePicker and onDateSet to decide which bound the picked date fills.
     */
    public int pickerTarget = 0;// 0 from_date, 1 is to_date
    public ProgressDialog progressDialog;
    /**
     * Set from the "Type" extra in onCreate; exactly one of isSaleReport and isPurchaseReport is
     * true afterwards.
     */
    public boolean isSaleReport = false;
    public boolean isPurchaseReport = false;
    /**
     * Stored as yyyy-MM-dd text; null until the spinner or picker sets it, and empty for the "all"
     * range. StringUtils.isNotEmpty treats both null and empty as unset.
     */
    public String fromDate;
    public String toDate;
    /**
     * Static totals rebuilt by groupReportByDate from sale or purchase figures depending on
     * isSaleReport; exportReport and the total row of the Excel sheet read them.
     */
    public static double totalQuantity;
    public static double totalAmount;
    public ApplicationSetting applicationSetting;

    /**
     * Builds the screen in a fixed order: the progress dialog and report kind must exist before
     * loadReportData, and the adapters before listeners can rebind them. A "Type" of 1 gives a
     * sale report, any other value a purchase report. If the intent has no extras, the exception
     * skips the remaining setup and only reports the error.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ProductSaleReportBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            context = ProductSaleReportActivity.this;
            companyId = AppPreferences.getOrganizationId(this);

            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));
            int typeValue = getIntent().getExtras().getInt("Type");
            isSaleReport = (typeValue == 1);
            isPurchaseReport = !isSaleReport;

            setupToolbar();
            initAdapters();
            loadReportData();
            setupListeners();
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }

    }


    /**
     * requireNonNull throws if the toolbar did not install an action bar, so the home-button calls
     * below never see null.
     */
    public final void setupToolbar() {
        setSupportActionBar(binding.toolbarBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbarBinding.titleText.setText(getString(R.string.title_reports));
        binding.toolbarBinding.addImage.setVisibility(View.GONE);
    }

    /**
     * Starts in daily grouping with an empty list, so the first adapter shows nothing until the
     * first load finishes. A missing resource is reported and leaves the adapters unset.
     */
    public final void initAdapters() {
        try {
            reportPeriod = 0;
            applicationSetting = AppPreferences.getSetting(context);
            binding.particularText.setText(getString(R.string.title_daily));
            binding.dataList.setGroupIndicator(null);
            parentList = new ArrayList<>();
            List<String> timeOptionList = Arrays.asList(getResources().getStringArray(R.array.time_option));
            ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(this, R.layout.layout_time_filter, timeOptionList);
            binding.filterBinding.spinnerFilter.setAdapter(timeAdapter);
            reportAdapter = new ReportExpandableAdapter3(parentList, context, isSaleReport, isPurchaseReport, reportPeriod);
            binding.dataList.setAdapter(reportAdapter);
        } catch (Resources.NotFoundException e) {
            TextFormatUtils.reportResourceError(e, e);
        }

    }

    /**
     * Wires the period menu, the range spinner and the two date labels; each path ends in
     * loadReportData, either directly or through onDateSet.
     */
    public final void setupListeners() {
        binding.sortGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        // Returning true consumes the tap, so groups stay expanded as expandAll leaves them.
        binding.dataList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;// disable group click view
            }
        });
        binding.filterBinding.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.filterBinding.spinnerFilter.performClick();
            }
        });

        // Maps spinner positions to a date range: 0 all, 1 current week, 2 last week, 3 current
        // month, 4 last month, 5 current quarter, 6 current year, 7 custom. Every selection
        // reloads the report.
        binding.filterBinding.spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int position = binding.filterBinding.spinnerFilter.getSelectedItemPosition();
                binding.filterBinding.tvFilter.setText(binding.filterBinding.spinnerFilter.getSelectedItem().toString());
                try {
                    // The branches are keyed by position, not listed in order; position 7 matches
                    // none, so the custom range keeps the existing fromDate and toDate.
                    if (position == 0) {
                        // all
                        fromDate = "";
                        toDate = "";
                    } else if (position == 1) {
                        // current week
                        fromDate = DateUtils.getCurrentWeekFirstDay();
                        toDate = DateUtils.getCurrentWeekLastDay();
                    } else if (position == 3) {
                        //  current month
                        fromDate = DateUtils.getCurrentMonthStartDay(new java.util.Date());
                        toDate = DateUtils.getCurrentMonthLastDay(new java.util.Date());
                    } else if (position == 2) {
                        // last week
                        String[] lastWeek = DateUtils.getLastWeekDate();
                        fromDate = lastWeek[0];
                        toDate = lastWeek[1];
                    } else if (position == 4) {
                        // last month
                        String[] lastMonth = DateUtils.getLastMonthDate();
                        fromDate = lastMonth[0];
                        toDate = lastMonth[1];
                    } else if (position == 5) {
                        // current quarter
                        String[] quarter = DateUtils.getThisQuarterDate(new Date());
                        fromDate = quarter[0];
                        toDate = quarter[1];
                    } else if (position == 6) {
                        // current year
                        String[] year = DateUtils.getCurrentYear();
                        fromDate = year[0];
                        toDate = year[1];
                    }
                    // Both bounds come back from DateUtils as yyyy-MM-dd and are shown in the
                    // user's configured date format.
                    if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                        // set formatted date
                        String dateFrom = DateUtils.convertStringToStringDate(applicationSetting.getSetting().getDateFormat(), fromDate, "yyyy-MM-dd");
                        String dateTo = DateUtils.convertStringToStringDate(applicationSetting.getSetting().getDateFormat(), toDate, "yyyy-MM-dd");
                        binding.filterBinding.tvDateFrom.setText(dateFrom);
                        binding.filterBinding.tvDateTo.setText(dateTo);
                    } else {
                        // not custom date, then return initial from_date and to_date names
                        if (position != 7) {// not custom date
                            binding.filterBinding.tvDateFrom.setText(getString(R.string.title_from_date));
                            binding.filterBinding.tvDateTo.setText(getString(R.string.title_to_date));
                        }
                    }
                } catch (Exception ex) {
                    TextFormatUtils.reportException(ex, ex);
                }
                // load report
                loadReportData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.filterBinding.tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerTarget = 1;
                showDatePicker();
            }
        });
        binding.filterBinding.tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerTarget = 0;
                showDatePicker();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    // pick to_date and from date by filter without spinner selection
    public void showDatePicker() {
        // Switches the spinner to the custom entry before the dialog opens, so the range label
        // matches hand-picked dates.
        binding.filterBinding.spinnerFilter.setSelection(7);// select custom on date selection,by clicking from_date or to_date text view
        try {
            DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
            datePicker.dateSetListener = this;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            int day = 0;
            int month = 0;
            int year = 0;
            // The default picker date is today, formatted in the configured format and parsed
            // back. If parsing gives null, day, month and year stay 0. Month comes from the "MM"
            // pattern, so it is 1-based.
            String NOW = DateUtils.getCurrentSystemDate(applicationSetting.getSetting().getDateFormat());
            java.util.Date date = DateUtils.convertStringToDate(applicationSetting.getSetting().getDateFormat(), NOW);
            if (date != null) {
                day = Integer.parseInt(dateFormat.format(date));
                month = Integer.parseInt(dateFormat2.format(date));
                year = Integer.parseInt(dateFormat3.format(date));
            }
            datePicker.setOptions(day, month, year, false);
            // When picking the end date after a start date is set, the start date's millisecond
            // value limits the earliest selectable day. A parse failure is only logged and the
            // dialog opens without a limit.
            if (pickerTarget == 1 && StringUtils.isNotEmpty(fromDate)) {// to date selection
                SimpleDateFormat dbDate = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    datePicker.minDate = dbDate.parse(fromDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }
            datePicker.show(getSupportFragmentManager(), null);
        } catch (NumberFormatException ex) {
            TextFormatUtils.reportNumberError(ex, ex);
        }
    }

    // load report data
    public final void loadReportData() {
        // The dialog is shown here and dismissed in the callback or in ReportLoadTask. Any
        // exception is only reported, so on failure the dialog can stay up.
        try {
            progressDialog.show();
            // Sends the report kind, grouping period, date bounds and organization id with a
            // callback. Either callback path leads to a fresh ReportLoadTask.
            TaskLauncher.getInstance().saveSettings(context, isSaleReport, isPurchaseReport, reportPeriod, fromDate, toDate, companyId, new StatusCallback() {
                @Override
                public void onStatus(int statusCode, String message) {
                    // The status path rebuilds from the reportProductList already held, so an
                    // error or empty status redraws the previous rows.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    new ReportLoadTask().execute();
                }

                @Override
                public void onData(Object objectData, String message) {
                    // Unchecked cast: the callback must deliver a List of ReportProductModel, or a
                    // ClassCastException is thrown inside the callback.
                    reportProductList = (List<ReportProductModel>) objectData;
                    new ReportLoadTask().execute();
                }
            });
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }

    /**
     * The background step does no work; grouping, adapter rebinding and totals all run in
     * onPostExecute on the UI thread.
     */
    public class ReportLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // add & reset parent list
                groupReportByDate();
                // A new adapter is needed because reportPeriod may have changed since the last one
                // was built.
                reportAdapter = new ReportExpandableAdapter3(parentList, context, isSaleReport, isPurchaseReport, reportPeriod);
                binding.dataList.setAdapter(reportAdapter);
                expandAll();
                binding.saleTotalText.setText(AppUtils.addCurrencyToDouble("", applicationSetting.getSetting().getNumberFormat(), totalQuantity, applicationSetting.getSetting().getDecimalPlace()));
                binding.receivedText.setText(AppUtils.addCurrencyToDouble("", applicationSetting.getSetting().getNumberFormat(), totalAmount, applicationSetting.getSetting().getDecimalPlace()));
                progressDialog.dismiss();
            } catch (Exception ex) {
                TextFormatUtils.reportException(ex, ex);
            }
        }
    }

    // group product models by date to group, then add to parent list
    public void groupReportByDate() {
        // Builds one ParentListModel per distinct date string, in first-seen order. The map is
        // only a lookup; parentList keeps the display order.
        try {
            parentList.clear();
            totalQuantity = 0;
            totalAmount = 0;
            // Local to each call, so groups never carry over between loads; totals are reset just
            // above for the same reason.
            HashMap<String, ParentListModel> reportMap = new HashMap<>();
            if (reportProductList != null) {
                for (ReportProductModel model : reportProductList) {
                    // Example: two rows with the same date, selling 2 and 3 units, give one group
                    // with sale 5. Its list holds both rows, and totalQuantity gains 5 in a sale
                    // report.
                    if (reportMap.containsKey(model.getDate())) {
                        ParentListModel existModel = reportMap.get(model.getDate());
                        List<ReportProductModel> productModelList = existModel.getReportProductModelList();
                        productModelList.add(model);// add product model to existing group
                        existModel.setSale(existModel.getSale() + model.getTotalSalesQuantity());
                        existModel.setPurchase(existModel.getPurchase() + model.getTotalPurchaseQuantity());
                        existModel.setPurchaseAmount(existModel.getPurchaseAmount() + model.getTotalPurchaseAmount());
                        existModel.setSaleAmount(existModel.getSaleAmount() + model.getTotalSalesAmount());
                        existModel.setReportProductModelList(productModelList);
                        // Group totals keep both sale and purchase sums; only the screen totals
                        // pick one side, based on isSaleReport.
                        double qty = (isSaleReport) ? model.getTotalSalesQuantity() : model.getTotalPurchaseQuantity();
                        totalQuantity += qty;
                        double amt = (isSaleReport) ? model.getTotalSalesAmount() : model.getTotalPurchaseAmount();
                        totalAmount += amt;
                    } else {
                        // group not exist
                        List<ReportProductModel> productModelList = new ArrayList<>();
                        productModelList.add(model);// add product model to new group
                        ParentListModel parentModel = new ParentListModel();
                        parentModel.setReportProductModelList(productModelList);
                        parentModel.setSale(model.getTotalSalesQuantity());
                        parentModel.setSaleAmount(model.getTotalSalesAmount());
                        parentModel.setPurchase(model.getTotalPurchaseQuantity());
                        parentModel.setPurchaseAmount(model.getTotalPurchaseAmount());
                        parentModel.setDate(model.getDate());
                        reportMap.put(model.getDate(), parentModel);
                        double qty = (isSaleReport) ? model.getTotalSalesQuantity() : model.getTotalPurchaseQuantity();
                        totalQuantity += qty;
                        double amt = (isSaleReport) ? model.getTotalSalesAmount() : model.getTotalPurchaseAmount();
                        totalAmount += amt;
                        // Only a new group is appended; later rows for the same date update the
                        // model already in the list.
                        parentList.add(parentModel);
                    }
                }
            }
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }

    // expand all parent groups
    private void expandAll() {
        // Must run after setAdapter, because expansion state belongs to the list view's current
        // adapter.
        try {
            for (int i = 0; i < reportAdapter.getGroupCount(); i++) {
                binding.dataList.expandGroup(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    // on date selection from date picker
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker reports months from 0, hence the +1. Both parts are zero-padded so
        // "dd-MM-yyyy" parses, e.g. month index 2 and day 7 give "07-03-" followed by the year.
        try {
            month = month + 1;
            String monthStr = month + "";
            String day2 = day + "";
            if (month < 10) {
                monthStr = "0" + month;
            }
            if (day < 10) {
                day2 = "0" + day;
            }
            String dateStr = day2 + "-" + monthStr + "-" + year;
            Date date = DateUtils.convertStringToDate("dd-MM-yyyy", dateStr);
            // The stored value uses yyyy-MM-dd for loading and export, while the label uses the
            // configured display format.
            if (pickerTarget == 0) {
                // from date
                fromDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                binding.filterBinding.tvDateFrom.setText(DateUtils.convertDateToStringForDisplay(applicationSetting.getSetting().getDateFormat(), date));
            } else {
                // to date
                toDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                binding.filterBinding.tvDateTo.setText(DateUtils.convertDateToStringForDisplay(applicationSetting.getSetting().getDateFormat(), date));
            }
            // Loads only once both bounds exist, so picking a single bound just updates its label.
            if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                // load data
                loadReportData();
            }

        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }

    /**
     * Item clicks go to ProductSaleReportPeriodMenuListener, which receives this activity so it
     * can act on its fields.
     */
    private void showMenu() {
        PopupMenu popup = new PopupMenu(context, binding.sortGroup);
        popup.getMenuInflater().inflate(R.menu.menu_report_option, popup.getMenu());
        popup.setOnMenuItemClickListener(new ProductSaleReportPeriodMenuListener(this));
        popup.show();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    /**
     * Home finishes the activity but still falls through to the checks below. Print passes type 4,
     * Excel passes type 2 with the Excel flag, and PDF passes type 2 without it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_print) {
            exportReport(4, false);
        } else if (id == R.id.action_excel) {
            exportReport(2, true);
        } else if (id == R.id.action_pdf) {
            exportReport(2, false);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the company on the calling thread, fills ReportParams and, after the
     * storage-permission check, either hands the params to ReportPrinter or writes an Excel file.
     */
    public final void exportReport(int type, boolean isExcel) {
        try {
            Company company = DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(companyId);
            // prepare report data
            ReportParams params = new ReportParams(company, totalQuantity, totalAmount, this, parentList, false);

            // Sales and payments are on and purchases off. In the Excel sheet this gives four
            // columns: serial, particular, quantity and amount.
            params.includeSales = true;
            params.includePayments = true;
            params.includePurchases = false;

            // allTime follows isSaleReport and filtered follows isPurchaseReport; the Excel
            // writers read filtered to choose purchase figures over sale figures.
            params.allTime = isSaleReport;// total sale amount and qty,other wise purchase
            params.filtered = isPurchaseReport;// total purchase amount and qty, otherwise sale
            params.groupBy = reportPeriod;
            // Converts the stored yyyy-MM-dd bounds to the display format. With no range,
            // startDate and endDate keep whatever ReportParams set them to.
            if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                String endDate = DateUtils.convertStringToStringDate(applicationSetting.getSetting().getDateFormat(), toDate, "yyyy-MM-dd");
                String startDate = DateUtils.convertStringToStringDate(applicationSetting.getSetting().getDateFormat(), fromDate, "yyyy-MM-dd");
                params.startDate = startDate;
                params.endDate = endDate;
            }

            if (AppUtils.isAbove23(context)) // check permission version
            {
                // Request code 104 must match onRequestPermissionsResult. The export stops here
                // and is not resumed after the grant, so the user has to choose it again.
                if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                    // check for external storage permission
                    ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                    return;
                }
            }

            if (!isExcel) {
                new ReportPrinter(this, type, companyId).generateParamsPdf(params);
            } else {
                writeReportFile(params, type);
            }

        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }

    /**
     * Files go into a "Reports" folder under the app storage path, which is created if missing.
     * The workbook itself is written by ExcelExportTask.
     */
    public void writeReportFile(ReportParams reportParams, int type) {
        String reportTitle = FileUtils.getStoragePath(context);
        File file = new File(TextFormatUtils.appendTwo(new StringBuilder().append(reportTitle), File.separator, "Reports"));
        if (!file.exists()) {
            file.mkdirs();
        }
        // Type 3 always writes demo.xls, replacing any earlier file of that name. Other types get
        // a timestamped name.
        if (type == 3) {
            reportParams.reportTitle = file + "/demo.xls";
        } else {
            // Underscores instead of slashes and colons keep the timestamp usable in a file name.
            SimpleDateFormat initialFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String date = TextFormatUtils.formatDate(new java.util.Date(), initialFormat);
            reportParams.reportTitle = file + "/Report_" + date + ".xls";
        }

        new ExcelExportTask().execute(reportParams, type);
    }

    // exports the report to an excel file
    public class ExcelExportTask extends AsyncTask {
        /**
         * Copied from the second execute argument; onPostExecute shares the file only when it
         * equals 2.
         */
        public int exportMode;// 2 shares the exported file

        /**
         * Expects params[0] as ReportParams and params[1] as a boxed int. It returns the written
         * path, or an empty string when any step throws, after which ExcelHelper.discard gets the
         * workbook and file.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            String exportedReportPath = "";
            ReportParams reportParam = (ReportParams) params[0];
            exportMode = (int) params[1];
            File excelFile = null;
            WritableWorkbook workbook = null;
            try {
                excelFile = new File(reportParam.reportTitle);
                ExcelHelper excelHelper = new ExcelHelper(excelFile);
                workbook = excelHelper.getWorkbook();
                WritableCellFormat cell = excelHelper.getTextFormatCell(Colour.GREY_25_PERCENT);
                WritableCellFormat cellCenter = excelHelper.getTextFormatCenter(Colour.GREY_40_PERCENT);
                WritableCellFormat cellHeader = excelHelper.getTextFormatCell(Colour.WHITE);
                WritableCellFormat numberFormatCell = excelHelper.getNumberFormatCell("###,###,###.00", Colour.GREY_25_PERCENT);

                // create the report sheet
                WritableSheet sheet = excelHelper.creteSheet("Report");

                // number of columns depends on the included sections
                int columnCount = 0;
                // Column count follows the included sections. Sales and payments alone give 4, and
                // sales or payments by itself gives 3.
                if (reportParam.includeSales && reportParam.includePurchases && reportParam.includePayments) {
                    columnCount = 6;
                } else if (reportParam.includeSales && reportParam.includePurchases) {
                    columnCount = 5;
                } else if (reportParam.includePurchases && reportParam.includePayments) {
                    columnCount = 5;
                } else if (reportParam.includeSales && reportParam.includePayments) {
                    columnCount = 4;
                } else if (reportParam.includeSales || reportParam.includePayments) {
                    columnCount = 3;
                } else if (reportParam.includePurchases) {
                    columnCount = 4;
                }

                // set width of each column
                for (int i = 0; i < columnCount; i++) {
                    // Column 0 (serial) is width 10, column 1 (particular) is 50, and every later
                    // column is 30.
                    excelHelper.setColumnWidth(sheet, i, i == 0 ? 10 : i == 1 ? 50 : 30);
                }
                excelHelper.setRowHeight(sheet, 0);
                excelHelper.setRowHeight(sheet, 1);
                excelHelper.setRowHeight(sheet, 2);
                excelHelper.setRowHeight(sheet, 3);

                String saleQtyStr = context.getString(R.string.title_quantity);
                String amountStr = context.getString(R.string.title_amount);
                String paidStr = context.getString(R.string.title_payment_paid);
                String receivedStr = context.getString(R.string.title_payment_received);
                // report header title
                String companyName = DatabaseManager.getInstance(ProductSaleReportActivity.this).database.companyDao().getByOrganizationId(companyId).getCompanyName();
                excelHelper.addHeaderText(sheet, columnCount, 0, companyName, cellCenter);
                excelHelper.addHeaderText(sheet, columnCount, 1, getString(R.string.title_reports), cellCenter);

                // Rows 0 to 2 hold the company name, the title and the period line; row 3 holds
                // the column labels.
                excelHelper.addSubHeaderText(sheet, columnCount, 2, reportParam.getPeriodLabel(), reportParam.getToday(), cellCenter);

                excelHelper.addLabel(sheet, 0, 3, getString(R.string.title_sr_no), cellHeader);
                excelHelper.addLabel(sheet, 1, 3, getString(R.string.title_particular), cellHeader);
                // j is the last label column used, so each included section takes the next free
                // column after "particular".
                int j = 1;// particular label index
                if (reportParam.includeSales) {
                    j++;
                    excelHelper.addLabel(sheet, j, 3, saleQtyStr, cellHeader);// quantity
                }
                if (reportParam.includePayments) {
                    j++;
                    excelHelper.addLabel(sheet, j, 3, amountStr, cellHeader);// amount
                }

                if (reportParam.includePurchases) {
                    j++;
                    excelHelper.addLabel(sheet, j, 3, receivedStr, cellHeader);
                    j++;
                    excelHelper.addLabel(sheet, j, 3, paidStr, cellHeader);
                }

                // Example of numbering: the first group goes on row 4 with serial 1, and its two
                // products on rows 5 and 6 with serials 2 and 3. snNo then becomes 3, so the next
                // group is row 7 with serial 4.
                if (reportParam.parentModels != null) {
                    int rowNo = 3;
                    int snNo = 0;
                    for (int i = 0; i < reportParam.parentModels.size(); i++) {
                        rowNo++;
                        snNo++;
                        excelHelper.setRowHeight(sheet, rowNo);
                        ParentListModel currentModel = reportParam.parentModels.get(i);
                        excelHelper.addLabel(sheet, 0, rowNo, "" + snNo, cell);
                        String title = formatPeriodLabel(ProductSaleReportActivity.this, currentModel);
                        excelHelper.addLabel(sheet, 1, rowNo, title, cell);
                        // when report param filtered true then get purchase qty and amount, else sale qty and amount
                        double saleQty = (reportParam.filtered) ? currentModel.getPurchase() : currentModel.getSale();
                        excelHelper.addNumberCell(sheet, 2, rowNo, saleQty, numberFormatCell);
                        double saleAmount = (reportParam.filtered) ? currentModel.getPurchaseAmount() : currentModel.getSaleAmount();
                        excelHelper.addNumberCell(sheet, 3, rowNo, saleAmount, numberFormatCell);
                        // Product rows are written right under their group; the returned row index
                        // moves the cursor past them.
                        rowNo = addProductRows(ProductSaleReportActivity.this, reportParam, currentModel, excelHelper, sheet, rowNo, snNo);
                        // addProductRows gets snNo by value, so the serial is advanced here by the
                        // number of products written.
                        snNo += currentModel.getReportProductModelList() != null ? currentModel.getReportProductModelList().size() : 0;

                    }

                    // add total labels
                    rowNo = rowNo + 1;
                    // The total row comes one below the last written row, and its serial cell
                    // holds that row index rather than a running serial.
                    excelHelper.setRowHeight(sheet, rowNo);
                    excelHelper.addLabel(sheet, 0, rowNo, rowNo + "", cell);
                    excelHelper.addLabel(sheet, 1, rowNo, "", cell);
                    excelHelper.addNumberCell(sheet, 2, rowNo, reportParam.grossSales, numberFormatCell);
                    excelHelper.addNumberCell(sheet, 3, rowNo, reportParam.netSales, numberFormatCell);
                }

                // write and close the workbook
                workbook.write();
                workbook.close();
                // Set only after write and close succeed, so a non-empty result means a complete
                // file.
                exportedReportPath = excelFile.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                ExcelHelper.discard(workbook, excelFile);
            }
            return exportedReportPath;
        }


        /**
         * Runs on the UI thread. An empty path shows a generic error toast; otherwise the file is
         * shared only for mode 2.
         */
        @Override
        protected void onPostExecute(Object aBoolean) {
            super.onPostExecute(aBoolean);
            progressDialog.dismiss();
            String response = (String) aBoolean;
            if (StringUtils.isEmpty(response)) {
                AppUtils.showToast(ProductSaleReportActivity.this, getString(R.string.error_something_went_wrong));
            } else {
                if (exportMode == 2) {
                    // excel export
                    AppUtils.shareExcel(response, ProductSaleReportActivity.this);
                }

            }

        }

        /**
         * Shows the shared progress dialog before writing; onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Writes one row per product under its group, using purchase or sale figures depending on
     * filtered. It returns the last row index used. A WriteException is rethrown unchecked, so the
     * caller's catch discards the whole workbook.
     */
    public static int addProductRows(ProductSaleReportActivity activity, ReportParams reportParam, ParentListModel model, ExcelHelper excelHelper, WritableSheet sheet, int rowNo, int snNo) {
        try {
            WritableCellFormat cell = excelHelper.getNumberFormatCell("###,###,###.00", Colour.WHITE);
            if (model.getReportProductModelList() != null) {
                for (int i = 0; i < model.getReportProductModelList().size(); i++) {
                    rowNo += 1;
                    snNo += 1;
                    ReportProductModel currentModel = model.getReportProductModelList().get(i);
                    excelHelper.addLabel(sheet, 0, rowNo, snNo + "", cell);
                    excelHelper.addLabel(sheet, 1, rowNo, currentModel.getProductName(), cell);
                    // k starts at column 2, so product quantity and amount line up under the
                    // group's columns 2 and 3.
                    int k = 1;
                    k++;
                    // purchase values when filtered, else sale values
                    double purchaseQty = (reportParam.filtered) ? currentModel.getTotalPurchaseQuantity() : currentModel.getTotalSalesQuantity();
                    double purchaseAmount = (reportParam.filtered) ? currentModel.getTotalPurchaseAmount() : currentModel.getTotalSalesAmount();
                    excelHelper.addNumberCell(sheet, k, rowNo, purchaseQty, cell);
                    k++;
                    excelHelper.addNumberCell(sheet, k, rowNo, purchaseAmount, cell);
                }
            }
        } catch (WriteException exc) {
            exc.printStackTrace();
            throw new RuntimeException(exc);
        }
        return rowNo;
    }

    /**
     * Builds the row title from the group's date text according to the static reportPeriod. A
     * monthly parse failure leaves the title empty.
     */
    public static String formatPeriodLabel(ProductSaleReportActivity activity, ParentListModel model) {
        String title = "";
        // 0 is daily and gives one day in "dd MMM yyyy"; 1 is weekly; any other value is treated
        // as monthly.
        if (reportPeriod == 0) {
            title = DateUtils.convertStringToStringDate("dd MMM yyyy", model.getDate(), "yyyy-MM-dd");
        } else if (reportPeriod == 1) {
            // Weekly: the stored date is taken as the first day. The title is its day number, a
            // dash, then the date six days later in full.
            java.util.Date date = DateUtils.convertStringToDate("yyyy-MM-dd", model.getDate());
            String endDay = DateUtils.increaseDateByCount(date, "dd MMM yyyy", 6);
            String firstDay = DateUtils.convertDateToString("dd", date);
            title = TextFormatUtils.concatStrings3(firstDay, " - ", endDay);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy");
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM");
            try {
                // The parse reads only the leading year and month of the stored text, so both
                // "yyyy-MM" and a full date give the "MMM yyyy" title.
                title = dateFormat.format(date.parse(model.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return title;
    }


    /**
     * Handles only request 104 from exportReport. A grant creates the app folder but does not
     * restart the export.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 104) {
            if (!AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            } else {
                // create app folder
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");

            }
        }
    }

}
