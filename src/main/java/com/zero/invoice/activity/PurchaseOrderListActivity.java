/*
 * Shows a company's purchase orders in a list fragment and routes the user's actions on them:
 * open, delete, print or export, create, and re-sort. onCreate reads the company id and saved sort
 * code, attaches the fragment and wires the listeners. Row and menu callbacks then act on the
 * chosen order. sortOrder is shared state: the sort popup changes it, saves it and reloads the
 * list, and every reload passes it to the fragment. The delete dialog is a two-step flow:
 * selectedOrder is stored first and then read when the dialog reports the chosen action.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zero.invoice.R;
import com.zero.invoice.model.PurchaseOrderWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.ui.binding.InvoiceBinding;
import app.data.DatabaseManager;
import app.invoice.dao.PurchaseOrderDaoImpl;
import app.billform.ui.ActionDialog;
import app.report.html.ReportPrinter;
import app.invoice.ui2.PurchaseOrderListFragment;
import app.ui.listeners.PurchaseOrderSearchClearClickListener;
import app.ui.listeners.PurchaseOrderSearchWatcher;
import app.crypto.AppPreferences;

import java.util.List;
import java.util.Objects;

public class PurchaseOrderListActivity extends BaseActivity implements View.OnClickListener, PurchaseOrderListFragment.PurchaseOrderListener, ActionDialog.ActionListener {

    public InvoiceBinding binding;
    public Context context;
    /**
     * Sort code passed to the fragment on each reload; this class only ever sets 1, 5 or 7, and
     * they are shown as company, amount and date.
     */
    public int sortOrder;
    /**
     * Order chosen for deletion, kept between opening the confirm dialog and its callback.
     */
    public PurchaseOrderWithClient selectedOrder;
    public PurchaseOrderListFragment listFragment;
    /**
     * Organization id read once in onCreate and passed to the status update and to each
     * ReportPrinter.
     */
    public long companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        context = this;
        companyId = AppPreferences.getOrganizationId(this);

        setSupportActionBar(binding.toolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.toolbar.titleText.setText(getString(R.string.title_purchase_order));
        binding.toolbar.addSpinnerText.setText(getString(R.string.title_new_purchase_order));
        binding.toolbar.addTopLayout.setVisibility(View.GONE);


        // Restores the last sort chosen in the popup, which saves under this same key.
        sortOrder = AppPreferences.getIntByKeyOrDefault(context, "sort_purchaseOrder_list");

        // A stored value other than 1, 5 or 7 leaves the sort label as the layout set it.
        if (sortOrder == 5) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        } else if (sortOrder == 1) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        } else if (sortOrder == 7) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        listFragment = new PurchaseOrderListFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.list_container, listFragment);
        fragmentTransaction.commit();

        binding.toolbar.addTopLayout.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.searchBox.sortButton.setOnClickListener(this);
        binding.searchBox.searchInput.addTextChangedListener(new PurchaseOrderSearchWatcher(this));
        binding.searchBox.clearIcon.setOnClickListener(new PurchaseOrderSearchClearClickListener(this));
        Rights rights = AppUtils.getRightsAccess(context);

        // The add button shows only for access values 0, 2, 3 and 4; any other value hides it.
        if (rights.getPurchaseOrderAccess() == 2 || rights.getPurchaseOrderAccess() == 0 || rights.getPurchaseOrderAccess() == 4 || rights.getPurchaseOrderAccess() == 3) {
            binding.addButton.setVisibility(View.VISIBLE);
        } else {
            binding.addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Single reload path used after a delete and after each sort change. The null check guards
     * calls made before onCreate assigns the fragment.
     */
    public void refreshList() {
        if (listFragment != null) {
            listFragment.loadPurchaseOrders(sortOrder);
        }
    }

    @Override
    public void onActionSelected(int instanceId, int actionId) {
        // Instance 1 with action 108 is the delete confirmation, because onItemClick builds the
        // delete dialog with action id 108.
        if (instanceId == 1) {
            if (actionId == 108) {
                try {
                    PurchaseOrderDaoImpl purchaseOrderDao = DatabaseManager.getInstance(context).database.purchaseOrderDao();
                    // The current UTC epoch time is divided by 1000 to pass seconds. The order is
                    // found by its unique key within this company.
                    int result = purchaseOrderDao.updateStatus(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L, 1, 1, selectedOrder.getPurchaseOrder().getUniqueKeyPurchaseOrder(), companyId);
                    // A positive count is treated as success; only then does it toast, sync and
                    // reload. A zero count does nothing visible.
                    if (result > 0) {
                        AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                        AppUtils.syncData(context);
                        refreshList();
                    }
                } catch (Exception e) {
                    // Any failure, including a null selectedOrder, is reported here instead of
                    // crashing the dialog callback.
                    TextFormatUtils.reportException(e, e);
                }

            }
        }
    }

    @Override
    public void onItemClick(View view, PurchaseOrderWithClient order, int position) {
        if (order != null) {
            // The position argument selects the row action, not the row's index. 0 opens the order
            // in view mode 2, 1 asks to delete it, and 2 to 4 print or export it.
            if (position == 0) {
                Intent purchaseActivity = new Intent(context, PurchaseOrderActivity.class);
                purchaseActivity.putExtra("ViewMode", 2);
                purchaseActivity.putExtra("UniqueKey", order.getPurchaseOrder().getUniqueKeyPurchaseOrder());
                startActivity(purchaseActivity);
            } else if (position == 1) {
                selectedOrder = order;
                // The dialog's action id 108 is the value onActionSelected checks. The listener
                // must be set before show, or the confirmation goes nowhere.
                ActionDialog dialog = ActionDialog.newInstance(getString(R.string.title_delete), getString(R.string.message_delete_purchase_order), getString(R.string.title_delete), getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                dialog.listener = this;
                dialog.show(getSupportFragmentManager(), "Delete");

            } else if (position == 2 || position == 3 || position == 4) {
                // When storage permission is missing, this requests it under code 104 and returns
                // without printing. The grant handler does not re-run the print, so the user must
                // tap again.
                if (AppUtils.isAbove23(context)) {
                    if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                        String[] permissions = Constant.STORAGE_PERMISSIONS;
                        ActivityCompat.requestPermissions(this, permissions, 104);
                        return;
                    }
                }
                // The same position value is handed to ReportPrinter, so each of 2, 3 and 4 gives
                // its own output.
                new ReportPrinter(4, order.getPurchaseOrder().getUniqueKeyPurchaseOrder(), position, context, this, companyId);
            }
        }
    }

    @Override
    public void exportSelected(List<String> keyList, ActionMode mode) {
        if (AppUtils.isAbove23(context)) {
            if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                String[] permissions = Constant.STORAGE_PERMISSIONS;
                ActivityCompat.requestPermissions(this, permissions, 104);
                return;
            }
        }
        new ReportPrinter(4, keyList, 4, context, this, companyId);
        // Ends the selection mode a second after the export starts, on the main thread. If the
        // permission request returned early above, the mode stays open.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mode.finish();
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        try {
            // The toolbar add area and the floating add button share one path. The toolbar area is
            // hidden in onCreate, so in practice only the button reaches it.
            if (v == binding.addButton || v == binding.toolbar.addTopLayout) {

                if (AppUtils.allowToUseApp(PurchaseOrderListActivity.this)) {
                    Intent intent = new Intent(PurchaseOrderListActivity.this, PurchaseOrderActivity.class);
                    // CLEAR_TOP reuses an existing PurchaseOrderActivity in the task instead of
                    // stacking a new one. View mode 1 opens a new order, unlike the 2 used for
                    // viewing.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ViewMode", 1);
                    startActivity(intent);
                } else {
                    // When use is not allowed, this shows the subscription screen and closes the
                    // list, so the user does not come back to it with Back.
                    AppUtils.showToast(PurchaseOrderListActivity.this, getString(R.string.title_subscription_expire));
                    startActivity(new Intent(PurchaseOrderListActivity.this, SubscriptionActivity.class));
                    finish();
                }
            } else if (v == binding.searchBox.sortButton) {
                PopupMenu popup = new PopupMenu(PurchaseOrderListActivity.this, binding.searchBox.sortButton);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.menu_invoice_sort, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    // Each item updates the code, the label and the saved preference, then
                    // reloads, so the choice is still in effect the next time the activity is
                    // created.
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_company_name) {
                            sortOrder = 1;
                            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
                            AppPreferences.setIntByKey(getApplicationContext(), 1, "sort_purchaseOrder_list");
                            refreshList();
                        } else if (item.getItemId() == R.id.action_amount) {
                            sortOrder = 5;
                            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
                            AppPreferences.setIntByKey(getApplicationContext(), 5, "sort_purchaseOrder_list");
                            refreshList();
                        } else if (item.getItemId() == R.id.action_date) {
                            sortOrder = 7;
                            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
                            AppPreferences.setIntByKey(getApplicationContext(), 7, "sort_purchaseOrder_list");
                            refreshList();
                        }
                        // Returns false for every item, so the click is not marked as consumed.
                        return false;
                    }
                });
                popup.show(); //showing popup menu
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation simply closes the activity; the event still goes on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 104 is the code used by both print paths. A grant only creates the app folder and
            // shows a toast; the pending print or export is not repeated.
            case 104:
                if (!AppUtils.isPermissionGranted(grantResults)) {
                    AppUtils.showToast(context, "Permission Denied");
                } else {
                    AppUtils.createAppFolder(context);
                    AppUtils.showToast(context, "Permission Granted");
                }
                break;
        }
    }
}
