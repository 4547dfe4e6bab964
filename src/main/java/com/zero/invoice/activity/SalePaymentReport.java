/*
 * Shows a company's sales and incoming payments grouped by day, week or month, and exports them to
 * a spreadsheet, PDF or print. Filter widgets (sale/payment check boxes, a period spinner, two
 * date pickers and a grouping popup) change the shared state fields and then call loadReports.
 * loadReports starts a background query whose callback stores the rows and queues ReportLoadTask.
 * That task groups the rows by date into parentModels, fills the static totals and rebuilds the
 * expandable list on the UI thread. exportReport copies parentModels and the totals into a
 * ReportFilter, which either the PDF printer or ExcelExportTask turns into a file.
 */
package com.zero.invoice.activity;

import org.apache.commons.lang3.StringUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.SalePaymentParentModel;
import com.zero.invoice.model.SalePaymentReportModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.ExcelHelper;
import com.zero.invoice.utils.FileUtils;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.invoice.adapter.GroupedReportAdapter;
import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.ui.binding.SalePaymentReportBinding;
import app.billform.ui.DatePickerDialogFragment;
import app.ui.listeners.SalePaymentReportPeriodMenuListener;
import app.crypto.AppPreferences;
import app.report.html.ReportFilter;
import app.report.html.ReportPrinter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.app.ActivityCompat;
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

public class SalePaymentReport extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Holds this activity itself; set in onCreate before any dialog or adapter is built from it.
     */
    public Context context;
    public SalePaymentReportBinding binding;
    /**
     * Raw rows from the last successful query; replaced only through the data callback, so a
     * failed query leaves the previous rows in place.
     */
    public List<SalePaymentReportModel> reportModels;
    /**
     * Date groups built from reportModels; the same list instance is cleared and refilled on each
     * reload and handed to both the adapter and the export filter.
     */
    public List<SalePaymentParentModel> parentModels;
    public GroupedReportAdapter reportAdapter;
    public ApplicationSetting appSetting;
    public ProgressDialog progressDialog;
    public long companyId;
    /**
     * Start of the range as yyyy-MM-dd, or empty for no range; the to-date below follows the same
     * rule.
     */
    public String fromDate;
    public String toDate;
    /**
     * Tells onDateSet which end of the range the picker sets: 0 for the from-date, 1 for the
     * to-date.
     */
    public int dateTarget = 0;
    /**
     * Grouping mode shared with formatGroupDate and the adapter: 0 groups by day, 1 by week, and
     * any other value by month.
     */
    public static int reportPeriod;
    /**
     * Sums over every loaded row, rebuilt by groupReportsByDate; because they are static, every
     * instance of this screen shares them.
     */
    public static double totalSales;
    public static double totalPaymentIn;
    public static double totalNetSales;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = SalePaymentReportBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            context = this;
            companyId = AppPreferences.getOrganizationId(this);
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));
            // setupViews checks both boxes before setupListeners attaches their handlers, so those
            // initial setChecked calls do not start extra reloads.
            setupToolbar();
            setupViews();
            // The first load uses both boxes checked, period 0 and empty dates, so no range is
            // applied.
            loadReports();
            setupListeners();

        } catch (Exception e) {
            // Any failure during setup is only reported; the screen may then stay partly built.
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        try {
            // month arrives zero-based from the picker, so 1 is added before formatting.
            String yearString = year + "";
            String monthString = (month + 1) + "";
            String dayString = dayOfMonth + "";
            String newDate = "";
            // Pads single digits so the string matches dd-MM-yyyy; for example month 2 and day 5
            // give "05-03-" followed by the year.
            if ((month + 1) < 10) {
                monthString = "0" + (month + 1);
            }
            if (dayOfMonth < 10) {
                dayString = "0" + dayOfMonth;
            }
            newDate = dayString + "-" + monthString + "-" + yearString;
            Date date = DateUtils.convertStringToDate("dd-MM-yyyy", newDate);
            // The parsed date is stored as yyyy-MM-dd for the query and shown in the user's date
            // format on the label.
            if (dateTarget == 0) {
                fromDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                binding.filter.tvDateFrom.setText(DateUtils.convertDateToStringForDisplay(appSetting.getSetting().getDateFormat(), date));
            } else {
                toDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                binding.filter.tvDateTo.setText(DateUtils.convertDateToStringForDisplay(appSetting.getSetting().getDateFormat(), date));
            }
            // Picking only one end leaves the list as it was; a reload starts only once both ends
            // are set.
            if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                loadReports();
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Print and PDF both reach the printer with isExport false and differ only in report type
        // (4 or 2); only the Excel item sets it to true and takes the spreadsheet path.
        boolean isExport = false;
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            case R.id.action_print: {
                exportReport(4, isExport);
                break;
            }
            case R.id.action_excel: {
                isExport = true;
                exportReport(2, isExport);
                break;
            }
            case R.id.action_pdf: {
                exportReport(2, isExport);
                break;
            }
        }
        // The superclass result is returned for every item, including the ones handled here.
        return super.onOptionsItemSelected(item);
    }

    public final void setupListeners() {
        // Toggling payments shows or hides the payment column header and then reloads, so the
        // adapter is rebuilt with the new column set.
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

        // The sale box controls two header columns, gross and net sale, which the sheet writer
        // also pairs in columns 2 and 3.
        binding.cbSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.column2Text.setVisibility(View.VISIBLE);
                    binding.column3Text.setVisibility(View.VISIBLE);
                } else {
                    binding.column2Text.setVisibility(View.GONE);
                    binding.column3Text.setVisibility(View.GONE);
                }
                loadReports();
            }
        });

        binding.sortGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grouping options live in a popup whose listener receives this activity, so
                // it can change reportPeriod and reload.
                PopupMenu popup = new PopupMenu(context, binding.sortGroup);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_report_option, popup.getMenu());
                popup.setOnMenuItemClickListener(new SalePaymentReportPeriodMenuListener(SalePaymentReport.this));
                popup.show();
            }
        });

        // Returning true consumes group clicks, so groups cannot be collapsed; together with
        // expandAll the list stays fully expanded.
        binding.listData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        binding.filter.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text label stands in for the spinner, so a tap on it opens the spinner's own
                // list.
                binding.filter.spinnerFilter.performClick();
            }
        });

        binding.filter.spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each position maps to a date helper: 0 clears the range, 1 this week, 2 last
                // week, 3 this month, 4 last month, 5 this quarter, 6 this year; position 7
                // matches no branch and keeps the current dates.
                int pos = binding.filter.spinnerFilter.getSelectedItemPosition();
                binding.filter.tvFilter.setText(binding.filter.spinnerFilter.getSelectedItem().toString());
                try {
                    if (pos == 0) {
                        fromDate = "";
                        toDate = "";
                    } else if (pos == 1) {
                        String currentWeekFirstDay = DateUtils.getCurrentWeekFirstDay();
                        fromDate = currentWeekFirstDay;
                        String currentWeekLastDay = DateUtils.getCurrentWeekLastDay();
                        toDate = currentWeekLastDay;
                    } else if (pos == 3) {
                        fromDate = DateUtils.getCurrentMonthStartDay(new Date());
                        toDate = DateUtils.getCurrentMonthLastDay(new Date());
                    } else if (pos == 2) {
                        String[] lastWeekDate = DateUtils.getLastWeekDate();
                        fromDate = lastWeekDate[0];
                        toDate = lastWeekDate[1];
                    } else if (pos == 4) {
                        String[] lastMonthDate = DateUtils.getLastMonthDate();
                        fromDate = lastMonthDate[0];
                        toDate = lastMonthDate[1];
                    } else if (pos == 5) {
                        String[] quarterDate = DateUtils.getThisQuarterDate(new Date());
                        fromDate = quarterDate[0];
                        toDate = quarterDate[1];
                    } else if (pos == 6) {
                        String[] currentYear = DateUtils.getCurrentYear();
                        fromDate = currentYear[0];
                        toDate = currentYear[1];
                    }

                    // Both dates are held as yyyy-MM-dd and converted to the user's format only
                    // for the labels.
                    if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                        String dateFormat = appSetting.getSetting().getDateFormat();
                        String currentFromDate = DateUtils.convertStringToStringDate(dateFormat, fromDate, "yyyy-MM-dd");
                        String currentToDate = DateUtils.convertStringToStringDate(dateFormat, toDate, "yyyy-MM-dd");
                        binding.filter.tvDateFrom.setText(currentFromDate);
                        binding.filter.tvDateTo.setText(currentToDate);
                    } else {
                        // Position 7 is selected by showDatePicker while one end may still be
                        // empty, so the labels are kept rather than reset to placeholders.
                        if (pos != 7) {
                            binding.filter.tvDateFrom.setText(getString(R.string.title_from_date));
                            binding.filter.tvDateTo.setText(getString(R.string.title_to_date));
                        }
                    }
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }
                // Every selection reloads, including position 0 with empty dates, which asks for
                // the unrestricted report.
                loadReports();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        binding.filter.tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is set before the picker opens because onDateSet reads it when the
                // user confirms.
                dateTarget = 1;
                showDatePicker(SalePaymentReport.this);
            }
        });

        binding.filter.tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTarget = 0;
                showDatePicker(SalePaymentReport.this);
            }
        });

    }

    public final void setupToolbar() {
        // The title and the hidden add-button come from this screen's own toolbar layout.
        setSupportActionBar(binding.toolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_reports));
        binding.toolbar.addImage.setVisibility(View.GONE);
    }

    public final void setupViews() {
        try {
            // Each new screen starts grouped by day, matching the "daily" heading set just below.
            reportPeriod = 0;
            // appSetting must be loaded here before any date label or total is formatted, since
            // those read its date format, currency and decimal places.
            appSetting = AppPreferences.getSetting(context);
            binding.cbSale.setChecked(true);
            binding.cbPayment.setChecked(true);
            binding.particularText.setText(getString(R.string.title_daily));
            binding.listData.setGroupIndicator(null);
            parentModels = new ArrayList<>();
            List<String> filterList = Arrays.asList(getResources().getStringArray(R.array.time_option));
            ArrayAdapter<String> periodAdapter = new ArrayAdapter<>(this, R.layout.layout_time_filter, filterList);
            binding.filter.spinnerFilter.setAdapter(periodAdapter);
            // The first adapter wraps the still-empty parentModels list; ReportLoadTask replaces
            // it after each load.
            reportAdapter = new GroupedReportAdapter(parentModels, context, binding.cbSale.isChecked(), binding.cbPayment.isChecked(), reportPeriod);
            binding.listData.setAdapter(reportAdapter);

        } catch (Resources.NotFoundException e) {
            TextFormatUtils.reportResourceError(e, e);
        }
    }

    public final void loadReports() {
        try {
            // The dialog is shown here and dismissed in ReportLoadTask.onPostExecute, or earlier
            // by the status callback.
            progressDialog.show();
            TaskLauncher taskLauncher = TaskLauncher.getInstance();
            StatusCallback callback = new StatusCallback() {
                @Override
                public void onStatus(int statusCode, String message) {
                    // On a status report the dialog is dismissed and the old reportModels are
                    // regrouped, so the list and totals show the previous data again.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    new ReportLoadTask().execute();
                }

                @Override
                public void onData(Object data, String message) {
                    // The query result is cast without a check to a list of report rows; the
                    // grouping then runs on the UI thread in ReportLoadTask.
                    reportModels = (List<SalePaymentReportModel>) data;
                    new ReportLoadTask().execute();
                }
            };
            // Throws if the launcher singleton is missing, which the catch below reports, so no
            // query starts.
            Objects.requireNonNull(taskLauncher);
            // The query gets the current box states, grouping mode and dates; empty dates stand
            // for no range.
            ReportTasks.getInstance().new SaleReportTask(DatabaseManager.getInstance(context).database, callback, companyId,
                    binding.cbSale.isChecked(), binding.cbPayment.isChecked(), reportPeriod, fromDate, toDate).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public static void showDatePicker(SalePaymentReport report) {
        // Switching the spinner to position 7 marks the range as custom; its listener then keeps
        // the current dates.
        report.binding.filter.spinnerFilter.setSelection(7);
        try {
            DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
            dialogFragment.dateSetListener = report;
            int day = 0;
            int month = 0;
            int year = 0;
            SimpleDateFormat day1 = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat month1 = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat year1 = new SimpleDateFormat("yyyy", Locale.ENGLISH);

            // Today's date is formatted in the user's format and parsed back; if parsing gives
            // null, day, month and year stay 0.
            String currentDate = DateUtils.getCurrentSystemDate(report.appSetting.getSetting().getDateFormat());
            Date date = DateUtils.convertStringToDate(report.appSetting.getSetting().getDateFormat(), currentDate);
            if (date != null) {
                // The MM pattern yields a one-based month, which is passed to setOptions
                // unchanged.
                day = Integer.parseInt(day1.format(date));
                month = Integer.parseInt(month1.format(date));
                year = Integer.parseInt(year1.format(date));
            }
            dialogFragment.setOptions(day, month, year, false);
            // The end date cannot be earlier than the chosen start date
            if (report.dateTarget == 1 && StringUtils.isNotEmpty(report.fromDate)) {
                // fromDate is always stored as yyyy-MM-dd, so it is parsed with that pattern; on a
                // parse error the picker opens with no lower limit.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date resultdate = dateFormat.parse(report.fromDate);
                    dialogFragment.minDate = resultdate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }
            dialogFragment.show(report.getSupportFragmentManager(), null);
        } catch (NumberFormatException e) {
            TextFormatUtils.reportNumberError(e, e);
        }
    }

    // Writes one row per client below the group row and returns the last row used
    public static int writeGroupRows(SalePaymentReport report, ReportFilter reportFilter, SalePaymentParentModel model, ExcelHelper excelHelper, WritableSheet sheet, int currentRow, int sr) {
        // Children use the grey number format, while the caller writes group rows in white, so
        // groups and clients differ in shade.
        try {
            WritableCellFormat bodyNumberCell = excelHelper.getNumberFormatCell("###,###,###.00", Colour.GREY_25_PERCENT);
            // A group with no child list writes nothing and returns currentRow unchanged.
            if (model.getReportModelList() != null) {
                for (int i = 0; i < model.getReportModelList().size(); i++) {
                    // The row and serial number are local copies, so the caller advances its own
                    // serial by the list size after this returns.
                    currentRow++;
                    sr++;
                    SalePaymentReportModel reportModel = model.getReportModelList().get(i);
                    excelHelper.addLabel(sheet, 0, currentRow, sr + "", bodyNumberCell);
                    excelHelper.addLabel(sheet, 1, currentRow, reportModel.getClientName() + "\n" + reportModel.getBusinessId(), bodyNumberCell);
                    // The payment column moves left when sales are hidden: with sales it is column
                    // 4, without them column 2.
                    int columnNum = 1;
                    if (reportFilter.includeSales) {
                        excelHelper.addNumberCell(sheet, 2, currentRow, reportModel.getTotalSales(), bodyNumberCell);
                        excelHelper.addNumberCell(sheet, 3, currentRow, reportModel.getTotalNetSales(), bodyNumberCell);
                        columnNum = 3;
                    }
                    if (reportFilter.includePayments) {
                        excelHelper.addNumberCell(sheet, columnNum + 1, currentRow, reportModel.getTotalPaymentIn(), bodyNumberCell);
                    }
                }
            }
        } catch (WriteException e) {
            e.printStackTrace();
            // The wrapped exception leaves this method and reaches the export task's catch, which
            // discards the workbook.
            throw new RuntimeException(e);
        }
        // The caller continues writing from the row after this one; a write error fails the
        // export.
        return currentRow;
    }

    public static String formatGroupDate(SalePaymentReport report, SalePaymentParentModel model) {
        // The grouping mode comes from the static field, not from the report argument.
        int reportPeriod1 = reportPeriod;
        String date = "";
        // Day groups print their yyyy-MM-dd key as "dd MMM yyyy".
        if (reportPeriod1 == 0) {
            date = DateUtils.convertStringToStringDate("dd MMM yyyy", model.getDate(), "yyyy-MM-dd");
        } else if (reportPeriod1 == 1) {
            // Week groups print the start day as two digits, then the date six days later in full,
            // for example "03 - " followed by the seventh day's date.
            Date convertStringToDate = DateUtils.convertStringToDate("yyyy-MM-dd", model.getDate());
            String lastDate = DateUtils.increaseDateByCount(convertStringToDate, "dd MMM yyyy", 6);
            date = TextFormatUtils.concatStrings3(DateUtils.convertDateToString("dd", convertStringToDate), " - ", lastDate);
        } else {
            // Month groups have a yyyy-MM key printed as "MMM yyyy"; a key that fails to parse
            // leaves an empty label.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            try {
                date = sdf.format(simpleDateFormat.parse(model.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public final void exportReport(int reportType, boolean isExcel) {
        try {
            ReportFilter reportFilter = new ReportFilter();
            // The company record is looked up on the calling thread before the export starts.
            reportFilter.company = DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(companyId);
            reportFilter.context = this;
            reportFilter.salePayments = parentModels;
            // The filter fields are mapped as follows: taxTotal carries net sales, balanceTotal
            // the payments received and subtotal gross sales, and the sheet writer reads them in
            // that sense.
            reportFilter.taxTotal = totalNetSales;
            reportFilter.balanceTotal = totalPaymentIn;
            reportFilter.subtotal = totalSales;
            reportFilter.includeSales = binding.cbSale.isChecked();
            reportFilter.includePurchases = false;
            reportFilter.includePayments = binding.cbPayment.isChecked();
            reportFilter.reportType = reportPeriod;
            // Dates go into the filter in the user's display format and only when both ends are
            // set; otherwise the filter keeps its own defaults.
            if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                reportFilter.toDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), toDate, "yyyy-MM-dd");
                reportFilter.fromDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), fromDate, "yyyy-MM-dd");
            }

            if (AppUtils.isAbove23(context)) {
                // Without storage permission the request is made with code 104 and this export
                // stops; the user must choose the action again after granting it.
                if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                    return;
                }
            }
            if (isExcel) {
                // Only the Excel path writes a file here; the printer handles print and PDF with
                // the same filter.
                writeReportFile(reportFilter, reportType);
            } else {
                ReportPrinter printer = new ReportPrinter(this, reportType, companyId);
                printer.generateFilterReportPdf(reportFilter);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public static void groupReportsByDate(SalePaymentReport report) {
        try {
            // Clearing rather than replacing keeps the list instance that the adapter and export
            // filter already hold.
            report.parentModels.clear();
            totalSales = 0;
            totalNetSales = 0.0;
            totalPaymentIn = 0.0;
            HashMap<String, SalePaymentParentModel> hashMap = new HashMap<>();
            // A null result leaves no groups and all totals at zero.
            if (report.reportModels != null) {
                for (SalePaymentReportModel model : report.reportModels) {
                    // Rows with the same date key share one group; the first row for a key creates
                    // it, and later rows add to its sums and child list.
                    if (hashMap.containsKey(model.getDate())) {
                        SalePaymentParentModel groupReportModel = hashMap.get(model.getDate());
                        List<SalePaymentReportModel> groupReportModelList = groupReportModel.getReportModelList();
                        // For example rows dated A, B, A yield two groups, A holding two children
                        // with their summed amounts, while the totals cover all three rows.
                        groupReportModelList.add(model);
                        groupReportModel.setPaymentIn(groupReportModel.getPaymentIn() + model.getTotalPaymentIn());
                        groupReportModel.setNetSale(groupReportModel.getNetSale() + model.getTotalNetSales());
                        groupReportModel.setSale(groupReportModel.getSale() + model.getTotalSales());
                        groupReportModel.setReportModelList(groupReportModelList);
                        totalSales += model.getTotalSales();
                        totalNetSales += model.getTotalNetSales();
                        totalPaymentIn += model.getTotalPaymentIn();
                    } else {
                        List<SalePaymentReportModel> groupReportModels = new ArrayList<>();
                        groupReportModels.add(model);
                        SalePaymentParentModel salePaymentParentModel = new SalePaymentParentModel();
                        salePaymentParentModel.setReportModelList(groupReportModels);
                        salePaymentParentModel.setPaymentIn(model.getTotalPaymentIn());
                        salePaymentParentModel.setNetSale(model.getTotalNetSales());
                        salePaymentParentModel.setSale(model.getTotalSales());
                        salePaymentParentModel.setDate(model.getDate());
                        hashMap.put(model.getDate(), salePaymentParentModel);
                        totalSales += model.getTotalSales();
                        totalNetSales += model.getTotalNetSales();
                        totalPaymentIn += model.getTotalPaymentIn();
                        // Groups are appended only when first seen, so parentModels keeps the
                        // order in which dates first appear in the query result.
                        report.parentModels.add(salePaymentParentModel);
                    }
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }


    /**
     * Runs nothing in the background; it only defers the grouping and list rebuild to
     * onPostExecute on the UI thread.
     */
    public class ReportLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                groupReportsByDate(SalePaymentReport.this);
                // A new adapter is built on each load because the column flags and grouping mode
                // are passed at construction.
                reportAdapter = new GroupedReportAdapter(parentModels, context, binding.cbSale.isChecked(), binding.cbPayment.isChecked(), reportPeriod);
                binding.listData.setAdapter(reportAdapter);
                expandAll();
                // The footer shows net sales and payments received, formatted with the user's
                // currency, number format and decimal places.
                binding.totalSaleText.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), totalNetSales, appSetting.getSetting().getDecimalPlace()));
                binding.totalReceivedText.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), totalPaymentIn, appSetting.getSetting().getDecimalPlace()));
                // The dialog shown by loadReports is closed here even when no rows arrived.
                progressDialog.dismiss();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }

    public class ExcelExportTask extends AsyncTask<Object, Void, String> {
        /**
         * Set in the background step and read in onPostExecute to decide whether the finished file
         * is shared.
         */
        public int exportType;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(Object... objects) {
            String result = "";
            // Expects the filter first and the report type second, as writeReportFile passes them.
            ReportFilter reportFilter = (ReportFilter) objects[0];
            exportType = (int) objects[1];
            File file = null;
            WritableWorkbook workbook = null;
            try {
                // The filter's title holds the full output path chosen by writeReportFile.
                file = new File(reportFilter.title);
                ExcelHelper excelHelper = new ExcelHelper(file);
                workbook = excelHelper.getWorkbook();
                WritableCellFormat textFormatCell = excelHelper.getTextFormatCell(Colour.WHITE);
                WritableCellFormat titleCell = excelHelper.getTextFormatCenter(Colour.GREY_40_PERCENT);
                WritableCellFormat bodyTextCell = excelHelper.getTextFormatCell(Colour.GREY_25_PERCENT);
                WritableCellFormat bodyNumberCell = excelHelper.getNumberFormatCell("###,###,###.00", Colour.WHITE);
                WritableSheet sheet = excelHelper.creteSheet("Report");
                String grossSale = "";
                String netSale = "";
                // Number of sheet columns depends on which value columns are shown
                int endCol = 0;
                // With sales and payments the sheet spans five columns (number, particular, gross,
                // net, payment); with only one kind it spans four.
                if (reportFilter.includeSales && reportFilter.includePayments) {
                    endCol = 5;
                } else if (reportFilter.includePurchases && reportFilter.includePayments) {
                    endCol = 5;
                } else if (reportFilter.includeSales || reportFilter.includePurchases || reportFilter.includePayments) {
                    endCol = 4;
                }
                for (int i = 0; i < endCol; i++) {
                    int width = 30;
                    // The serial column is narrow, the particular column wide, and each value
                    // column 30 units.
                    if (i == 0) {
                        width = 10;
                    } else if (i == 1) {
                        width = 50;
                    }
                    excelHelper.setColumnWidth(sheet, i, width);
                }
                // Rows 0 to 3 hold the company name, title, date line and column headings.
                excelHelper.setRowHeight(sheet, 0);
                excelHelper.setRowHeight(sheet, 1);
                excelHelper.setRowHeight(sheet, 2);
                excelHelper.setRowHeight(sheet, 3);

                // The sales headings win when both kinds are set; purchases are always off when
                // the export starts from exportReport.
                if (reportFilter.includeSales) {
                    grossSale = getString(R.string.title_gross_sale);
                    netSale = getString(R.string.title_net_sale);
                } else if (reportFilter.includePurchases) {
                    grossSale = getString(R.string.title_gross_purchase);
                    netSale = getString(R.string.title_net_purchase);
                }

                excelHelper.addHeaderText(sheet, endCol, 0, DatabaseManager.getInstance(SalePaymentReport.this).database.companyDao().getByOrganizationId(companyId).getCompanyName(), titleCell);
                excelHelper.addHeaderText(sheet, endCol, 1, getString(R.string.title_reports), titleCell);
                // The range text comes from the filter and is written beside today's date in row
                // 2.
                String typeText = reportFilter.buildDateRange();
                String today = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                excelHelper.addSubHeaderText(sheet, endCol, 2, typeText, today, titleCell);
                excelHelper.addLabel(sheet, 0, 3, getString(R.string.title_sr_no), bodyTextCell);
                excelHelper.addLabel(sheet, 1, 3, getString(R.string.title_particular), bodyTextCell);
                // column ends at 3 when sales are shown, so the payment heading lands in column 4,
                // or in column 2 without sales.
                int column = 1;
                if (reportFilter.includeSales) {
                    excelHelper.addLabel(sheet, 2, 3, grossSale, bodyTextCell);
                    column = 3;
                    excelHelper.addLabel(sheet, 3, 3, netSale, bodyTextCell);
                }
                if (reportFilter.includePayments) {
                    excelHelper.addLabel(sheet, column + 1, 3, getString(R.string.title_payment), bodyTextCell);
                }

                if (reportFilter.salePayments != null) {
                    // Data starts below the header row 3; each group takes one row followed by one
                    // row per client.
                    int currentRow = 3;
                    int sr = 0;
                    for (int i = 0; i < reportFilter.salePayments.size(); i++) {
                        currentRow++;
                        sr++;
                        excelHelper.setRowHeight(sheet, currentRow);
                        SalePaymentParentModel model = reportFilter.salePayments.get(i);
                        excelHelper.addLabel(sheet, 0, currentRow, sr + "", textFormatCell);
                        excelHelper.addLabel(sheet, 1, currentRow, formatGroupDate(SalePaymentReport.this, model), textFormatCell);
                        int column1 = 1;
                        if (reportFilter.includeSales) {
                            excelHelper.addNumberCell(sheet, 2, currentRow, model.getSale(), bodyNumberCell);
                            excelHelper.addNumberCell(sheet, 3, currentRow, model.getNetSale(), bodyNumberCell);
                            column1 = 3;
                        }
                        if (reportFilter.includePayments) {
                            excelHelper.addNumberCell(sheet, column1 + 1, currentRow, model.getPaymentIn(), bodyNumberCell);
                        }
                        // For example a first group with two clients is numbered 1, its clients 2
                        // and 3, so sr becomes 3 after the line below and the next group gets 4.
                        currentRow = writeGroupRows(SalePaymentReport.this, reportFilter, model, excelHelper, sheet, currentRow, sr);
                        sr += model.getReportModelList() != null ? model.getReportModelList().size() : 0;
                    }
                    // A final row after the last client carries the totals under the same column
                    // layout as the headings.
                    currentRow++;
                    excelHelper.setRowHeight(sheet, currentRow);
                    excelHelper.addLabel(sheet, 0, currentRow, currentRow + "", textFormatCell);
                    excelHelper.addLabel(sheet, 1, currentRow, "", textFormatCell);
                    if (reportFilter.includeSales) {
                        excelHelper.addNumberCell(sheet, 2, currentRow, reportFilter.subtotal, bodyNumberCell);
                        excelHelper.addNumberCell(sheet, 3, currentRow, reportFilter.taxTotal, bodyNumberCell);
                    }
                    if (reportFilter.includePayments) {
                        excelHelper.addNumberCell(sheet, column + 1, currentRow, reportFilter.balanceTotal, bodyNumberCell);
                    }
                }
                // The workbook must be written before close so the file holds the sheet; result
                // stays empty unless both succeed.
                workbook.write();
                workbook.close();
                result = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the partly written workbook and file are discarded and the empty
                // result reports the error.
                ExcelHelper.discard(workbook, file);
            }
            return result;
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            progressDialog.dismiss();
            // An empty path means the export failed; a non-empty path is shared only for type 2,
            // and other types finish without a message.
            if (StringUtils.isEmpty(path)) {
                AppUtils.showToast(SalePaymentReport.this, getString(R.string.error_something_went_wrong));
            } else {
                if (exportType == 2) {
                    AppUtils.shareExcel(path, SalePaymentReport.this);
                }

            }
        }
    }

    private void expandAll() {
        try {
            // Every group is expanded after each rebuild, since the new adapter starts with its
            // groups collapsed.
            for (int i = 0; i < reportAdapter.getGroupCount(); i++) {
                binding.listData.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 104 matches the storage request in exportReport; on grant the app folder is
        // created, but the pending export is not resumed.
        if (requestCode == 104) {
            if (AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            } else {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void writeReportFile(ReportFilter reportFilter, int reportType) {
        // Reports go into a Reports folder under the app's storage path, created on first use.
        File pathDir = new File(FileUtils.getStoragePath(context) + File.separator + "Reports");
        if (!pathDir.exists()) {
            pathDir.mkdirs();
        }
        // Type 3 always writes to demo.xls and replaces it each time; other types get a name
        // stamped with the current time, so exports do not overwrite each other.
        if (reportType == 3) {
            reportFilter.title = pathDir + "/demo.xls";
        } else {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String dateString = TextFormatUtils.formatDate(date, formatter);
            String fileName = "Report_" + dateString + ".xls";
            reportFilter.title = pathDir + "/" + fileName;
        }
        ExcelExportTask excelExportTask = new ExcelExportTask();
        // Argument order must match what ExcelExportTask.doInBackground casts: filter first, then
        // type.
        excelExportTask.execute(reportFilter, reportType);
    }
}
