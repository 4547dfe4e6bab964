/*
 * Shows purchase and payment totals grouped by date in an expandable list, with checkboxes to
 * include purchases and payments, a period spinner, date pickers and print/share export.
 * loadReport starts a PurchaseReportTask with the current flags, reportMode and date range. Its
 * callback stores the rows in reportModels and starts ReportLoadTask, whose onPostExecute groups
 * them into parentModels, rebuilds the adapter, expands every group and shows the totals. The
 * static totals are shared state: groupReportsByDate writes them, and the display and exportReport
 * read them. Export first checks storage permission and requests it with code 104 if it is
 * missing.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.PopupMenu;

import androidx.core.app.ActivityCompat;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PurchasePaymentReportModel;
import com.zero.invoice.model.PurhcasePaymentParentModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.invoice.ui.BaseActivity;
import app.ui.listeners.ReportPeriodMenuListener;
import app.invoice.adapter.PaymentReportAdapter;
import app.ui.binding.PaymentReportBinding;
import app.billform.ui.DatePickerDialogFragment;
import app.report.html.ReportPrinter;
import app.report.html.ReportFilter;
import app.crypto.AppPreferences;
import app.callback.StatusCallback;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.data.DatabaseManager;
import app.text.TextFormatUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PurchasePaymentReportActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public Context context;
    public PaymentReportBinding binding;
    public ProgressDialog progressDialog;
    public PaymentReportAdapter reportAdapter;
    public ApplicationSetting appSetting;
    public long companyId;

    /**
     * Static, so one copy is shared by every instance of this activity; groupReportsByDate zeroes
     * these and re-sums them on each reload.
     */
    public static double totalNetPurchase;
    public static double totalPaymentOut;
    public static double totalPurchase;
    /**
     * Reset to 0 by initViews and passed unchanged to the query task, each adapter and the export
     * filter.
     */
    public static int reportMode = 0;
    /**
     * onDateSet stores these as yyyy-MM-dd; they are null until first set, and period 0 empties
     * them, which asks for an unbounded range.
     */
    public String startDate,endDate;
    /**
     * 0 routes the next picked date to startDate and 1 to endDate; onDateSet and showDatePicker
     * both read it.
     */
    public int dateTarget = 0;
    /**
     * One entry per distinct date, in first-seen order; the same list instance is handed to each
     * adapter and is cleared and refilled in place.
     */
    public List<PurhcasePaymentParentModel> parentModels;
    /**
     * Raw rows from the query callback; null until the first data arrives.
     */
    public List<PurchasePaymentReportModel> reportModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews must run before loadReport, because the load reads the
        // checkboxes, appSetting and the adapter. setListeners comes last, so the setChecked(true)
        // calls in initViews do not each trigger an extra reload.
        try {
            binding = PaymentReportBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            context = this;
            companyId = AppPreferences.getOrganizationId(this);
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));
            setupToolbar();
            initViews();
            loadReport();
            setListeners();
        }catch (Exception ex){
            TextFormatUtils.reportException(ex,ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // The print item passes mode 4 and the share item passes mode 2 to ReportPrinter; the
        // super result is returned even for handled items.
        if (menuItemId == android.R.id.home) {
            finish();
        } else if (menuItemId == R.id.action_print) {
            exportReport(4);
        } else if (menuItemId == R.id.action_share) {
            exportReport(2);
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 104 is the request code used by exportReport; a grant only creates the app folder
            // and does not restart the export, so the user must choose print or share again.
            case 104:
                if (!AppUtils.isPermissionGranted(grantResults)) {
                    AppUtils.showToast(getApplicationContext(),"Permission Denied");
                } else {
                    AppUtils.createAppFolder(context);
                    AppUtils.showToast(getApplicationContext(),"Permission Granted");
                }
                break;

        }
    }
    public final void setListeners() {
        // The query takes these flags, so toggling a box both shows or hides its header column and
        // re-runs the whole load.
        binding.paymentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                binding.column4Label.setVisibility(View.VISIBLE);
            }
            else {
                binding.column4Label.setVisibility(View.GONE);
            }
            loadReport();
        });
        binding.purchaseCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                binding.column3Label.setVisibility(View.VISIBLE);
                binding.column2Label.setVisibility(View.VISIBLE);
            }
            else {
                binding.column3Label.setVisibility(View.GONE);
                binding.column2Label.setVisibility(View.GONE);
            }
            loadReport();
        });
        binding.sortGroup.setOnClickListener(v -> showPopUpMenu());
        // Returning true consumes group clicks, so the groups that expandGroup opens cannot be
        // collapsed by tapping.
        binding.dataList.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // The visible label only forwards its click to the hidden spinner, which holds the actual
        // selection.
        binding.filter.tvFilter.setOnClickListener(v -> binding.filter.spinnerFilter.performClick());
        binding.filter.spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int value = binding.filter.spinnerFilter.getSelectedItemPosition();
                binding.filter.tvFilter.setText(binding.filter.spinnerFilter.getSelectedItem().toString());
                // The range must be computed before loadReport, because the query reads startDate
                // and endDate.
                calculateDateFromFilter(value);
                loadReport();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.filter.tvDateTo.setOnClickListener(v -> {
            // dateTarget must be set before the picker opens, since onDateSet reads it when a date
            // is chosen.
            dateTarget = 1;
            showDatePicker(this);
        });
        binding.filter.tvDateFrom.setOnClickListener(v -> {
            dateTarget=0;
            showDatePicker(this);

        });
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    public void onDateSet(DatePicker view, int year, int months, int dayOfMonth) {
        try {
            // DatePicker months are zero-based, and both parts are zero-padded to fit dd-MM-yyyy;
            // for example, months 2 and dayOfMonth 5 build "05-03-" plus the year.
            String month = (months+1)+"";
            String day = dayOfMonth+"";
            if((months+1)<10){
                month = "0"+(months+1);
            }
            if(dayOfMonth<10){
                day = "0"+(dayOfMonth);
            }
            String date = day+"-"+month+"-"+year;
            Date givenDate = DateUtils.convertStringToDate("dd-MM-yyyy",date);
            // The stored value uses the fixed query format, while the label uses the date format
            // from the user's settings.
            if(dateTarget==0){
                this.startDate = DateUtils.convertDateToString("yyyy-MM-dd",givenDate);
                binding.filter.tvDateFrom.setText(DateUtils.convertDateToStringForDisplay(appSetting.getSetting().getDateFormat(),givenDate));
            }
            else{
                this.endDate = DateUtils.convertDateToString("yyyy-MM-dd",givenDate);
                binding.filter.tvDateTo.setText(DateUtils.convertDateToStringForDisplay(appSetting.getSetting().getDateFormat(),givenDate));
            }
            // The report reloads only once both ends of the range are set, so picking just a from
            // date shows nothing new yet.
            if(StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
                loadReport();
            }
        }catch (Exception ex){
            TextFormatUtils.reportException(ex,ex);
        }

    }

    public final void initViews() {
        try {
            // The mode is reset to 0 on each creation; because the field is static, this clears
            // any value left by an earlier instance.
            reportMode = 0;
            appSetting = AppPreferences.getSetting(context);
            binding.purchaseCheckBox.setChecked(true);
            binding.paymentCheckBox.setChecked(true);
            binding.particularLabel.setText(getString(R.string.title_daily));
            binding.dataList.setGroupIndicator(null);
            parentModels = new ArrayList<>();
            List<String> timeOfDay = Arrays.asList(getResources().getStringArray(R.array.time_option));
            ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(this, R.layout.layout_time_filter, timeOfDay);
            binding.filter.spinnerFilter.setAdapter(timeAdapter);
            // This adapter shows the empty list until ReportLoadTask replaces it with one built
            // from the loaded data.
            reportAdapter = new PaymentReportAdapter(parentModels, context,binding.purchaseCheckBox.isChecked(), binding.paymentCheckBox.isChecked(),reportMode);
            binding.dataList.setAdapter(reportAdapter);
        }
        catch (Resources.NotFoundException exception){
            // Only missing-resource errors are caught here; any other exception reaches the catch
            // in onCreate, which stops the rest of setup.
            TextFormatUtils.reportResourceError(exception,exception);
        }
    }
    public final void setupToolbar(){
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(R.string.title_reports));
        // The toolbar's add layout is hidden on this report screen.
        binding.commonToolbar.addLayout.setVisibility(View.GONE);
    }

    public final void loadReport() {
        try {
            // The dialog is not cancelable and stays up until onStatus or
            // ReportLoadTask.onPostExecute dismisses it.
            progressDialog.show();
            TaskLauncher.getInstance();
            StatusCallback callback = new StatusCallback() {
                @Override
                public void onStatus(int status, String message) {
                    // Even on a status-only result the list is redrawn, from whatever reportModels
                    // already holds, so a failed load shows the previous rows again.
                    if(progressDialog != null) progressDialog.dismiss();
                    new ReportLoadTask().execute();
                }
                @Override
                public void onData(Object data, String message) {
                    // Unchecked cast: the task is expected to deliver a List of
                    // PurchasePaymentReportModel. A different type would only fail later, when
                    // groupReportsByDate iterates it.
                    reportModels = (List<PurchasePaymentReportModel>) data;
                    new ReportLoadTask().execute();
                }
            };
            // PurchaseReportTask is an inner class of ReportTasks, so it is created through the
            // singleton instance with the .new syntax.
            ReportTasks.getInstance().new PurchaseReportTask(DatabaseManager.getInstance(context).database, callback,
                    companyId,binding.purchaseCheckBox.isChecked(),binding.paymentCheckBox.isChecked(),reportMode,startDate,endDate).execute();

        }
        catch (Exception ex){
            TextFormatUtils.reportException(ex,ex);
        }
    }
    /**
     * This task does no background work; it exists so that the grouping and view rebuild run in
     * onPostExecute on the UI thread after the query callback.
     */
    public class ReportLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try{
                groupReportsByDate(PurchasePaymentReportActivity.this);
                // A new adapter is built each time because the include flags and reportMode are
                // passed only at construction.
                reportAdapter = new PaymentReportAdapter(parentModels, context,binding.purchaseCheckBox.isChecked(), binding.paymentCheckBox.isChecked(),reportMode);
                binding.dataList.setAdapter(reportAdapter);
                // Groups can be expanded only after the new adapter is attached.
                expandGroup();
                binding.totalPurchaseLabel.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),appSetting.getSetting().getNumberFormat(),totalNetPurchase,appSetting.getSetting().getDecimalPlace()));
                binding.totalPaidLabel.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),appSetting.getSetting().getNumberFormat(),totalPaymentOut,appSetting.getSetting().getDecimalPlace()));
                progressDialog.dismiss();
            }catch (Exception ex){
                TextFormatUtils.reportException(ex, ex);
            }
        }
    }

    /**
     * Static, so the activity is passed in; it both fills activity.parentModels and sets the
     * shared static totals.
     */
    public static void groupReportsByDate(PurchasePaymentReportActivity activity) {
        try {
            // The list is cleared in place because the adapter holds this same instance. If
            // reportModels is null, the result is an empty list with all totals at zero.
            activity.parentModels.clear();

            totalNetPurchase = 0;
            totalPurchase = 0;
            totalPaymentOut = 0;
            // The map finds an existing group by date, while parentModels keeps the order in which
            // each date first appears. For example, rows (d1, purchase 100, paid 40), (d2, 50, 0)
            // and (d1, 20, 10) give groups d1 with 120 and 50, then d2 with 50 and 0, for a
            // totalPurchase of 170 and a totalPaymentOut of 50.
            HashMap<String,PurhcasePaymentParentModel> parentModelHashMap = new HashMap<>();
            if(activity.reportModels != null) {
                for(PurchasePaymentReportModel purhcaseModel : activity.reportModels){
                    // A date seen before adds this row to that group and adds its amounts to both
                    // the group and the grand totals.
                    if(parentModelHashMap.containsKey(purhcaseModel.getDate())){
                        PurhcasePaymentParentModel parentModel  = parentModelHashMap.get(purhcaseModel.getDate());
                        List<PurchasePaymentReportModel> models = parentModel.getReportModelList();
                        models.add(purhcaseModel);
                        parentModel.setPaymentOut(parentModel.getPaymentOut()+purhcaseModel.getTotalPaymentOut());
                        parentModel.setPurchase(parentModel.getPurchase()+purhcaseModel.getTotalPurchase());
                        parentModel.setNetPurchase(parentModel.getNetPurchase()+purhcaseModel.getTotalNetPurchase());
                        parentModel.setReportModelList(models);
                        totalNetPurchase = totalNetPurchase+purhcaseModel.getTotalNetPurchase();
                        totalPurchase = totalPurchase+purhcaseModel.getTotalPurchase();
                        totalPaymentOut = totalPaymentOut+purhcaseModel.getTotalPaymentOut();
                    }
                    else{
                        ArrayList<PurchasePaymentReportModel> models = new ArrayList<>();
                        models.add(purhcaseModel);
                        PurhcasePaymentParentModel parentModel = new PurhcasePaymentParentModel();
                        parentModel.setReportModelList(models);
                        parentModel.setPaymentOut(purhcaseModel.getTotalPaymentOut());
                        parentModel.setPurchase(purhcaseModel.getTotalPurchase());
                        parentModel.setNetPurchase(purhcaseModel.getTotalNetPurchase());
                        parentModel.setDate(purhcaseModel.getDate());
                        parentModelHashMap.put(purhcaseModel.getDate(), parentModel);
                        totalNetPurchase = totalNetPurchase+purhcaseModel.getTotalNetPurchase();
                        totalPurchase = totalPurchase+purhcaseModel.getTotalPurchase();
                        totalPaymentOut = totalPaymentOut+purhcaseModel.getTotalPaymentOut();
                        activity.parentModels.add(parentModel);
                    }
                }
            }

        }catch(Exception ex){
            TextFormatUtils.reportException(ex, ex);
        }
    }

    private void showPopUpMenu() {
        // The popup is anchored to the sort control, and its choices are handled by
        // ReportPeriodMenuListener, which is given this activity.
        PopupMenu popup = new PopupMenu(context, binding.sortGroup);
        popup.getMenuInflater().inflate(R.menu.menu_report_option, popup.getMenu());
        popup.setOnMenuItemClickListener(new ReportPeriodMenuListener(this));
        popup.show();
    }
    public void expandGroup()
    {
        try {
            // Every group is opened. Together with the consumed group clicks, this keeps the whole
            // report expanded.
            int count = reportAdapter.getGroupCount();
            for (int position = 0; position < count; position++)
                binding.dataList.expandGroup(position);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    public static void showDatePicker(PurchasePaymentReportActivity activity){

        // Position 7 marks a custom range. When the selection changes, the spinner listener runs
        // calculateDateFromFilter(7), which keeps the current dates, and then reloads.
        activity.binding.filter.spinnerFilter.setSelection(7);

        try {
            DatePickerDialogFragment datePickerDialog = new DatePickerDialogFragment();
            datePickerDialog.dateSetListener = activity;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat simpleMonthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat simpleYearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

            // Today's date is formatted in the settings format and parsed back, then split into
            // day, month (1 to 12) and year to preset the picker; a failed parse leaves all three
            // at 0.
            String dateStr = DateUtils.getCurrentSystemDate(activity.appSetting.getSetting().getDateFormat());
            Date d = DateUtils.convertStringToDate(activity.appSetting.getSetting().getDateFormat(),dateStr);
            int date=0;
            int month = 0;
            int year = 0;
            if(d != null) {
                date = Integer.parseInt(simpleDateFormat.format(d));
                month = Integer.parseInt(simpleMonthFormat.format(d));
                year = Integer.parseInt(simpleYearFormat.format(d));
            }
            datePickerDialog.setOptions(date,month,year, false);
            // When choosing the end date after a start date is set, the picker's minDate is set to
            // the start, so the end date cannot come before it.
            if(activity.dateTarget == 1 && StringUtils.isNotEmpty(activity.startDate)) {
                // Parses with the same yyyy-MM-dd pattern that onDateSet writes; a parse failure
                // is logged and the picker opens with no minimum.
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    Date strtDate = outFormat.parse(activity.startDate);
                    datePickerDialog.minDate = strtDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }
            datePickerDialog.show(activity.getSupportFragmentManager(),null);
        }catch (NumberFormatException exception){
            TextFormatUtils.reportNumberError(exception,exception);
        }
    }
    private void calculateDateFromFilter(int value) {
        try {
            // Spinner positions map as follows: 0 is all dates, 1 this week, 2 last week, 3 this
            // month, 4 last month, 5 this quarter, 6 this year, and 7 is a custom range, which
            // matches no branch and keeps the current dates.
            if (value == 0) {
                startDate = "";
                endDate = "";
            } else if (value == 1) {//weekly
                startDate = DateUtils.getCurrentWeekFirstDay();
                endDate = DateUtils.getCurrentWeekLastDay();
            } else if(value ==3 ){ //monthly
                startDate = DateUtils.getCurrentMonthStartDay(new Date());
                endDate = DateUtils.getCurrentMonthLastDay(new Date());
            }
            else if(value ==2 ){ //last week
                String[] lastWeekDate = DateUtils.getLastWeekDate();
                startDate = lastWeekDate[0];
                endDate = lastWeekDate[1];
            }
            else if(value ==4 ){ //last month
                String[] lastWeekDate = DateUtils.getLastMonthDate();
                startDate = lastWeekDate[0];
                endDate = lastWeekDate[1];
            }
            else if(value ==5 ){ //this quarter
                String[] quarterDates  = DateUtils.getThisQuarterDate(new Date());
                startDate = quarterDates[0];
                endDate = quarterDates[1];
            }
            else if(value ==6 ){ //this year
                String[] yearStartEnd = DateUtils.getCurrentYear();
                startDate = yearStartEnd[0];
                endDate = yearStartEnd[1];
            }
            // The labels show the range in the settings date format; with no range and any
            // position but 7, they fall back to the placeholder text.
            if(StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
                String fStartDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), startDate, "yyyy-MM-dd");
                String fEndDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), endDate, "yyyy-MM-dd");
                binding.filter.tvDateFrom.setText(fStartDate);
                binding.filter.tvDateTo.setText(fEndDate);
            }
            else if (value != 7) {
                binding.filter.tvDateFrom.setText(getString(R.string.title_from_date));
                binding.filter.tvDateTo.setText(getString(R.string.title_to_date));
            }
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex,ex);
        }
    }
    public final void exportReport(int mode) {
        try {
            ReportFilter filter = new ReportFilter();
            // The company record is read by organization id, so the export header matches the
            // organization whose data is shown.
            filter.company = DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(companyId);
            filter.context = this;
            filter.purchasePayments = parentModels;
            // ReportPrinter reads these three totals through the fields they are stored in: the
            // net purchase total in discountTotal, payments out in grandTotal, and the purchase
            // total in paidTotal.
            filter.discountTotal = totalNetPurchase;
            filter.grandTotal = totalPaymentOut;
            filter.paidTotal = totalPurchase;
            filter.includeSales = false;
            filter.includePurchases = binding.purchaseCheckBox.isChecked();
            filter.includePayments = binding.paymentCheckBox.isChecked();
            filter.reportType = reportMode;
            // Dates go into the filter in the settings display format, and only when both ends are
            // set; otherwise the filter's dates stay unset.
            if(StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
                filter.toDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(),endDate,"yyyy-MM-dd");
                filter.fromDate = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(),startDate,"yyyy-MM-dd");
            }
            // Generates the PDF right away when AppUtils.isAbove23 returns false or storage
            // permissions are held; otherwise it requests them, and the answer arrives in
            // onRequestPermissionsResult.
            if (!AppUtils.isAbove23(context) || AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                ReportPrinter reportPrinter = new ReportPrinter(PurchasePaymentReportActivity.this, mode, companyId);
                reportPrinter.generateFilterReportPdf(filter);
            } else {
                ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
            }
        }catch (Exception ex){
            TextFormatUtils.reportException(ex,ex);
        }

    }
}
