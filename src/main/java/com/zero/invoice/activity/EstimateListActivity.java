/*
 * Shows a company's estimates in a list fragment and drives that list from a toolbar filter menu,
 * a sort popup and a search box. Each sort change sets sortMode and calls refreshEstimates, which
 * passes sortMode and the status codes from getStatusFilters to the fragment's loadEstimates. Row
 * actions come back through onItemClick: opening an estimate, printing it with ReportPrinter once
 * storage permission is held, or asking to delete it. Deleting takes two calls. onItemClick saves
 * the row in pendingEstimate and shows a dialog, and onActionSelected later updates that
 * estimate's sync fields, starts a sync and reloads the list.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zero.invoice.R;
import com.zero.invoice.model.EstimateWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.ui.binding.InvoiceBinding;
import app.data.DatabaseManager;
import app.invoice.dao.EstimateDaoImpl;
import app.billform.ui.ActionDialog;
import app.invoice.ui2.EstimateListFragment;
import app.ui.listeners.EstimateClearSearchListener;
import app.ui.listeners.EstimateSearchWatcher;
import app.ui.listeners.EstimateStatusMenuListener;
import app.crypto.AppPreferences;
import app.report.html.ReportPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Handles clicks on its own views, row events from the list fragment and the result of the delete
 * dialog.
 */
public class EstimateListActivity extends BaseActivity implements View.OnClickListener, EstimateListFragment.EstimateListListener, ActionDialog.ActionListener {

    /**
     * Inflated first in onCreate, and every view access below goes through it.
     */
    public InvoiceBinding binding;
    public EstimateListFragment estimateFragment;
    public Context context;
    /**
     * Sort key passed to loadEstimates: 1 by company, 5 by amount, 7 by date, as set by the sort
     * popup and stored under sort_estimate_list.
     */
    public int sortMode;
    /**
     * Read only by getStatusFilters. Nothing in this class assigns it, so it stays at the default
     * 0, meaning all statuses, until it is changed from outside.
     */
    public int statusFilter;
    /**
     * Set by onItemClick for pos 1 and read by onActionSelected once the user answers the delete
     * dialog.
     */
    public EstimateWithClient pendingEstimate;
    /**
     * Read from preferences in onCreate and passed to every ReportPrinter and to the delete
     * update, so both act on the current company only.
     */
    public long companyId;
    /**
     * Built once in onCreate and only shown from onClick.
     */
    public PopupMenu filterMenu;


    /**
     * With storage access it starts ReportPrinter on the given paths and closes the action mode
     * 1000 ms later on the main thread. Without access it only requests permission with code 104
     * and returns, so nothing prints and the action mode stays open.
     */
    @Override
    public void onStoragePermissionGranted(List<String> reportPaths, ActionMode actionMode) {
        if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this,
                    Constant.STORAGE_PERMISSIONS, 104);
            return;
        }
        new ReportPrinter(2, reportPaths,
                4, context, this, companyId);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                actionMode.finish();
            }
        }, 1000L);
    }

    /**
     * Turns statusFilter into the status codes that loadEstimates filters on. 0 yields all five
     * codes 0 to 4, and each of 11 to 15 yields the single code 11 less than it, so 13 gives [2].
     * Any other value gives an empty list.
     */
    public ArrayList<Integer> getStatusFilters() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        try {
            if (statusFilter == 0) {
                arrayList.add(0);
                arrayList.add(1);
                arrayList.add(2);
                arrayList.add(3);
                arrayList.add(4);
            } else if (statusFilter == 11) {
                arrayList.add(0);
            } else if (statusFilter == 12) {
                arrayList.add(1);
            } else if (statusFilter == 13) {
                arrayList.add(2);
            } else if (statusFilter == 14) {
                arrayList.add(3);
            } else if (statusFilter == 15) {
                arrayList.add(4);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return arrayList;
    }

    /**
     * Does nothing until onCreate has set estimateFragment, and a failed load is reported rather
     * than thrown.
     */
    public void refreshEstimates() {
        try {
            if (estimateFragment != null)
                estimateFragment.loadEstimates(sortMode, getStatusFilters());
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onItemClick(View view, EstimateWithClient estimate, int pos) {
        if (estimate != null) {
            switch (pos) {
                case 0:
                    Intent intent = new Intent(context, EstimateActivity.class);
                    // ViewMode 2 opens the existing estimate found by its unique key, while the
                    // add button uses 1 for a new one.
                    intent.putExtra("ViewMode", 2);
                    intent.putExtra("UniqueKey", estimate.getEstimate().getUniqueKeyEstimate());
                    startActivity(intent);
                    break;
                case 2:
                case 3:
                case 4:
                    // Below API 23 no runtime check is made. pos 2, 3 or 4 goes to ReportPrinter
                    // unchanged. Without permission only the request is made, so the action must
                    // be chosen again after the user grants it.
                    if (!AppUtils.isAbove23(context) || AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS))

                        new ReportPrinter(2, estimate.getEstimate().getUniqueKeyEstimate(), pos, context, this, companyId);
                    else
                        ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                    break;
                case 1:
                    // Stored because onActionSelected receives only the button and dialog id, not
                    // the row.
                    pendingEstimate = estimate;
                    // Id 108 is what onActionSelected checks to tell that an answer belongs to
                    // this delete dialog.
                    ActionDialog dialog = ActionDialog.newInstance(getString(R.string.title_delete), getString(R.string.message_delete_estimate), getString(R.string.title_delete), getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                    dialog.listener = this;
                    dialog.show(getSupportFragmentManager(), "Delete");
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity against the binding, so only the filter, add and sort
        // buttons wired in onCreate do anything here.
        if (v == binding.toolbar.filterButton)
            filterMenu.show();
        else if (v == binding.addButton) {
            // If allowToUseApp fails, the user gets a toast and is sent to SubscriptionActivity,
            // and this screen finishes instead of opening a new estimate.
            if (AppUtils.allowToUseApp(this)) {
                Intent intent = new Intent(this, EstimateActivity.class);
                intent.putExtra("ViewMode", 1);
                startActivity(intent);
            } else {
                AppUtils.showToast(this, getString(R.string.title_subscription_expire));
                startActivity(new Intent(this, SubscriptionActivity.class));
                finish();
            }

        } else if (v == binding.searchBox.sortButton) {
            // A new popup is built on every tap. Each choice sets sortMode, updates the label,
            // stores the value under sort_estimate_list so onCreate restores it next time, and
            // reloads the list.
            PopupMenu popupMenu = new PopupMenu(this, binding.searchBox.sortButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_invoice_sort, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.action_company_name) {
                        sortMode = 1;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_company));
                        AppPreferences.setIntByKey(getApplicationContext(), 1, "sort_estimate_list");
                        refreshEstimates();
                    } else if (menuItem.getItemId() == R.id.action_amount) {
                        sortMode = 5;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
                        AppPreferences.setIntByKey(getApplicationContext(), 5, "sort_estimate_list");
                        refreshEstimates();
                    } else if (menuItem.getItemId() == R.id.action_date) {
                        sortMode = 7;
                        binding.searchBox.sortText.setText(getString(R.string.title_by_date));
                        AppPreferences.setIntByKey(getApplicationContext(), 7, "sort_estimate_list");
                        refreshEstimates();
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
        // binding and context must be set before everything else here, because each later step
        // reads one or both of them.
        binding = InvoiceBinding.inflate(getLayoutInflater());
        View view = binding.root;
        setContentView(view);
        context = this;
        companyId = AppPreferences.getOrganizationId(this);
        setSupportActionBar(binding.toolbar.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_estimate));
        binding.toolbar.amountLabelText.setText(getString(R.string.all));
        // EstimateStatusMenuListener receives this activity, so the filter choices it handles can
        // act on it.
        filterMenu = new PopupMenu(this, binding.toolbar.filterButton);
        filterMenu.getMenuInflater().inflate(R.menu.menu_filter_estimate_status, filterMenu.getMenu());
        filterMenu.setOnMenuItemClickListener(new EstimateStatusMenuListener(this));

        // Restores the last sort choice. Only 5, 1 and 7 set a label, so any other stored value
        // leaves the layout's label text while still being passed to loadEstimates.
        sortMode = AppPreferences.getIntByKeyOrDefault(context, "sort_estimate_list");
        if (sortMode == 5) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_amount));
        } else if (sortMode == 1) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_company));
        } else if (sortMode == 7) {
            binding.searchBox.sortText.setText(getString(R.string.title_by_date));
        }


        // A new fragment is placed in list_container on each onCreate. commit() only schedules the
        // transaction, so the fragment's own setup runs later.
        estimateFragment = new EstimateListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.list_container, estimateFragment);
        fragmentTransaction.commit();


        // The filter button is made visible here and, like the add and sort buttons, routed to
        // onClick. Typing and the clear icon go to separate listener classes, each given this
        // activity.
        binding.toolbar.filterButton.setVisibility(View.VISIBLE);
        binding.toolbar.filterButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.searchBox.sortButton.setOnClickListener(this);
        binding.searchBox.searchInput.addTextChangedListener(new EstimateSearchWatcher(this));
        binding.searchBox.clearIcon.setOnClickListener(new EstimateClearSearchListener(this));


        //permission

        Rights rights = AppUtils.getRightsAccess(context);

        // The add button is shown for estimate access levels 0, 2, 3 and 4 and hidden for any
        // other value.
        if (rights.getEstimateAccess() == 2 || rights.getEstimateAccess() == 0 || rights.getEstimateAccess() == 4 || rights.getEstimateAccess() == 3)
            binding.addButton.setVisibility(View.VISIBLE);
        else
            binding.addButton.setVisibility(View.GONE);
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
        // 104 is the request code used by each permission request in this class. A grant creates
        // the app folder and shows a toast but does not restart the print that asked for it.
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
    public void onActionSelected(int pos, int id) {
        // Acts only when pos is 1 and the dialog id is the 108 given to the delete dialog in
        // onItemClick. Any other answer is ignored.
        if (pos == 1 && id == 108) {
            try {
                EstimateDaoImpl dao = DatabaseManager.getInstance(context).database.estimateDao();
                // The epoch time in milliseconds is divided by 1000 to store whole seconds, so
                // 5250 ms becomes 5.
                long currentDate = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                // A null pendingEstimate throws here. The catch below then reports the error, and
                // nothing is deleted.
                int updated = dao.updateSyncFields(currentDate, 1, 1, pendingEstimate.getEstimate().getUniqueKeyEstimate(), companyId);
                // The toast, sync and reload happen only when at least one row changed. If the
                // update touches zero rows, nothing is shown.
                if (updated > 0) {
                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    AppUtils.syncData(context);
                    refreshEstimates();
                }

            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
