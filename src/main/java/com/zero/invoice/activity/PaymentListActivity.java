/*
 * Builds the payment list screen from three PaymentListFragment tabs that onCreate creates once
 * and keeps in fields, so any later change can reload them all. The search box, clear icon, page
 * changes, tab switch and sort popup are each handled by a separate listener object that is given
 * this activity. A row action arrives in onPaymentClick, which remembers the row in
 * selectedPayment. A confirmed delete dialog then calls back into onActionSelected, which deletes,
 * syncs and reloads every tab. Send, preview and print go through ReportPrinter once storage
 * permission is in place.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.app.ActivityCompat;

import com.zero.invoice.R;
import com.zero.invoice.model.PaymentListModel;
import com.zero.invoice.model.Rights;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;

import app.billform.ui.ActionDialog;
import app.crypto.AppPreferences;
import app.invoice.adapter.FragmentTabAdapter;
import app.invoice.ui.BaseActivity;
import app.invoice.ui2.PaymentListFragment;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.MainScreenBinding;
import app.ui.listeners.PaymentListClearClickListener;
import app.ui.listeners.PaymentListPageChangeListener;
import app.ui.listeners.PaymentListSortListener;
import app.ui.listeners.PaymentListSwitchListener;
import app.ui.listeners.PaymentListTextWatcher;

/**
 * Payment vouchers in three tabs: received (debitCredit 0), paid (1) and all (2). Search filters
 * every tab, the sort choice is kept in "sort_payment_list" (7 date, 2 name, 5 amount). A voucher
 * is opened for editing, previewed, sent, printed or deleted from its row.
 */
public class PaymentListActivity extends BaseActivity implements PaymentListFragment.OnPaymentClickListener,
        View.OnClickListener, ActionDialog.ActionListener {

    public MainScreenBinding binding;
    public Context context;
    /**
     * Current sort code, read from preferences in onCreate; reloadList passes it to each tab's
     * loadPayments.
     */
    public int sortOrder;
    /**
     * Organization read once in onCreate and used for printing and deleting vouchers.
     */
    public long organizationId;
    /**
     * Kept as fields so reloadList can refresh all three tabs after a delete.
     */
    public PaymentListFragment receivedList;
    public PaymentListFragment paidList;
    public PaymentListFragment allList;
    /**
     * Row last acted on in onPaymentClick; onActionSelected deletes its voucher when the dialog is
     * confirmed, so it must be set before the dialog is shown.
     */
    public PaymentListModel selectedPayment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // Any failure during setup is only reported, so the screen may stay partly built instead
        // of crashing.
        try {
            organizationId = AppPreferences.getOrganizationId(context);
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_payment));

            // Only the stored values 5 and 2 pick the amount and name labels; any other value
            // shows the date label.
            sortOrder = AppPreferences.getIntByKeyOrDefault(context, "sort_payment_list");
            if (sortOrder == 5)
                binding.searchLayout.sortText.setText(getString(R.string.title_by_amount));
            else if (sortOrder == 2)
                binding.searchLayout.sortText.setText(getString(R.string.title_by_name));
            else
                binding.searchLayout.sortText.setText(getString(R.string.title_by_date));

            // The arguments 0, 1 and 2 select received, paid and all; the add order below must
            // match the tab bar labels so tab index and page index agree.
            receivedList = PaymentListFragment.newInstance(0);
            paidList = PaymentListFragment.newInstance(1);
            allList = PaymentListFragment.newInstance(2);
            FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
            adapter.addFragment(receivedList, getString(R.string.title_payment_received));
            adapter.addFragment(paidList, getString(R.string.title_payment_paid));
            adapter.addFragment(allList, getString(R.string.title_all));
            binding.viewPager.setAdapter(adapter);
            // A limit of 2 with three pages keeps every page alive at once, so reloadList can also
            // refresh the tabs that are not visible.
            binding.viewPager.setOffscreenPageLimit(2);
            binding.viewPager.addOnPageChangeListener(new PaymentListPageChangeListener(this));
            binding.tabBar.setText(getString(R.string.title_payment_received), getString(R.string.title_payment_paid), getString(R.string.title_all));
            binding.tabBar.setOnSwitchListener(new PaymentListSwitchListener(this));

            binding.searchLayout.searchInput.addTextChangedListener(new PaymentListTextWatcher(this));
            binding.searchLayout.clearIcon.setOnClickListener(new PaymentListClearClickListener(this));
            binding.searchLayout.sortTopLayout.setOnClickListener(this);
            binding.addButton.setOnClickListener(this);

            // Payment access codes 0, 2, 3 and 4 allow creating a payment, and any other code
            // hides the add button; delete uses a different set of codes (0, 4, 6).
            Rights rights = AppUtils.getRightsAccess(context);
            if (rights.getPaymentAccess() == 0 || rights.getPaymentAccess() == 2 || rights.getPaymentAccess() == 3 || rights.getPaymentAccess() == 4)
                binding.addButton.setVisibility(View.VISIBLE);
            else
                binding.addButton.setVisibility(View.GONE);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Reloads every tab with the current sort order.
     */
    public void reloadList() {
        try {
            // A fragment whose binding is still null has no view yet, so it is skipped instead of
            // loaded.
            if (receivedList != null && receivedList.binding != null)
                receivedList.loadPayments(sortOrder);
            if (paidList != null && paidList.binding != null)
                paidList.loadPayments(sortOrder);
            if (allList != null && allList.binding != null)
                allList.loadPayments(sortOrder);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onClick(View v) {
        // A new payment opens PaymentActivity in ViewMode 1; if the app may no longer be used, the
        // subscription screen opens and this screen finishes instead.
        if (v == binding.addButton) {
            if (AppUtils.allowToUseApp(this)) {
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("ViewMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(this, SubscriptionActivity.class));
                finish();
            }
        } else if (v == binding.searchLayout.sortTopLayout) {
            // The popup is anchored to the sort row, and the sort listener is given this activity
            // to handle the chosen item.
            PopupMenu popupMenu = new PopupMenu(this, binding.searchLayout.sortTopLayout);
            popupMenu.getMenuInflater().inflate(R.menu.menu_invoice_sort, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PaymentListSortListener(this));
            popupMenu.show();
        }
    }

    /**
     * Row actions: 0 edit, 1 delete, 2 send, 3 preview, 4 print.
     */
    @Override
    public void onPaymentClick(View view, PaymentListModel model, int position) {
        // Rows without a payment are ignored, so selectedPayment always holds a payment when it is
        // set here.
        if (model == null || model.getPayment() == null)
            return;
        selectedPayment = model;
        Rights rights = AppUtils.getRightsAccess(context);
        switch (position) {
            case 0:
                // Edit opens PaymentActivity in ViewMode 2 with the voucher's unique key, unlike
                // ViewMode 1 for a new payment.
                Intent intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("ViewMode", 2);
                intent.putExtra("UniqueKey", model.getPayment().getUniqueKeyVoucher());
                startActivity(intent);
                break;
            case 1:
                // Only access codes 0, 4 and 6 may delete; request code 108 lets onActionSelected
                // recognise this dialog's answer.
                if (rights.getPaymentAccess() == 0 || rights.getPaymentAccess() == 4 || rights.getPaymentAccess() == 6) {
                    ActionDialog dialog = ActionDialog.newInstance(getString(R.string.title_delete), model.getPayment().getReceiptNumber(),
                            getString(R.string.title_delete), getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                    dialog.listener = this;
                    dialog.show(getSupportFragmentManager(), "Delete");
                } else {
                    AppUtils.showToast(context, getString(R.string.error_no_rights));
                }
                break;
            case 2:
            case 3:
            case 4:
                // When isAbove23 is false or the storage permissions are already held,
                // ReportPrinter runs at once with the row action as its mode. Otherwise permission
                // is requested with code 104, and the user has to tap the action again, because
                // the permission result only creates the app folder.
                if (!AppUtils.isAbove23(context) || AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS))
                    new ReportPrinter(model, position, context, organizationId, false);
                else
                    ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                break;
        }
    }

    @Override
    public void onActionSelected(int id, int reqMode) {
        // id 1 is the positive button of the delete dialog.
        if (reqMode == 108 && id == 1 && selectedPayment != null) {
            // Every payment under the voucher's unique key is fetched and deleted together, then
            // the change is synced and all tabs are reloaded so the row disappears.
            PaymentActivity.deletePayments(context, organizationId,
                    PaymentActivity.getVoucherPayments(context, organizationId, selectedPayment.getPayment().getUniqueKeyVoucher()));
            AppUtils.showToast(context, getString(R.string.record_delete));
            AppUtils.syncData(context);
            reloadList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, but the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted request 104 creates the app folder; the print action that asked for it is
        // not run again.
        if (requestCode == 104 && AppUtils.isPermissionGranted(grantResults)) {
            AppUtils.createAppFolder(context);
        }
    }
}
