/*
 * Collects one payment (amount, date, account and note) for a bill and writes it into the payment
 * list of the host BillFormActivity. onCreateDialog builds a full-screen, non-cancelable window
 * and reads the date and number formats from preferences. It then calls populateViews, which fills
 * the views from the public argument fields that must be set before showing, and setupListeners,
 * which wires the amount filter, the buttons and the account popup. With mode 2 the dialog edits
 * or deletes the payment at position; any other mode adds a new one. On Done or Update the amount
 * is validated and capped, the host list and its advance balances change, and the activity
 * refreshes its adapter and totals.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Payment;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.ValueChecker;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;
import app.ui.binding.PaymentDialogBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class PaymentDialog extends DialogFragment implements DatePicker.OnDateChangedListener, View.OnClickListener {

    /* ===================== CONFIG ===================== */
    public static String numberFormat;
    /**
     * Static toggle for the date picker's visibility; it is reset in onCreateDialog so that a new
     * dialog does not inherit the last one's state.
     */
    public static boolean calendarVisible;

    /* ===================== ARGUMENTS ===================== */
    public String paymentTitle;
    /**
     * 2 means an existing payment at position is edited or deleted; any other value adds a new
     * payment.
     */
    public int mode;
    public double amount;
    /**
     * Shown in the advance row; when cbAdjust is checked it also caps the saved amount.
     */
    public double taxAmount;
    public boolean taxChecked;
    /**
     * Upper bound for the saved amount, and the prefilled amount when adding.
     */
    public double maxAmount;
    public String remarks;
    public Date selectedDate;
    public Date minDate;
    /**
     * Index into the host's payments list; it is used only in mode 2 and by Delete.
     */
    public int position;

    /* ===================== STATE ===================== */
    public String dateFormat;
    public ApplicationSetting settings;

    /* ===================== UI ===================== */
    public Dialog dialog;
    public Context context;
    public PaymentDialogBinding binding;

    /* ===================== DATA ===================== */
    public List<Account> accounts;
    /**
     * Defaults to the first account when adding; AccountMenuListener replaces it when the user
     * picks another account.
     */
    public Account selectedAccount;

    /* ===================== CALLBACK ===================== */
    public PaymentHost host;

    /* ===================== LIFECYCLE ===================== */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // Uses the context kept by onAttach, which the fragment lifecycle runs before
            // onCreateDialog.
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            LayoutInflater inflater = LayoutInflater.from(context);
            binding = PaymentDialogBinding.inflate(inflater);
            dialog.setContentView(binding.getRoot());

            // Blocks back and outside taps, so only the Cancel, Done, Update or Delete views close
            // the dialog.
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dateFormat = AppPreferences.getSetting(context).getSetting().getDateFormat();
            AppPreferences.getSetting(context).getSetting().getCurrency();
            numberFormat = AppPreferences.getSetting(context).getSetting().getNumberFormat();

            calendarVisible = false;

            // populateViews runs before setupListeners, so the initial amount text is set before
            // the TextWatcher exists and is not passed through the amount filter.
            populateViews();
            setupListeners();

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            // Setup did not finish, so let the user close the dialog with back or an outside tap.
            setCancelable(true);
            if (dialog != null) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
        return dialog;
    }

    /* ===================== UI SETUP ===================== */

    public final void populateViews() {

        // In edit mode the stored amount is prefilled; in add mode the full maxAmount is
        // prefilled.
        if (mode == 2) {
            binding.llUpdate.setVisibility(View.VISIBLE);
            binding.llDelete.setVisibility(View.VISIBLE);
            binding.llDone.setVisibility(View.GONE);

            binding.etAmount.setText(AppUtils.addCurrencyToDouble(
                    "", numberFormat, amount,
                    settings.getSetting().getDecimalPlace()));
        } else {
            binding.llUpdate.setVisibility(View.GONE);
            binding.llDelete.setVisibility(View.GONE);
            binding.llDone.setVisibility(View.VISIBLE);

            binding.etAmount.setText(AppUtils.addCurrencyToDouble(
                    "", numberFormat, maxAmount,
                    settings.getSetting().getDecimalPlace()));

            // The accounts list must be non-empty here, or get(0) throws.
            selectedAccount = accounts.get(0); // default account
        }

        // The advance row appears when the tax box was checked or a positive tax amount exists.
        if (taxChecked || taxAmount > 0) {
            binding.llAdvance.setVisibility(View.VISIBLE);
            if (taxChecked) binding.cbAdjust.setChecked(true);
            // Plain double concatenation with no numberFormat applied, so 12.5 is shown as "12.5".
            binding.tvAdvance.setText(taxAmount + "");
        }

        // The picker is set up only when a date was supplied, and then minDate must also be set.
        if (selectedDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Registers this dialog as the picker's OnDateChangedListener, so each change goes
            // through updateDate.
            binding.dpDate.init(year, month, day, this);
            binding.dpDate.setMinDate(minDate.getTime());
            // Fills tvDate and rebuilds selectedDate from the day, month and year.
            updateDate(year, month, day);
        }

        if (!TextUtils.isEmpty(remarks)) {
            binding.etNote.setText(remarks);
        }

        binding.tvBillNo.setText(paymentTitle);
        binding.tvCurrencySymbol.setText(settings.getSetting().getCurrency());
        binding.tvDgSelectPaymentMode.setText(selectedAccount.getAccountName());
    }

    public final void setupListeners() {

        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Invalid text is reset to "0"; that setText fires onTextChanged again with "0".
                if (ValueChecker.checkInvalidData(s.toString(), settings)) {
                    binding.etAmount.setText("0");
                } else if (ValueChecker.checkInvalidDecimal(s.toString(), settings) == 1) {
                    TextFormatUtils.replaceText(s, ",", ".", binding.etAmount);
                } else if (ValueChecker.checkInvalidDecimal(s.toString(), settings) == 2) {
                    TextFormatUtils.replaceText(s, ".", ",", binding.etAmount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.llCancel.setOnClickListener(this);
        binding.llDone.setOnClickListener(this);
        binding.llUpdate.setOnClickListener(this);
        binding.llDelete.setOnClickListener(this);
        binding.tvDate.setOnClickListener(this);

        binding.llDgSelectPaymentMode.setOnClickListener(v -> {
            TextView viewById = binding.tvDgSelectPaymentMode;
            // The popup is rebuilt on each tap, so it always lists the current accounts.
            PopupMenu popupMenu = new PopupMenu(context, viewById);

            for (int index = 0; index < accounts.size(); index++) {
                // Group and order are both the list index, and the item id is 1 for all items, so
                // AccountMenuListener must use getOrder to find the account.
                popupMenu.getMenu().add(index, 1, index, accounts.get(index).getAccountName());
            }

            popupMenu.setOnMenuItemClickListener(new AccountMenuListener(this, viewById));
            popupMenu.show();
        });
    }

    public final void updateDate(int year, int month, int day) {
        try {
            // Zero-pads the day and month so that the "dd-MM-yyyy" parse matches; day 5 with month
            // 0 gives "05-01-" followed by the year.
            String dayStr = day < 10 ? "0" + day : day + "";
            // DatePicker and Calendar months start at zero, hence the +1.
            String monthStr = ((month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "");

            Date date = DateUtils.convertStringToDate(
                    "dd-MM-yyyy", dayStr + "-" + monthStr + "-" + year);

            // The stored Date is shown in the user's chosen date format.
            String displayDate = DateUtils.convertDateToString(dateFormat, date);

            // This is assigned only after both conversions succeed, so on a failure selectedDate
            // and tvDate keep their earlier values.
            selectedDate = date;
            binding.tvDate.setText(displayDate);

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /* ===================== CALLBACKS ===================== */

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        updateDate(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onClick(View view) {

        // Cancel closes without touching the host's data.
        if (view == binding.llCancel) {
            if (dialog != null && dialog.isShowing()) dismiss();
            return;
        }

        if (view == binding.llDelete) {
            BillFormActivity activity = (BillFormActivity) host;
            try {
                ArrayList<Payment> paymentList = activity.payments;
                // An empty or null list skips the removal, and the dialog still closes below.
                if (paymentList != null && paymentList.size() > 0) {
                    // position must be a valid index into payments.
                    Payment payment = activity.payments.get(position);
                    // payments that already exist are remembered as deleted
                    if (payment.getId() != 0 && StringUtils.isNotBlank(payment.getUniqueKeyPayment())) {
                        activity.paymentList.add(payment);
                    }
                    // Deleting gives the paid amount back to the advance: with an advance of 500
                    // and a payment of 200, the balance becomes 300.
                    if (activity.advancePayDetailList.containsKey(payment.getAdvancePaymentKey())) {
                        double advance = activity.advancePayDetailList.get(payment.getAdvancePaymentKey()).doubleValue()
                                - payment.getPaidAmount();
                        activity.advancePayDetailList.put(payment.getAdvancePaymentKey(), advance);
                    }
                    // The payment is removed only after its key and amount have been read.
                    activity.payments.remove(position);
                    activity.paymentGenericAdapter.notifyDataSetChanged();
                    activity.updatePaymentVisibility();
                    activity.notifyPaymentListSizeChanged();
                    activity.updateGrandTotal();
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
            // Closes even when the delete threw, because the exception is only reported.
            if (dialog != null && dialog.isShowing()) dismiss();
            return;
        }

        if (view == binding.llDone || view == binding.llUpdate) {

            String value = binding.etAmount.getText().toString();
            // Parsed with the decimal rules in settings, so either separator style can be read.
            amount = AppUtils.getDoubleValue(value, settings);

            // Invalid text, a lone separator or zero shows a toast and keeps the dialog open.
            if (AppUtils.checkInvalidValue(value, settings)
                    || value.equals(".")
                    || value.equals(",")
                    || amount == 0) {

                AppUtils.showToast(context, getString(R.string.error_invalid_value));
                return;
            }

            // Capped in two steps: an entry of 150 with maxAmount 120 becomes 120, and if cbAdjust
            // is checked with taxAmount 100 it becomes 100.
            amount = amount > maxAmount ? maxAmount : amount;

            if (binding.cbAdjust.isChecked() && amount > taxAmount) {
                amount = taxAmount;
            }

            if (mode == 2) {
                String remark = binding.etNote.getText().toString();
                String accountKey = selectedAccount.getUniqueKey();
                BillFormActivity activity = (BillFormActivity) host;
                ArrayList<Payment> paymentList = activity.payments;
                if (paymentList != null) {
                    Payment payment = paymentList.get(position);
                    // Kept so that only the change in the paid amount moves the advance balance:
                    // with an advance of 300 and 100 changed to 150, the balance becomes 350.
                    double previousAmount = payment.getPaidAmount();
                    payment.setPaidAmount(amount);
                    payment.setRemarks(remark);
                    payment.setUniqueKeyAccount(accountKey);
                    // In edit mode the date string uses the activity's dateFormat, while add mode
                    // uses this dialog's dateFormat.
                    payment.setDate(DateUtils.convertDateToString(activity.dateFormat, selectedDate));
                    // shift the advance balance by the change in the paid amount
                    if (activity.advancePayDetailList.containsKey(payment.getAdvancePaymentKey())) {
                        double advance = activity.advancePayDetailList.get(payment.getAdvancePaymentKey()).doubleValue()
                                + (amount - previousAmount);
                        activity.advancePayDetailList.put(payment.getAdvancePaymentKey(), advance);
                    }
                    // Refreshes the list, visibility, size and grand total in the same order as
                    // Delete and add.
                    activity.paymentGenericAdapter.notifyDataSetChanged();
                    activity.updatePaymentVisibility();
                    activity.notifyPaymentListSizeChanged();
                    activity.updateGrandTotal();
                }
            } else {
                // A new payment gets no advance key here, so advancePayDetailList is left untouched.
                Payment payment = new Payment();
                payment.setPaidAmount(amount);
                payment.setRemarks(binding.etNote.getText().toString());
                payment.setDate(DateUtils.convertDateToString(dateFormat, selectedDate));
                payment.setUniqueKeyAccount(selectedAccount.getUniqueKey());
                BillFormActivity activity = (BillFormActivity) host;
                activity.payments.add(payment);
                activity.paymentGenericAdapter.notifyDataSetChanged();
                activity.updatePaymentVisibility();
                activity.notifyPaymentListSizeChanged();
                activity.updateGrandTotal();
            }

            if (dialog != null && dialog.isShowing()) dismiss();

        } else if (view == binding.tvDate) {
            // Each tap on tvDate flips the picker between visible and gone, with calendarVisible
            // tracking the state.
            if (!calendarVisible) {
                calendarVisible = true;
                binding.dpDate.setVisibility(View.VISIBLE);
            } else {
                binding.dpDate.setVisibility(View.GONE);
                calendarVisible = false;
            }
        }
    }

    /* ===================== CALLBACK HOST ===================== */
    public interface PaymentHost {
    }
}
