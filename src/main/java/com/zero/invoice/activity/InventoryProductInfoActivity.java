/*
 * Shows one product's stock history. onCreate reads the setting, the organization id and the
 * ProductProfit extra, and gives the adapter the shared movements list. onResume reloads that list
 * every time the screen comes back. loadMovements fills it on a background task and hands off to
 * showMovements, which reorders it, stamps each row with a running stock and refreshes the total,
 * the minimum-stock warning and the adapter. onActionSelected acts only when uniqueKey holds a
 * key, and reloads after a delete.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.InventoryData;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.billform.ui.ActionDialog;
import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.InventoryListAdapter;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.InventoryInfoBinding;
import app.ui.listeners.ProductCreateClickListener;

/**
 * A product's stock movements (opening stock, sales, purchases, hand adjustments) with the running
 * stock, and a warning when it falls below the product's minimum. A long press on a hand
 * adjustment deletes it. Extra "product_info" is the ProductProfit row of the stock list.
 */
public class InventoryProductInfoActivity extends BaseActivity implements InventoryListAdapter.InventoryActionCallback,
        ActionDialog.ActionListener, View.OnClickListener {

    public InventoryInfoBinding binding;
    public Context context;
    public ProductProfit product;
    public ApplicationSetting setting;
    public long organizationId;
    /**
     * Passed to the adapter at creation; afterwards it is only cleared and refilled in place,
     * never reassigned.
     */
    public List<InventoryData> movements = new ArrayList<>();
    public InventoryListAdapter adapter;
    /** Key of the movement picked for deletion. */
    public String uniqueKey;
    /**
     * Stock after the last movement, recomputed from zero on each showMovements call.
     */
    public double currentStock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InventoryInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            setting = AppPreferences.getSetting(context);
            organizationId = AppPreferences.getOrganizationId(context);
            // With no extra this is null, so product.getName() below throws and the catch skips
            // the rest of the setup.
            product = (ProductProfit) getIntent().getSerializableExtra("product_info");
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_inventory));
            binding.productNameText.setText(product.getName());
            binding.editButton.setOnClickListener(new ProductCreateClickListener(this));
            binding.adjustButton.setOnClickListener(this);
            adapter = new InventoryListAdapter(setting, movements, context, this);
            binding.movementList.setLayoutManager(new LinearLayoutManager(context));
            binding.movementList.setAdapter(adapter);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that adjustments saved in ManualInventory,
        // opened from the adjust button, show up when the user returns.
        loadMovements();
    }

    public final void loadMovements() {
        // Both callbacks end in showMovements, so on failure the screen still refreshes: an empty
        // list, a stock of zero and the warning decided against zero.
        ReportTasks.getInstance().new ClientTransactionsTask(DatabaseManager.getInstance(context).database, new StatusCallback() {
            @Override
            public void onData(Object data, String message) {
                movements.clear();
                // The result is treated as a raw Collection; null entries are dropped so the sort
                // and the stock loop see only real movements.
                for (Object item : (Collection) data) {
                    if (item != null)
                        movements.add((InventoryData) item);
                }
                showMovements();
            }

            @Override
            public void onStatus(int status, String message) {
                movements.clear();
                showMovements();
            }
        }, organizationId, product.getUniqueKey(), "0000-00-00").execute();
    }

    /**
     * Orders the movements by date (the opening stock stays first) and works out the running
     * stock: a sale, or a purchase return, takes stock out; everything else brings it in.
     */
    public final void showMovements() {
        // With zero or one movement there is nothing to reorder.
        if (movements.size() > 1) {
            // The first loaded element is held back from the sort as the opening stock, so it only
            // stays first if the task returns it first; Collections.sort is stable, so equal dates
            // keep their loaded order.
            List<InventoryData> rest = new ArrayList<>(movements.subList(1, movements.size()));
            Collections.sort(rest, new Comparator<InventoryData>() {
                @Override
                public int compare(InventoryData a, InventoryData b) {
                    // Dates are compared as text, which is chronological only when they are
                    // written year first; a null date compares as the text "null".
                    return String.valueOf(a.getDate()).compareTo(String.valueOf(b.getDate()));
                }
            });
            InventoryData opening = movements.get(0);
            movements.clear();
            movements.add(opening);
            movements.addAll(rest);
        }
        // Without this reset, each reload would add onto the previous total.
        currentStock = 0;
        for (InventoryData data : movements) {
            // && binds tighter than ||, so out is (inOut 0, saleReturn 0) or (inOut 1, saleReturn
            // 1). Example: quantities 10 (1,0), 3 (0,0), 2 (1,1), 1 (0,1) give running stock 10,
            // 7, 5, 6.
            boolean out = data.getInOut() == 0 && data.getSaleReturn() == 0 || data.getInOut() == 1 && data.getSaleReturn() == 1;
            currentStock += out ? -data.getQuantity() : data.getQuantity();
            // Runs after the sort because each row's value depends on the rows before it.
            data.setCurrentStock(currentStock);
        }
        binding.stockText.setText(AppUtils.valueWithoutZero("", setting.getSetting().getNumberFormat(), currentStock, setting.getSetting().getDecimalPlace()));
        // A minimum of zero or less turns the warning off. Otherwise it shows only when stock is
        // strictly below the minimum: stock 5 with minimum 5 shows nothing.
        if (product.getMinStock() > 0 && currentStock < product.getMinStock()) {
            binding.valueText.setVisibility(View.VISIBLE);
            binding.valueText.setText(getString(R.string.title_minimum_stock_alert));
        } else {
            binding.valueText.setVisibility(View.GONE);
        }
        // Needed because the list was changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The key and name extras make ManualInventory open with this product already chosen.
        if (v == binding.adjustButton) {
            Intent intent = new Intent(context, ManualInventory.class);
            intent.putExtra("key", product.getUniqueKey());
            intent.putExtra("name", product.getName());
            startActivity(intent);
        }
    }

    /**
     * The delete dialog's positive button (id 1, request 108) marks the picked movement deleted.
     */
    @Override
    public void onActionSelected(int id, int reqMode) {
        // With no movement picked, uniqueKey is null and nothing happens.
        if (reqMode == 108 && id == 1 && uniqueKey != null) {
            // The same time value, divided by 1000, that ManualInventory stores as epochTime on a
            // new entry.
            long epoch = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
            int rows = DatabaseManager.getInstance(context).database.inventoryDao()
                    .updateInventoryStatus(epoch, 1, 1, uniqueKey, organizationId);
            // When no row is updated, there is no message, no sync and no reload.
            if (rows > 0) {
                AppUtils.showToast(context, getString(R.string.record_delete));
                // Sync runs before the reload so the change is queued whatever the reload shows.
                AppUtils.syncData(context);
                loadMovements();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish on Up, but the item still goes to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
