/*
 * Opens a list screen and starts a background StockReportTask on the app database for the current
 * organization, with empty strings as both period dates. The task's result goes to a
 * ProfitReportCallback that is given this activity, and that callback fills the list.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProfitListModel;

import java.util.ArrayList;
import java.util.List;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.ui.BaseActivity;
import app.ui.binding.ListWithTotalsBinding;
import app.ui.listeners.ProfitReportCallback;

/**
 * Profit per product over all time: sale value against the cost of the goods sold
 * ({@link ProfitReportCallback} builds the rows).
 */
public class ProductProfitReport extends BaseActivity {

    public ListWithTotalsBinding binding;
    public Context context;
    /** The settings the row adapter formats the amounts with. */
    public ApplicationSetting activity;
    public List<ProfitListModel> profitList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListWithTotalsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // Stored settings are read before the task starts, so they are ready when the callback
        // formats the rows.
        activity = AppPreferences.getSetting(this);
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(R.string.title_product_profit));
        // The totals bar and the panel are hidden, so only the toolbar and the list remain
        // visible.
        binding.totalsBinding.getRoot().setVisibility(View.GONE);
        binding.panel.setVisibility(View.GONE);
        ReportTasks.getInstance().new StockReportTask(DatabaseManager.getInstance(this).database,
                new ProfitReportCallback(this), AppPreferences.getOrganizationId(this), "", "").execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
