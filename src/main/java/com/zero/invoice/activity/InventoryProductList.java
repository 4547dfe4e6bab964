/*
 * Hosts the stock-list fragment and, when rights allow, an add button into ManualInventory.
 * onCreate sets up the toolbar, hands the currency symbol and number format to the fragment as
 * arguments, puts the fragment into the container and then shows or hides the add button. The
 * fragment does the listing itself.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.invoice.ui.BaseActivity;
import app.invoice.ui2.InventoryProductListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.ProductListBinding;

/**
 * Stock list: hosts InventoryProductListFragment (stock and its value per product, date filter,
 * Excel/PDF); the add button adjusts stock by hand (ManualInventory).
 */
public class InventoryProductList extends BaseActivity implements View.OnClickListener {

    public ProductListBinding binding;
    public Context context;
    public InventoryProductListFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_inventory));

            // Arguments are set before the transaction so the fragment has them when it is
            // attached; a fragment's arguments cannot be changed once its state is saved.
            fragment = new InventoryProductListFragment();
            Bundle args = new Bundle();
            args.putString("symbol", AppPreferences.getSetting(context).getSetting().getCurrency());
            args.putString("number", AppPreferences.getSetting(context).getSetting().getNumberFormat());
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();

            binding.flAdd.setOnClickListener(this);
            Rights rights = AppUtils.getRightsAccess(context);
            // Inventory access values 0, 2, 3 and 4 show the add button; any other value, such as
            // 1, hides it.
            if (rights.getInventoryAccess() == 0 || rights.getInventoryAccess() == 2 || rights.getInventoryAccess() == 3 || rights.getInventoryAccess() == 4)
                binding.flAdd.setVisibility(View.VISIBLE);
            else
                binding.flAdd.setVisibility(View.GONE);
        } catch (Exception e) {
            // A failure anywhere above leaves the screen only partly set up, possibly without the
            // fragment or the button's listener.
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.flAdd) {
            // No key or name extras are sent, so the product has to be chosen in ManualInventory.
            startActivity(new Intent(context, ManualInventory.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
