/*
 * Shows the invoice list in an InvoiceListFragment placed in list_container, with a toolbar,
 * search box, sort popup and filter menu around it. The "selectMode" extra picks between managing
 * invoices and picking one; any nonzero value hides the add button and changes the title. Search
 * text, the saved sort order and statusFilter reach the fragment through its search task or
 * reloadList. The fragment calls back into onItemClick and onItemsSelected, which open other
 * screens, print through ReportPrinter after a storage permission check (request 104), or ask to
 * confirm a delete (request 108). onActionSelected then updates the invoice and its payments.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuInflater;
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
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.Rights;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.data.DatabaseManager;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.PaymentDao;
import app.ui.binding.InvoiceBinding;
import app.billform.ui.ActionDialog;
import app.invoice.ui2.InvoiceListFragment;
import app.ui.listeners.InvoiceFilterMenuListener;
import app.crypto.AppPreferences;
import app.report.html.ReportPrinter;

import java.util.List;
import java.util.Objects;

public class
InvoiceListActivity extends BaseActivity
        implements View.OnClickListener, InvoiceListFragment.OnInvoiceListener, ActionDialog.ActionListener {

    /**
     * Sort code passed to loadInvoices. 5, 6, 1 and 7 have labels, but the sort popup only ever
     * writes 1, 6 or 7.
     */
    public int sortOrder;
    /**
     * Sent to loadInvoices next to sortOrder. Nothing in this class writes it, so it stays 0
     * unless it is set from outside.
     */
    public int statusFilter;
    /**
     * 0 means the normal list. Any other value from the intent hides the add button, switches the
     * title and is forwarded to the fragment.
     */
    public int selectMode = 0;

    /**
     * Built once in onCreate and anchored to the filter button. Item clicks go to an
     * InvoiceFilterMenuListener that holds this activity.
     */
    public PopupMenu filterMenu;
    public Context context;
    /**
     * Holds the invoice between the delete option (case 1) and the dialog result, where
     * onActionSelected reads it.
     */
    public InvoiceWithClient selectedInvoice;
    /**
     * Set only by showListFragment. reloadList and the search watcher check it for null before
     * use.
     */
    public InvoiceListFragment listFragment;
    public InvoiceBinding binding;

    /**
     * Read from preferences in onCreate and passed to ReportPrinter and the payment queries.
     */
    public long organizationId;
    /**
     * Order matters: setupToolbar must run before showListFragment so the fragment gets the final
     * selectMode. The filter menu needs the inflated binding for its anchor. Any exception is
     * reported and leaves the screen partly set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        this.context = this;

        try {
            organizationId = AppPreferences.getOrganizationId(this);
            // Without extras selectMode keeps its default of 0.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("selectMode")) {
                    selectMode = getIntent().getExtras().getInt("selectMode");
                }

            }

            setupToolbar();

            this.filterMenu = new PopupMenu(this, binding.toolbar.filterButton);
            filterMenu.getMenuInflater().inflate(R.menu.menu_filter, filterMenu.getMenu());
            filterMenu.setOnMenuItemClickListener(new InvoiceFilterMenuListener(this));

            loadSortOrder();

            showListFragment();
            setupListeners();
            Rights rights = AppUtils.getRightsAccess(context);
            // Access codes 0, 2, 3 and 4 show the add button, but only in normal mode. Any other
            // code, or select mode, hides it.
            if (this.selectMode == 0 && (rights.getInvoiceAccess() == 2 || rights.getInvoiceAccess() == 0
                    || rights.getInvoiceAccess() == 4 || rights.getInvoiceAccess() == 3)) {
                binding.addButton.setVisibility(View.VISIBLE);

            } else {
                binding.addButton.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Must run after binding is inflated, because every listener is attached to binding views.
     */
    public final void setupListeners() {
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
                // The clear icon is shown only while the box holds text.
                if (s.toString().length() > 0) {
                    binding.searchBox.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.searchBox.clearIcon.setVisibility(View.GONE);
                }
                if (listFragment != null) {
                    // Each edit posts its own search 300 ms later, and earlier posts are not
                    // cancelled. Because s.toString() is read inside run, typing "a", "b", "c"
                    // quickly queues three searches that may all see "abc".
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listFragment.new SearchInvoicesTask(s.toString()).execute();
                        }
                    }, 300);

                }
            }
        });
        binding.searchBox.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides the icon and queues a
                // search for "".
                binding.searchBox.searchInput.setText("");
            }
        });
    }


    /**
     * requireNonNull throws if no action bar was set. onCreate catches that and reports it.
     */
    public final void setupToolbar() {
        String title = getString(R.string.title_invoice);
        if (this.selectMode != 0) {
            title = getString(R.string.select_invoice);
            binding.addButton.setVisibility(View.GONE);
        }
        binding.toolbar.filterButton.setVisibility(View.VISIBLE);
        setSupportActionBar(binding.toolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(title);
        binding.toolbar.amountLabelText.setText(getString(R.string.all));

    }

    /**
     * Each call creates a new fragment, and replace removes whatever was in list_container.
     * "return" is always 0 here, and selectMode is copied at this moment.
     */
    public final void showListFragment() {
        InvoiceListFragment fragment = new InvoiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("return", 0);
        bundle.putInt("selectMode", this.selectMode);
        fragment.setArguments(bundle);
        listFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.list_container, listFragment);
        fragmentTransaction.commit();
    }

    public final void loadSortOrder() {
        // Restores the sort saved by the sort popup under "sort_invoice_list". For values other
        // than 5, 6, 1 and 7, the sort label keeps its layout text.
        sortOrder = AppPreferences.getIntByKeyOrDefault(context, "sort_invoice_list");

        // Only the label changes here; the list itself is loaded by the fragment.
        if (sortOrder == 5) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        } else if (this.sortOrder == 6) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_balance));
        } else if (this.sortOrder == 1) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        } else if (this.sortOrder == 7) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
        }
    }

    /**
     * Uses the current sortOrder and statusFilter, so callers must set those fields first. Does
     * nothing while listFragment is null.
     */
    public void reloadList() {
        try {
            if (listFragment != null) {

                listFragment.loadInvoices(sortOrder, this.statusFilter);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // ViewMode 1 opens an empty bill form, while onItemClick uses 2 for an existing invoice.
        // If AppUtils.allowToUseApp fails, the subscription screen opens and this list closes.
        if (view == binding.addButton) {
            // create a new bill
            if (AppUtils.allowToUseApp(InvoiceListActivity.this)) {
                Intent intent = new Intent(InvoiceListActivity.this, BillFormActivity.class);
                intent.putExtra("ViewMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(InvoiceListActivity.this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(InvoiceListActivity.this, SubscriptionActivity.class));
                finish();
            }
        } else if (view == binding.searchBox.sortButton) {
            // A new popup is built on every click, so the retitled item below is set fresh each
            // time.
            PopupMenu popupMenu = new PopupMenu(InvoiceListActivity.this, binding.searchBox.sortButton);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.menu_invoice_sort, popupMenu.getMenu());
            // This list sorts the amount item by balance (order 6), so the item says so.
            popupMenu.getMenu().findItem(R.id.action_amount).setTitle(R.string.title_by_balance);

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.action_company_name) {
                        // Each branch sets sortOrder before reloadList, because reloadList reads
                        // the field. The preference write makes loadSortOrder restore the choice
                        // on the next launch.
                        sortOrder = 1;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_company));
                        AppPreferences.setIntByKey(getApplicationContext(), 1, "sort_invoice_list");
                        reloadList();
                    } else if (menuItem.getItemId() == R.id.action_amount) {
                        sortOrder = 6;
                        binding.searchBox.sortText.setText(InvoiceListActivity.this.getString(R.string.title_by_balance));
                        AppPreferences.setIntByKey(getApplicationContext(), 6, "sort_invoice_list");
                        reloadList();
                    } else if (menuItem.getItemId() == R.id.action_date) {
                        sortOrder = 7;
                        binding.searchBox.sortText.setText(InvoiceListActivity.this.getString(R.string.title_by_date));
                        AppPreferences.setIntByKey(getApplicationContext(), 7, "sort_invoice_list");
                        reloadList();
                    }
                    // Returns false for every item, including unhandled ones.
                    return false;
                }
            });
            popupMenu.show();
        } else if (view == binding.toolbar.filterButton) {
            filterMenu.show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Called with the ids of the selected invoices. When AppUtils.isAbove23 holds and storage
     * permission is missing, it requests it and returns without printing. The user must select
     * again, because onRequestPermissionsResult does not resume the print.
     */
    @Override
    public void onItemsSelected(List<String> ids, ActionMode actionMode) {
        if (AppUtils.isAbove23(context)) {
            if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                return;
            }
        }
        // Prints all selected ids with option 4, then finishes the action mode one second later.
        new ReportPrinter(1, ids, 4, context, this, organizationId);
        final ActionMode actionMode1 = actionMode;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                actionMode1.finish();
            }
        }, 1000);
    }

    @Override
    public void onItemClick(View view, final InvoiceWithClient invoice, int selectedOption) {
        if (null != invoice) {
            // selectedOption is the action chosen for the invoice in the list
            switch (selectedOption) {
                case 0: {
                    Intent intent = null;
                    // Return invoices (getInvoiceReturn() == 1) open in SaleReturnActivity; every
                    // other invoice opens in the bill form. Both use ViewMode 2 with the invoice
                    // key.
                    if (invoice.getInvoice().getInvoiceReturn() != 1) {
                        intent = new Intent(InvoiceListActivity.this, BillFormActivity.class);
                    } else {
                        intent = new Intent(InvoiceListActivity.this, SaleReturnActivity.class);
                    }
                    intent.putExtra("ViewMode", 2);
                    intent.putExtra("UniqueKey", invoice.getInvoice().getUniqueKeyInvoice());
                    startActivity(intent);
                }
                break;
                case 5:{
                    // Options 5 and 7 start a new sale return or delivery from this invoice with
                    // ViewMode 1 and close the list.
                    Intent intent = new Intent(InvoiceListActivity.this, SaleReturnActivity.class);
                    intent.putExtra("ViewMode", 1);
                    intent.putExtra("UniqueKey", invoice.getInvoice().getUniqueKeyInvoice());
                    startActivity(intent);
                    finish();
                }
                break;
                case 7:{
                    Intent intent = new Intent(InvoiceListActivity.this, DeliveryActivity.class);
                    intent.putExtra("ViewMode", 1);
                    intent.putExtra("UniqueKey", invoice.getInvoice().getUniqueKeyInvoice());
                    startActivity(intent);
                    finish();
                }
                break;
                case 2:
                case 3:
                case 4: {
                    // Options 2, 3 and 4 share one path, and the option number itself is passed to
                    // ReportPrinter as its third argument. This uses the same permission gate as
                    // onItemsSelected.
                    if (AppUtils.isAbove23(context)) {
                        if (!AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
                            ActivityCompat.requestPermissions(InvoiceListActivity.this, Constant.STORAGE_PERMISSIONS, 104);
                            return;
                        }
                    }
                    new ReportPrinter(1, invoice.getInvoice().getUniqueKeyInvoice(), selectedOption, context, this, organizationId);
                }
                break;
                case 1: {
                    // Stored so onActionSelected knows which invoice to update once the dialog
                    // answers with request code 108.
                    InvoiceListActivity.this.selectedInvoice = invoice;
                    ActionDialog actionDialog = ActionDialog.newInstance(getString(R.string.title_delete), getString(R.string.message_delete_invoice),
                            getString(R.string.title_delete), getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                    actionDialog.listener = InvoiceListActivity.this;
                    actionDialog.show(getSupportFragmentManager(), "Delete");
                }
            }
        }
    }


    @Override
    public void onActionSelected(int selectedOption, int requestCode) {
        if (selectedOption == 1 && requestCode == 108) {
            try {
                AppDatabase database = DatabaseManager.getInstance(context).database;
                String invoiceKey = selectedInvoice.getInvoice().getUniqueKeyInvoice();
                InvoiceDaoImpl invoiceDao = database.invoiceDao();
                PaymentDao paymentDao = database.paymentDao();
                // Integer division drops the last three digits, for example 1234567 becomes 1234.
                // The same value stamps both the invoice update and the payment update.
                long currentEpochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS")/1000;
                int invoiceDeleted = invoiceDao.updateSyncState(currentEpochTime, 1, 1,
                        invoiceKey);
                // Payments are touched only when at least one invoice row was updated.
                if (invoiceDeleted > 0) {
                    PaymentDao paymentDaoImpl = paymentDao;
                    List<Payment> advancePayments =paymentDaoImpl.getAdvancePaymentsByBill(organizationId, selectedInvoice.getInvoice().getUniqueKeyInvoice());

                    // Each advance payment linked to this bill has its paid amount subtracted from
                    // its parent advance, found by getAdvancePaymentKey. For example, a 50 paid
                    // from an advance lowers that advance's adjusted amount by 50.
                    for (int i = 0; i < advancePayments.size(); i++) {
                        Payment parentPayment = advancePayments.get(i);
                        paymentDaoImpl.subtractAdjustedAmount(parentPayment.getPaidAmount(), organizationId, parentPayment.getAdvancePaymentKey());
                    }
                    // Runs after the loop, so advance amounts are reduced before the bill's
                    // payments are updated with the same epoch and flags.
                    paymentDaoImpl.updateEpochFlagDeletedByBill(currentEpochTime, 1, 1, selectedInvoice.getInvoice().getUniqueKeyInvoice(), selectedInvoice.getInvoice().getOrganizationId());

                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    // Sync is triggered before the reload, and the reload uses the current sort
                    // and filter.
                    AppUtils.syncData(context);
                    reloadList();
                }
            } catch (Exception e) {
                // Steps already done before an exception, such as the invoice update, are not
                // undone here.
                TextFormatUtils.reportException(e, e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 104 is shared by both print paths. A grant only creates the app folder and shows a
        // toast, and a denial only shows a toast.
        if (requestCode == 104) {
            if (AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.createAppFolder(context);
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            } else {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            }

        }
    }
}
