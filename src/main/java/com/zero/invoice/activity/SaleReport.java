/*
 * Shows the current organization's sales report in an expandable list grouped by date, with a
 * time-period spinner and a custom date range. onCreate builds the UI, then loadReport starts a
 * database task whose callback runs ReportLoadTask. That task's onPostExecute regroups
 * reportModels into groupedModels, rebuilds the adapter and writes the totals. The spinner and the
 * date dialog both change fromDate and toDate and then reload. The static filterType, totalGross
 * and totalNet are shared by every instance, and print and share turn groupedModels into
 * parameters for ReportPrinter.
 */
package com.zero.invoice.activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.apache.commons.lang3.StringUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ParentListModel;
import com.zero.invoice.model.ReportModel;
import com.zero.invoice.model.SalePurchaseParentModel;
import com.zero.invoice.model.SalePurchaseReportModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.invoice.ui.BaseActivity;
import app.invoice.adapter.SalePurchaseExpandableAdapter;
import app.billform.ui.DatePickerDialogFragment;
import app.ui.binding.SaleReportBinding;
import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.ui.listeners.SaleReportMenuListener;
import app.text.TextFormatUtils;
import app.report.html.ReportParams;
import app.report.html.ReportPrinter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as the date listener for DatePickerDialogFragment, so picked dates come back to
 * onDateSet. Its own onClick does nothing because setListeners gives each view its own listener.
 */
public class SaleReport extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener
{

    /**
     * Grouping mode passed to the list adapter, the report query and the printed report.
     * setupListViews resets it to 0 on every create.
     */
    public static int filterType = 0;
    /**
     * Running sums over all loaded rows, reset and rebuilt by groupReportsByDate. Because they are
     * static, the last instance to group writes them for every instance.
     */
    public static double totalGross = 0d;
    public static double totalNet = 0d;
    public SaleReportBinding binding;
    /**
     * Rows from the last report query, replaced in onData. It stays null until the first data
     * arrives, and groupReportsByDate handles that case.
     */
    public List<SalePurchaseReportModel> reportModels;
    /**
     * Date groups built from reportModels. Each adapter receives this same list object, so it is
     * cleared and refilled rather than replaced.
     */
    public List<SalePurchaseParentModel> groupedModels;
    public SalePurchaseExpandableAdapter reportAdapter;
    public ApplicationSetting appSetting;
    public int dateSelectionMode = 0; //0 from , 1 to
    /**
     * Query bounds. An empty value means no bound, which spinner position 0 sets. onDateSet writes
     * them as yyyy-MM-dd, and showDateRangeDialog parses fromDate in that pattern.
     */
    public String fromDate;
    public String toDate;
    public long companyId;
    /**
     * Blocking loading dialog that loadReport shows and that the task callback or onPostExecute
     * dismisses.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            binding = SaleReportBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            companyId = AppPreferences.getOrganizationId(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));
            setupToolbar();
            // Must run before loadReport because it creates groupedModels, appSetting and the
            // adapter that the load path reads.
            setupListViews();
            loadReport();
            setListeners();
        }
        catch (Exception e){TextFormatUtils.reportException(e,e);}
    }

    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        //noinspection ConstantConditions
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_reports));
        binding.toolbar.addLayout.setVisibility(View.GONE);
    }

    /**
     * Buckets rows by their exact date string. groupedModels keeps the order in which dates are
     * first seen, while the map finds an existing bucket. Each bucket sums gross, net and tax, and
     * the static totals sum gross and net over all rows. For example, rows dated A, A, B with net
     * 10, 20, 5 give group A net 30, group B net 5, and totalNet 35.
     */
    public static void groupReportsByDate(SaleReport context) {
        try
        {
            // Clearing in place keeps the adapter's list reference valid, and resetting the totals
            // stops repeated loads from adding up.
            context.groupedModels.clear();
            totalGross = 0;
            totalNet = 0;
            Map<String, SalePurchaseParentModel> groupedHashMap = new HashMap<>();
            if (context.reportModels != null) {
                for (SalePurchaseReportModel modelItem : context.reportModels) {
                    if (groupedHashMap.containsKey(modelItem.getDate())) {
                        SalePurchaseParentModel tModel = groupedHashMap.get(modelItem.getDate());
                        List<SalePurchaseReportModel> tList = tModel.getReportModelList();
                        tList.add(modelItem);
                        tModel.setGrossAmount(tModel.getGrossAmount() + modelItem.getTotalGross());
                        tModel.setNetAmount(tModel.getNetAmount() + modelItem.getTotalNet());
                        tModel.setTaxAmount(tModel.getTaxAmount() + modelItem.getTaxAmount());
                        tModel.setReportModelList(tList);
                        totalGross += modelItem.getTotalGross();
                        totalNet += modelItem.getTotalNet();
                    } else {
                        ArrayList<SalePurchaseReportModel> mList = new ArrayList<>();
                        mList.add(modelItem);
                        SalePurchaseParentModel tModel = new SalePurchaseParentModel();
                        tModel.setReportModelList(mList);
                        tModel.setGrossAmount(modelItem.getTotalGross());
                        tModel.setNetAmount(modelItem.getTotalNet());
                        tModel.setTaxAmount(modelItem.getTaxAmount());
                        tModel.setDate(modelItem.getDate());
                        groupedHashMap.put(modelItem.getDate(), tModel);
                        totalGross += modelItem.getTotalGross();
                        totalNet += modelItem.getTotalNet();
                        context.groupedModels.add(tModel);
                    }
                }
            }
        }
        catch (Exception e){TextFormatUtils.reportException(e,e);}
    }

    /**
     * Opens the date picker set to today. Today is read in the user's date format and split into
     * day, month and year with three fixed-pattern formatters. When the "to" date is picked and a
     * "from" date exists, the picker is limited to dates on or after fromDate. The result arrives
     * in onDateSet because the activity is the dialog's listener.
     */
    public static void showDateRangeDialog(SaleReport context) {
        // Moves the spinner to position 7, the custom range. onItemSelected leaves the dates
        // unchanged for that position.
        context.binding.filter.spinnerFilter.setSelection(7);
        try {
            DatePickerDialogFragment newFragment = new DatePickerDialogFragment();
            newFragment.dateSetListener = context;
            SimpleDateFormat df = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat mf = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat yf = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String dt = DateUtils.getCurrentSystemDate(context.appSetting.getSetting().getDateFormat());
            int dyy = 0, mdm = 0, yyy = 0;
            Date dtt = DateUtils.convertStringToDate(context.appSetting.getSetting().getDateFormat(), dt);
            // If today's string cannot be parsed, zeros are passed to the dialog.
            if (dtt != null) {
                dyy = Integer.parseInt(df.format(dtt));
                mdm = Integer.parseInt(mf.format(dtt));
                yyy = Integer.parseInt(yf.format(dtt));
            }
            newFragment.setOptions(dyy, mdm, yyy, false);
            if (context.dateSelectionMode == 1
                    && StringUtils.isNotEmpty(context.fromDate)) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // On a parse failure the error is logged and the dialog still opens with no
                    // minimum date.
                    newFragment.minDate = dateFormatter.parse(context.fromDate).getTime();
                } catch (ParseException e) {
                    //noinspection CallToPrintStackTrace
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }
            newFragment.show(context.getSupportFragmentManager(), null);

        } catch (NumberFormatException ne) {
            TextFormatUtils.reportNumberError(ne,ne);
        }
    }

    public final void setListeners() {
        // Opens the report options popup, whose item clicks are handled by SaleReportMenuListener.
        binding.sortGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(SaleReport.this, binding.sortGroup, 0);
                popup.getMenuInflater().inflate(R.menu.menu_report_option, popup.getMenu());
                popup.setOnMenuItemClickListener(new SaleReportMenuListener(SaleReport.this));
                popup.show();
            }
        });
        // Returning true consumes group clicks, so groups stay expanded as onPostExecute leaves
        // them.
        binding.listData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        binding.filter.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.filter.spinnerFilter.performClick();
            }
        });
        // Positions 1 to 6 set both bounds from DateUtils presets and position 0 clears them.
        // Position 7 keeps the dates picked by hand. Every selection reloads the report, including
        // 7.
        binding.filter.spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selectedPosition = binding.filter.spinnerFilter.getSelectedItemPosition();
                binding.filter.tvFilter.setText(binding.filter.spinnerFilter.getSelectedItem().toString());
                try {
                    if (selectedPosition == 0) {
                        fromDate = "";
                        toDate = "";
                    } else if (selectedPosition == 1) {
                        fromDate = DateUtils.getCurrentWeekFirstDay();
                        toDate = DateUtils.getCurrentWeekLastDay();
                    } else if (selectedPosition == 3) {
                        fromDate = DateUtils.getCurrentMonthStartDay(new Date());
                        toDate = DateUtils.getCurrentMonthLastDay(new Date());
                    } else if (selectedPosition == 2) {
                        String[] dateLast = DateUtils.getLastWeekDate();
                        fromDate = dateLast[0];
                        toDate = dateLast[1];
                    } else if (selectedPosition == 4) {
                        String[] dateLast = DateUtils.getLastMonthDate();
                        fromDate = dateLast[0];
                        toDate = dateLast[1];
                    } else if (selectedPosition == 5) {
                        String[] dateLast = DateUtils.getThisQuarterDate(new Date());
                        fromDate = dateLast[0];
                        toDate = dateLast[1];
                    } else if (selectedPosition == 6) {
                        String[] dates = DateUtils.getCurrentYear();
                        fromDate = dates[0];
                        toDate = dates[1];
                    }
                    // When both bounds are set, the labels show them converted between the user's
                    // date format and yyyy-MM-dd. Otherwise the placeholder labels return, except
                    // at position 7, where the labels keep the dates already picked.
                    if (StringUtils.isNotEmpty(fromDate)
                            && StringUtils.isNotEmpty(toDate)) {
                        String fd = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), fromDate, "yyyy-MM-dd");
                        String td = DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(), toDate, "yyyy-MM-dd");
                        binding.filter.tvDateFrom.setText(fd);
                        binding.filter.tvDateTo.setText(td);
                    } else {
                        if (selectedPosition != 7) {
                            binding.filter.tvDateFrom.setText(getString(R.string.title_from_date));
                            binding.filter.tvDateTo.setText(getString(R.string.title_to_date));
                        }
                    }
                } catch (Exception e) {
                    TextFormatUtils.reportException(e,e);
                }
                // Also runs after a caught exception, so the list reloads with whatever bounds
                // were set.
                loadReport();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        binding.filter.tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 tells showDateRangeDialog to apply the fromDate minimum and tells
                // onDateSet to write toDate.
                dateSelectionMode = 1;
                showDateRangeDialog(SaleReport.this);
            }
        });
        binding.filter.tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 makes onDateSet write fromDate, and the picker then has no minimum.
                dateSelectionMode = 0;
                showDateRangeDialog(SaleReport.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the progress dialog and starts TaxSaleReportTask with the organization, filterType and
     * the current bounds. Either callback runs ReportLoadTask: onData first stores the new rows,
     * while onStatus dismisses the dialog and regroups the rows already held. The bounds are read
     * when this runs, so callers set fromDate and toDate first.
     */
    public final void loadReport() {
        try {
            progressDialog.show();
            // obtains the shared launcher instance before starting the report task
            TaskLauncher.getInstance();
            ReportTasks.getInstance().new TaxSaleReportTask(DatabaseManager.getInstance(this).database, new StatusCallback() {
                @Override
                public void onStatus(int type, String message) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    new ReportLoadTask().execute();
                }

                @Override
                public void onData(Object data, String message) {
                    // Unchecked cast that assumes the task delivers a list of
                    // SalePurchaseReportModel.
                    reportModels = (List<SalePurchaseReportModel>) data;
                    new ReportLoadTask().execute();

                }
            }, companyId, true, filterType, fromDate, toDate).execute();
        }
        catch (Exception e){TextFormatUtils.reportException(e,e);}
    }

    /**
     * Fills the spinner from the time_option strings and binds an adapter over the still-empty
     * groupedModels. Only resource lookup failures are caught here.
     */
    public final void setupListViews() {
        try
        {
            filterType = 0;
            appSetting = AppPreferences.getSetting(this);
            binding.particularText.setText(getString(R.string.title_daily));
            binding.listData.setGroupIndicator(null);
            groupedModels = new ArrayList<>();
            List<String> filterItems = Arrays.asList(getResources().getStringArray(R.array.time_option));
            ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(this, R.layout.layout_time_filter, filterItems);
            binding.filter.spinnerFilter.setAdapter(filterAdapter);
            reportAdapter = new SalePurchaseExpandableAdapter(groupedModels, this, filterType);
            binding.listData.setAdapter(reportAdapter);
        }
        catch (Resources.NotFoundException e){TextFormatUtils.reportResourceError(e,e);}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker view, int year, int month, int day) {
        try {
            // DatePicker months start at 0, so adding 1 and zero-padding builds a dd-MM-yyyy
            // string. For example, month 2 and day 5 become "03" and "05".
            month = month + 1;
            String dayOfMonth = day + "";
            String monthOfYear = month + "";
            if (month < 10) {
                monthOfYear = "0" + month;
            }
            if (day < 10) {
                dayOfMonth = "0" + day;
            }
            Date date = DateUtils.convertStringToDate("dd-MM-yyyy", dayOfMonth + "-" + monthOfYear + "-" + year);
            // The query value uses yyyy-MM-dd, while the label uses the user's display format.
            if (dateSelectionMode == 0) {
                fromDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                String fd = DateUtils.convertDateToStringForDisplay(appSetting.getSetting().getDateFormat(), date);
                binding.filter.tvDateFrom.setText(fd);
            } else {
                toDate = DateUtils.convertDateToString("yyyy-MM-dd", date);
                String td = DateUtils.convertDateToStringForDisplay(appSetting.getSetting().getDateFormat(), date);
                binding.filter.tvDateTo.setText(td);
            }
            // Reloads only when both bounds exist, so picking the first bound alone does not
            // query.
            if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
                loadReport();
            }
        }
        catch (Exception e){TextFormatUtils.reportException(e,e);}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity, and print and share map to actions 4 and 2. The item is always
        // passed on to super, and its return value is returned.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_print) {
            printOrShare(4);
        } else if (itemId == R.id.action_share) {
            printOrShare(2);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Hands the report as shown, each date with its clients' sales and the sale total, to
     * ReportPrinter: action 4 prints the PDF, 2 shares it.
     */
    public final void printOrShare(int action) {
        try {
            // Copies each group's date and net amount, and for each row its client name, business
            // id and net total. Gross and tax amounts are not carried into the printed model.
            List<ParentListModel> parents = new ArrayList<>();
            for (SalePurchaseParentModel group : groupedModels) {
                ParentListModel parent = new ParentListModel();
                parent.setDate(group.getDate());
                parent.setSale(group.getNetAmount());
                List<ReportModel> rows = new ArrayList<>();
                for (SalePurchaseReportModel item : group.getReportModelList()) {
                    ReportModel row = new ReportModel();
                    row.setClientName(item.getClientName());
                    row.setBusinessId(item.getBusinessId());
                    row.setTotalSales(item.getTotalNet());
                    rows.add(row);
                }
                parent.setReportModelList(rows);
                parents.add(parent);
            }
            // The grand total is the static totalNet from the last grouping.
            ReportParams params = new ReportParams(DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(companyId),
                    totalNet, 0, this, parents, false);
            params.includeSales = true;
            params.groupBy = filterType;
            // Without storage permission, it requests the permission with request code 104 and
            // returns before generating any PDF.
            if (AppUtils.isAbove23(this) && !AppUtils.hasPermissions(this, Constant.STORAGE_PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                return;
            }
            new ReportPrinter(this, action, companyId).generateParamsPdf(params);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * doInBackground does nothing, so the task only defers regrouping and the adapter rebuild to
     * onPostExecute, which runs on the main thread.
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

                SaleReport.groupReportsByDate(SaleReport.this);
                // Builds a new adapter on each load over the same groupedModels list, using the
                // current filterType.
                reportAdapter = new SalePurchaseExpandableAdapter(groupedModels, SaleReport.this, filterType);
                binding.listData.setAdapter(reportAdapter);
                try {
                    // Expands every group once the adapter is set. A failure here is recorded
                    // without stopping the totals update below.
                    for (int i = 0; i < reportAdapter.getGroupCount(); i++) {
                        binding.listData.expandGroup(i);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                // The net total goes to the sale label and the gross total to the received label.
                // Both use the user's currency, number format and decimal places.
                binding.totalSaleText.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), totalNet, appSetting.getSetting().getDecimalPlace()));
                binding.totalReceivedText.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), totalGross, appSetting.getSetting().getDecimalPlace()));
                progressDialog.dismiss();
            }
            catch (Exception e){TextFormatUtils.reportException(e,e);}
        }
    }
}
