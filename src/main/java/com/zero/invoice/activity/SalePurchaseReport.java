/*
 * Shows sales, purchases and payments as an expandable list of period groups with totals, and
 * exports that report to Excel, to PDF or to print. loadReports starts a SalesReportTask with the
 * three checkbox flags, reportType and the fromDate/toDate range. Its callback stores the rows in
 * reportModels and runs ReportLoadTask, whose onPostExecute calls groupReports to rebuild
 * parentList and the static totals, replaces the adapter and expands the groups. The checkboxes,
 * the period spinner and the two date pickers each change that input and call loadReports again.
 * Export copies the same parentList and static totals into a ReportParams, which ExcelExportTask
 * writes to a jxl sheet on a background thread or ReportPrinter renders.
 */
package com.zero.invoice.activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ParentListModel;
import com.zero.invoice.model.ReportModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.ExcelHelper;
import com.zero.invoice.utils.FileUtils;

import app.invoice.ui.BaseActivity;
import app.ui.listeners.SalePurchaseReportPeriodMenuListener;
import app.invoice.adapter.ReportExpandableAdapter;
import app.ui.binding.SalePurchaseReportBinding;
import app.report.html.ReportPrinter;
import app.report.html.ReportParams;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.data.DatabaseManager;
import app.billform.ui.DatePickerDialogFragment;
import app.crypto.AppPreferences;
import app.callback.StatusCallback;
import app.text.TextFormatUtils;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.format.Colour;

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

public class SalePurchaseReport extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Raw rows from the last SalesReportTask onData callback; groupReports reads them and skips
     * grouping while this is null.
     */
    public List<ReportModel> reportModels;
    /**
     * Selected range held as yyyy-MM-dd strings: null before any choice, empty after filter
     * position 0, set in pairs by applyDateFilter or one end at a time by onDateSet.
     */
    public String fromDate, toDate;
    public ApplicationSetting setting;
    public Context context;
    /**
     * Which end of the range the open date picker fills: 0 for fromDate, 1 for toDate; the date
     * text click listeners set it just before calling showDatePicker.
     */
    public int dateTarget = 0;
    public long companyId;
    /**
     * One ParentListModel per distinct date key, cleared and refilled in place by groupReports and
     * handed to both the adapter and the export params.
     */
    public List<ParentListModel> parentList;
    public ReportExpandableAdapter adapter;
    /**
     * Grouping mode, static so that the static formatGroupDate can read it: 0 groups daily, 1
     * weekly, and any other value monthly; setupViews resets it to 0 on every create.
     */
    public static int reportType;
    /**
     * Sums over all loaded rows, zeroed and refilled by groupReports, shown by ReportLoadTask and
     * copied into ReportParams by exportReport; because they are static, every instance of this
     * screen shares them.
     */
    public static double totalSales, totalPurchase, totalPaymentIn, totalPaymentOut;

    public SalePurchaseReportBinding binding;

    /**
     * Not cancelable, so it stays up until the load callback, ReportLoadTask or ExcelExportTask
     * dismisses it.
     */
    public ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = SalePurchaseReportBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
            context = this;
            companyId = AppPreferences.getOrganizationId(this);
            // Must exist before loadReports runs below, because loadReports shows it straight
            // away.
            progressDialog = new ProgressDialog(SalePurchaseReport.this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));
            // setupViews runs before loadReports because it loads setting and checks the boxes
            // that the load reads; setupListeners comes last so those setChecked calls do not each
            // start a reload.
            setupActionBar();
            setupViews();
            loadReports();
            setupListeners();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }


    /**
     * Wires the controls to reloads: each checkbox shows or hides its header column and calls
     * loadReports, since the query takes the three flags, and the spinner maps its position to a
     * date range before reloading.
     */
    public final void setupListeners() {
        binding.cbPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Column 4 is the payment header; purchase (column 3) and sale (column 2) follow
                // the same show, hide and reload pattern.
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
                SalePurchaseReport.this.showPeriodMenu();
            }
        });

       // groups stay expanded, clicks on a group header are consumed
       binding.listData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });


       binding.filter.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The text view is the visible face of the spinner, so tapping it opens the
               // spinner's dropdown.
               binding.filter.spinnerFilter.performClick();
            }
        });

       binding.filter.spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // applyDateFilter has to run before loadReports so that the query gets the new
                // fromDate and toDate.
                int value =binding.filter.spinnerFilter.getSelectedItemPosition();
               binding.filter.tvFilter.setText(binding.filter.spinnerFilter.getSelectedItem().toString());
                SalePurchaseReport.this.applyDateFilter(value);
               SalePurchaseReport.this.loadReports();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

       binding.filter.tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells onDateSet and showDatePicker that this pick sets the end of the range.
                SalePurchaseReport.this.dateTarget = 1;
                SalePurchaseReport.showDatePicker(SalePurchaseReport.this);
            }
        });

       binding.filter.tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SalePurchaseReport.this.dateTarget = 0;
                SalePurchaseReport.showDatePicker(SalePurchaseReport.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    public final void setupViews() {
        try {
            // Each new screen starts with daily grouping and overwrites any value a previous
            // instance left in the static field.
            SalePurchaseReport.reportType = 0;
            setting = AppPreferences.getSetting(this);

           // No listener is attached yet, so these calls start no reload; all three parts of the
           // report start included.
           binding.cbSale.setChecked(true);
           binding.cbPurchase.setChecked(true);
           binding.cbPayment.setChecked(true);

           binding.particularText.setText(getString(R.string.title_daily));

           // Null removes the default expand arrow, since the groups are kept expanded instead.
           binding.listData.setGroupIndicator(null);
            parentList = new ArrayList<>();
            List<String> myList = Arrays.asList(getResources().getStringArray(R.array.time_option));
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.layout_time_filter, myList);

           binding.filter.spinnerFilter.setAdapter(arrayAdapter);
            // Bound to the still empty parentList; ReportLoadTask replaces this adapter once the
            // data arrives.
            adapter = new ReportExpandableAdapter(parentList, this,binding.cbSale.isChecked(),binding.cbPurchase.isChecked(),binding.cbPayment.isChecked(),reportType);
           binding.listData.setAdapter(adapter);
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here; any other exception propagates to the catch
            // in onCreate.
            TextFormatUtils.reportResourceError(e, e);
        }
    }

    /**
     * Builds a ReportParams from the company record, the static totals and the current parentList,
     * so it exports what groupReports last produced, then writes Excel or hands the params to
     * ReportPrinter. action passes through unchanged: the menu sends 4 for print and 2 for Excel
     * or PDF, and writeReportFile treats 3 as the fixed demo file name.
     */
    public final void exportReport(int action, boolean isGenerateExcel) {
        try {
            ReportParams params = new ReportParams(
                    DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(companyId),
                    totalSales,
                    totalPurchase,
                    totalPaymentIn,
                    totalPaymentOut,
                    this,
                    parentList);

            params.includeSales = binding.cbSale.isChecked();
            params.includePurchases = binding.cbPurchase.isChecked();
            params.includePayments = binding.cbPayment.isChecked();
            params.groupBy = reportType;

            // The range is passed only when both ends are set, each reformatted from yyyy-MM-dd
            // into the setting's date format; otherwise startDate and endDate keep whatever
            // ReportParams gives them.
            if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                params.endDate = DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), toDate, "yyyy-MM-dd");
                params.startDate = DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), fromDate, "yyyy-MM-dd");
            }
            // Without storage permission the export is dropped rather than queued. The user has to
            // choose it again after granting, because the permission result handler only creates
            // the app folder.
            if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                return;
            }
            if (isGenerateExcel) {
                writeReportFile(params, action);
            } else {
                new ReportPrinter(this, action, companyId).generateParamsPdf(params);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Picks an .xls path inside the Reports folder of the app's storage path and starts
     * ExcelExportTask with the params and action.
     */
    public void writeReportFile(ReportParams params, int action) {
        File dir = new File(FileUtils.getStoragePath(context) + File.separator + "Reports");
        String reportTitle;
        // mkdirs also creates any missing parent folders of the Reports directory.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Action 3 always writes the same demo.xls and replaces the previous file. Any other
        // action names the file Report_ followed by the current yyyy_MM_dd HH_mm_ss stamp, so
        // separate exports do not overwrite each other.
        if (action == 3) {
            reportTitle = dir + "/demo.xls";
            params.reportTitle = reportTitle;
        } else {
            String name = "Report_" + TextFormatUtils.formatDate(new Date(), new SimpleDateFormat("yyyy_MM_dd HH_mm_ss"));
            reportTitle = dir + "/" + name + ".xls";
            params.reportTitle = reportTitle;
        }
        // action is boxed into the Object varargs here and unboxed again by the int cast in
        // doInBackground.
        new ExcelExportTask().execute(params, action);

    }

    /**
     * Each call runs a full new query in the background and re-renders through the callback, so
     * every filter control can simply call it again.
     */
    public final void loadReports() {
        try {
            // Dismissed either by onStatus or at the end of ReportLoadTask.onPostExecute.
            progressDialog.show();
            TaskLauncher taskLauncher = TaskLauncher.getInstance();
            StatusCallback callback = new StatusCallback() {
                @Override
                public void onStatus(int status, String msg) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    new ReportLoadTask().execute();
                }

                @Override
                public void onData(Object data, String msg) {
                    // Unchecked cast: the callback is expected to deliver the List<ReportModel>
                    // for the current query.
                    reportModels = (List<ReportModel>) data;
                    new ReportLoadTask().execute();
                }
            };
            // Throws if TaskLauncher.getInstance returned null, which skips the query; the catch
            // below reports it.
            Objects.requireNonNull(taskLauncher);
            // fromDate and toDate go in as they stand, which is null on the first load and empty
            // after filter position 0.
            ReportTasks.getInstance().new SalesReportTask(DatabaseManager.getInstance(this).database, callback,
                    companyId, binding.cbSale.isChecked(), binding.cbPurchase.isChecked(), binding.cbPayment.isChecked(), reportType, fromDate, toDate)
                    .execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public final void setupActionBar() {
        setSupportActionBar(binding.toolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       binding.toolbar.titleText.setText(getString(R.string.title_reports));
       binding.toolbar.addLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Print uses action 4; Excel and PDF both use 2, which for Excel makes ExcelExportTask
        // share the written file when it finishes.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_print) {
            exportReport(4, false);
        } else if (itemId == R.id.action_excel) {
            exportReport(2, true);
        } else if (itemId == R.id.action_pdf) {
            exportReport(2, false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            // DatePicker months are zero-based, hence the +1. Day and month are zero-padded to fit
            // dd-MM-yyyy, so monthOfYear 2 and dayOfMonth 5 give "05-03-" followed by the year.
            int i = monthOfYear + 1;
            String sDay = "" + dayOfMonth;
            String sMonth = "" + i;

            if (i < 10) {
                sMonth = "0" + i;
            }
            if (dayOfMonth < 10) {
                sDay = "0" + dayOfMonth;
            }
            String inputDate = sDay + "-" + sMonth + "-" + year;
            // parse the string
            Date date = DateUtils.convertStringToDate("dd-MM-yyyy", inputDate);
            // The field keeps yyyy-MM-dd for the query, while the text view shows the same date in
            // the setting's display format.
            if (dateTarget == 0) {
                fromDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
               binding.filter.tvDateFrom.setText(DateUtils.convertDateToStringForDisplay(setting.getSetting().getDateFormat(), date));
            } else {
                toDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
               binding.filter.tvDateTo.setText(DateUtils.convertDateToStringForDisplay(setting.getSetting().getDateFormat(), date));
            }

            // No reload happens until both ends are set, so picking only a start date changes
            // nothing in the list.
            if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                loadReports();
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Static helper that takes the screen explicitly. It switches the spinner to the custom-range
     * entry, then opens a DatePickerDialogFragment preset to today; when picking the end date, the
     * dialog's minimum is the chosen start date.
     */
    public static void showDatePicker(SalePurchaseReport report) {
       // Position 7 has no preset in applyDateFilter, so the range built by the picker is not
       // replaced by a preset range.
       report.binding.filter.spinnerFilter.setSelection(7);
        try {
            DatePickerDialogFragment datePickerDialog = new DatePickerDialogFragment();
            datePickerDialog.dateSetListener = report;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            int day = 0;
            int month = 0;
            int year = 0;
           // Today is formatted in the setting's format and parsed back; if that gives null, the
           // dialog receives zero for day, month and year.
           Date date = DateUtils.convertStringToDate(report.setting.getSetting().getDateFormat(), DateUtils.getCurrentSystemDate(report.setting.getSetting().getDateFormat()));
            if (date != null) {
                // The month read with "MM" is 1-based, unlike the zero-based month that onDateSet
                // receives.
                day = Integer.parseInt(sdf1.format(date));
                month = Integer.parseInt(sdf2.format(date));
                year = Integer.parseInt(sdf3.format(date));
            }
            datePickerDialog.setOptions(day, month, year, false);
            // the "to" date cannot be earlier than the chosen "from" date
            if (report.dateTarget == 1 && StringUtils.isNotEmpty(report.fromDate)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date startDate = null;
                try {
                    // fromDate is stored as yyyy-MM-dd, which matches this pattern; if parsing
                    // fails, the error is only logged and the dialog opens without a minimum.
                    startDate = sdf.parse(report.fromDate);
                    datePickerDialog.minDate = startDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }
            datePickerDialog.show(report.getSupportFragmentManager(), null);
        } catch (NumberFormatException e) {
            TextFormatUtils.reportNumberError(e, e);
        }

    }

    /**
     * Opens the grouping popup anchored to sortGroup; SalePurchaseReportPeriodMenuListener, which
     * receives this screen, handles the chosen item.
     */
    private void showPeriodMenu() {
        PopupMenu popupMenu = new PopupMenu(SalePurchaseReport.this, binding.sortGroup);
        popupMenu.getMenuInflater().inflate(R.menu.menu_report_option, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new SalePurchaseReportPeriodMenuListener(this));

        popupMenu.show();
    }

    /**
     * Maps a spinner position to a yyyy-MM-dd range taken from the DateUtils helper named for it:
     * 0 clears both ends, 1 is the current week, 2 last week, 3 the current month, 4 last month, 5
     * this quarter, 6 the current year. Position 7 keeps the current fromDate and toDate for a
     * custom range.
     */
    private void applyDateFilter(int position) {
        try {
            if (position == 0) {
            this.fromDate = "";
            this.toDate = "";
            } else if (position == 1) {
              this. fromDate = DateUtils.getCurrentWeekFirstDay();
                this.toDate = DateUtils.getCurrentWeekLastDay();
            } else if (position == 3) {
                this. fromDate = DateUtils.getCurrentMonthStartDay(new Date());
              this.  toDate = DateUtils.getCurrentMonthLastDay(new Date());
            } else if (position == 2) {
                // The array helpers return the start at index 0 and the end at index 1.
                String[] dateRange = DateUtils.getLastWeekDate();
              this.  fromDate = dateRange[0];
              this.  toDate = dateRange[1];
            } else if (position == 4) {
                String[] dateRange = DateUtils.getLastMonthDate();
               this. fromDate = dateRange[0];
              this.  toDate = dateRange[1];
            } else if (position == 5) {
                String[] dateRange = DateUtils.getThisQuarterDate(new Date());
               this. fromDate = dateRange[0];
              this.  toDate = dateRange[1];
            } else if (position == 6) {
                String[] date = DateUtils.getCurrentYear();
               this. fromDate = date[0];
               this. toDate = date[1];
            }

            // When a full range exists, both labels show it in the setting's format. Without one,
            // any position but 7 resets the labels to their placeholder titles, while 7 keeps the
            // labels the picker has already set.
            if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                String startDate = DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), fromDate, "yyyy-MM-dd");
                String endDate = DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), toDate, "yyyy-MM-dd");
               binding.filter.tvDateFrom.setText(startDate);
               binding.filter.tvDateTo.setText(endDate);

            } else if (position != 7) {
               binding.filter.tvDateFrom.setText(getString(R.string.title_from_date));
               binding.filter.tvDateTo.setText(getString(R.string.title_to_date));
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);

        }
    }

    /**
     * Raw AsyncTask that receives the params and the action as Objects, writes the sheet off the
     * main thread and returns the file path, or an empty string if any step fails.
     */
    @SuppressLint("StaticFieldLeak")
    public class ExcelExportTask extends AsyncTask {
        /**
         * Kept from doInBackground so that onPostExecute knows whether to share the file.
         */
        public int action;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String path = "";
            ReportParams params = (ReportParams) objects[0];
            action = (int) objects[1];
            File file = null;
            WritableWorkbook writableWorkbook = null;

            try {
                file = new File(params.reportTitle);
                // create excel book
                ExcelHelper excelHelper = new ExcelHelper(file);
                writableWorkbook = excelHelper.getWorkbook();
                WritableCellFormat headerText = excelHelper.getTextFormatCell(Colour.GREY_25_PERCENT);
                WritableCellFormat headerTextCenter = excelHelper.getTextFormatCenter(Colour.GREY_40_PERCENT);
                WritableCellFormat headerTextBold = excelHelper.getTextFormatCell(Colour.WHITE);
                WritableCellFormat headerNumberFormat = excelHelper.getNumberFormatCell("###,###,###.00", Colour.GREY_25_PERCENT);
                // create excel sheet

                WritableSheet writableSheet = excelHelper.creteSheet("Report");

                // serial number and particular columns, one column each for sales and purchase, two for payments
                int cloCount = 0;
                // Columns are 2 fixed ones plus 1 for sales, 1 for purchases and 2 for payments.
                // Because && binds tighter than ||, the second test reads (sales and payments) or
                // (purchases and payments), and the third reads (sales and purchases) or payments.
                // Payments alone gets 4: serial, particular, received, paid. With nothing included
                // the count stays 0 and no widths are set.
                if (params.includeSales && params.includePayments && params.includePurchases) {
                    cloCount = 6;
                } else if (params.includeSales && params.includePayments || params.includePurchases && params.includePayments) {
                    cloCount = 5;

                } else if (params.includeSales && params.includePurchases || params.includePayments) {
                    cloCount = 4;

                } else if (params.includeSales || params.includePurchases) {
                    cloCount = 3;
                }

                for (int i = 0; i < cloCount; i++) {
                    // The serial column is 10 wide, the particular column 50, and each amount
                    // column 30.
                    int width = i == 0 ? 10 : i == 1 ? 50 : 30;
                    excelHelper.setColumnWidth(writableSheet, i, width);
                }

                // sheet header

                excelHelper.setRowHeight(writableSheet, 0);
                // Rows 0 to 3 form the header block: company name, report title, period label with
                // today's date, then the column labels.
                excelHelper.setRowHeight(writableSheet, 1);
                excelHelper.setRowHeight(writableSheet, 2);
                excelHelper.setRowHeight(writableSheet, 3);
                String sale = getString(R.string.title_sales);
                String purchase = getString(R.string.title_purchase);

                // This company lookup runs on the background thread, and the two title rows
                // receive cloCount along with their row index.
                excelHelper.addHeaderText(writableSheet, cloCount, 0, DatabaseManager.getInstance(SalePurchaseReport.this).database.companyDao().getByOrganizationId(companyId).getCompanyName(), headerTextCenter);

                excelHelper.addHeaderText(writableSheet, cloCount, 1, getString(R.string.title_reports), headerTextCenter);

                excelHelper.addSubHeaderText(writableSheet, cloCount, 2, params.getPeriodLabel(), params.getToday(), headerTextCenter);


                excelHelper.addLabel(writableSheet, 0, 3, getString(R.string.title_sr_no), headerTextBold);
                excelHelper.addLabel(writableSheet, 1, 3, getString(R.string.title_particular), headerTextBold);
                // column starts at 1 and is incremented before each write, so the first amount
                // label lands in column 2 and unchecked parts leave no empty columns.
                int column = 1;
                int row = 3;
                if (params.includeSales) {
                    column = column + 1;
                    excelHelper.addLabel(writableSheet, column, row, sale, headerTextBold);
                }
                if (params.includePurchases) {
                    column = column + 1;
                    excelHelper.addLabel(writableSheet, column, row, purchase, headerTextBold);
                }
                if (params.includePayments) {
                    column = column + 1;
                    excelHelper.addLabel(writableSheet, column, row, getString(R.string.title_payment_received), headerTextBold);
                    column = column + 1;
                    excelHelper.addLabel(writableSheet, column, row, getString(R.string.title_payment_paid), headerTextBold);
                }
                // one row per group, followed by its entries unless only the summary is exported
                if (params.parentModels != null) {
                    // Numbers the groups and, in detailed mode, their entries in a single running
                    // sequence.
                    int sNo = 0;

                    for (int i = 0; i < params.parentModels.size(); i++) {
                        row = row + 1;
                        sNo = sNo + 1;
                        excelHelper.setRowHeight(writableSheet, row);

                        ParentListModel model = params.parentModels.get(i);
                        excelHelper.addLabel(writableSheet, 0, row, "" + sNo, headerText);

                        excelHelper.addLabel(writableSheet, 1, row, formatGroupDate(SalePurchaseReport.this,model), headerText);
                        int column1 = 1;
                        if (params.includeSales) {
                            column1 = column1 + 1;
                            excelHelper.addNumberCell(writableSheet, column1, row, model.getSale(), headerNumberFormat);
                        }
                        if (params.includePurchases) {
                            column1 = column1 + 1;
                            excelHelper.addNumberCell(writableSheet, column1, row, model.getPurchase(), headerNumberFormat);
                        }

                        if (params.includePayments) {
                            column1 = column1 + 1;
                            excelHelper.addNumberCell(writableSheet, column1, row, model.getPaymentIn(), headerNumberFormat);
                            column1 = column1 + 1;
                            excelHelper.addNumberCell(writableSheet, column1, row, model.getPaymentOut(), headerNumberFormat);
                        }
                        // writeGroupRows numbers its rows from sNo but returns only the last row,
                        // so sNo is advanced here by the child count. A first group with two
                        // entries takes row 4 as number 1 and rows 5 and 6 as 2 and 3, and the
                        // next group starts at row 7 as number 4.
                        if (!params.withSummary) {
                            row = writeGroupRows(SalePurchaseReport.this,params, model, excelHelper, writableSheet, row, sNo);
                            sNo += model.getReportModelList() != null ? model.getReportModelList().size() : 0;
                        }

                    }
                    // totals row
                    row = row + 1;
                    excelHelper.setRowHeight(writableSheet, row);
                    // The totals row takes the number after the last row and has an empty
                    // particular cell.
                    excelHelper.addLabel(writableSheet, 0, row, "" + (sNo + 1), headerText);
                    excelHelper.addLabel(writableSheet, 1, row, "", headerText);
                    // Reset to 1 so that the totals fall in the same columns as the row 3 labels;
                    // the amounts are the ReportParams total fields, which exportReport filled
                    // from the four static totals.
                    column = 1;
                    if (params.includeSales) {
                        column = column + 1;

                        excelHelper.addNumberCell(writableSheet, column, row, params.grossSales, headerNumberFormat);
                    }
                    if (params.includePurchases) {
                        column = column + 1;

                        excelHelper.addNumberCell(writableSheet, column, row, params.netSales, headerNumberFormat);
                    }
                    if (params.includePayments) {
                        column = column + 1;
                        excelHelper.addNumberCell(writableSheet, column, row, params.grossPurchases, headerNumberFormat);
                        column = column + 1;
                        excelHelper.addNumberCell(writableSheet, column, row, params.netPurchases, headerNumberFormat);
                    }

                }
                // jxl writes the content only on write(), and close() then releases the file, so
                // both are needed for a readable workbook; path is set only after both succeed.
                writableWorkbook.write();
                writableWorkbook.close();
                path = file.getPath();

            } catch (Exception e) {
                // Any failure, including a WriteException that writeGroupRows rethrows unchecked,
                // passes the partial workbook and file to ExcelHelper.discard and leaves path
                // empty.
                e.printStackTrace();
                ExcelHelper.discard(writableWorkbook, file);
            }
            return path;
        }

        @Override
        public void onPostExecute(Object result) {
            String path = (String) result;
            super.onPostExecute(path);
            progressDialog.dismiss();
            // An empty path means the write failed; action 2 shares the file, while other actions
            // such as 3 only leave it on disk.
            if (StringUtils.isEmpty(path)) {
                AppUtils.showToast(SalePurchaseReport.this, getString(R.string.error_something_went_wrong));

            } else if (action == 2) {
                AppUtils.shareExcel(path, SalePurchaseReport.this);
            }
        }
    }

    /**
     * Does no background work; it only defers the regrouping and rebinding to onPostExecute on the
     * main thread, where views may be changed.
     */
    @SuppressLint("StaticFieldLeak")
    public class ReportLoadTask extends AsyncTask<Void, Void, Void> {


        ReportLoadTask() {
        }


        @Override
        public Void doInBackground(Void... voids) {

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // groupReports has to run first, because it refills parentList and the static
                // totals that the new adapter and the total labels read.
                groupReports(SalePurchaseReport.this);
                adapter = new ReportExpandableAdapter(parentList, SalePurchaseReport.this,binding.cbSale.isChecked(),binding.cbPurchase.isChecked(),binding.cbPayment.isChecked(),reportType);
                binding.listData.setAdapter(adapter);
                // Opens each group of the new adapter, in line with the group-click listener that
                // keeps them from collapsing.
                expandList();
               binding.totalSaleText.setText(AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(),setting.getSetting().getNumberFormat(),totalSales,setting.getSetting().getDecimalPlace()));
               binding.totalPurchaseText.setText(AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(),setting.getSetting().getNumberFormat(),totalPurchase,setting.getSetting().getDecimalPlace()));
               binding.totalPaidText.setText(AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(),setting.getSetting().getNumberFormat(),totalPaymentOut,setting.getSetting().getDecimalPlace()));
               binding.totalReceivedText.setText(AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(),setting.getSetting().getNumberFormat(),totalPaymentIn,setting.getSetting().getDecimalPlace()));


                progressDialog.dismiss();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }

    /**
     * Expands each group of the current adapter; with group clicks consumed, a tap on a header
     * cannot collapse a group.
     */
    private void expandList() {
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
     * Builds a group's particular text from its date key according to reportType. A daily
     * yyyy-MM-dd key is shown as dd MMM yyyy. A weekly key is the week's first day, shown as its
     * day number, " - " and the date six days on in dd MMM yyyy, so a key on the 3rd gives "03 - "
     * plus that later date. Other types parse the key as yyyy-MM and show MMM yyyy in the default
     * locale, or an empty string if parsing fails.
     */
    public static String formatGroupDate(SalePurchaseReport report,ParentListModel parentListModel) {
        String period = "";
        if (reportType == 0) {
            period = DateUtils.convertStringToStringDate("dd MMM yyyy", parentListModel.getDate(), "yyyy-MM-dd");
        } else if (reportType == 1) {
            Date weekDate = DateUtils.convertStringToDate("yyyy-MM-dd", parentListModel.getDate());
            String weekEnd = DateUtils.increaseDateByCount(weekDate, "dd MMM yyyy", 6);
            period = TextFormatUtils.concatStrings3(DateUtils.convertDateToString("dd", weekDate), " - ", weekEnd);


        } else {
            SimpleDateFormat monthDate = new SimpleDateFormat("MMM yyyy");
            SimpleDateFormat monthDate1 = new SimpleDateFormat("yyyy-MM");
            try {
                period = monthDate.format(monthDate1.parse(parentListModel.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();

            }
        }
        return period;
    }

    /**
     * Writes one row per ReportModel of the group below row, numbered on from sno. The particular
     * cell holds the client name and business id on two lines, and the amounts follow the header's
     * column order. Returns the last row written, or row unchanged when the group has no list; a
     * WriteException is rethrown unchecked so the catch in doInBackground handles it.
     */
    public static int writeGroupRows(SalePurchaseReport report,ReportParams params, ParentListModel parentListModel, ExcelHelper excelHelper, WritableSheet writableSheet, int row, int sno) {
    int sNo=sno;
        try {
            // Entry rows use a white number format, which sets them apart from the grey group rows
            // above them.
            WritableCellFormat headerNumberFormat = excelHelper.getNumberFormatCell("###,###,###.00", Colour.WHITE);

            if (parentListModel.getReportModelList() != null) {
                for (int i = 0; i < parentListModel.getReportModelList().size(); i++) {
                    row = row + 1;
                    sNo = sNo + 1;
                    ReportModel model = parentListModel.getReportModelList().get(i);

                    excelHelper.addLabel(writableSheet, 0, row, "" + sNo, headerNumberFormat);
                    excelHelper.addLabel(writableSheet, 1, row, model.getClientName() + "\n" + model.getBusinessId(), headerNumberFormat);
                    int column1 = 1;
                    if (params.includeSales) {
                        column1 = column1 + 1;
                        excelHelper.addNumberCell(writableSheet, column1, row, model.getTotalSales(), headerNumberFormat);
                    }
                    if (params.includePurchases) {
                        column1 = column1 + 1;
                        excelHelper.addNumberCell(writableSheet, column1, row, model.getTotalPurchase(), headerNumberFormat);
                    }

                    if (params.includePayments) {
                        column1 = column1 + 1;
                        excelHelper.addNumberCell(writableSheet, column1, row, model.getTotalPaymentIn(), headerNumberFormat);
                        column1 = column1 + 1;
                        excelHelper.addNumberCell(writableSheet, column1, row, model.getTotalPaymentOut(), headerNumberFormat);
                    }


                }
            }


        } catch (WriteException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return row;
    }

    /**
     * Rebuilds report.parentList from report.reportModels by grouping rows with equal getDate()
     * keys and summing each group's four amounts. Groups keep the order in which their date first
     * appears, because parentList grows only on a new key and the HashMap serves lookups only;
     * rows dated A, B, A give group A with two rows, then B with one. With reportModels null, the
     * list stays empty and the totals stay 0.
     */
    public static void groupReports(SalePurchaseReport report) {
        try {
            report.parentList.clear();

            // Reset here so repeated loads do not accumulate; each row then adds to the totals
            // exactly once, in whichever branch handles it.
            totalSales = 0;
            totalPurchase = 0;
            totalPaymentOut = 0;
            totalPaymentIn = 0;
            HashMap<String, ParentListModel> groupData = new HashMap<>();
            if (report.reportModels != null) {
                for (ReportModel item : report.reportModels) {
                    if (groupData.containsKey(item.getDate())) {
                        ParentListModel model = groupData.get(item.getDate());
                        List<ReportModel> childData = model.getReportModelList();
                        childData.add(item);
                        model.setPaymentIn(model.getPaymentIn() + item.getTotalPaymentIn());
                        model.setPaymentOut(model.getPaymentOut() + item.getTotalPaymentOut());
                        model.setPurchase(model.getPurchase() + item.getTotalPurchase());
                        model.setSale(model.getSale() + item.getTotalSales());
                        model.setReportModelList(childData);
                        totalSales = totalSales + item.getTotalSales();
                        totalPurchase = totalPurchase + item.getTotalPurchase();
                        totalPaymentIn = totalPaymentIn + item.getTotalPaymentIn();
                        totalPaymentOut = totalPaymentOut + item.getTotalPaymentOut();
                    } else {
                        ParentListModel listModel = new ParentListModel();
                        ArrayList<ReportModel> childData = new ArrayList<>();
                        childData.add(item);
                        listModel.setReportModelList(childData);
                        listModel.setPaymentIn(item.getTotalPaymentIn());
                        listModel.setPaymentOut(item.getTotalPaymentOut());
                        listModel.setPurchase(item.getTotalPurchase());
                        listModel.setSale(item.getTotalSales());
                        listModel.setDate(item.getDate());
                        groupData.put(item.getDate(), listModel);
                        totalSales = totalSales + item.getTotalSales();
                        totalPurchase = totalPurchase + item.getTotalPurchase();
                        totalPaymentIn = totalPaymentIn + item.getTotalPaymentIn();
                        totalPaymentOut = totalPaymentOut + item.getTotalPaymentOut();
                        report.parentList.add(listModel);
                    }
                }

            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 104 is the request code exportReport uses; on a grant, only the app folder is created
        // and the export does not resume.
        if (requestCode == 104) {
            if (!AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");

            } else {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            }
        }
    }


}
