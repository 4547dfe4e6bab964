/*
 * Shows the sale-return list by hosting an InvoiceListFragment created with "return" 1 and
 * "selectMode" 0, and surrounds it with toolbar, search, sort, filter and add controls. onCreate
 * reads the organization id, builds the filter popup, restores the saved sort into sortType,
 * attaches the fragment and only then wires listeners, so the search and sort handlers find
 * listFragment already set. The fragment calls back through onItemClick and onItemsSelected. A
 * delete goes through an ActionDialog and comes back in onActionSelected, which reads the
 * selectedInvoice stored when the dialog was opened. Printing first needs storage permission,
 * which is requested with code 104.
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

import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.ui.listeners.SaleReturnFilterMenuListener;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.PaymentDao;
import app.invoice.dao.InvoiceProductDaoImpl;
import app.data.DatabaseManager;
import app.ui.binding.InvoiceBinding;
import app.billform.ui.ActionDialog;
import app.invoice.ui2.InvoiceListFragment;
import app.report.html.ReportPrinter;
import app.crypto.AppPreferences;

import java.util.List;
import java.util.Objects;

public class SaleReturnListActivity extends BaseActivity implements View.OnClickListener, InvoiceListFragment.OnInvoiceListener ,
        ActionDialog.ActionListener {

    /**
     * View binding set in onCreate; every view access in this class goes through it.
     */
    public InvoiceBinding binding;
    public Context context;
    /**
     * Invoice chosen for deletion in onItemClick case 1, then read back in onActionSelected after
     * the dialog answers; it stays set after the delete.
     */
    public InvoiceWithClient selectedInvoice;
    /**
     * Fragment that loads, searches and sorts the rows; it is null until showListFragment runs,
     * which is why the search watcher and reloadList check it.
     */
    public InvoiceListFragment listFragment;

    /**
     * Passed with sortType as the second argument of loadInvoices on each reload.
     */
    public int listMode = 0;
    /**
     * Sort code sent to the fragment; the sort popup sets 1, 6 or 7 and saves it under
     * "sort_invoice_list", and loadSortOrder restores it from that key.
     */
    public int sortType = 0;

    /**
     * Built once in onCreate and anchored to the toolbar filter button; its item clicks go to
     * SaleReturnFilterMenuListener, which is given this activity.
     */
    public PopupMenu filterMenu;

    /**
     * Read from preferences in onCreate, then passed to ReportPrinter and to the item update that
     * follows a delete.
     */
    public long organizationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvoiceBinding.inflate(getLayoutInflater());
        View view = binding.root;
        setContentView(view);
        context = this;
        // Any exception in these steps is reported and the rest of the block is skipped, so a
        // failure early on leaves the listeners unwired and the add button's visibility unset.
        try {
            organizationId= AppPreferences.getOrganizationId(this);
            setupToolbar();

            filterMenu = new PopupMenu(SaleReturnListActivity.this, binding.toolbar.filterButton);
            filterMenu.getMenuInflater().inflate(R.menu.menu_filter_return, filterMenu.getMenu());
            filterMenu.setOnMenuItemClickListener(new SaleReturnFilterMenuListener(SaleReturnListActivity.this));

            // sortType is restored before the fragment is attached, and listeners are wired last,
            // after listFragment has been set.
            loadSortOrder();
            showListFragment();
            setupListeners();

            Rights rights = AppUtils.getRightsAccess(context);
            // Access levels 0, 2, 3 and 4 show the add button; any other value, for example 1,
            // hides it.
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



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the binding, because this one handler serves the
        // add, sort and filter buttons.
        if(view == binding.addButton) {

            // When use is allowed, InvoiceListActivity opens with "selectMode" 1 and no result is
            // awaited; otherwise the user is sent to SubscriptionActivity and this screen closes.
            if (AppUtils.allowToUseApp(this)) {
                Intent intent = new Intent(SaleReturnListActivity.this, InvoiceListActivity.class);
                intent.putExtra("selectMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(this, SubscriptionActivity.class));
                finish();
            }


        }
        else if(view == binding.searchBox.sortButton) {
            // A new popup is built on every tap. Each choice updates sortType, its label and the
            // saved preference before reloading, so the same order comes back the next time
            // loadSortOrder runs.
            PopupMenu popup = new PopupMenu(this, binding.searchBox.sortButton);
            popup.getMenuInflater().inflate(R.menu.menu_retrun_sort, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.action_company_name) {
                        sortType = 1;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_company));
                        AppPreferences.setIntByKey(getApplicationContext(), 1, "sort_invoice_list");
                        reloadList();
                    }
                    else if (menuItem.getItemId() == R.id.action_amount) {
                        sortType = 6;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_balance));
                        AppPreferences.setIntByKey(getApplicationContext(), 6, "sort_invoice_list");
                        reloadList();
                    }
                    else if (menuItem.getItemId() == R.id.action_date) {
                        sortType = 7;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_date));
                        AppPreferences.setIntByKey(getApplicationContext(), 7, "sort_invoice_list");
                        reloadList();
                    }
                    return false;
                }
            });

            popup.show();
        }
        else if(view == binding.toolbar.filterButton) {
            filterMenu.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home finishes the activity but still falls through to the superclass handler.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // Throws if the theme provides no action bar; in onCreate that exception is caught and
        // reported.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_saleReturn));
        binding.toolbar.amountLabelText.setText(getString(R.string.all));
    }

    public final void setupListeners() {
        binding.toolbar.filterButton.setVisibility(View.VISIBLE);
        binding.toolbar.filterButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.searchBox.sortButton.setOnClickListener(this);
        binding.searchBox.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the box holds text.
                if (editable.toString().length() > 0) {
                    binding.searchBox.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.searchBox.clearIcon.setVisibility(View.GONE);
                }
                // Every edit starts a new SearchInvoicesTask on the fragment with the whole
                // current text, with no cancelling or delay, so typing "abc" starts three
                // searches.
                if (listFragment != null) {
                    listFragment.new SearchInvoicesTask(editable.toString()).execute();
                }
            }
        });

        binding.searchBox.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text goes through the watcher above, which hides the icon and runs
                // a search with "".
                binding.searchBox.searchInput.setText("");
            }
        });
    }

    /**
     * Load invoice list
     */
    public final void showListFragment() {
        // A list fragment already in list_container, such as one restored after recreation, is
        // reused; otherwise one is added. The fragment reads "return" 1 and "selectMode" 0 from
        // its arguments.
        if (getSupportFragmentManager().findFragmentById(R.id.list_container) instanceof InvoiceListFragment) {
            listFragment = (InvoiceListFragment) getSupportFragmentManager().findFragmentById(R.id.list_container);
            return;
        }
        listFragment = new InvoiceListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("return", 1);
        arguments.putInt("selectMode", 0);
        listFragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.list_container, listFragment);
        fragmentTransaction.commit();
    }

    public final void loadSortOrder() {
        // Only 5, 6, 1 and 7 change the label; for any other stored value sortType still takes
        // it, but the label keeps its layout text.
        sortType = AppPreferences.getIntByKeyOrDefault(context, "sort_invoice_list");
        if (sortType == 5) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        } else if (sortType == 6) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_balance));
        } else if (sortType == 1) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        } else if (sortType == 7) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
        }
    }

    /**
     * Asks the fragment to reload with the current sortType and listMode; it does nothing before
     * the fragment exists, and any exception is reported rather than thrown.
     */
    public void reloadList() {
        try {
            if (listFragment != null) {
                listFragment.loadInvoices(sortType, listMode);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onItemClick(View v, InvoiceWithClient data, int actionType) {
        // A null row is ignored. actionType 0 opens the return in SaleReturnActivity with
        // "ViewMode" 2, 1 asks for delete confirmation, and 2 to 4 print.
        if(data != null) {
            switch (actionType) {
                case 0: {
                    Intent intent = new Intent(context, SaleReturnActivity.class);
                    intent.putExtra("ViewMode", 2);
                    intent.putExtra("UniqueKey", data.getInvoice().getUniqueKeyInvoice());
                    startActivity(intent);
                }
                break;
                case 1: {
                    // Kept for onActionSelected; request code 108 is how that callback recognises
                    // this dialog.
                    selectedInvoice = data;
                    ActionDialog actionSheet = ActionDialog.newInstance(getString(R.string.title_delete), getString(R.string.message_delete_invoice),
                            getString(R.string.title_delete),getString(R.string.title_cancel), R.drawable.vector_ic_color_delete,
                            108, false);
                    actionSheet.listener = this;
                    actionSheet.show(getSupportFragmentManager(), "Delete");
                }
                break;
                case 2: {
                    // When AppUtils.isAbove23 holds and storage permission is missing, only the
                    // request is made; printing does not resume after a grant, so the user must
                    // pick the action again.
                    if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                        ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS,
                                104);
                    } else {
                        // The actionType, 2 here, is passed to ReportPrinter unchanged.
                        new ReportPrinter(6, data.getInvoice().getUniqueKeyInvoice(),
                                actionType, context, this,organizationId);
                    }
                }
                break;
                // Same check and call as case 2, with 3 or 4 passed on as the action.
                case 3:
                case 4:
                    if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                        ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS,
                                104);
                    } else {
                        new ReportPrinter(6, data.getInvoice().getUniqueKeyInvoice(),
                                actionType, context, this,organizationId);
                    }
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Action selected
     * @param action
     * @param requestActionCode
     */
    @Override
    public void onActionSelected(int action, int requestActionCode) {

        // Acts only when action is 1 and the request code is the 108 used by the delete dialog;
        // any other combination changes nothing.
        if (action == 1 && requestActionCode == 108) {
            try {
                AppDatabase database = DatabaseManager.getInstance(context).database;
                InvoiceDaoImpl invoiceDao = database.invoiceDao();
                PaymentDao paymentDao = database.paymentDao();
                InvoiceProductDaoImpl itemDao = database.invoiceProductDao();
                // One timestamp is taken here and passed to both the invoice update and the
                // payment update.
                long fromDate = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;

                // The returned row count gates the rest: with 0 rows nothing else is updated and
                // no toast, sync or reload follows.
                int updatedRows = invoiceDao.updateSyncState(fromDate,
                        1, 1, selectedInvoice.getInvoice().getUniqueKeyInvoice());
                if (updatedRows > 0) {
                    // Payments are matched by the invoice key and the invoice's own organization
                    // id, while the item update below uses this activity's organizationId with an
                    // empty string.
                    paymentDao.updateEpochFlagDeletedByBill(fromDate, 1, 1,
                            selectedInvoice.getInvoice().getUniqueKeyInvoice(),
                            selectedInvoice.getInvoice().getOrganizationId());
                    itemDao.updateReturnBill("", organizationId, selectedInvoice.getInvoice().getUniqueKeyInvoice());
                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    // Sync starts before the list reload; both run only after the local updates
                    // succeed.
                    AppUtils.syncData(context);
                    reloadList();
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }

    }

    @Override
    public void onItemsSelected(List<String> uniqueKeys, ActionMode mode) {
        // Multi-select printing follows the same permission rule as single rows; after a request
        // the action mode stays open.
        if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS,
                    104);
        }
        else {
            // All selected keys go to a single ReportPrinter call with action 4.
            new ReportPrinter(1, uniqueKeys, 4,
                    context, this,organizationId);
            // The action mode is closed 1000 ms later on the main thread rather than at once.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mode.finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 104, used by every permission request in this class, is handled; a grant also
        // creates the app folder.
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
