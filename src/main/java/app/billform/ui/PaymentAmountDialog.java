/*
 * Dialog fragment for editing a payment amount. It reads the amount from its "amount" argument and
 * the app setting from preferences, then shows the amount formatted for that setting beside the
 * currency symbol. While the user types, it repairs the decimal separator. Done hands the entered
 * amount to the callback, which must be a PaymentActivity, and closes; Cancel only closes. Back
 * presses and outside touches do not close it.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.ValueChecker;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;
import app.ui.binding.AmountDialogBinding;

public class PaymentAmountDialog extends DialogFragment {
    public Dialog dialog;
    /**
     * Read only as a PaymentActivity when Done is pressed, so it has to be assigned before then.
     */
    public PaymentAmountCallback callback;
    public Context context;
    public String amount;
    public AmountDialogBinding binding;
    public ApplicationSetting setting;

    public PaymentAmountDialog() {
    }





    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            context = getActivity();
            // Loaded first because both the formatting below and the text watcher's checks read
            // it.
            setting = AppPreferences.getSetting(context);
            dialog = super.onCreateDialog(savedInstanceState);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow();

            binding = AmountDialogBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // With no arguments this throws. Like any failure in this method, the exception is
            // only printed and the dialog built so far is returned, possibly without listeners.
            amount = getArguments().getString("amount", "");

            binding.currencySymbolText.setText(setting.getSetting().getCurrency());
            // The stored string is parsed with the setting, then formatted again with its number
            // format and decimal places. The field therefore opens in the user's format.
            binding.amountInput.setText(AppUtils.addCurrencyToDouble("", setting.getSetting().getNumberFormat(), AppUtils.getStringToDouble(amount, setting), setting.getSetting().getDecimalPlace()));
            setupListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public final void setupListeners() {

        binding.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dismiss();
                }
            }
        });
        binding.doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredAmount = binding.amountInput.getText().toString();
                // The cast sits outside the try, so a callback that is not a PaymentActivity
                // throws out of the click instead of being reported.
                PaymentActivity activity = (PaymentActivity) callback;
                try {
                    // normalise the decimal separator before handing the amount to the payment screen
                    if (ValueChecker.checkInvalidData(enteredAmount, activity.applicationSetting)) {
                        // Invalid input sets the activity's field to "0". In this case and in both
                        // separator repairs below, the amount applied is 0.0, not the typed value.
                        activity.binding.amountInput.setText("0");
                        activity.applyAmount(0.0);
                    } else if (ValueChecker.checkInvalidDecimal(enteredAmount, activity.applicationSetting) == 1) {
                        activity.binding.amountInput.setText(enteredAmount.replace(",", "."));
                        activity.applyAmount(0.0);
                    } else if (ValueChecker.checkInvalidDecimal(enteredAmount, activity.applicationSetting) == 2) {
                        activity.binding.amountInput.setText(enteredAmount.replace(".", ","));
                        activity.applyAmount(0.0);
                    } else if (activity.isValidAmount(activity.dueAmount, AppUtils.getDoubleValue(enteredAmount, activity.applicationSetting))) {
                        if (org.apache.commons.lang3.StringUtils.isNotEmpty(enteredAmount)) {
                            activity.applyAmount(AppUtils.getDoubleValue(enteredAmount, activity.applicationSetting));
                        } else {
                            activity.applyAmount(0.0);
                        }
                    }
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }
                // Runs after the amount was applied, refused or failed and reported.
                if (dialog != null && dialog.isShowing()) {
                    dismiss();
                }
            }
        });
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                try {
                    // Calling setText inside onTextChanged fires this watcher again with the
                    // replaced text, so the checks run once more on the repaired value.
                    if (ValueChecker.checkInvalidData(charSequence.toString(), setting)) {
                        binding.amountInput.setText("0");
                    } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), setting) == 1) {
                        binding.amountInput.setText(charSequence.toString().replace(",", "."));
                    } else if (ValueChecker.checkInvalidDecimal(charSequence.toString(), setting) == 2) {
                        binding.amountInput.setText(charSequence.toString().replace(".", ","));
                    }
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }
            }
        });
    }

    public interface PaymentAmountCallback {
    }
}
