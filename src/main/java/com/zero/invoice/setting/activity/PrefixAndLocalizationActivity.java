/*
 * Edits the organization's numbering and localization settings. onCreate takes the
 * ApplicationSetting from preferences and fills the seven prefix and last-number pairs. It then
 * shows the current currency, date format, number format and decimal places through the update
 * methods. The popup menu listeners receive this activity and change applicationSetting and the
 * previews directly. saveSetting validates the seven number fields, copies all fourteen inputs
 * into the same Setting object and writes it with flag 1. Only after a row is updated does it put
 * applicationSetting back into preferences, sync and close.
 */
package com.zero.invoice.setting.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import java.util.Date;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.PrefixLocalizationBinding;
import app.ui.listener.CurrencyMenuListener;
import app.ui.listener.DateFormatMenuListener;
import app.ui.listener.DecimalPlaceMenuListener;
import app.ui.listener.NumberFormatMenuListener;
import app.ui.listener.PrefixSwitchListener;

/**
 * Document prefixes and last numbers (the next document takes the prefix and the last number
 * plus one), currency, date format, number format and decimal places. The menus write into
 * applicationSetting at once; save stores it.
 */
public class PrefixAndLocalizationActivity extends BaseActivity implements View.OnClickListener {

    public PrefixLocalizationBinding binding;
    /**
     * Loaded from preferences; the menu listeners change its Setting, and saveSetting writes it
     * both to the database and back to preferences.
     */
    public ApplicationSetting applicationSetting;
    public long organizationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrefixLocalizationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_prefix_localization));
        binding.toolbar.addTopLayout.setVisibility(View.GONE);

        organizationId = AppPreferences.getOrganizationId(this);
        applicationSetting = AppPreferences.getSetting(this);
        Setting setting = applicationSetting.getSetting();
        binding.invoicePrefixInput.setText(setting.getInvoiceFormat());
        binding.invoiceNumberInput.setText(setting.getInvoiceNumber());
        binding.estimatePrefixInput.setText(setting.getEstimateFormat());
        binding.estimateNumberInput.setText(setting.getEstimateNumber());
        binding.saleOrderPrefixInput.setText(setting.getSaleOrderFormat());
        binding.saleOrderNumberInput.setText(setting.getSaleOrderNumber());
        binding.deliveryPrefixInput.setText(setting.getDeliveryFormat());
        binding.deliveryNumberInput.setText(setting.getDeliveryNumber());
        binding.purchasePrefixInput.setText(setting.getPurchaseFormat());
        binding.purchaseNumberInput.setText(setting.getPurchaseNumber());
        binding.purchaseOrderPrefixInput.setText(setting.getPurchaseOrderFormat());
        binding.purchaseOrderNumberInput.setText(setting.getPurchaseOrderNumber());
        binding.receiptPrefixInput.setText(setting.getReceiptFormat());
        binding.receiptNumberInput.setText(setting.getReceiptNumber());
        // The stored widget-data value is used directly as the selected tab index.
        binding.widgetDataSwitch.setSelectedTab(setting.getWidgetData());
        binding.widgetDataSwitch.setOnSwitchListener(new PrefixSwitchListener(this));
        // updateCurrency and updateDecimalPlace each call updateNumberFormat again, so the sample
        // amount is refreshed several times here; the calls are cheap and their order does not
        // matter.
        updateCurrency();
        updateDateFormat();
        updateNumberFormat();
        updateDecimalPlace();

        binding.currencyText.setOnClickListener(this);
        binding.dateFormatText.setOnClickListener(this);
        binding.numberFormatText.setOnClickListener(this);
        binding.decimalPlaceText.setOnClickListener(this);
        binding.footer.saveLayout.setOnClickListener(this);
        binding.footer.saveText.setOnClickListener(this);
        binding.footer.cancelText.setOnClickListener(this);
    }

    public void updateCurrency() {
        binding.currencyText.setText(applicationSetting.getSetting().getCurrency());
        // The number preview includes the currency symbol, so it must be redrawn whenever the
        // currency changes.
        updateNumberFormat();
    }

    /**
     * Shows today's date in the chosen format.
     */
    public void updateDateFormat() {
        // The preview formats the current date, so it shows what the chosen format produces rather
        // than the pattern itself.
        binding.dateFormatText.setText(DateUtils.convertDateToString(applicationSetting.getSetting().getDateFormat(), new Date()));
    }

    /**
     * Shows a sample amount with the chosen currency, number format and decimal places.
     */
    public void updateNumberFormat() {
        Setting setting = applicationSetting.getSetting();
        // The sample has a seven-digit integer part and three decimals, so the preview shows both
        // the digit grouping and the effect of the decimal-place setting.
        binding.numberFormatText.setText(AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), 1234567.891, setting.getDecimalPlace()));
    }

    public void updateDecimalPlace() {
        binding.decimalPlaceText.setText(String.valueOf(applicationSetting.getSetting().getDecimalPlace()));
        // The decimal-place count changes how the sample amount is rounded, so that preview is
        // redrawn too.
        updateNumberFormat();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.currencyText) {
            PopupMenu popupMenu = new PopupMenu(this, binding.currencyText);
            // The currency menu is built from a string array with each symbol as an item title,
            // while the other three menus are inflated from menu resources.
            for (String symbol : getResources().getStringArray(R.array.currency_symbols)) {
                popupMenu.getMenu().add(symbol);
            }
            popupMenu.setOnMenuItemClickListener(new CurrencyMenuListener(this));
            popupMenu.show();
        } else if (v == binding.dateFormatText) {
            showMenu(binding.dateFormatText, R.menu.menu_date_format, new DateFormatMenuListener(this));
        } else if (v == binding.numberFormatText) {
            showMenu(binding.numberFormatText, R.menu.menu_number_format, new NumberFormatMenuListener(this));
        } else if (v == binding.decimalPlaceText) {
            showMenu(binding.decimalPlaceText, R.menu.menu_decimal_place, new DecimalPlaceMenuListener(this));
        } else if (v == binding.footer.cancelText) {
            finish();
        } else if (v == binding.footer.saveLayout || v == binding.footer.saveText) {
            saveSetting();
        }
    }

    /**
     * Shared builder for the date, number-format and decimal-place menus; the anchor positions the
     * popup.
     */
    public void showMenu(View anchor, int menu, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.getMenuInflater().inflate(menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.show();
    }

    /**
     * A last number must be digits only (it may be empty).
     */
    public boolean isValidNumber(EditText input) {
        String value = input.getText().toString().trim();
        // String.matches requires the whole trimmed value to be digits: "0012" and "" pass, while
        // "12a" and "-5" fail.
        if (value.isEmpty() || value.matches("[0-9]+")) {
            return true;
        }
        // The error is shown on the offending field itself, so the user sees which one failed.
        input.setError(getString(R.string.error_invalid_number));
        return false;
    }

    /**
     * Copies the prefixes and last numbers into the setting and stores it (flag 1: to sync).
     * Returns false when a last number is not digits only.
     */
    public boolean saveSetting() {
        EditText[] numbers = {binding.invoiceNumberInput, binding.estimateNumberInput, binding.saleOrderNumberInput, binding.deliveryNumberInput,
                binding.purchaseNumberInput, binding.purchaseOrderNumberInput, binding.receiptNumberInput};
        // Checks run from invoice to receipt and stop at the first invalid field, so only that
        // field is marked.
        for (EditText number : numbers) {
            if (!isValidNumber(number)) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_invalid_number));
                return false;
            }
        }
        Setting setting = applicationSetting.getSetting();
        // Prefixes are not validated, only trimmed.
        setting.setInvoiceFormat(text(binding.invoicePrefixInput));
        setting.setInvoiceNumber(text(binding.invoiceNumberInput));
        setting.setEstimateFormat(text(binding.estimatePrefixInput));
        setting.setEstimateNumber(text(binding.estimateNumberInput));
        setting.setSaleOrderFormat(text(binding.saleOrderPrefixInput));
        setting.setSaleOrderNumber(text(binding.saleOrderNumberInput));
        setting.setDeliveryFormat(text(binding.deliveryPrefixInput));
        setting.setDeliveryNumber(text(binding.deliveryNumberInput));
        setting.setPurchaseFormat(text(binding.purchasePrefixInput));
        setting.setPurchaseNumber(text(binding.purchaseNumberInput));
        setting.setPurchaseOrderFormat(text(binding.purchaseOrderPrefixInput));
        setting.setPurchaseOrderNumber(text(binding.purchaseOrderNumberInput));
        setting.setReceiptFormat(text(binding.receiptPrefixInput));
        setting.setReceiptNumber(text(binding.receiptNumberInput));
        try {
            // Flag 1 marks the setting for the next sync. A result of 0 means no row matched this
            // organization and is reported as not saved.
            int row = DatabaseManager.getInstance(this).database.applicationSettingDao().updateSetting(organizationId, setting, 1);
            if (row > 0) {
                // The cached copy in preferences is replaced only after the database write
                // succeeds.
                AppPreferences.setSetting(this, applicationSetting);
                AppUtils.showToast(getApplicationContext(), getString(R.string.title_setting_updated));
                AppUtils.syncData(this);
                finish();
                return true;
            }
            AppUtils.showToast(getApplicationContext(), getString(R.string.error_record_not_save));
        } catch (Exception e) {
            // A storage error is reported and the screen stays open; false is returned at the end.
            TextFormatUtils.reportException(e, e);
        }
        return false;
    }

    /**
     * Trimmed text of an input, so leading and trailing spaces are never stored.
     */
    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes without saving, and the call still goes on to the base handling.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
