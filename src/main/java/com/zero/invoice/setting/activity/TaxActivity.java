/*
 * Lets the user edit the tax list held in the organization's setting and write it back to the
 * database. onCreate loads the organization id and the setting from AppPreferences, then fills the
 * list through refreshTaxList. The add button opens TaxSettingDialog with this activity as its
 * callback, and addTax and updateTax change taxList and rebuild the adapter. saveTaxes puts
 * taxList back into the setting and updates the database row. Only when a row changed does it copy
 * the setting to preferences, start a sync and close.
 */
package com.zero.invoice.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.billform.ui.TaxSettingDialog;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.adapter.TaxSettingAdapter;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.TaxBinding;

/**
 * Taxes of the setting: add, edit and delete go through TaxSettingDialog, the checkbox of a row
 * marks a default tax. Nothing is stored until save.
 */
public class TaxActivity extends BaseActivity implements View.OnClickListener, TaxSettingAdapter.TaxSettingCallback,
        TaxSettingDialog.TaxDialogCallback {

    public TaxBinding binding;
    public Context context;
    public ApplicationSetting applicationSetting;
    /**
     * The list the adapter shows and saveTaxes writes back; refreshTaxList takes it from the
     * setting, so it is null until onCreate has run.
     */
    public List<TaxEntity> taxList;
    public List<TaxEntity> deletedTaxList;
    public long organizationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = TaxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // setSupportActionBar must come before the getSupportActionBar calls below, which would
        // otherwise find no action bar.
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_tax));
        binding.toolbar.addTopLayout.setVisibility(View.GONE);

        organizationId = AppPreferences.getOrganizationId(this);
        applicationSetting = AppPreferences.getSetting(this);
        // The layout manager is set before refreshTaxList attaches the adapter, since a
        // RecyclerView without one lays out no rows.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshTaxList();

        binding.addTaxText.setOnClickListener(this);
        binding.footer.saveLayout.setOnClickListener(this);
        binding.footer.saveText.setOnClickListener(this);
        binding.footer.cancelText.setOnClickListener(this);
    }

    /**
     * Shows the setting's current taxes.
     */
    public void refreshTaxList() {
        taxList = applicationSetting.getSetting().getTaxEntityArrayList();
        // A setting with no taxes yet gets an empty list, stored on the setting too, so addTax has
        // a list to add to and saveTaxes writes a list rather than null.
        if (taxList == null) {
            taxList = new ArrayList<>();
            applicationSetting.getSetting().setTaxEntityArrayList(taxList);
        }
        // A new adapter is built on every refresh instead of notifying the old one, so each add or
        // edit redraws the whole list.
        binding.recyclerView.setAdapter(new TaxSettingAdapter(taxList, this, context, applicationSetting));
    }

    public void addTax(TaxEntity taxEntity) {
        taxList.add(taxEntity);
        applicationSetting.getSetting().setTaxEntityArrayList(taxList);
        refreshTaxList();
    }

    public void updateTax(TaxEntity taxEntity, int position) {
        // position must lie in 0..size-1 of taxList, or set throws IndexOutOfBoundsException.
        taxList.set(position, taxEntity);
        applicationSetting.getSetting().setTaxEntityArrayList(taxList);
        refreshTaxList();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.addTaxText) {
            TaxSettingDialog dialog = TaxSettingDialog.newInstance(taxList, applicationSetting);
            // The callback is set before show so the dialog has this activity to call back.
            dialog.callback = this;
            dialog.show(getSupportFragmentManager(), "TAX");
        } else if (v == binding.footer.cancelText) {
            finish();
        } else if (v == binding.footer.saveLayout || v == binding.footer.saveText) {
            saveTaxes();
        }
    }

    /**
     * Stores the setting with its taxes (flag 1: to sync) and copies it to preferences.
     */
    public void saveTaxes() {
        try {
            applicationSetting.getSetting().setTaxEntityArrayList(taxList);
            int row = DatabaseManager.getInstance(this).database.applicationSettingDao()
                    .updateSetting(organizationId, applicationSetting.getSetting(), 1);
            // A count of 0 means no setting row matched organizationId; the screen then stays open
            // with the edits still in memory, and preferences keep the old setting.
            if (row > 0) {
                AppPreferences.setSetting(this, applicationSetting);
                AppUtils.showToast(getApplicationContext(), getString(R.string.title_setting_updated));
                AppUtils.syncData(this);
                finish();
            } else {
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_record_not_save));
            }
        } catch (Exception e) {
            // An exception is reported and ends in the same error toast as a zero count, so the
            // screen stays open.
            TextFormatUtils.reportException(e, e);
            AppUtils.showToast(getApplicationContext(), getString(R.string.error_record_not_save));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes the screen like cancel, without saving.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
