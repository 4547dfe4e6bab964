/*
 * Lists sale orders inside a hosted SaleOrderListFragment and handles actions on them. onCreate
 * restores the saved sort, adds the fragment and wires the toolbar, search and sort controls.
 * onResume, sort changes and a confirmed delete all call refreshOrders, which queries with
 * companyId, sortMode and the status codes from getStatusFilters and hands results to the fragment
 * through SaleOrderLoadCallback. Row events come through onItemClick as action codes. A delete is
 * two-step: the row waits in pendingOrder until onActionSelected gets the confirmation from dialog
 * 108. Printing on newer Android needs storage permission, requested under code 104.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zero.invoice.R;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.SaleOrderWithClient;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.billform.ui.ActionDialog;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.dao.SaleOrderDaoImpl;
import app.invoice.ui.BaseActivity;
import app.invoice.ui2.SaleOrderListFragment;
import app.invoice.ui2.SaleOrderLoadCallback;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceBinding;
import app.ui.listeners.SaleOrderClearSearchListener;
import app.ui.listeners.SaleOrderSearchWatcher;
import app.ui.listeners.SaleOrderStatusMenuListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Sale order list screen. It hosts SaleOrderListFragment, loads the orders for the sort mode and
 * status filter (the fragment never loads by itself), and handles row actions: open, print,
 * bulk print and delete after confirmation.
 */
public class SaleOrderListActivity extends BaseActivity implements View.OnClickListener,
        SaleOrderListFragment.SaleOrderItemListener, ActionDialog.ActionListener {

    public InvoiceBinding binding;
    public SaleOrderListFragment saleOrderFragment;
    /**
     * Set to this activity in onCreate and used as the Context for database, printer and utility
     * calls.
     */
    public Context context;
    /**
     * 1 company, 5 amount, 7 date, as chosen in the sort popup; it is saved to preferences and
     * restored in onCreate.
     */
    public int sortMode;
    /**
     * Set by SaleOrderStatusMenuListener: 0 all, 4 booked, 6 processing, 7 completed, 5 delivered,
     * 8 cancelled.
     */
    public int statusFilter;
    /**
     * The row waiting for delete confirmation; set by action 1 in onItemClick and read in
     * onActionSelected.
     */
    public SaleOrderWithClient pendingOrder;
    /**
     * Organization id from preferences; it scopes the list query and printing.
     */
    public long companyId;
    /**
     * Built once in onCreate and shown from onClick.
     */
    public PopupMenu filterMenu;

    /**
     * Maps statusFilter to the order status codes of the order form (0 booked, 1 processing,
     * 2 completed, 3 delivered, 4 cancelled). 0 means all of them.
     */
    public ArrayList<Integer> getStatusFilters() {
        // Example: statusFilter 6 gives [1]; 0, or any code not listed, gives all five codes [0,
        // 1, 2, 3, 4].
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (statusFilter == 4) {
            arrayList.add(0);
        } else if (statusFilter == 6) {
            arrayList.add(1);
        } else if (statusFilter == 7) {
            arrayList.add(2);
        } else if (statusFilter == 5) {
            arrayList.add(3);
        } else if (statusFilter == 8) {
            arrayList.add(4);
        } else {
            arrayList.add(0);
            arrayList.add(1);
            arrayList.add(2);
            arrayList.add(3);
            arrayList.add(4);
        }
        return arrayList;
    }

    /**
     * Loads the orders with the current sort mode and statuses into the fragment. Does nothing
     * until the fragment has its view.
     */
    public void refreshOrders() {
        try {
            // Guards against calls made before the fragment exists or has inflated its view; such
            // a call loads nothing.
            if (saleOrderFragment != null && saleOrderFragment.binding != null) {
                // Shown before the query starts; this method does not hide it again.
                saleOrderFragment.binding.progressBar.setVisibility(View.VISIBLE);
                ReportTasks.getInstance().new SaleOrderListTask(DatabaseManager.getInstance(context).database,
                        new SaleOrderLoadCallback(saleOrderFragment, sortMode), companyId, sortMode, getStatusFilters()).execute();
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onItemClick(View view, SaleOrderWithClient saleOrder, int pos) {
        if (saleOrder != null) {
            // pos is an action code from the fragment: 0 opens the order, 1 asks to delete it, and
            // 2 to 4 go to ReportPrinter with the code unchanged; other codes are ignored.
            switch (pos) {
                case 0:
                    Intent intent = new Intent(context, SaleOrderActivity.class);
                    // ViewMode 2 with UniqueKey opens an existing order in the form; the add
                    // button uses ViewMode 1 for a new one.
                    intent.putExtra("ViewMode", 2);
                    intent.putExtra("UniqueKey", saleOrder.getSaleOrder().getUniqueKeySaleOrder());
                    startActivity(intent);
                    break;
                case 2:
                case 3:
                case 4:
                    // Below API 23 no runtime check is made. When permission is missing, only the
                    // request is made; the print is not retried after a grant, so the user must
                    // tap again.
                    if (!AppUtils.isAbove23(context) || AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS))
                        new ReportPrinter(5, saleOrder.getSaleOrder().getUniqueKeySaleOrder(), pos, context, this, companyId);
                    else
                        ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                    break;
                case 1:
                    pendingOrder = saleOrder;
                    // 108 is the dialog id that onActionSelected checks before deleting.
                    ActionDialog dialog = ActionDialog.newInstance(getString(R.string.title_delete), getString(R.string.message_delete_sale_order),
                            getString(R.string.title_delete), getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                    // Setting the listener directly routes the button choice to onActionSelected.
                    dialog.listener = this;
                    dialog.show(getSupportFragmentManager(), "Delete");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBulkAction(List<String> keys, final ActionMode actionMode) {
        // When permission is missing, this returns without printing and leaves the action mode
        // open.
        if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
            return;
        }
        // All selected keys go to one printer call with action code 4.
        new ReportPrinter(5, keys, 4, context, this, companyId);
        // The action mode is finished one second later on the main thread, not at once.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                actionMode.finish();
            }
        }, 1000L);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so one listener serves the filter, add and sort buttons.
        if (v == binding.toolbar.filterButton) {
            filterMenu.show();
        } else if (v == binding.addButton) {
            if (AppUtils.allowToUseApp(this)) {
                Intent intent = new Intent(this, SaleOrderActivity.class);
                intent.putExtra("ViewMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(this, SubscriptionActivity.class));
                finish();
            }
        } else if (v == binding.searchBox.sortButton) {
            PopupMenu popupMenu = new PopupMenu(this, binding.searchBox.sortButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_invoice_sort, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Each choice goes through setSortMode, so the label, the saved preference and
                    // the reload stay together.
                    if (menuItem.getItemId() == R.id.action_company_name) {
                        setSortMode(1, R.string.title_by_company);
                    } else if (menuItem.getItemId() == R.id.action_amount) {
                        setSortMode(5, R.string.title_by_amount);
                    } else if (menuItem.getItemId() == R.id.action_date) {
                        setSortMode(7, R.string.title_by_date);
                    }
                    return false;
                }
            });
            popupMenu.show();
        }
    }

    /**
     * Stores the sort under "sort_saleOrder_list", the key the fragment reads, and reloads.
     */
    public final void setSortMode(int mode, int label) {
        sortMode = mode;
        binding.searchBox.sortText.setText(getString(label));
        // Saved before the reload, so the choice outlasts this screen and onCreate restores it.
        AppPreferences.setIntByKey(getApplicationContext(), mode, "sort_saleOrder_list");
        refreshOrders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        companyId = AppPreferences.getOrganizationId(this);
        setSupportActionBar(binding.toolbar.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_sale_order));
        binding.toolbar.amountLabelText.setText(getString(R.string.all));
        filterMenu = new PopupMenu(this, binding.toolbar.filterButton);
        filterMenu.getMenuInflater().inflate(R.menu.menu_filter_order_status, filterMenu.getMenu());
        filterMenu.setOnMenuItemClickListener(new SaleOrderStatusMenuListener(this));

        // Any stored value other than 1, 5 or 7 leaves the sort label as laid out.
        sortMode = AppPreferences.getIntByKeyOrDefault(context, "sort_saleOrder_list");
        if (sortMode == 5) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        } else if (sortMode == 1) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        } else if (sortMode == 7) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
        }

        // The fragment is created empty; it is filled only by refreshOrders from this activity.
        saleOrderFragment = new SaleOrderListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.list_container, saleOrderFragment);
        fragmentTransaction.commit();

        binding.toolbar.filterButton.setVisibility(View.VISIBLE);
        binding.toolbar.filterButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.searchBox.sortButton.setOnClickListener(this);
        binding.searchBox.searchInput.addTextChangedListener(new SaleOrderSearchWatcher(this));
        binding.searchBox.clearIcon.setOnClickListener(new SaleOrderClearSearchListener(this));

        Rights rights = AppUtils.getRightsAccess(context);
        // Access levels 0, 2, 3 and 4 show the add button and any other level hides it; this check
        // covers only the add button.
        if (rights.getSaleOrderAccess() == 2 || rights.getSaleOrderAccess() == 0 || rights.getSaleOrderAccess() == 4 || rights.getSaleOrderAccess() == 3)
            binding.addButton.setVisibility(View.VISIBLE);
        else
            binding.addButton.setVisibility(View.GONE);
    }

    /**
     * Reloads on every return, so an order saved or converted in the form shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshOrders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 104 is the storage request code used by onItemClick and onBulkAction.
        if (requestCode == 104) {
            if (AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            } else
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
        }
    }

    /**
     * Button 1 on dialog 108 confirms the delete: the order is flagged deleted with the current
     * time, then the list syncs and reloads.
     */
    @Override
    public void onActionSelected(int pos, int id) {
        if (pos == 1 && id == 108 && pendingOrder != null) {
            try {
                SaleOrderDaoImpl dao = DatabaseManager.getInstance(context).database.saleOrderDao();
                // Current UTC time in epoch milliseconds, divided by 1000 to give seconds.
                long currentDate = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                // A soft delete: the row is flagged by its unique key, not removed. Only a
                // positive update count triggers the toast, sync and reload; zero rows updated
                // gives no feedback.
                if (dao.updateEpochFlagDeleted(currentDate, 1, 1, pendingOrder.getSaleOrder().getUniqueKeySaleOrder()) > 0) {
                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    AppUtils.syncData(context);
                    refreshOrders();
                }
            } catch (Exception e) {
                // Errors are reported and the list is left unchanged.
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
