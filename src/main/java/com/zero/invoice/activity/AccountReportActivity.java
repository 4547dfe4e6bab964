/*
 * Hosts an ExpenseReportFragment that lists account or expense totals, and drives it from a
 * date-range filter. onCreate reads accountType from the intent into a static field, passes it on
 * to the fragment, and attaches listener objects to the filter views. showDatePickerDialog opens a
 * picker whose result arrives in onDateSet. onDateSet stores the chosen day in the static
 * selectedFromDate or selectedToDate, depending on dateSelectionMode, and reloads the fragment
 * only once both are set. The print, share and preview menu items are inflated only for type 2 and
 * call the fragment's exportReport with codes 4, 2 and 3.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentManager;

import com.zero.invoice.R;
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.invoice.ui2.ExpenseReportFragment;
import app.billform.ui.DatePickerDialogFragment;
import app.crypto.AppPreferences;
import app.ui.binding.ExpenseCategoryListBinding;
import app.ui.listeners.AccountReportSearchWatcher;
import app.ui.listeners.AccountReportSearchClickListener;
import app.ui.listeners.AccountReportPeriodListener;
import app.ui.listeners.AccountReportEnableClickListener;
import app.ui.listeners.AccountReportDisableClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the account or expense category report in {@link ExpenseReportFragment}, filtered by a date range.
 * Clicking an account opens {@link PaymentAccountDetailActivity}.
 */
public class AccountReportActivity extends BaseActivity implements ExpenseReportFragment.ReportListener,
        DatePickerDialog.OnDateSetListener {

    public ExpenseCategoryListBinding binding;

    /**
     * Static, so its value outlives this activity instance: onCreate overwrites it only when the
     * intent carries an "accountType" extra, so a launch without the extra keeps the previous
     * launch's value (1 at first load).
     */
    public static int accountType = 1;

    /* Callback to display the report total.*/
    @Override
    public void onTotalCalculated(double total) {
        // Formats the fragment's total using the currency and number format of the setting loaded
        // in onCreate, so setting must be non-null before the fragment reports a total.
        TextFormatUtils.setSettingCurrencyText(setting, setting.getCurrency(), setting.getNumberFormat(),
                total, binding.totalText);
    }

    @Override
    public void onReportItemClick(AccountReportData account) {
        // Passes the clicked account to the detail screen under the "account" extra key.
        Intent in = new Intent(AccountReportActivity.this, PaymentAccountDetailActivity.class);
        in.putExtra("account", account);
        startActivity(in);
    }

    /* Selected date range in yyyy-MM-dd format. */
    public static String selectedFromDate;
    /**
     * Both dates are static and stored as yyyy-MM-dd, so they persist across instances; the report
     * reloads only when both are non-empty.
     */
    public static String selectedToDate;

    public ExpenseReportFragment accountListFragment;
    /**
     * 0 sends the next picked date to the from-date; any other value sends it to the to-date, and
     * 1 also makes the from-date the picker's minimum.
     */
    public int dateSelectionMode = 0;
    public Setting setting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExpenseCategoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        Bundle args = getIntent().getExtras();
        // Only an explicit extra changes accountType; with no extras it keeps the static value.
        if (args != null && args.containsKey("accountType")) {
            accountType = args.getInt("accountType");
        }
        setting = AppPreferences.getSetting(this).getSetting();

        /* Assign a default title for toolbar.  */
        if (accountType == 2) {
            binding.toolbarBinding.titleText.setText(getString(R.string.title_expense_report));
        } else {
            binding.toolbarBinding.titleText.setText(getString(R.string.payment_category_report));
        }

        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        /* Set the action text and hide the back button and the search box.*/
        binding.toolbarBinding.addSpinnerText.setText(getString(R.string.title_new_category));
        binding.toolbarBinding.addImage.setVisibility(View.GONE);
        binding.searchBoxBinding.getRoot().setVisibility(View.GONE);

        /* Load the fragment information. */
        ExpenseReportFragment fragment = new ExpenseReportFragment();
        Bundle fragmentArgs = new Bundle();
        // The fragment receives the same accountType under the same key, so its report matches the
        // toolbar title chosen above.
        fragmentArgs.putInt("accountType", accountType);
        fragment.setArguments(fragmentArgs);
        accountListFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.list_container, accountListFragment);
        transaction.commit();

        /* Show the contents of filter container.*/
        binding.filterBinding.rootView.setVisibility(View.VISIBLE);

        /* Show the total footer for every account type except 1.*/
        if (accountType != 1) {
            binding.totalFooter.setVisibility(View.VISIBLE);
        }

        /* Fill the time filter spinner.  */
        String[] timeOptions = getResources().getStringArray(R.array.time_option);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                R.layout.layout_time_filter,
                Arrays.asList(timeOptions));
        binding.filterBinding.spinnerFilter.setAdapter(spinnerAdapter);
        // The search box is hidden above, but its watcher is still attached; each listener gets
        // this activity so it can reach its fields and methods.
        binding.searchBoxBinding.searchInput.addTextChangedListener(new AccountReportSearchWatcher(this));
        binding.filterBinding.tvFilter.setOnClickListener(new AccountReportSearchClickListener(this));
        binding.filterBinding.spinnerFilter.setOnItemSelectedListener(new AccountReportPeriodListener(this));
        binding.filterBinding.tvDateTo.setOnClickListener(new AccountReportEnableClickListener(this));
        binding.filterBinding.tvDateFrom.setOnClickListener(new AccountReportDisableClickListener(this));
        binding.addButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only type 2 gets the share/print menu, so the export branches in onOptionsItemSelected
        // can be reached only for that type.
        if (accountType == 2) {
            getMenuInflater().inflate(R.menu.menu_share_print, menu); /* Add items to the action bar if it is present. */
        }
        return true;
    }

    /* Opens a date picker preset to today; when picking the to-date, the selected from-date is the minimum. */
    public static void showDatePickerDialog(AccountReportActivity activity) {

        // Moves the filter spinner to position 7 before the picker opens.
        activity.binding.filterBinding.spinnerFilter.setSelection(7);
        try {
            DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
            datePicker.dateSetListener = activity;

            // Initialise a simpleDateFormat instance to parse the date.
            SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat sdfMonth = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            // Today is formatted with the user's date format and parsed back, then split by the
            // three formatters into numbers; "MM" gives a 1-based month, so March becomes 3,
            // unlike the 0-based month the picker hands to onDateSet.
            String currentDate = DateUtils.getCurrentSystemDate(activity.setting.getDateFormat());
            Date date = DateUtils.convertStringToDate(activity.setting.getDateFormat(), currentDate);
            int year = 0;
            int month = 0;
            int day = 0;
            // If parsing fails, day, month and year all stay 0 and are passed to setOptions
            // unchanged.
            if (date != null) {
                day = Integer.parseInt(sdf.format(date));
                month = Integer.parseInt(sdfMonth.format(date));
                year = Integer.parseInt(sdfYear.format(date));
            }
            datePicker.setOptions(day, month, year, false);

            // In to-date mode, the stored from-date is parsed from yyyy-MM-dd into epoch millis as
            // minDate, which stops picking a to-date earlier than the from-date.
            if (activity.dateSelectionMode == 1 && org.apache.commons.lang3.StringUtils.isNotEmpty(selectedFromDate)) {
                sdfMonth = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    datePicker.minDate = sdfMonth.parse(selectedFromDate).getTime();
                } catch (ParseException e) {
                    // A parse failure only logs; the picker still opens, with no minimum.
                    e.printStackTrace();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }
            datePicker.show(activity.getSupportFragmentManager(), null);
        } catch (NumberFormatException e) {
            // Catches a parseInt failure on the formatted day, month or year; the picker is then
            // not shown.
            TextFormatUtils.reportNumberError(e, e);
        }
    }

    /* Get the selectedFromDate and selectedToDate from DatePickerDialog. */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            // DatePicker months are 0-based, so 1 is added and single digits are zero-padded:
            // monthOfYear 2 and dayOfMonth 7 give "03" and "07", producing "07-03-" followed by
            // the year.
            String month = monthOfYear + 1 + "";
            String day = dayOfMonth + "";
            if (monthOfYear + 1 < 10)
                month = "0" + (monthOfYear + 1);
            if (dayOfMonth < 10)
                day = "0" + dayOfMonth;
            // The padded string is parsed with dd-MM-yyyy, then reformatted as yyyy-MM-dd for
            // storage and in the user's format for the label.
            Date selectedDate = DateUtils.convertStringToDate("dd-MM-yyyy", day + "-" + month + "-" + year);
            if (dateSelectionMode == 0) {
                selectedFromDate = DateUtils.convertDateToString("yyyy-MM-dd", selectedDate);
                binding.filterBinding.tvDateFrom.setText(DateUtils.convertDateToStringForDisplay
                        (setting.getDateFormat(), selectedDate));
            } else {
                selectedToDate = DateUtils.convertDateToString("yyyy-MM-dd", selectedDate);
                binding.filterBinding.tvDateTo.setText(DateUtils.convertDateToStringForDisplay
                        (setting.getDateFormat(), selectedDate));
            }

            // The first date chosen only updates its label; the fragment reloads once the other
            // date is also set.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(AccountReportActivity.selectedFromDate)
                    && org.apache.commons.lang3.StringUtils.isNotEmpty(selectedToDate)) {
                /* Reload the report for the selected date range.  */
                accountListFragment.loadReport(selectedFromDate, selectedToDate);
            }
        } catch (Exception e) {
            // Any failure is reported and the report is not reloaded.
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        try {
            if (id == android.R.id.home) {
                finish();
            } else if (id == R.id.action_print) {
                // Export codes: 4 for print, 2 for share, 3 for preview.
                accountListFragment.exportReport(4);
            } else if (id == R.id.action_share) {
                accountListFragment.exportReport(2);
            } else if (id == R.id.action_preview) {
                accountListFragment.exportReport(3);
            }
        } catch (Exception e) {
            // Export failures are shown to the user; super is still called.
            e.printStackTrace();
            // An export failure shows a toast, and the super result is still returned.
            AppUtils.showToast(getApplicationContext(), "Unable to export report");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 104 is handled; granting it creates the app folder before confirming
        // with a toast.
        if (requestCode == 104) {
            if (!AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            } else {
                AppUtils.createAppFolder(getApplicationContext());
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from the account detail screen, resets the filter
        // spinner to its first option.
        binding.filterBinding.spinnerFilter.setSelection(0);
    }
}
