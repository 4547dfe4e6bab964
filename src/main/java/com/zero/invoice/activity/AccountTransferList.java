/*
 * Hosts AccountTransferListFragment and opens FunTransferActivity. A tapped row passes only the
 * transfer's transaction key, so the editor gets a key rather than the transfer object. The add
 * button opens the editor empty in ViewMode 1.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.AccountTransfer;

import app.invoice.ui.BaseActivity;
import app.invoice.ui2.AccountTransferListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.AccountTransferListBinding;

/**
 * Transfers between accounts (AccountTransferListFragment). A row opens the transfer for editing
 * in FunTransferActivity (ViewMode 2, "UniqueKey"); the add button starts a new one.
 */
public class AccountTransferList extends BaseActivity implements AccountTransferListFragment.AccountTransferListListener, View.OnClickListener {

    public AccountTransferListBinding binding;
    public Context context;
    public AccountTransferListFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountTransferListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // Any failure during setup is reported, and the remaining steps are skipped, including the
        // add button's listener.
        try {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_fund_transfer));
            fragment = new AccountTransferListFragment();
            // The fragment is replaced into fl_container on every onCreate, recreations included.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
            binding.addButton.setOnClickListener(this);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onItemClick(View view, AccountTransfer transfer, int position) {
        Intent intent = new Intent(context, FunTransferActivity.class);
        intent.putExtra("ViewMode", 2);
        // Only getUniqueKeyTransaction goes into the intent, under the extra name UniqueKey; view
        // and position are not used.
        intent.putExtra("UniqueKey", transfer.getUniqueKeyTransaction());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is wired to this listener, so other views do nothing here.
        if (v == binding.addButton) {
            Intent intent = new Intent(context, FunTransferActivity.class);
            intent.putExtra("ViewMode", 1);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen, and the item still goes on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
