/*
 * Lists a company's expenses in a fragment, filters that list in place from a search box, sorts it
 * from a popup, and opens or prints the expenses picked from it. onCreate runs setupToolbar and
 * applySortLabel, adds the fragment and then runs setupSearch, all inside one try block, so an
 * error in any step skips the steps after it. Typing rebuilds the fragment's filteredExpenses from
 * its expenses list and resets its adapter. A sort choice stores sortMode and has the fragment
 * reload through refreshExpenses. Row position 1 has no action here.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zero.invoice.R;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.ExpenseWithDetail;
import com.zero.invoice.model.Rights;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.invoice.adapter.ExpenseListAdapter;
import app.ui.binding.InvoiceBinding;
import app.invoice.ui2.ExpenseListFragment;
import app.crypto.AppPreferences;
import app.report.html.ReportPrinter;

import java.util.Objects;

public class ExpenseListActivity extends BaseActivity implements View.OnClickListener, ExpenseListFragment.ExpenseListListener {

    public InvoiceBinding binding;
    public ExpenseListFragment expenseFragment;
    public Context context;
    /**
     * Set to 1, 6 or 7 by the sort popup and stored under sort_invoice_list. Amount is 6 here,
     * where the estimate list uses 5.
     */
    public int sortMode;
    /**
     * Read from preferences in onCreate and passed to ReportPrinter so prints use the current
     * company.
     */
    public long companyId;


    /**
     * Every text change rebuilds the fragment's filteredExpenses from expenses. The clear button
     * empties the field, and that runs the same path.
     */
    public final void setupSearch() {
        // addLayout is hidden by setupToolbar but is still routed to onClick, which treats it the
        // same as the add button.
        binding.toolbar.addLayout.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.searchBox.sortButton.setOnClickListener(this);
        binding.searchBox.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (s.toString().length() > 0) {
                    binding.searchBox.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.searchBox.clearIcon.setVisibility(View.GONE);
                }
                // Before the fragment exists, typing only toggles the clear icon.
                ExpenseListFragment fragment = expenseFragment;
                if (fragment != null) {
                    String keyword = s.toString();
                    try {
                        fragment.filteredExpenses.clear();
                        // The empty test uses the raw text, but matching uses the trimmed keyword.
                        // A field of only spaces trims to empty, every contains check is then
                        // true, and all expenses are kept. Matching ignores case, and the amount
                        // is compared through String.valueOf, so typing 12 matches an amount of
                        // 120.0.
                        if (org.apache.commons.lang3.StringUtils.isNotEmpty(keyword)) {
                            // keep expenses whose remarks, number or amount contain the keyword
                            for (ExpenseWithDetail detail : fragment.expenses) {
                                Expense expense = detail.getExpense();
                                if (expense.getRemarks().toLowerCase().contains(keyword.trim().toLowerCase())
                                        || expense.getExpenseNumber().toLowerCase().contains(keyword.trim().toLowerCase())
                                        || String.valueOf(expense.getAmount()).toLowerCase()
                                        .contains(keyword.trim().toLowerCase())) {
                                    fragment.filteredExpenses.add(detail);
                                }
                            }
                        } else {
                            fragment.filteredExpenses.addAll(fragment.expenses);
                        }
                        // The adapter is reset to the fragment's sortOrder with no selected
                        // position, no shown dates and no selected keys. It is then notified and
                        // set on the recycler view again, so the list redraws from the new
                        // filteredExpenses.
                        ExpenseListAdapter adapter = fragment.adapter;
                        adapter.filterType = fragment.sortOrder;
                        adapter.selectedPosition = -1;
                        adapter.shownDates.clear();
                        adapter.selectedKeys.clear();
                        fragment.adapter.notifyDataSetChanged();
                        fragment.binding.recyclerView.setAdapter(fragment.adapter);
                    } catch (Exception e) {
                        TextFormatUtils.reportException(e, e);
                    }
                }
            }
        });
        binding.searchBox.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchBox.searchInput.setText("");
            }
        });
    }


    /**
     * Passes only sortMode to loadExpenses. It does nothing until expenseFragment is set, and a
     * failed load is reported rather than thrown.
     */
    public void refreshExpenses() {
        try {
            if (expenseFragment != null)
                expenseFragment.loadExpenses(sortMode);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public final void applySortLabel() {
        // The key is "sort_invoice_list", so any other screen using that key shares this sort
        // choice. Only 6, 1 and 7 set a label.
        sortMode = AppPreferences.getIntByKeyOrDefault(context, "sort_invoice_list");
        if (sortMode == 6) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        } else if (sortMode == 1) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        } else if (sortMode == 7) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
        }
    }

    /**
     * Must run after binding is inflated. The toolbar's own add entry gets its label but is
     * hidden, so the layout's add button is the visible way to create an expense.
     */
    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_expense));
        binding.toolbar.addSpinnerText.setText(getString(R.string.title_new_expense));
        binding.toolbar.addLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, Expense expense, int pos) {


        if (expense != null) {
            switch (pos) {
                case 0:
                    Intent intent = new Intent(context, ExpenseCreationActivity.class);
                    intent.putExtra("ViewMode", 2);
                    intent.putExtra("UniqueKey", expense.getUniqueKeyExpense());
                    startActivity(intent);
                    break;
                case 2:
                case 3:
                case 4:
                    // ReportPrinter gets 1 here, where the estimate list passes 2, and pos goes
                    // through unchanged. Without storage permission only the request with code 104
                    // is made, so the print must be chosen again.
                    if (!AppUtils.isAbove23(context) || AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS))
                        new ReportPrinter(1, expense.getUniqueKeyExpense(),
                                pos, context, this, companyId);
                    else
                        ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);

                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {

        // Both add entry points share the subscription check. A failed check shows a toast, opens
        // SubscriptionActivity and finishes this screen.
        if (v == binding.addButton || v == binding.toolbar.addLayout) {
            if (AppUtils.allowToUseApp(this)) {
                Intent intent = new Intent(this, ExpenseCreationActivity.class);
                intent.putExtra("ViewMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(this, SubscriptionActivity.class));
                finish();
            }

        } else if (v == binding.searchBox.sortButton) {
            // Each choice updates sortMode and the label, stores the value under sort_invoice_list
            // so applySortLabel restores it, and reloads the list.
            PopupMenu popupMenu = new PopupMenu(this, binding.searchBox.sortButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_invoice_sort, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.action_company_name) {
                        sortMode = 1;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_company));
                        AppPreferences.setIntByKey(getApplicationContext(), 1, "sort_invoice_list");
                        refreshExpenses();
                    } else if (menuItem.getItemId() == R.id.action_amount) {
                        sortMode = 6;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
                        AppPreferences.setIntByKey(getApplicationContext(), 6, "sort_invoice_list");
                        refreshExpenses();
                    } else if (menuItem.getItemId() == R.id.action_date) {
                        sortMode = 7;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_date));
                        AppPreferences.setIntByKey(getApplicationContext(), 7, "sort_invoice_list");
                        refreshExpenses();
                    }
                    return false;
                }
            });
            popupMenu.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvoiceBinding.inflate(getLayoutInflater());
        View view = binding.root;
        setContentView(view);
        context = this;

        try {
            companyId = AppPreferences.getOrganizationId(this);
            setupToolbar();
            // applySortLabel sets sortMode before the fragment is added, so the first load that
            // refreshExpenses triggers already uses the stored choice.
            applySortLabel();
            expenseFragment = new ExpenseListFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.list_container, expenseFragment);
            fragmentTransaction.commit();
            // The watcher reads expenseFragment on every keystroke, so typing filters whichever
            // fragment the field holds at that moment.
            setupSearch();

            //permission

            Rights rights = AppUtils.getRightsAccess(context);
            // The add button is shown for expense access levels 0, 2 and 4 only. Level 3 hides it
            // here, while the estimate list shows it.
            if (rights.getExpenseAccess() == 2 || rights.getExpenseAccess() == 0 || rights.getExpenseAccess() == 4)
                binding.addButton.setVisibility(View.VISIBLE);
            else
                binding.addButton.setVisibility(View.GONE);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the call still goes on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for code 104 creates the app folder and shows a toast. The print that asked for
        // permission is not restarted.
        if (requestCode == 104) {
            if (AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            } else
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The framework calls this two-argument form only for activities that persist across
        // reboots. The one-argument save is not overridden and still runs through the superclass.
        super.onSaveInstanceState(outState, outPersistentState);

    }
}
