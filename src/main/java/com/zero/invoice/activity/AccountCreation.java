/*
 * Edits one Account in a form and writes it through a ReportTasks task. onCreate chooses between
 * edit and new from the intent, fills the form, then wires the listeners. showAccountForm and
 * updateView keep the type and enable texts in line with the account. saveAccount checks the name,
 * copies the form into the account and picks the task, and both tasks report to
 * AccountCreationSaveCallback.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.billform.ui.DatePickerDialogFragment;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.AccountCreationBinding;
import app.ui.listeners.AccountCreationDisableClickListener;
import app.ui.listeners.AccountCreationMenuListener;
import app.ui.listeners.AccountCreationSaveCallback;
import app.ui.listeners.AccountCreationTextWatcher;

/**
 * New (ViewMode 1, "Type" 1 payment account / 2 expense category) or edited (ViewMode 2,
 * "account") account: name, opening balance and date, enabled or disabled.
 */
public class AccountCreation extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public AccountCreationBinding binding;
    public Context context;
    /**
     * The app setting, used both for number formatting and for the date format.
     */
    public ApplicationSetting numberFormat;
    public String dateFormat;
    public long organizationId;
    public Account account;
    /**
     * saveAccount stores this field, not the text of etAmount, as the opening balance; in edit
     * mode it starts at the saved balance.
     */
    public double amount;
    /**
     * 1 means new and 2 means edit. It decides whether the type can change and which task saves.
     */
    public int viewMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountCreationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            numberFormat = AppPreferences.getSetting(context);
            dateFormat = numberFormat.getSetting().getDateFormat();
            organizationId = AppPreferences.getOrganizationId(context);
            viewMode = getIntent().getIntExtra("ViewMode", 1);
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Edit needs both ViewMode 2 and an account extra; without the extra the screen falls
            // back to a new account.
            if (viewMode == 2 && getIntent().getSerializableExtra("account") != null) {
                account = (Account) getIntent().getSerializableExtra("account");
                binding.nameInput.setText(account.getAccountName());
                amount = account.getOpeningBalance();
                binding.etAmount.setText(AppUtils.getDoubleToString(amount, numberFormat));
                // A blank opening date shows today; otherwise the stored date is turned from the
                // database format into the display format.
                binding.dateText.setText(StringUtils.isBlank(account.getOpeningDate()) ? DateUtils.getCurrentSystemDate(dateFormat)
                        : DateUtils.convertStringToStringDate(dateFormat, account.getOpeningDate(), DateUtils.DATE_DATABASE_FORMAT));
            } else {
                viewMode = 1;
                account = new Account();
                // A new account gets its key here, once, so repeated saves from this screen keep
                // the same key.
                account.setUniqueKey(AppUtils.generateUniqueKey(context));
                // Only Type 2 gives an expense category; 1, 0 or any other value gives a payment
                // account.
                account.setAccountType(getIntent().getIntExtra("Type", 1) == 2 ? 2 : 1);
                account.setDisable(0);
                binding.dateText.setText(DateUtils.getCurrentSystemDate(dateFormat));
            }
            // Both calls need account to be set, so they run after either branch.
            showAccountForm(account.getAccountType());
            updateView();

            // Listeners are added after the form is filled, so the initial setText on etAmount
            // does not reach the watcher.
            binding.etAmount.addTextChangedListener(new AccountCreationTextWatcher(this));
            binding.disableText.setOnClickListener(new AccountCreationDisableClickListener(this));
            binding.typeText.setOnClickListener(this);
            binding.dateText.setOnClickListener(this);
            binding.saveButton.setOnClickListener(this);
            binding.cancelButton.setOnClickListener(this);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * 1 shows the form of a payment account, 2 of an expense category.
     */
    public void showAccountForm(int accountType) {
        // The type is set on the account as well, so the shown type and the saved type are the
        // same.
        account.setAccountType(accountType);
        binding.typeText.setText(getString(accountType == 2 ? R.string.title_expense_category : R.string.title_payment_account));
        binding.toolbar.titleText.setText(getString(accountType == 2 ? R.string.title_expense_category : R.string.title_payment_account));
    }

    /**
     * Shows whether the account is enabled; the text offers the other state.
     */
    public void updateView() {
        // Disable 0 means enabled, so the text reads disable; any other value makes it read
        // enable.
        binding.disableText.setText(getString(account.getDisable() == 0 ? R.string.title_disable : R.string.title_enable));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.typeText) {
            // The type of a saved account stays as it is.
            if (viewMode == 1) {
                PopupMenu popupMenu = new PopupMenu(context, binding.typeText);
                popupMenu.getMenuInflater().inflate(R.menu.menu_account_type, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new AccountCreationMenuListener(this));
                popupMenu.show();
            }
        } else if (v == binding.dateText) {
            DatePickerDialogFragment fragment = new DatePickerDialogFragment();
            fragment.dateSetListener = this;
            // The picker starts at the shown date; if that text does not parse, no options are
            // set.
            Date date = DateUtils.convertStringToDate(dateFormat, binding.dateText.getText().toString());
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH counts from 0, so March, 2, is passed as 3.
                fragment.setOptions(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), false);
            }
            fragment.show(getSupportFragmentManager(), null);
        } else if (v == binding.cancelButton) {
            finish();
        } else if (v == binding.saveButton) {
            saveAccount();
        }
    }

    public final void saveAccount() {
        // A blank name stops the save with an error on the field, and nothing is written.
        String name = binding.nameInput.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            binding.nameInput.setError(getString(R.string.error_account_name));
            return;
        }
        // Only a new account uses createdDate, and it stays empty if the current time cannot be
        // read.
        String createdDate = "";
        Date now = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        if (now != null)
            createdDate = DateUtils.convertDateTimeToString(now, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
        account.setAccountName(name);
        account.setOpeningBalance(amount);
        // The shown date goes back from the display format to the database format.
        account.setOpeningDate(DateUtils.convertStringToStringDate(DateUtils.DATE_DATABASE_FORMAT, binding.dateText.getText().toString(), dateFormat));
        account.setOrganizationId(organizationId);
        account.setUserId(AppPreferences.getUserId(context));
        // Integer division by 1000 drops the last three digits, so 1234567 becomes 1234.
        account.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L));
        if (viewMode == 2) {
            // An edit sets flag 1 and goes to AccountDeleteTask with the whole account.
            account.setFlag(1);
            ReportTasks.getInstance().new AccountDeleteTask(DatabaseManager.getInstance(context).database,
                    new AccountCreationSaveCallback(this), account).execute();
        } else {
            // A new account gets flag 0 and its creation date before AccountInsertTask.
            account.setFlag(0);
            account.setCreatedDate(createdDate);
            ReportTasks.getInstance().new AccountInsertTask(DatabaseManager.getInstance(context).database,
                    new AccountCreationSaveCallback(this), account).execute();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker and Calendar both count months from 0, so month passes through unchanged, and
        // only the date is shown.
        calendar.set(year, month, dayOfMonth);
        binding.dateText.setText(DateUtils.convertDateToString(dateFormat, calendar.getTime()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
