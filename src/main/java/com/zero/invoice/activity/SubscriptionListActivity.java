/*
 * Runs the subscription list screen. onCreate builds the toolbar, restores the saved sort mode,
 * places a SubscriptionListFragment in list_container and wires the filter, add, sort, search and
 * clear controls. Reloads go through refreshList, which hands the fragment the current sortMode
 * and the status list from getFilterList; the sort popup and a delete that changed a row both call
 * it. Row taps come back through onItemClick, which either opens the edit screen, shows a delete
 * dialog whose answer returns through onActionSelected, or hands the row to ReportPrinter after a
 * storage permission check. The fields sortMode, filterType and selectedSubscription carry state
 * between these callbacks.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.billform.ui.ActionDialog;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui2.SubscriptionListFragment;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceBinding;
import app.ui.listeners.SubscriptionClearSearchListener;
import app.ui.listeners.SubscriptionSearchWatcher;
import app.ui.listeners.SubscriptionStatusMenuListener;

import com.zero.invoice.R;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.SubscriptionWithClient;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Screen listing subscriptions. Row actions arrive through onItemClick, and the delete-confirmation
 * result arrives through onActionSelected.
 */
public class SubscriptionListActivity extends app.invoice.ui.BaseActivity implements
        View.OnClickListener,
        SubscriptionListFragment.SubscriptionListListener,
        ActionDialog.ActionListener {

    public InvoiceBinding binding;
    public SubscriptionListFragment listFragment;
    public Context context;
    /**
     * Sort code sent to the fragment and saved under "sort_estimate_list". The sort popup here
     * writes 1, 6 or 7, and onCreate also recognises 5 when restoring.
     */
    public int sortMode;
    /**
     * Status filter read by getFilterList: -1 selects every status 0 to 4, and any other value is
     * passed on as the only status. This class never assigns it, so it stays 0 unless other code
     * sets the public field.
     */
    public int filterType;
    /**
     * Row chosen for deletion in onItemClick, case 1. onActionSelected reads it later, so it must
     * be set before the 108 dialog is confirmed.
     */
    public SubscriptionWithClient selectedSubscription;
    /**
     * Read once in onCreate and passed to both the delete update and ReportPrinter.
     */
    public long userId;
    /**
     * Built once in onCreate and only shown from onClick, so the same menu and listener are reused
     * on every tap.
     */
    public PopupMenu filterMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        userId = AppPreferences.getUserId(this);

        setSupportActionBar(binding.toolbar.toolbar);
        // requireNonNull throws if there is no action bar; the toolbar was installed on the line
        // before, so one exists here.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_subscription));
        binding.toolbar.amountLabelText.setText(getString(R.string.all));

        filterMenu = new PopupMenu(this, binding.toolbar.filterButton);
        filterMenu.getMenuInflater().inflate(R.menu.menu_filter_subscription, filterMenu.getMenu());
        filterMenu.setOnMenuItemClickListener(new SubscriptionStatusMenuListener(this));

        // Only 1, 5, 6 and 7 set a label here. Any other stored value leaves the label as the
        // layout has it.
        sortMode = AppPreferences.getIntByKey(context, "sort_estimate_list");
        if (sortMode == 5)
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        else if (sortMode == 6)
            binding.searchBox.sortText.setText(getString(R.string.title_by_balance));
        else if (sortMode == 1)
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        else if (sortMode == 7)
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));

        listFragment = new SubscriptionListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in list_container before adding this one. commit is
        // asynchronous, so the fragment may not be attached yet when onCreate returns.
        transaction.replace(R.id.list_container, listFragment);
        transaction.commit();

        binding.toolbar.filterButton.setVisibility(View.VISIBLE);
        binding.toolbar.filterButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.searchBox.sortButton.setOnClickListener(this);
        binding.searchBox.searchInput.addTextChangedListener(new SubscriptionSearchWatcher(this));

        binding.searchBox.clearIcon.setOnClickListener(new SubscriptionClearSearchListener(this));

        // Estimate access values 0, 2, 3 and 4 show the add button, and any other value, such as
        // 1, hides it.
        Rights rights = AppUtils.getRightsAccess(context);
        if (rights.getEstimateAccess() == 2 || rights.getEstimateAccess() == 0 ||
                rights.getEstimateAccess() == 4 || rights.getEstimateAccess() == 3)
            binding.addButton.setVisibility(View.VISIBLE);
        else
            binding.addButton.setVisibility(View.GONE);
    }

    /**
     * Does nothing while listFragment is null. Any exception from the fragment is reported and
     * swallowed, so callers never see it.
     */
    public void refreshList() {
        try {
            if (listFragment != null)
                listFragment.loadSubscriptions(sortMode, getFilterList());
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }

    // -1 means all statuses
    public ArrayList<Integer> getFilterList() {
        // A new list is built on each call, so callers may change it freely. Example: filterType 3
        // gives [3], and filterType -1 gives [0, 1, 2, 3, 4].
        ArrayList<Integer> types= new ArrayList<>();
        try {
            if (filterType == -1) {
                types.add(0);
                types.add(1);
                types.add(2);
                types.add(3);
                types.add(4);
            } else {
                types.add(filterType);
            }
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
        return types;
    }

    /**
     * Dispatches by comparing the clicked view with the bound views. The clear icon has its own
     * listener and never reaches here.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.toolbar.filterButton) {
            filterMenu.show();

        } else if (view == binding.addButton) {
            // When allowToUseApp fails, the user is sent to SubscriptionActivity and finish closes
            // this screen.
            if (AppUtils.allowToUseApp(this)) {
                Intent intent = new Intent(this, SubscriptionCreateActivity.class);
                // ViewMode 1 opens the create screen empty. Editing uses 2 plus UniqueKey (see onItemClick).
                intent.putExtra("ViewMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(this, SubscriptionActivity.class));
                finish();
            }
        } else if (view == binding.searchBox.sortButton) {
            // A fresh popup is built on each tap of the sort button, unlike filterMenu.
            PopupMenu popupMenu = new PopupMenu(this, binding.searchBox.sortButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_invoice_sort, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Each branch sets sortMode, updates the label, saves the code and reloads, so
                    // the saved value, the label and the list agree.
                    if (item.getItemId() == R.id.action_company_name) {
                        sortMode = 1;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_company));
                        AppPreferences.setIntByKey(getApplicationContext(), sortMode, "sort_estimate_list");
                        refreshList();
                    } else if (item.getItemId() == R.id.action_amount) {
                        // The amount item stores 6 and shows the balance label, which matches how
                        // onCreate restores 6. No item here writes 5.
                        sortMode = 6;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_balance));
                        AppPreferences.setIntByKey(getApplicationContext(), sortMode, "sort_estimate_list");
                        refreshList();
                    } else if (item.getItemId() == R.id.action_date) {
                        sortMode = 7;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_date));
                        AppPreferences.setIntByKey(getApplicationContext(), sortMode, "sort_estimate_list");
                        refreshList();
                    }

                    return false;
                }
            });
            popupMenu.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item is still handed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActionSelected(int resultCode, int requestCode) {
        try {
            // Only result code 1 for request 108, the delete dialog from onItemClick, acts. Any
            // other pair is ignored.
            if (resultCode == 1) {
                if (requestCode == 108) {
                    // Integer division by 1000 drops the remainder: for example, 1700000000999
                    // becomes 1700000000.
                    long time = (DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000);
                    // Uses selectedSubscription stored by onItemClick, case 1. If it is null, the exception
                    // is caught and logged below.
                    int result = DatabaseManager.getInstance(context).database.subscriptionDao().updateSyncFields(time,
                            1, 1,
                            selectedSubscription.getSubscription().getUniqueKeySubscription(), userId);
                    // A result of 0 or less skips the toast, sync and reload.
                    if (result > 0) {
                        AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                        AppUtils.syncData(context);
                        refreshList();
                    }
                }
            }
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }

    @Override
    public void onItemClick(View view, SubscriptionWithClient subscription, int action) {
        // A null row is ignored, as is any action outside 0 to 4, because the switch has no
        // default.
        if (null != subscription) {
            switch (action) {
                case 0:
                    Intent intent = new Intent(context, SubscriptionCreateActivity.class);
                    intent.putExtra("ViewMode", 2);
                    intent.putExtra("UniqueKey", subscription.getSubscription().getUniqueKeySubscription());
                    startActivity(intent);
                    break;
                case 1:
                    // Kept for onActionSelected, which runs after the 108 dialog closes.
                    selectedSubscription = subscription;
                    // The dialog carries request code 108, which onActionSelected checks before
                    // deleting.
                    ActionDialog dialog1 = ActionDialog.newInstance(
                            getString(R.string.title_delete),
                            getString(R.string.message_delete_subscription),
                            getString(R.string.title_delete),
                            getString(R.string.title_cancel),
                            R.drawable.vector_ic_color_delete,
                            108, false);
                    // Setting listener to this routes the dialog's answer to onActionSelected.
                    dialog1.listener = this;
                    dialog1.show(getSupportFragmentManager(), "Delete");
                    break;
                case 2:
                case 3:
                case 4:
                    // Actions 2, 3 and 4 share one path and pass the action to ReportPrinter
                    // unchanged, with 2 as its first argument. When isAbove23 is false, no
                    // permission check is made.
                    if (AppUtils.isAbove23(context)) {
                        // If the permission is missing, only the request with code 104 is sent and
                        // nothing is printed. onRequestPermissionsResult does not retry, so the
                        // user must tap the row again.
                        if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS))
                            androidx.core.app.ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                        else new ReportPrinter(2, subscription.getSubscription().getUniqueKeySubscription(), action, context, this, userId);
                    } else {
                        new ReportPrinter(2, subscription.getSubscription().getUniqueKeySubscription(), action, context, this, userId);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 104, the storage request from onItemClick. On a grant it creates the
        // app folder before telling the user.
        if (requestCode == 104) {
            if (!AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            } else {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            }
        }
    }
}
