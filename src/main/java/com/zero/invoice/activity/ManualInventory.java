/*
 * Records a hand stock entry for one product. onCreate wires the form and starts a background load
 * of products (type 0), whose result goes to ManualInventoryClientCallback. productKey and
 * productName hold the chosen product and start from the extras when present. saveInventory checks
 * them against the field text, builds an Inventory row and inserts it on a background task whose
 * result goes to ManualInventorySaveCallback. The in/out switch only sets inOut, which is read at
 * save time.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.ProductServiceAdapter;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.FormBinding;
import app.ui.listeners.ManualInventoryAmountWatcher;
import app.ui.listeners.ManualInventoryClientCallback;
import app.ui.listeners.ManualInventoryDatePickerListener;
import app.ui.listeners.ManualInventoryDropdownClickListener;
import app.ui.listeners.ManualInventoryFocusListener;
import app.ui.listeners.ManualInventoryItemClickListener;
import app.ui.listeners.ManualInventoryRateWatcher;
import app.ui.listeners.ManualInventorySaveCallback;

/**
 * Adds stock to a product or takes it out by hand: product, quantity, rate and date, with the
 * switch choosing in (stock added) or out (stock removed). Extras "key" and "name" preselect a
 * product.
 */
public class ManualInventory extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    public FormBinding binding;
    public Context context;
    public ApplicationSetting setting;
    /**
     * The user's display format; dateInput holds text in this format, and it is converted to the
     * database format on save.
     */
    public String dateFormat;
    public long organizationId;
    public ArrayList<ProductService> itemList = new ArrayList<>();
    public ProductServiceAdapter itemAdapter;
    /**
     * Empty means no product is chosen, and saving is refused.
     */
    public String productKey = "";
    /**
     * Compared with the field text at save time, so an edit made after choosing is caught.
     */
    public String productName = "";
    /** 1 = stock in, 0 = stock out (the inOut column of inventory). */
    public int inOut = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            setting = AppPreferences.getSetting(context);
            dateFormat = setting.getSetting().getDateFormat();
            organizationId = AppPreferences.getOrganizationId(context);
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_manual_inventory));

            binding.switchButton.setText(getString(R.string.title_stock_in), getString(R.string.title_stock_out));
            binding.switchButton.setOnSwitchListener(new lib.kingja.switchbutton.SwitchMultiButton.OnSwitchListener() {
                @Override
                public void onSwitch(int position, String tabText) {
                    // The first tab (stock in) gives 1; the second gives 0.
                    inOut = position == 0 ? 1 : 0;
                }
            });
            binding.secondLabel.setText(getString(R.string.title_quantity));
            // Defaults to today in the display format, so a save without touching the date uses
            // today.
            binding.dateInput.setText(DateUtils.getCurrentSystemDate(dateFormat));
            binding.dateInput.setOnClickListener(new ManualInventoryDatePickerListener(this));
            binding.amountInput.addTextChangedListener(new ManualInventoryAmountWatcher(this));
            binding.rateInput.addTextChangedListener(new ManualInventoryRateWatcher(this));
            binding.productInput.setOnItemClickListener(new ManualInventoryItemClickListener(this));
            binding.productInput.setOnFocusChangeListener(new ManualInventoryFocusListener(this));
            binding.productInput.setOnClickListener(new ManualInventoryDropdownClickListener(this));
            binding.productInput.setEnabled(false);
            binding.actionBar.saveLayout.setOnClickListener(this);
            binding.actionBar.cancelText.setOnClickListener(this);

            // Only the field text is preset here; productKey and productName must both match it
            // for a save to pass.
            if (getIntent().hasExtra("key")) {
                productKey = getIntent().getStringExtra("key");
                productName = getIntent().getStringExtra("name");
                binding.productInput.setText(productName);
            }
            // Products only (type 0): services carry no stock.
            ReportTasks.getInstance().new ProductListTask(DatabaseManager.getInstance(context).database,
                    new ManualInventoryClientCallback(this), organizationId, 0).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.actionBar.cancelText) {
            finish();
        } else if (v == binding.actionBar.saveLayout) {
            saveInventory();
        }
    }

    /**
     * A product and a quantity above zero are required.
     */
    public final void saveInventory() {
        // The quantity is read before validation but used only after both checks pass.
        double quantity = AppUtils.getDoubleValue(binding.amountInput.getText().toString(), setting);
        // Example: after "Pen" is chosen, changing the field to "Pens" no longer matches
        // productName and the save is refused.
        if (StringUtils.isBlank(productKey) || !productName.equals(binding.productInput.getText().toString())) {
            AppUtils.showToast(context, getString(R.string.enter_product_name));
            return;
        }
        // Written as !(quantity > 0) so that zero, negatives and NaN are all rejected.
        if (!(quantity > 0)) {
            AppUtils.showToast(context, getString(R.string.error_invalid_data));
            return;
        }
        Inventory inventory = new Inventory();
        String createdDate = "";
        // If the current time cannot be built, createdDate stays an empty string and the save
        // still goes ahead.
        Date now = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        if (now != null)
            createdDate = DateUtils.convertDateTimeToString(now, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
        inventory.setUniqueKey(AppUtils.generateUniqueKey(context));
        inventory.setDescription(getString(R.string.title_manual_inventory));
        // Arguments are target format, text, source format: the display-format text becomes the
        // database format.
        inventory.setDate(DateUtils.convertStringToStringDate(DateUtils.DATE_DATABASE_FORMAT, binding.dateInput.getText().toString(), dateFormat));
        inventory.setRate(AppUtils.getDoubleValue(binding.rateInput.getText().toString(), setting));
        inventory.setQuantity(quantity);
        inventory.setUniqueKeyProduct(productKey);
        // The unit is copied from the unit label as shown, even if empty.
        inventory.setUnit(binding.unitText.getText().toString());
        inventory.setInOut(inOut);
        inventory.setOrganizationId(organizationId);
        inventory.setUserId(AppPreferences.getUserId(context));
        // New entries start with flag 0 and are not deleted.
        inventory.setFlag(0);
        inventory.setDeleted(0);
        inventory.setCreatedDate(createdDate);
        // Stored as text, in whole seconds, from the helper's value divided by 1000.
        inventory.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L));
        // The insert runs off the main thread; the activity neither finishes nor resets here, and
        // ManualInventorySaveCallback gets the outcome.
        ReportTasks.getInstance().new InventoryInsertTask(DatabaseManager.getInstance(context).database,
                new ManualInventorySaveCallback(this)).execute(inventory);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the date part is set, so the current time of day stays but is not shown. DatePicker
        // and Calendar both count months from zero, so month passes through unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        binding.dateInput.setText(DateUtils.convertDateToString(dateFormat, calendar.getTime()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish on Up; the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
