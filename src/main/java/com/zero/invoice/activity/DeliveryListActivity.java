/*
 * Lists delivery challans for the current company inside a DeliveryListFragment and handles the
 * actions that list reports back. Row taps arrive in onItemClick, which opens a record, asks for
 * delete confirmation, or sends it to ReportPrinter after a storage-permission check; bulk
 * selections go through onBulkAction. The delete confirmation comes back through onActionSelected,
 * which reads the selectedDelivery stored by onItemClick, so that call must happen first. The sort
 * mode lives in a field, is saved under "sort_delivery_list", and refreshList reloads the fragment
 * using it.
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

import com.zero.invoice.R;
import com.zero.invoice.model.DeliveryWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.data.DatabaseManager;
import app.invoice.dao.DeliveryDaoImpl;
import app.ui.binding.InvoiceBinding;
import app.billform.ui.ActionDialog;
import app.invoice.ui2.DeliveryListFragment;
import app.invoice.ui2.DeliveryListFragment.DeliveryListListener;
import app.ui.listeners.DeliveryClearListener;
import app.ui.listeners.DeliverySearchWatcher;
import app.crypto.AppPreferences;
import app.report.html.ReportPrinter;

import java.util.List;
import java.util.Objects;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DeliveryListActivity extends BaseActivity implements View.OnClickListener, DeliveryListListener, ActionDialog.ActionListener {

    public Context context;
    public InvoiceBinding binding;
    /**
     * Set to 1 (company), 5 (amount) or 7 (date) by the sort popup; onCreate restores it from
     * preferences, where any other stored value leaves the label text unchanged.
     */
    public int sortMode;
    public DeliveryListFragment listFragment;
    /**
     * Written only in the delete branch of onItemClick and read later by onActionSelected; it is
     * not cleared after the delete.
     */
    public DeliveryWithClient selectedDelivery;
    /**
     * Organization id read in onCreate; it scopes the delete update and is passed to every
     * ReportPrinter call.
     */
    public long companyId;
    @Override
    public void onItemClick(View view, DeliveryWithClient model, int which) {
        // A null model is ignored; which picks the action: 0 opens the record, 1 asks to delete
        // it, and 2 to 4 print it, with which passed through to ReportPrinter.
        if (model != null)
            switch (which) {
                case 0:
                    Intent invoiceIntent = new Intent(context, DeliveryActivity.class);
                    invoiceIntent.putExtra("ViewMode", 2);
                    invoiceIntent.putExtra("UniqueKey", model.getDeliveryChallan().getUniqueKeyDelivery());
                    startActivity(invoiceIntent);
                    break;
                case 1:
                    selectedDelivery = model;
                    // The 108 given here is the value onActionSelected checks for, so the two
                    // numbers must change together.
                    ActionDialog actionDialog = ActionDialog.newInstance(getString(R.string.title_delete),
                            getString(R.string.message_delete_delivery),
                            getString(R.string.title_delete), getString(R.string.title_cancel),
                            R.drawable.vector_ic_color_delete, 108, false);
                    actionDialog.listener = this;
                    actionDialog.show(getSupportFragmentManager(), "Delete");
                    break;
                case 2:
                case 3:
                case 4:
                    // When storage permission is missing, the request is sent with code 104 and
                    // the method returns without printing; onRequestPermissionsResult does not
                    // resume the print, so the user has to tap again.
                    if (AppUtils.isAbove23(context)) {
                        boolean granted = AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS);
                        if (!granted) {
                            ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                            return;
                        }
                    }
                    // Uses the same first argument 7 as the bulk path, with the tapped option's
                    // which value as the third argument.
                    new ReportPrinter(7, model.getDeliveryChallan().getUniqueKeyDelivery(), which, context,this,companyId);
                    break;
            }
    }

    public void refreshList() {
        // Reload failures are reported and swallowed, so the sort handlers and the delete path
        // carry on even if the fragment cannot load.
        try {
            if (listFragment != null)
                listFragment.loadDeliveries(sortMode);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onBulkAction(List<String> uniqueKeys, ActionMode actionMode) {
        if (AppUtils.isAbove23(context)) {
            boolean granted = AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS);
            if (!granted) {
                ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                return;
            }
        }
        // Bulk printing always passes 4 as the third argument, the same value as option 4 in
        // onItemClick.
        new ReportPrinter(7, uniqueKeys, 4, context,this,companyId);
        // The action mode is finished on the main looper 1000 ms later; on the early permission
        // return above, it stays open.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                actionMode.finish();
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.addButton || view == binding.toolbar.addImage) {
            // If the app may not be used, this shows a toast, opens the subscription screen and
            // finishes this list instead of starting the invoice picker.
            if (AppUtils.allowToUseApp(this)) {
                Intent invoiceIntent = new Intent(this, InvoiceListActivity.class);
                invoiceIntent.putExtra("selectMode", 2);
                startActivity(invoiceIntent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                Intent invoiceIntent = new Intent(this, SubscriptionActivity.class);
                startActivity(invoiceIntent);
                finish();
            }
        } else if (view == binding.searchBox.sortButton) {
            PopupMenu popupMenu = new PopupMenu(this, binding.searchBox.sortButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_invoice_sort, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_company_name) {
                        sortMode = 1;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_company));
                        // Each choice updates the field, the label and the stored preference
                        // before reloading, so the next onCreate restores the same order.
                        AppPreferences.setIntByKey(getApplicationContext(), 1, "sort_delivery_list");
                        refreshList();
                    } else if (item.getItemId() == R.id.action_amount) {
                        sortMode = 5;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
                        AppPreferences.setIntByKey(getApplicationContext(), 5, "sort_delivery_list");
                        refreshList();
                    } else if (item.getItemId() == R.id.action_date) {
                        sortMode = 7;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_date));
                        AppPreferences.setIntByKey(getApplicationContext(), 7, "sort_delivery_list");
                        refreshList();
                    }
                    // Returns false even when an item was handled.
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
        setContentView(binding.getRoot());
        context = this;
        companyId = AppPreferences.getOrganizationId(this);
        setSupportActionBar(binding.toolbar.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar add image is hidden here, so in practice only binding.addButton reaches the
        // add branch of onClick.
        binding.toolbar.addImage.setVisibility(View.GONE);
        binding.toolbar.titleText.setText(getString(R.string.title_delivery));
        // The label is set only for the three known modes; a stored value outside 1, 5 and 7 still
        // goes to the fragment through refreshList.
        sortMode = AppPreferences.getIntByKeyOrDefault(context, "sort_delivery_list");
        if (sortMode == 5) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        } else if (sortMode == 1) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        } else if (sortMode == 7) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
        }
        // A new fragment replaces whatever is in list_container each time onCreate runs.
        listFragment = new DeliveryListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.list_container, listFragment);
        fragmentTransaction.commit();
        binding.toolbar.addImage.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.searchBox.sortButton.setOnClickListener(this);
        binding.searchBox.searchInput.addTextChangedListener(new DeliverySearchWatcher(this));
        binding.searchBox.clearIcon.setOnClickListener(new DeliveryClearListener(this));
        Rights rights = AppUtils.getRightsAccess(context);
        // Delivery access values 0, 2, 3 and 4 show the add button; any other value hides it.
        if (rights.getDeliveryAccess() == 2 || rights.getDeliveryAccess() == 0 ||
                rights.getDeliveryAccess() == 4 || rights.getDeliveryAccess() == 3) {
            binding.addButton.setVisibility(View.VISIBLE);
        } else {
            binding.addButton.setVisibility(View.GONE);
        }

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
        // Code 104 is shared by both print paths; a grant creates the app folder and shows a toast
        // but starts no printing.
        if (requestCode == 104) {
            boolean result = AppUtils.isPermissionGranted(grantResults);
            if (!result) {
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
    public void onActionSelected(int code, int which) {
        // Only the delete confirmation opened with 108 is handled here, and only when code is 1;
        // every other result is ignored.
        if (code == 1 && which == 108) {
            try {
                DeliveryDaoImpl deliveryDao = DatabaseManager.getInstance(context).database.deliveryDao();
                // The current UTC epoch time in milliseconds is divided down to seconds, for
                // example 1700000000123 becomes 1700000000, and that value is written with the
                // status change.
                long timeInSeconds = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                String uniqueKeyDelivery = selectedDelivery.getDeliveryChallan().getUniqueKeyDelivery();
                // mark the selected delivery as deleted for this company
                long result = deliveryDao.updateStatus(timeInSeconds, 1, 1, uniqueKeyDelivery, companyId);
                // A result above zero means a row was updated; with zero the list is neither
                // synced nor refreshed, and no message appears.
                if (result > 0) {
                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    // Sync runs before the reload so that the soft-deleted record is sent out, and
                    // refreshList then drops it from the visible list.
                    AppUtils.syncData(context);
                    refreshList();
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
