/*
 * Shows the purchase-return list by hosting a PurchaseListFragment opened with "return" set to 1.
 * It also wires up a toolbar filter popup, a search box whose text goes to the fragment's
 * filterPurchases, and a sort popup that saves its choice under "sort_invoice_list" and reloads
 * the list. A row click opens a return, asks to delete it through an ActionDialog (request code
 * 108), or starts a ReportPrinter once storage permission is held (request code 104). Confirming a
 * delete in onActionSelected marks the purchase deleted, gives back advance adjustments, flags the
 * bill's payments, syncs and reloads. sortOrder, listMode and selectedPurchase carry state between
 * these callbacks.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;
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

import app.invoice.ui.BaseActivity;
import app.invoice.ui2.PurchaseListFragment;
import app.invoice.dao.PaymentDao;
import app.invoice.dao.PurchaseDaoImpl;
import app.data.DatabaseManager;
import app.ui.binding.InvoiceBinding;
import app.ui.listeners.PurchaseReturnFilterMenuListener;
import app.billform.ui.ActionDialog;
import app.report.html.ReportPrinter;
import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

import java.util.List;
import java.util.Objects;

public class PurchaseReturnListActivity extends BaseActivity implements View.OnClickListener, PurchaseListFragment.PurchaseListListener, ActionDialog.ActionListener {

    /**
     * Inflated in onCreate; every view this screen touches is reached through it.
     */
    public InvoiceBinding binding;
    public Context context;

    public PopupMenu filterMenu;

    /**
     * Passed with sortOrder to loadPurchases in refreshList; this class never assigns it, so it
     * keeps the int default 0 unless another class sets it.
     */
    public int listMode;

    /**
     * Read from preferences in updateSortLabel and overwritten by the sort popup with 1, 6 or 7.
     */
    public int sortOrder;
    /**
     * Set when a delete is requested (row action 1) and read when the dialog is confirmed, so it
     * must be set before the dialog is shown.
     */
    public PurchaseWithClient selectedPurchase;
    public PurchaseListFragment listFragment;

    /**
     * Read once in onCreate; it scopes the reports and the advance-payment lookup.
     */
    public long organizationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.context = this;

        // Any exception during setup is reported and swallowed, which can leave the later steps
        // undone.
        try {
            organizationId = AppPreferences.getOrganizationId(this);
            setupToolbar();

            filterMenu = new PopupMenu(this, binding.toolbar.filterButton);
            filterMenu.getMenuInflater().inflate(R.menu.menu_filter_return, filterMenu.getMenu());

            filterMenu.setOnMenuItemClickListener(new PurchaseReturnFilterMenuListener(this));

            // Sets sortOrder from preferences before any refreshList call can use it.
            updateSortLabel();

            showListFragment();

            setupListeners();

            Rights rights = AppUtils.getRightsAccess(context);
            // The add button stays visible for sale-return access values 0, 2, 3 and 4; any other
            // value hides it.
            if (rights.getSaleReturnAccess() == 2 || rights.getSaleReturnAccess() == 0
                    || rights.getSaleReturnAccess() == 4 || rights.getSaleReturnAccess() == 3) {
                binding.addButton.setVisibility(View.VISIBLE);
            } else {
                binding.addButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

    }

    public final void setupListeners() {
        // The filter button is made visible here, and this activity's onClick handles the filter,
        // add and sort buttons.
        binding.toolbar.filterButton.setVisibility(View.VISIBLE);
        binding.toolbar.filterButton.setOnClickListener(this);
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
                // The clear icon is shown only while the box holds at least one character.
                if (s.toString().length() > 0)
                    binding.searchBox.clearIcon.setVisibility(View.VISIBLE);
                else
                    binding.searchBox.clearIcon.setVisibility(View.GONE);

                // Every edit, including clearing, filters again with the whole current text.
                if (listFragment != null)
                    listFragment.filterPurchases(s.toString());
            }
        });

        binding.searchBox.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers afterTextChanged, which hides the icon and filters
                // with "".
                binding.searchBox.searchInput.setText("");
            }
        });
    }

    /**
     * Reloads with the current sortOrder and listMode; failures are reported, not thrown, so the
     * menu and delete callers keep running.
     */
    public void refreshList() {
        try {
            if (listFragment != null) {
                listFragment.loadPurchases(sortOrder, listMode);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * This class never writes 5 itself, yet a stored 5 still gets the amount label.
     */
    public final void updateSortLabel() {
        // Only the values 5, 6, 1 and 7 change the label; any other stored value leaves the label
        // as it is.
        sortOrder = AppPreferences.getIntByKeyOrDefault(context, "sort_invoice_list");
        if (sortOrder == 5) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        } else if (sortOrder == 6) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_balance));
        } else if (sortOrder == 1) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        } else if (sortOrder == 7) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
        }
    }

    public final void showListFragment() {
        listFragment = new PurchaseListFragment();
        Bundle b = new Bundle();
        // The fragment reads these arguments: "return" = 1 and "selectMode" = 0 for a plain list.
        b.putInt("return", 1);
        b.putInt("selectMode", 0);
        listFragment.setArguments(b);

        // replace keeps a single list fragment in list_container; commit is asynchronous, so the
        // fragment is not yet attached when onCreate continues.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, listFragment)
                .commit();
    }

    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // requireNonNull throws if no action bar is set, and the try in onCreate catches that.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_purchaseReturn));
        binding.toolbar.amountLabelText.setText(getString(R.string.all));
    }

    @Override
    public void onItemsSelected(List<String> uniqueKeys, final ActionMode actionMode) {
        if (AppUtils.isAbove23(context)) {
            // Without storage permission it only asks for it with code 104 and returns, leaving
            // the selection open; the user has to select again after granting.
            if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                return;
            }
        }
        // The printer is built only for its effect; the object is not kept.
        new ReportPrinter(8, uniqueKeys, 4, this.context, this, organizationId);
        // Close the selection mode shortly after the report has been started
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                actionMode.finish();
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the binding's fields.
        if (v == binding.addButton) {
            if (AppUtils.allowToUseApp(this)) {
                Intent intent = new Intent(this, PurchaseListActivity.class);
                intent.putExtra("selectMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(this, SubscriptionActivity.class));
                finish();
            }
        } else if (v == binding.searchBox.sortButton) {
            PopupMenu sortPopupMenu = new PopupMenu(this, binding.searchBox.sortButton);
            sortPopupMenu.getMenuInflater().inflate(R.menu.menu_retrun_sort, sortPopupMenu.getMenu());
            sortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Each choice sets sortOrder, updates the label, saves the value and reloads;
                    // unknown items change nothing.
                    if (item.getItemId() == R.id.action_company_name) {
                        sortOrder = 1;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_company));
                        AppPreferences.setIntByKey(getApplicationContext(), 1, "sort_invoice_list");
                        refreshList();
                    } else if (item.getItemId() == R.id.action_amount) {
                        sortOrder = 6;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_balance));
                        AppPreferences.setIntByKey(getApplicationContext(), 6, "sort_invoice_list");
                        refreshList();
                    } else if (item.getItemId() == R.id.action_date) {
                        sortOrder = 7;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_date));
                        AppPreferences.setIntByKey(getApplicationContext(), 7, "sort_invoice_list");
                        refreshList();
                    }
                    return false;
                }
            });
            sortPopupMenu.show();
        } else if (v == binding.toolbar.filterButton) {
            filterMenu.show();
        }
    }

    @Override
    public void onItemClick(View view, PurchaseWithClient clientWithAmount, int id) {
        if (clientWithAmount != null) {

            switch (id) {
                case 0:
                    Intent intent = new Intent(this.context, PurchaseReturnActivity.class);
                    // id 0 opens the return in view mode 2, found by the purchase's unique key.
                    intent.putExtra("ViewMode", 2);
                    intent.putExtra("UniqueKey", clientWithAmount.getPurchase().getUniqueKeyPurchase());
                    startActivity(intent);
                    break;
                case 1:
                    selectedPurchase = clientWithAmount;
                    ActionDialog dialog = ActionDialog.newInstance(getString(R.string.title_delete),
                            getString(R.string.message_delete_purchase), getString(R.string.title_delete),
                            getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                    dialog.listener = this;
                    dialog.show(getSupportFragmentManager(), "Delete");
                    break;
                case 2:
                case 3:
                case 4:
                    // This uses the same permission gate as onItemsSelected, and after a grant the
                    // tap must be repeated.
                    if (AppUtils.isAbove23(this.context)) {
                        if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                            ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                            return;
                        }
                    }
                    // For ids 2, 3 and 4 the row id goes to the printer as its fourth argument,
                    // where a multi-selection passes 4.
                    new ReportPrinter(8,
                            clientWithAmount.getPurchase().getUniqueKeyPurchase(), id, this.context, this, organizationId);
                    break;

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen but the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);

        // Only code 104 is handled; a grant creates the app folder and shows a toast but does not
        // start the pending print.
        if (requestCode == 104) {
            if (!AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            } else {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActionSelected(int button, int requestCode) {
        // Only button 1 from the delete dialog (code 108) acts; other buttons or codes do nothing.
        if (button == 1 && requestCode == 108) {
            try {
                AppDatabase db = DatabaseManager.getInstance(this.context).database;
                PurchaseDaoImpl purchaseDao = db.purchaseDao();
                PaymentDao paymentDao = db.paymentDao();
                // Integer division by 1000 drops the remainder, so 12345 becomes 12.
                long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
                // The rest runs only if at least one purchase row changed; with zero rows there is
                // no payment change, toast or reload.
                if (purchaseDao.updateStatusByKey(epochTime, 1, 1, selectedPurchase.getPurchase().getUniqueKeyPurchase()) > 0) {

                    // Give back the advance amounts that were adjusted against this purchase
                    List<Payment> list = paymentDao.getAdvancePaymentsByBill(organizationId, selectedPurchase.getPurchase().getUniqueKeyPurchase());
                    // Each linked advance has the paid amount of its adjusting payment subtracted,
                    // matched by getAdvancePaymentKey.
                    for (int i = 0; i < list.size(); i++) {
                        paymentDao.subtractAdjustedAmount(list.get(i).getPaidAmount(), organizationId, list.get(i).getAdvancePaymentKey());
                    }

                    // Payments of this bill get the same epochTime as the purchase, using the
                    // purchase's own organization id rather than the field.
                    paymentDao.updateEpochFlagDeletedByBill(epochTime, 1, 1, selectedPurchase.getPurchase().getUniqueKeyPurchase(), selectedPurchase.getPurchase().getOrganizationId());
                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    // Sync runs before the list reloads, so the list is refreshed after the sync
                    // call returns.
                    AppUtils.syncData(context);
                    refreshList();
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
