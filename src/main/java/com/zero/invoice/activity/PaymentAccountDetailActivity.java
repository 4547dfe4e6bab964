/*
 * Lists one account's entries with a running balance. onCreate reads the report row from the
 * intent and shows the selected period. It then starts AccountCategoryQueryTask, whose callback
 * passes the AccountCategoryDetail to showEntries. showEntries turns payments, expenses and both
 * kinds of transfer into AccountCategory rows and sorts them by date. Rows before the from-date
 * are folded into the brought-forward balance, and rows after the to-date are dropped. Each
 * remaining row then gets the running total as its balance.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.model.AccountCategory;
import com.zero.invoice.model.AccountCategoryDetail;
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.Payment;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.AccountCategoryAdapter;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.AccountDetailBinding;

/**
 * One account's entries over the period chosen in the account report
 * (AccountReportActivity.selectedFromDate/selectedToDate): the balance brought forward, then
 * payments received (in) and paid (out), expenses and transfers in date order with the running
 * balance. For an expense category (type 2) its expenses add up instead. Extra "account" is the
 * report row (AccountReportData).
 */
public class PaymentAccountDetailActivity extends BaseActivity {

    public AccountDetailBinding binding;
    public Context context;
    public ApplicationSetting setting;
    public long organizationId;
    public AccountReportData account;
    /**
     * The adapter shares this list by reference. showEntries clears and refills it in place rather
     * than replacing it, so the adapter keeps seeing the current rows.
     */
    public List<AccountCategory> entries = new ArrayList<>();
    public AccountCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            setting = AppPreferences.getSetting(context);
            organizationId = AppPreferences.getOrganizationId(context);
            // Without the extra, account is null and the getName call below throws. The catch
            // reports the exception and the entries are never loaded.
            account = (AccountReportData) getIntent().getSerializableExtra("account");
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_account));
            binding.accountNameText.setText(account.getName());
            String from = AccountReportActivity.selectedFromDate, to = AccountReportActivity.selectedToDate;
            // The period line is set only when both dates are non-blank. They are stored in the
            // database format and shown in the user's date format.
            if (StringUtils.isNotBlank(from) && StringUtils.isNotBlank(to)) {
                binding.periodText.setText(DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), from, DateUtils.DATE_DATABASE_FORMAT)
                        + " - " + DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), to, DateUtils.DATE_DATABASE_FORMAT));
            }
            adapter = new AccountCategoryAdapter(setting, entries, context, 0);
            binding.entryList.setLayoutManager(new LinearLayoutManager(context));
            binding.entryList.setAdapter(adapter);
            // An expense category (type 2) is queried with the value 2, and every other account
            // with the value 1.
            ReportTasks.getInstance().new AccountCategoryQueryTask(DatabaseManager.getInstance(context).database, new StatusCallback() {
                @Override
                public void onData(Object data, String message) {
                    showEntries((AccountCategoryDetail) data);
                }

                // Task failures are ignored, so the list stays empty.
                @Override
                public void onStatus(int status, String message) {
                }
            }, organizationId, account.getUniqueKey(), "", account.getType() == 2 ? 2 : 1).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Builds one row. Its balance is left unset until showEntries fills it in.
     */
    private AccountCategory entry(int type, int refund, String date, String particular, double amount) {
        AccountCategory row = new AccountCategory();
        row.setType(type);
        row.setRefund(refund);
        row.setDate(date);
        row.setParticular(particular);
        row.setAmount(amount);
        return row;
    }

    /**
     * type 0 brings money in, type 1 takes it out; a refund turns it round.
     */
    public final void showEntries(AccountCategoryDetail detail) {
        boolean expenseCategory = account.getType() == 2;
        List<AccountCategory> rows = new ArrayList<>();
        if (detail.getPaymentList() != null) {
            for (Payment payment : detail.getPaymentList()) {
                // Rows with a non-zero deleted flag are skipped in every list. A payment of type 1
                // becomes an outgoing row and every other payment an incoming one. The receipt
                // number gets the client name on a second line when there is one.
                if (payment.getDeleted() == 0)
                    rows.add(entry(payment.getType() == 1 ? 1 : 0, payment.getRefund(), payment.getDate(),
                            payment.getReceiptNumber() + (StringUtils.isBlank(payment.getClientName()) ? "" : "\n" + payment.getClientName()), payment.getPaidAmount()));
            }
        }
        if (detail.getExpenseList() != null) {
            for (Expense expense : detail.getExpenseList()) {
                // An expense adds to the total of an expense category and takes money out of any
                // other account.
                if (expense.getDeleted() == 0)
                    rows.add(entry(expenseCategory ? 0 : 1, 0, expense.getExpenseDate(), expense.getExpenseNumber(), expense.getAmount()));
            }
        }
        // Transfers in this list are entered as money in, and those in the from-transfer list
        // below as money out.
        if (detail.getAccountTransferList() != null) {
            for (AccountTransfer transfer : detail.getAccountTransferList()) {
                if (transfer.getDeleted() == 0)
                    rows.add(entry(0, 0, transfer.getDate(), transfer.getSerialNumber(), transfer.getAmount()));
            }
        }
        if (detail.getAccountFromTrasnferList() != null) {
            for (AccountTransfer transfer : detail.getAccountFromTrasnferList()) {
                if (transfer.getDeleted() == 0)
                    rows.add(entry(1, 0, transfer.getDate(), transfer.getSerialNumber(), transfer.getAmount()));
            }
        }
        // Rows are sorted by their date strings, and String.valueOf turns a null date into the
        // text "null". The sort is stable, so rows with the same date keep their order: payments,
        // expenses, incoming transfers, then outgoing transfers.
        Collections.sort(rows, new Comparator<AccountCategory>() {
            @Override
            public int compare(AccountCategory a, AccountCategory b) {
                return String.valueOf(a.getDate()).compareTo(String.valueOf(b.getDate()));
            }
        });
        String from = AccountReportActivity.selectedFromDate, to = AccountReportActivity.selectedToDate;
        // The balance starts from the opening balance in the query result, or from the report row
        // when the result has no account.
        double balance = detail.getAccount() != null ? detail.getAccount().getOpeningBalance() : account.getOpeningBalance();
        entries.clear();
        List<AccountCategory> inPeriod = new ArrayList<>();
        for (AccountCategory row : rows) {
            // A row counts as out when it is a type 1 non-refund or a type 0 refund. For example,
            // a refund of 30 on a type 0 payment subtracts 30.
            boolean out = row.getType() == 1 && row.getRefund() == 0 || row.getRefund() == 1 && row.getType() == 0;
            double signed = out ? -row.getAmount() : row.getAmount();
            // For example, an opening balance of 500 with an earlier receipt of 200 starts the
            // list at 700.
            if (StringUtils.isNotBlank(from) && String.valueOf(row.getDate()).compareTo(from) < 0) {
                balance += signed;
                continue;
            }
            // Rows after the to-date are dropped and have no effect on the balance.
            if (StringUtils.isNotBlank(to) && String.valueOf(row.getDate()).compareTo(to) > 0)
                continue;
            inPeriod.add(row);
        }
        // The opening row is dated at the from-date, or at the account's opening date when no
        // period is set. It shows the brought-forward amount both as its amount and as its
        // balance.
        AccountCategory opening = entry(0, 0, StringUtils.isNotBlank(from) ? from : account.getOpeningDate(), getString(R.string.opening_amount), balance);
        opening.setBalance(balance);
        entries.add(opening);
        for (AccountCategory row : inPeriod) {
            boolean out = row.getType() == 1 && row.getRefund() == 0 || row.getRefund() == 1 && row.getType() == 0;
            // Each row's balance is the running total after that row. The final total is what
            // balanceText shows.
            balance += out ? -row.getAmount() : row.getAmount();
            row.setBalance(balance);
            entries.add(row);
        }
        binding.balanceText.setText(AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(), setting.getSetting().getNumberFormat(), balance, setting.getSetting().getDecimalPlace()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
