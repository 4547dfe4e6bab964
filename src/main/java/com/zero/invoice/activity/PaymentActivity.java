/*
 * Builds and saves a payment voucher for one client or supplier. onCreate reads settings, accounts
 * and the next receipt number, wires the listeners, then either fills the form from a saved
 * voucher (loadVoucher, then loadClientInvoices) or starts loading the party list. Once a party's
 * bills are in paymentList, applyAmount spreads the amount over them and updatePaymentTotal keeps
 * the amount and the allocated label in step. savePayment turns the form into rows with
 * buildPayments and newPayment, stores them, marks any replaced rows deleted, adjusts bill
 * balances and then hands off to afterSave. The fields amount, mode, paymentList, editPayments and
 * voucherKey carry the state these steps share.
 */
package com.zero.invoice.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PaymentBillData;
import com.zero.invoice.model.PaymentCommonModule;
import com.zero.invoice.model.PaymentInvoice;
import com.zero.invoice.model.PaymentListModel;
import com.zero.invoice.model.PaymentPurchase;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.billform.ui.DatePickerDialogFragment;
import app.billform.ui.PaymentAmountDialog;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.PaymentAdapter;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.PaymentBinding;
import app.ui.listeners.PaymentAccountMenuListener;
import app.ui.listeners.PaymentAmountWatcher;
import app.ui.listeners.PaymentClientClickListener;
import app.ui.listeners.PaymentCompanyCallback;
import app.ui.listeners.PaymentDateToggleListener;
import app.ui.listeners.PaymentDialogClickListener;
import app.ui.listeners.PaymentDropdownClickListener;
import app.ui.listeners.PaymentFocusListener;
import app.ui.listeners.PaymentModeClickListener;
import app.ui.listeners.PaymentOptionFourListener;
import app.ui.listeners.PaymentOptionThreeListener;
import app.ui.listeners.PaymentOptionTwoListener;
import app.ui.listeners.PaymentResetClickListener;
import app.ui.listeners.PaymentResetClickListener2;
import app.ui.listeners.PaymentSubmitClickListener;

/**
 * Records a payment received from a client (type 0) or paid to a supplier (type 1). The amount is
 * spread over the party's open bills, oldest first (mode 0), or kept whole as an advance (mode 1,
 * extra "AdvanceMode" = 1). ViewMode 2 with "UniqueKey" (the voucher key) opens a saved voucher
 * for editing. Action 1 saves; 2, 3 and 4 save and then send, preview or print the receipt.
 */
public class PaymentActivity extends BaseActivity implements PaymentAdapter.PaymentHost,
        PaymentAmountDialog.PaymentAmountCallback, DatePickerDialog.OnDateSetListener {

    public PaymentBinding binding;
    public Context context;
    public ApplicationSetting applicationSetting;
    public long organizationId;
    public long userId;
    public ArrayList clientList = new ArrayList();
    /**
     * Null until a party is chosen; isValidInput refuses to save while it is null, and newPayment
     * and afterSave read its key and name.
     */
    public Client selectedClient;
    /**
     * A value of 1 loads a supplier's purchases and adjusts purchase balances; any other value
     * uses a client's invoices. It is also copied onto each bill row.
     */
    public int clientType;
    /** 0 = against bills, 1 = advance payment. */
    public int mode;
    /**
     * The mode the screen was opened with; refresh puts mode back to it.
     */
    public int advanceMode;
    /**
     * True when ViewMode is 2. When set, savePayment reuses voucherKey and voucherNo and leaves
     * the stored receipt number alone.
     */
    public boolean editMode;
    /**
     * Points at binding.amountInput; validatePayments reads the amount from it.
     */
    public EditText paymentInput;
    /**
     * The payment amount. buildPayments starts from it, and anything no bill row takes becomes an
     * advance row.
     */
    public double amount;
    /**
     * The sum of the open bill balances plus, on edit, what this voucher had already paid on them.
     * Against bills, the amount may not exceed it.
     */
    public double dueAmount;
    public ArrayList<PaymentCommonModule> paymentList = new ArrayList<>();
    public PaymentAdapter paymentAdapter;
    public int selectedIndex;
    public List<Account> accountList = new ArrayList<>();
    public Account selectedAccount;
    public String dateFormat;
    /**
     * Shared by every row of one voucher. It is empty for a new form and comes from the
     * "UniqueKey" extra on edit.
     */
    public String voucherKey = "";
    public String receiptNumber = "";
    /**
     * For a new voucher, the highest stored number plus one; on edit, the number from the loaded
     * voucher's first row.
     */
    public long voucherNo;
    public String receiptFormat;
    /**
     * The stored receipt number as parsed. savePayment writes back this value plus one, padded to
     * receiptNumberLength digits.
     */
    public long receiptStart;
    public int receiptNumberLength;
    /**
     * The live rows of the voucher being edited. loadClientInvoices gives their amounts back to
     * the bills, and afterSave replaces them with the rows just saved.
     */
    public List<Payment> editPayments = new ArrayList<>();
    /** The rows of the voucher being replaced, marked deleted once the new rows are stored. */
    private List<Payment> replacedPayments;
    /** The text a picked date goes to: the payment date or the cheque date. */
    public TextView dateTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            applicationSetting = AppPreferences.getSetting(context);
            dateFormat = applicationSetting.getSetting().getDateFormat();
            organizationId = AppPreferences.getOrganizationId(context);
            userId = AppPreferences.getUserId(context);
            paymentInput = binding.amountInput;

            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_payment));

            // Starting mode from the extra means an advance launch hides the bill list before any
            // party is picked.
            advanceMode = getIntent().getIntExtra("AdvanceMode", 0);
            editMode = getIntent().getIntExtra("ViewMode", 1) == 2;
            mode = advanceMode;

            AppDatabase database = DatabaseManager.getInstance(context).database;
            // Only active accounts of type 1 are offered. The first is preselected; with none,
            // selectedAccount stays null and newPayment stores an empty account key.
            accountList = database.accountCategoryDao().getActiveAccountsByType(organizationId, 1);
            if (accountList == null)
                accountList = new ArrayList<>();
            if (accountList.size() > 0) {
                selectedAccount = accountList.get(0);
                binding.accountText.setText(selectedAccount.getAccountName());
            }

            // This runs before loadVoucher, which overwrites receiptNumber with the saved
            // voucher's own number.
            loadReceiptNumber();
            binding.paymentDateText.setText(DateUtils.getCurrentSystemDate(dateFormat));
            binding.amountInput.setText("0");
            binding.tvBalance.setText("0");
            binding.layoutClientDetails.setVisibility(View.GONE);
            binding.layoutInvoices.setVisibility(View.GONE);
            binding.layoutSummary.setVisibility(View.GONE);
            // The cheque-date row starts hidden; buildPayments reads its text only when
            // chequeDateCheck is checked.
            binding.dateLayout.setVisibility(View.INVISIBLE);

            // paymentList is handed to the adapter, and later code refills that same list in place
            // and calls notifyDataSetChanged instead of creating a new one.
            paymentAdapter = new PaymentAdapter(paymentList, context, this, false);
            binding.invoiceList.setLayoutManager(new LinearLayoutManager(context));
            binding.invoiceList.setAdapter(paymentAdapter);

            setupListeners();
            // The adapter has to exist first, because the advance branch of onModeSelected calls
            // notifyDataSetChanged on it.
            onModeSelected();

            if (editMode) {
                voucherKey = getIntent().getStringExtra("UniqueKey");
                loadVoucher();
            } else {
                // For a new voucher the party list is loaded in the background, and the result
                // goes to a PaymentCompanyCallback bound to this activity.
                ReportTasks.getInstance().new ClientListTask(database, new PaymentCompanyCallback(this), organizationId, 3, 1).execute();
            }
        } catch (Exception e) {
            // A failure anywhere in setup is reported, and the screen stays open with whatever was
            // set before it.
            TextFormatUtils.reportException(e, e);
        }
    }

    public final void setupListeners() {
        binding.clientInput.setOnItemClickListener(new PaymentClientClickListener(this));
        binding.clientInput.setOnFocusChangeListener(new PaymentFocusListener(this));
        binding.clientInput.setOnClickListener(new PaymentDropdownClickListener(this));
        binding.resetButton.setOnClickListener(new PaymentResetClickListener(this));
        binding.refreshButton.setOnClickListener(new PaymentResetClickListener2(this));
        // The amount is entered through the amount dialog, which spreads it over the bills.
        binding.amountInput.setFocusable(false);
        binding.amountInput.setOnClickListener(new PaymentDialogClickListener(this));
        binding.amountButton.setOnClickListener(new PaymentDialogClickListener(this));
        binding.amountInput.addTextChangedListener(new PaymentAmountWatcher(this));
        binding.accountText.setOnClickListener(new PaymentAccountMenuListener(this));
        binding.chequeDateCheck.setOnCheckedChangeListener(new PaymentDateToggleListener(this));
        binding.advanceButton.setOnClickListener(new PaymentModeClickListener(this));
        binding.saveButton.setOnClickListener(new PaymentSubmitClickListener(this));
        binding.shareButton.setOnClickListener(new PaymentOptionTwoListener(this));
        binding.previewButton.setOnClickListener(new PaymentOptionThreeListener(this));
        binding.printButton.setOnClickListener(new PaymentOptionFourListener(this));
        binding.paymentDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(binding.paymentDateText);
            }
        });
        binding.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(binding.dateText);
            }
        });
    }

    /**
     * The next receipt number: the receipt format followed by the stored number plus one, padded
     * to the stored number's width ("RC-" and "0041" give "RC-0042").
     */
    public final void loadReceiptNumber() {
        receiptFormat = applicationSetting.getSetting().getReceiptFormat();
        if (receiptFormat == null)
            receiptFormat = "";
        String stored = applicationSetting.getSetting().getReceiptNumber();
        // A blank stored value counts as "0", so the width is 1 and the first receipt is the
        // format followed by "1".
        if (StringUtils.isBlank(stored))
            stored = "0";
        receiptNumberLength = stored.length();
        try {
            receiptStart = Long.parseLong(stored);
        } catch (NumberFormatException e) {
            receiptStart = 0;
        }
        // The %0Nd pattern pads but never cuts, so a stored "99" with width 2 gives "100".
        receiptNumber = receiptFormat + String.format("%0" + receiptNumberLength + "d", Long.valueOf(receiptStart + 1));
        binding.numberText.setText(receiptNumber);
    }

    public final void showDatePicker(TextView target) {
        try {
            // Remembered so that onDateSet knows which field receives the chosen date.
            dateTarget = target;
            DatePickerDialogFragment fragment = new DatePickerDialogFragment();
            fragment.dateSetListener = this;
            // A blank field opens on today's date. If the text does not parse in the display
            // format, date is null and the picker opens without preset values.
            Date date = DateUtils.convertStringToDate(dateFormat, StringUtils.isBlank(target.getText().toString())
                    ? DateUtils.getCurrentSystemDate(dateFormat) : target.getText().toString());
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so one is added before the month is passed on.
                fragment.setOptions(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), false);
            }
            fragment.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The picker already reports a zero-based month, which Calendar.set takes as it is. Only
        // the date part ends up in the formatted text.
        calendar.set(year, month, dayOfMonth);
        if (dateTarget != null)
            dateTarget.setText(DateUtils.convertDateToString(dateFormat, calendar.getTime()));
    }

    /**
     * Shows or hides the chosen party's panel; while shown the picker is locked until reset.
     */
    public void showClientDetails(boolean show) {
        if (show && selectedClient != null) {
            binding.layoutClientDetails.setVisibility(View.VISIBLE);
            binding.layoutSummary.setVisibility(View.VISIBLE);
            binding.clientNameText.setText(selectedClient.getCompanyName());
            binding.clientInput.setText(selectedClient.getCompanyName());
            // Disabling the input is the lock; the else branch is what enables it again.
            binding.clientInput.setEnabled(false);
            binding.layoutClient.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlueGrey));
        } else {
            binding.layoutClientDetails.setVisibility(View.GONE);
            binding.layoutSummary.setVisibility(View.GONE);
            binding.clientInput.setEnabled(true);
        }
    }

    /**
     * Loads the open bills of the chosen party, oldest first: sale invoices for a client, purchases
     * for a supplier. What is still due on each is its balance.
     */
    public void loadClientInvoices() {
        try {
            // Clearing first means a missing party leaves an empty list and no amount due. In that
            // case the method returns before the balance label and the adapter are touched.
            paymentList.clear();
            dueAmount = 0;
            if (selectedClient == null)
                return;
            AppDatabase database = DatabaseManager.getInstance(context).database;
            // Today's date in the database format is passed to both bill queries.
            String today = DateUtils.getCurrentSystemDate(DateUtils.DATE_DATABASE_FORMAT);
            if (clientType == 1) {
                List<PaymentPurchase> purchases = database.purchaseDao().getUnpaidPurchases(organizationId, selectedClient.getUniqueKey(), today);
                for (PaymentPurchase item : purchases) {
                    PaymentCommonModule module = new PaymentCommonModule();
                    module.setSerialNo(item.getPurchase().getPurchaseNumber());
                    module.setDate(item.getPurchase().getPurchaseDate());
                    module.setUniqueKeyBill(item.getPurchase().getUniqueKeyPurchase());
                    addBill(module, item.getPurchase().getTotalAmount(), item.getPurchase().getBalance());
                }
            } else {
                List<PaymentInvoice> invoices = database.invoiceDao().getPendingPaymentInvoices(organizationId, selectedClient.getUniqueKey(), today);
                for (PaymentInvoice item : invoices) {
                    PaymentCommonModule module = new PaymentCommonModule();
                    module.setSerialNo(item.getInvoice().getInvoiceNumber());
                    module.setDate(item.getInvoice().getInvoiceDate());
                    module.setUniqueKeyBill(item.getInvoice().getUniqueKeyInvoice());
                    addBill(module, item.getInvoice().getTotalAmount(), item.getInvoice().getBalance());
                }
            }
            // On edit, the voucher's own allocations are given back to the bills they settled.
            for (Payment old : editPayments) {
                for (PaymentCommonModule module : paymentList) {
                    if (old.getUniqueKeyBill() != null && old.getUniqueKeyBill().equals(module.getUniqueKeyBill())) {
                        module.setLastPaidAmount(module.getLastPaidAmount() - old.getPaidAmount());
                        dueAmount += old.getPaidAmount();
                    }
                }
            }
            binding.tvBalance.setText(AppUtils.addCurrencyToDouble(applicationSetting.getSetting().getCurrency(), applicationSetting.getSetting().getNumberFormat(), dueAmount, applicationSetting.getSetting().getDecimalPlace()));
            // The amount is spread again over the reloaded bills. On edit, that amount is the
            // voucher total set by loadVoucher.
            onModeSelected();
            applyAmount(amount);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    private void addBill(PaymentCommonModule module, double total, double balance) {
        // Each bill row carries the party's key, the organization and clientType.
        module.setUniqueKeyClient(selectedClient.getUniqueKey());
        module.setOrganizationId(organizationId);
        module.setInvoicePurchase(clientType);
        module.setTotalAmount(total);
        // What was paid earlier is what the balance leaves of the total.
        module.setLastPaidAmount(total - balance);
        module.setInitialBalance(balance);
        module.setBalance(balance);
        module.setPaidAmount(0);
        paymentList.add(module);
        dueAmount += balance;
    }

    /**
     * Mode 1 (advance) keeps the amount whole and hides the bills; mode 0 shows them.
     */
    public void onModeSelected() {
        if (mode == 1) {
            binding.layoutInvoices.setVisibility(View.GONE);
            binding.advanceButton.setText(getString(R.string.title_advance_payment));
            // Allocations are cleared so the hidden rows show full balances if the user switches
            // back; in this mode buildPayments ignores the rows anyway.
            for (PaymentCommonModule module : paymentList) {
                module.setPaidAmount(0);
                module.setBalance(module.getTotalAmount() - module.getLastPaidAmount());
            }
            paymentAdapter.notifyDataSetChanged();
        } else {
            // Against bills, the list is shown only once a party is chosen.
            binding.layoutInvoices.setVisibility(selectedClient != null ? View.VISIBLE : View.GONE);
            binding.advanceButton.setText(getString(R.string.title_advance));
        }
        updatePaymentTotal();
    }

    public void onDropDownOpened() {
        // Hides the keyboard from whichever view has focus; if no view has focus, nothing happens.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Drops the allocation typed so far and spreads the amount again over freshly loaded bills.
     */
    public void refresh() {
        mode = advanceMode;
        if (selectedClient != null)
            loadClientInvoices();
        else
            onModeSelected();
    }

    /**
     * A valid amount is above zero and, against bills, no more than what is due.
     */
    public boolean isValidAmount(double due, double value) {
        // Written as !(value > 0) so that NaN is rejected along with zero and negative values.
        if (!(value > 0))
            return false;
        // An advance has no upper limit.
        if (mode == 1)
            return true;
        return value <= due;
    }

    /**
     * Sets the payment amount and, against bills, settles them oldest first: an amount of 500 over
     * bills due 300 and 400 pays 300 and 200.
     */
    public void applyAmount(double value) {
        amount = value;
        binding.amountInput.setText(AppUtils.getDoubleToString(value, applicationSetting));
        if (mode == 0) {
            double remaining = value;
            for (PaymentCommonModule module : paymentList) {
                // What the bill still had due before this voucher; on edit, the voucher's own
                // earlier payment is already added back.
                double available = module.getTotalAmount() - module.getLastPaidAmount();
                // Once remaining reaches zero, max(…, 0) keeps every later bill at zero paid.
                double paid = Math.min(available, Math.max(remaining, 0));
                module.setPaidAmount(paid);
                module.setBalance(available - paid);
                // Ticked only when the bill is fully settled; a bill with nothing due is never
                // ticked.
                module.setSelect(available > 0 && paid == available);
                // Anything still left after the last bill is not kept here; buildPayments works
                // out the same leftover from amount and stores it as an advance row.
                remaining -= paid;
            }
            paymentAdapter.notifyDataSetChanged();
        }
        updatePaymentTotal();
    }

    /**
     * Called by the bill rows after an amount is typed into one of them. Against bills the payment
     * amount follows the total allocated.
     */
    public void updatePaymentTotal() {
        double allocated = 0;
        for (PaymentCommonModule module : paymentList)
            allocated += module.getPaidAmount();
        // The amount follows the rows only while the bill list has focus, meaning a row was being
        // typed into. For example, rows of 300 and 150 set the amount to 450.
        if (mode == 0 && selectedClient != null && paymentList.size() > 0 && allocated != amount && binding.invoiceList.hasFocus()) {
            amount = allocated;
            binding.amountInput.setText(AppUtils.getDoubleToString(amount, applicationSetting));
        }
        // In advance mode the allocated label shows zero, because no bill receives money.
        binding.allocatedText.setText(AppUtils.addCurrencyToDouble(applicationSetting.getSetting().getCurrency(), applicationSetting.getSetting().getNumberFormat(), mode == 0 ? allocated : 0, applicationSetting.getSetting().getDecimalPlace()));
    }

    /**
     * Valid when a party is chosen and the field holds an amount above zero.
     */
    public static boolean isValidInput(PaymentActivity activity, EditText input) {
        if (activity.selectedClient == null)
            return false;
        // The text is parsed using the number settings from applicationSetting.
        double value = AppUtils.getDoubleValue(input.getText().toString(), activity.applicationSetting);
        return activity.isValidAmount(activity.dueAmount, value);
    }

    /**
     * Valid when the amount is valid and, against bills, no bill gets more than it has due.
     */
    public static boolean validatePayments(PaymentActivity activity, List<PaymentCommonModule> payments) {
        if (!isValidInput(activity, activity.paymentInput))
            return false;
        if (activity.mode == 0 && payments != null) {
            for (PaymentCommonModule module : payments) {
                // Each row must lie between zero and what the bill had due. With a total of 1000
                // and 600 already paid, 450 is rejected.
                if (module.getPaidAmount() < 0 || module.getPaidAmount() > module.getTotalAmount() - module.getLastPaidAmount())
                    return false;
            }
        }
        return true;
    }

    /**
     * Saves the voucher. Against bills each settled bill gets one payment row and its balance is
     * lowered; what is left of the amount is kept as an advance row (no bill key). The stored
     * receipt number moves on by one.
     */
    public void savePayment(int type, int action) {
        // Checked before anything is written. If the check fails, nothing is stored and the screen
        // closes in favour of the subscription screen.
        if (!AppUtils.allowToUseApp(context)) {
            AppUtils.showToast(context, getString(R.string.title_subscription_expire));
            startActivity(new Intent(context, SubscriptionActivity.class));
            finish();
            return;
        }
        try {
            AppDatabase database = DatabaseManager.getInstance(context).database;
            // A new voucher gets a fresh key and the highest voucher number plus one (a highest of
            // 17 gives 18). On edit, both are reused so the new rows replace the old ones under
            // the same identity.
            if (StringUtils.isBlank(voucherKey) || !editMode) {
                voucherKey = AppUtils.generateUniqueKey(context);
                voucherNo = database.paymentDao().getMaxVoucherNo(organizationId) + 1;
            }
            List<Payment> payments = buildPayments(type);
            // This list is empty only when neither bill rows nor an amount above 0.000001 remain.
            if (payments.isEmpty()) {
                AppUtils.showToast(context, getString(R.string.error_invalid_data));
                return;
            }
            // The new rows are stored before the old ones are touched, so a failed insert leaves
            // the saved voucher as it was.
            database.paymentDao().insertPayments(payments);
            if (replacedPayments != null) {
                // Gives the old amounts back to the bills before the new ones are taken off.
                // Example: a bill balance of 400 after an old payment of 250 becomes 650, then 350
                // after a new payment of 300.
                deletePayments(context, organizationId, replacedPayments);
                // Cleared so that a later save does not delete the same rows again.
                replacedPayments = null;
            }
            updateBillBalances(database, payments, -1);
            if (!editMode) {
                // Only a new voucher moves the stored receipt number on, padded to the same width
                // as before.
                applicationSetting.getSetting().setReceiptNumber(String.format("%0" + receiptNumberLength + "d", Long.valueOf(receiptStart + 1)));
                AppPreferences.setSetting(context, applicationSetting);
                database.applicationSettingDao().updateSetting(organizationId, applicationSetting.getSetting(), 1);
            }
            AppUtils.showToast(context, getString(R.string.record_save));
            AppUtils.syncData(context);
            afterSave(payments, action);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            AppUtils.showToast(context, getString(R.string.error_record_not_save));
        }
    }

    /**
     * Replaces a saved voucher: it is written again under the same key and receipt number, and
     * once that is stored its old rows are marked deleted and their amounts given back to the bills.
     */
    public void updatePayment(int type, int action) {
        try {
            // The old rows reach savePayment through replacedPayments. The finally block clears
            // that field even when savePayment returns early, for example on an expired
            // subscription or empty rows.
            replacedPayments = editPayments;
            savePayment(type, action);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        } finally {
            replacedPayments = null;
        }
    }

    private void afterSave(List<Payment> payments, int action) {
        // Action 1 only saves; every other action goes on to build a report.
        if (action == 1) {
            finish();
            return;
        }
        // The voucher now exists: a further press updates it instead of saving a second one.
        editMode = true;
        editPayments = payments;
        PaymentListModel model = new PaymentListModel();
        // The first row supplies the fields shared across the voucher, such as date, receipt
        // number and key.
        model.setPayment(payments.get(0));
        model.setClientName(selectedClient.getCompanyName());
        double total = 0;
        List<PaymentBillData> bills = new ArrayList<>();
        for (Payment payment : payments) {
            total += payment.getPaidAmount();
            if (StringUtils.isNotBlank(payment.getUniqueKeyBill())) {
                PaymentBillData bill = new PaymentBillData();
                bill.setUniqueKey(payment.getUniqueKeyBill());
                bill.setAmount(payment.getPaidAmount());
                // The bill's name is its serial number taken from the loaded list. A key that is
                // not in paymentList leaves the name unset.
                for (PaymentCommonModule module : paymentList)
                    if (payment.getUniqueKeyBill().equals(module.getUniqueKeyBill()))
                        bill.setName(module.getSerialNo());
                bills.add(bill);
            }
        }
        model.setTotalPaid(total);
        model.setPaymentBillDataList(bills);
        // The action value is passed through to ReportPrinter together with the summary model.
        new ReportPrinter(model, action, context, organizationId, false);
    }

    private List<Payment> buildPayments(int type) {
        List<Payment> payments = new ArrayList<>();
        // The payment date is converted from the display format to the database format.
        String date = DateUtils.convertStringToStringDate(DateUtils.DATE_DATABASE_FORMAT, binding.paymentDateText.getText().toString(), dateFormat);
        // An unchecked box or a blank field stores an empty cheque date.
        String chequeDate = binding.chequeDateCheck.isChecked() && StringUtils.isNotBlank(binding.dateText.getText().toString())
                ? DateUtils.convertStringToStringDate(DateUtils.DATE_DATABASE_FORMAT, binding.dateText.getText().toString(), dateFormat) : "";
        double remaining = amount;
        // Against bills, each bill with a positive amount gets its own row. For example, 300 and
        // 150 out of an amount of 500 give rows of 300 and 150 plus an advance row of 50. In
        // advance mode the whole amount becomes a single row without a bill key.
        if (mode == 0) {
            for (PaymentCommonModule module : paymentList) {
                if (module.getPaidAmount() > 0) {
                    payments.add(newPayment(type, date, chequeDate, module.getPaidAmount(), module.getUniqueKeyBill()));
                    remaining -= module.getPaidAmount();
                }
            }
        }
        // Whatever no bill takes stays with the party as an advance.
        if (remaining > 0.000001)
            payments.add(newPayment(type, date, chequeDate, remaining, ""));
        return payments;
    }

    private Payment newPayment(int type, String date, String chequeDate, double paid, String billKey) {
        Payment payment = new Payment();
        String createdDate = "";
        // The creation time is stored as UTC text with milliseconds; if the current time cannot be
        // obtained, the field stays an empty string.
        Date now = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        if (now != null)
            createdDate = DateUtils.convertDateTimeToString(now, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
        payment.setDate(date);
        payment.setReceiptNumber(receiptNumber);
        payment.setVoucherNo(voucherNo);
        payment.setPaidAmount(paid);
        payment.setRemarks(binding.remarksInput.getText().toString().trim());
        payment.setType(type);
        payment.setPaymentMode(mode);
        payment.setTransactionId(binding.transactionInput.getText().toString().trim());
        payment.setChequeDate(chequeDate);
        // Each row gets its own payment key, while voucherKey groups the rows into one voucher.
        payment.setUniqueKeyPayment(AppUtils.generateUniqueKey(context));
        payment.setUniqueKeyVoucher(voucherKey);
        payment.setUniqueKeyClient(selectedClient.getUniqueKey());
        payment.setUniqueKeyBill(billKey);
        payment.setUniqueKeyAccount(selectedAccount != null ? selectedAccount.getUniqueKey() : "");
        payment.setOrganizationId(organizationId);
        payment.setCreatedDate(createdDate);
        // The current UTC time value is divided by 1000 and stored as text.
        payment.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L));
        // New rows start with flag 0; deletePayments sets the flag to 1 on rows it marks deleted.
        payment.setFlag(0);
        payment.setDeleted(0);
        payment.setRefund(0);
        payment.setAdjustedAmount(0);
        payment.setAdvancePaymentKey(null);
        payment.setUserId(userId);
        return payment;
    }

    /**
     * sign -1 lowers each settled bill's balance by its payment, sign 1 gives it back.
     */
    public static void updateBillBalances(AppDatabase database, List<Payment> payments, int sign) {
        // One timestamp is used for every bill touched in this call.
        String epochTime = String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L);
        for (Payment payment : payments) {
            // Advance rows have no bill, so they leave all balances alone.
            if (StringUtils.isBlank(payment.getUniqueKeyBill()))
                continue;
            // The row's type chooses the table: 1 means purchases, any other value means invoices.
            // A payment of 300 with sign -1 adds -300.
            if (payment.getType() == 1)
                database.purchaseDao().addToBalance(sign * payment.getPaidAmount(), epochTime, 1, payment.getUniqueKeyBill());
            else
                database.invoiceDao().addToBalanceByKey(sign * payment.getPaidAmount(), epochTime, 1, payment.getUniqueKeyBill());
        }
    }

    /**
     * Marks the rows of a voucher deleted (kept for sync) and gives their amounts back to the
     * bills they settled.
     */
    public static void deletePayments(Context context, long organizationId, List<Payment> payments) {
        AppDatabase database = DatabaseManager.getInstance(context).database;
        String epochTime = String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L);
        for (Payment payment : payments) {
            // The rows are updated, not removed; deleted = 1 keeps them out of getVoucherPayments.
            payment.setDeleted(1);
            payment.setFlag(1);
            payment.setEpochTime(epochTime);
            database.paymentDao().updatePayment(payment);
        }
        // Adds each row's amount back to the bill it settled, using sign 1.
        updateBillBalances(database, payments, 1);
    }

    /**
     * The live rows of one voucher.
     */
    public static List<Payment> getVoucherPayments(Context context, long organizationId, String voucherKey) {
        List<Payment> payments = new ArrayList<>();
        // Every payment of the organization is loaded and filtered in memory. A null voucherKey
        // returns an empty list.
        List<Payment> all = DatabaseManager.getInstance(context).database.paymentDao().getAll(organizationId);
        if (all != null) {
            for (Payment payment : all) {
                if (payment.getDeleted() == 0 && voucherKey != null && voucherKey.equals(payment.getUniqueKeyVoucher()))
                    payments.add(payment);
            }
        }
        return payments;
    }

    /**
     * Fills the form from a saved voucher.
     */
    public final void loadVoucher() {
        editPayments = getVoucherPayments(context, organizationId, voucherKey);
        if (editPayments.isEmpty()) {
            // With no live rows, the screen falls back to a new voucher, so the next save creates
            // a fresh key and number.
            editMode = false;
            return;
        }
        Payment first = editPayments.get(0);
        AppDatabase database = DatabaseManager.getInstance(context).database;
        // The party, type and numbers come from the first row, since every row of a voucher was
        // written with the same values.
        selectedClient = database.clientDao().getClientByUniqueKeyAndOrganization(first.getUniqueKeyClient(), organizationId);
        clientType = first.getType();
        receiptNumber = first.getReceiptNumber();
        voucherNo = first.getVoucherNo();
        binding.numberText.setText(receiptNumber);
        binding.paymentDateText.setText(DateUtils.convertStringToStringDate(dateFormat, first.getDate(), DateUtils.DATE_DATABASE_FORMAT));
        binding.remarksInput.setText(first.getRemarks());
        binding.transactionInput.setText(first.getTransactionId());
        if (StringUtils.isNotBlank(first.getChequeDate())) {
            binding.chequeDateCheck.setChecked(true);
            binding.dateText.setText(DateUtils.convertStringToStringDate(dateFormat, first.getChequeDate(), DateUtils.DATE_DATABASE_FORMAT));
        }
        // The account is matched by key; if none matches, the account preselected in onCreate
        // stays.
        for (Account account : accountList) {
            if (account.getUniqueKey().equals(first.getUniqueKeyAccount())) {
                selectedAccount = account;
                binding.accountText.setText(account.getAccountName());
            }
        }
        double total = 0;
        boolean againstBills = false;
        for (Payment payment : editPayments) {
            total += payment.getPaidAmount();
            if (StringUtils.isNotBlank(payment.getUniqueKeyBill()))
                againstBills = true;
        }
        // Any row with a bill key means the voucher was made against bills. For example, rows of
        // 300 (bill) and 50 (no bill) give mode 0 and an amount of 350.
        mode = againstBills ? 0 : 1;
        amount = total;
        // If the stored party no longer loads, the form stays without party details or bills.
        if (selectedClient != null) {
            showClientDetails(true);
            loadClientInvoices();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
