/*
 * Lists purchases through a hosted PurchaseListFragment and turns its callbacks into navigation,
 * printing and deletion. onCreate reads the organization id and the "selectMode" extra, builds the
 * toolbar, filter popup and sort label, attaches the fragment with "return" 0, and wires the
 * search, clear and filter listeners, which are separate classes holding this activity. sortOrder
 * and statusFilter are the shared state: the sort popup and the filter listener change them, and
 * applyFilter hands both to the fragment. Printing first checks the storage permission and, when
 * it is missing, only requests it. Deletion goes through a confirm dialog with request code 108,
 * and the tapped row waits in selectedPurchase until the answer arrives.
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

import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.billform.ui.ActionDialog;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.dao.PaymentDao;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.ui.BaseActivity;
import app.invoice.ui2.PurchaseListFragment;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceBinding;
import app.ui.listeners.PurchaseListClearClickListener;
import app.ui.listeners.PurchaseListFilterMenuListener;
import app.ui.listeners.PurchaseListSearchTextWatcher;

import java.util.List;
import java.util.Objects;

/**
 * Purchase list screen. It hosts PurchaseListFragment (purchases, not returns) with search, sort,
 * the paid/unpaid/overdue filter, print and delete. With the extra "selectMode" 1 it is a picker:
 * tapping a purchase starts a purchase return against it (PurchaseReturnListActivity opens it so).
 */
public class PurchaseListActivity extends BaseActivity implements View.OnClickListener,
        PurchaseListFragment.PurchaseListListener, ActionDialog.ActionListener {

    public InvoiceBinding binding;
    public Context context;
    /**
     * Built once in onCreate and anchored to the filter button; onClick only shows it, and its
     * item clicks go to PurchaseListFilterMenuListener.
     */
    public PopupMenu filterMenu;
    public PurchaseListFragment purchaseListFragment;
    /**
     * Set when the fragment reports item id 1 and read in onActionSelected once the user answers
     * the delete dialog; it is not reset afterwards.
     */
    public PurchaseWithClient selectedPurchase;
    /**
     * Set by PurchaseListFilterMenuListener: 0 all, 1 paid, 2 unpaid, 3 overdue. Passed to the
     * fragment as the balance filter of its load.
     */
    public int statusFilter;
    /**
     * 1 sorts by company, 6 by balance and 7 by date, as set by the sort popup; restored from
     * "sort_purchase_list" at start.
     */
    public int sortOrder;
    /**
     * 1 turns the screen into a picker; stays 0 when the intent has no extras, and getInt also
     * gives 0 when the key is absent.
     */
    public int selectMode;
    public long organizationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // All setup sits in one try, so an exception at any step is reported and every later step,
        // such as attaching the fragment and the listeners, is skipped.
        try {
            organizationId = AppPreferences.getOrganizationId(this);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                selectMode = extras.getInt("selectMode");
            }
            setSupportActionBar(binding.toolbar.toolbar);
            // requireNonNull throws when the theme gives no action bar; the catch below reports it
            // and setup stops here.
            Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(selectMode == 1 ? R.string.title_select_purchase : R.string.title_purchase));
            binding.toolbar.amountLabelText.setText(getString(R.string.all));

            filterMenu = new PopupMenu(this, binding.toolbar.filterButton);
            filterMenu.getMenuInflater().inflate(R.menu.menu_filter, filterMenu.getMenu());
            filterMenu.setOnMenuItemClickListener(new PurchaseListFilterMenuListener(this));

            // Any stored value other than 1, 6 or 7 leaves the sort label as the layout has it.
            sortOrder = AppPreferences.getIntByKeyOrDefault(context, "sort_purchase_list");
            if (sortOrder == 6) {
                binding.searchBox.sortText.setText(getString(R.string.title_by_balance));
            } else if (sortOrder == 1) {
                binding.searchBox.sortText.setText(getString(R.string.title_by_company));
            } else if (sortOrder == 7) {
                binding.searchBox.sortText.setText(getString(R.string.title_by_date));
            }

            // The fragment gets "return" 0 so it lists purchases rather than returns, and the same
            // selectMode so it can act as a picker too.
            purchaseListFragment = new PurchaseListFragment();
            Bundle b = new Bundle();
            b.putInt("return", 0);
            b.putInt("selectMode", selectMode);
            purchaseListFragment.setArguments(b);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.list_container, purchaseListFragment)
                    .commit();

            binding.toolbar.filterButton.setVisibility(View.VISIBLE);
            binding.toolbar.filterButton.setOnClickListener(this);
            binding.addButton.setOnClickListener(this);
            binding.searchBox.sortButton.setOnClickListener(this);
            binding.searchBox.searchInput.addTextChangedListener(new PurchaseListSearchTextWatcher(this));
            binding.searchBox.clearIcon.setOnClickListener(new PurchaseListClearClickListener(this));

            // A picker adds nothing; otherwise the add button follows the purchase rights (0, 2, 3
            // and 4 may add).
            Rights rights = AppUtils.getRightsAccess(context);
            // Example: selectMode 0 with purchase access 3 shows the add button; access 1, or
            // selectMode 1 with any access, hides it.
            if (selectMode == 0 && (rights.getPurchaseAccess() == 2 || rights.getPurchaseAccess() == 0
                    || rights.getPurchaseAccess() == 4 || rights.getPurchaseAccess() == 3)) {
                binding.addButton.setVisibility(View.VISIBLE);
            } else {
                binding.addButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Reloads the fragment with the current sort order and status filter.
     */
    public void applyFilter() {
        try {
            // The fragment is null only when onCreate failed before creating it, so the reload is
            // then skipped.
            if (purchaseListFragment != null) {
                purchaseListFragment.loadPurchases(sortOrder, statusFilter);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding's own views.
        if (v == binding.toolbar.filterButton) {
            filterMenu.show();
        } else if (v == binding.addButton) {
            // When the app may not be used, the user gets a toast, the subscription screen opens
            // and this list closes.
            if (AppUtils.allowToUseApp(this)) {
                Intent intent = new Intent(this, PurchaseActivity.class);
                // ViewMode 1 with no key opens an empty purchase form; opening an existing one
                // below passes 2 with its key.
                intent.putExtra("ViewMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(this, SubscriptionActivity.class));
                finish();
            }
        } else if (v == binding.searchBox.sortButton) {
            // A new popup is inflated on every tap, and its amount title is overwritten each time
            // before it shows.
            PopupMenu sortPopupMenu = new PopupMenu(this, binding.searchBox.sortButton);
            sortPopupMenu.getMenuInflater().inflate(R.menu.menu_invoice_sort, sortPopupMenu.getMenu());
            // This list sorts the amount item by balance (order 6), so the item says so.
            sortPopupMenu.getMenu().findItem(R.id.action_amount).setTitle(R.string.title_by_balance);
            sortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_company_name) {
                        setSortOrder(1, R.string.title_by_company);
                    } else if (item.getItemId() == R.id.action_amount) {
                        setSortOrder(6, R.string.title_by_balance);
                    } else if (item.getItemId() == R.id.action_date) {
                        setSortOrder(7, R.string.title_by_date);
                    }
                    return false;
                }
            });
            sortPopupMenu.show();
        }
    }

    /**
     * Stores the sort under "sort_purchase_list", the key the fragment starts from, and reloads.
     */
    public final void setSortOrder(int order, int label) {
        // The field is set before the reload so applyFilter sends the new order; the preference
        // keeps it for the next start.
        sortOrder = order;
        binding.searchBox.sortText.setText(getString(label));
        AppPreferences.setIntByKey(getApplicationContext(), order, "sort_purchase_list");
        applyFilter();
    }

    @Override
    public void onItemClick(View view, PurchaseWithClient purchase, int id) {
        if (purchase == null) {
            return;
        }
        // The key is read before the switch, so every case below works on the same purchase.
        String key = purchase.getPurchase().getUniqueKeyPurchase();
        switch (id) {
            case 5:
            case 0:
                Intent intent;
                if (selectMode == 1) {
                    // Picking a purchase starts a new return against it.
                    intent = new Intent(context, PurchaseReturnActivity.class);
                    intent.putExtra("ViewMode", 1);
                    intent.putExtra("UniqueKey", key);
                    startActivity(intent);
                    // The picker closes so Back from the new return skips it.
                    finish();
                } else {
                    intent = new Intent(context, PurchaseActivity.class);
                    intent.putExtra("ViewMode", 2);
                    intent.putExtra("UniqueKey", key);
                    startActivity(intent);
                }
                break;
            case 1:
                selectedPurchase = purchase;
                // Request code 108 is the one onActionSelected checks; the tapped purchase is
                // stored first so the answer knows which row to delete.
                ActionDialog dialog = ActionDialog.newInstance(getString(R.string.title_delete),
                        getString(R.string.message_delete_purchase), getString(R.string.title_delete),
                        getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                dialog.listener = this;
                dialog.show(getSupportFragmentManager(), "Delete");
                break;
            case 2:
            case 3:
            case 4:
                // Without the storage permission the request is sent with code 104 and nothing
                // prints; the user must tap print again after granting.
                if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                    return;
                }
                new ReportPrinter(3, key, id, context, this, organizationId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemsSelected(List<String> uniqueKeys, final ActionMode actionMode) {
        if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
            return;
        }
        new ReportPrinter(3, uniqueKeys, 4, context, this, organizationId);
        // The action mode is closed one second later on the main thread, and only when printing
        // was started.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                actionMode.finish();
            }
        }, 1000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // A grant creates the app folder but does not resume the print that asked for it.
        if (requestCode == 104) {
            if (AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            } else {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            }
        }
    }

    /**
     * Button 1 of dialog 108 deletes the chosen purchase (soft delete), gives back the advance
     * amounts it had adjusted and flags its payments deleted, as the purchase return list does.
     */
    @Override
    public void onActionSelected(int button, int requestCode) {
        // Acts only on the confirm button of the delete dialog and only while a purchase is
        // selected.
        if (button == 1 && requestCode == 108 && selectedPurchase != null) {
            try {
                AppDatabase db = DatabaseManager.getInstance(context).database;
                PurchaseDaoImpl purchaseDao = db.purchaseDao();
                PaymentDao paymentDao = db.paymentDao();
                String key = selectedPurchase.getPurchase().getUniqueKeyPurchase();
                // Milliseconds are divided down to seconds. Example: 5,250 ms gives 5.
                long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
                // The returned count is the rows changed; with 0 the payments are left alone and
                // no toast or reload happens.
                if (purchaseDao.updateStatusByKey(epochTime, 1, 1, key) > 0) {
                    List<Payment> list = paymentDao.getAdvancePaymentsByBill(organizationId, key);
                    // Each advance payment that paid this bill gets its paid amount taken back off
                    // the advance's adjusted total.
                    for (int i = 0; i < list.size(); i++) {
                        paymentDao.subtractAdjustedAmount(list.get(i).getPaidAmount(), organizationId, list.get(i).getAdvancePaymentKey());
                    }
                    // Payments are flagged with the purchase's own organization id, while the
                    // lines above use the stored organizationId.
                    paymentDao.updateEpochFlagDeletedByBill(epochTime, 1, 1, key, selectedPurchase.getPurchase().getOrganizationId());
                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    // Sync runs first, then the list reloads so the deleted row leaves the screen.
                    AppUtils.syncData(context);
                    applyFilter();
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
