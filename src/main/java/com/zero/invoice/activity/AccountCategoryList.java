/*
 * Hosts AccountListFragment with a search box and a filter popup, and opens AccountCreation for
 * editing or adding. onCreate wires the search box, clear icon and filter menu to listener classes
 * that each get this activity and work through its public fields. Rows call back into
 * onAccountSelected.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.model.Account;

import app.invoice.ui.BaseActivity;
import app.invoice.ui2.AccountListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.AccountCategoryListBinding;
import app.ui.listeners.AccountCategoryClearSearchListener;
import app.ui.listeners.AccountCategoryFilterMenuListener;
import app.ui.listeners.AccountCategoryShowDialogListener;
import app.ui.listeners.AccountCategorySearchWatcher;

/**
 * Payment accounts and expense categories (AccountListFragment), filtered by all (0), enabled (9)
 * or disabled (10) and searched by name. A row opens the account for editing; the add button
 * creates one.
 */
public class AccountCategoryList extends BaseActivity implements AccountListFragment.OnAccountSelectedListener, View.OnClickListener {

    public AccountCategoryListBinding binding;
    public Context context;
    public AccountListFragment fragment;
    /**
     * Starts at 9, enabled, which matches the enable title set on the filter label in onCreate.
     */
    public int filterType = 9;
    /**
     * Built once in onCreate from menu_filter_account.
     */
    public PopupMenu dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountCategoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // Any failure while wiring the screen is reported, and the rest of the setup is skipped,
        // leaving the screen partly built.
        try {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_account));
            // The sort controls of the shared search layout are hidden here.
            binding.searchLayout.sortTopLayout.setVisibility(View.GONE);
            binding.searchLayout.searchInput.addTextChangedListener(new AccountCategorySearchWatcher(this));
            binding.searchLayout.clearIcon.setOnClickListener(new AccountCategoryClearSearchListener(this));

            dialog = new PopupMenu(context, binding.filterTitle);
            dialog.getMenuInflater().inflate(R.menu.menu_filter_account, dialog.getMenu());
            dialog.setOnMenuItemClickListener(new AccountCategoryFilterMenuListener(this));
            binding.filterTitle.setText(getString(R.string.title_enable));
            binding.filterLayout.setOnClickListener(new AccountCategoryShowDialogListener(this));

            fragment = new AccountListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
            binding.addButton.setOnClickListener(this);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * ViewMode 2 with the account as a serializable extra makes AccountCreation fill its form from
     * it, and the account's type then stays fixed.
     */
    @Override
    public void onAccountSelected(Account category) {
        Intent intent = new Intent(context, AccountCreation.class);
        intent.putExtra("ViewMode", 2);
        intent.putExtra("account", category);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.addButton) {
            // ViewMode 1 with Type 1 starts a new payment account; AccountCreation treats any Type
            // other than 2 the same way.
            Intent intent = new Intent(context, AccountCreation.class);
            intent.putExtra("ViewMode", 1);
            intent.putExtra("Type", 1);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes this screen, and the call still reaches the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
