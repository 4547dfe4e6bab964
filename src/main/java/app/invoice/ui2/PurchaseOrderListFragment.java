/*
 * Shows the organization's purchase orders. onViewCreated reads the saved sort order and the
 * settings, then setupRecyclerView builds the adapter over filteredPurchaseOrders. Each onResume
 * starts a purchase order list task, whose PurchaseOrderLoadCallback refills both lists and
 * updates the empty view. The fragment is passed to the adapter as its ResultListener, and
 * handleResult and onProgress drive a selection action mode on the host activity.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.activity.PurchaseOrderListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PurchaseOrderWithClient;

import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.crypto.AppPreferences;
import app.invoice.adapter.PurchaseOrderAdapter;
import app.invoice.api.ResultListener;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;
import java.util.List;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PurchaseOrderListFragment extends Fragment implements ResultListener {

    public int sortOrder;
    public InvoiceListBinding binding;
    /**
     * This is the full list as loaded, while filteredPurchaseOrders is the list the adapter shows;
     * the load callback refills both in place.
     */
    public ArrayList<PurchaseOrderWithClient> purchaseOrders;
    public ArrayList<PurchaseOrderWithClient> filteredPurchaseOrders;
    public String currency;
    public String numberFormat;
    public String dateFormat;
    public PurchaseOrderAdapter purchaseOrderAdapter;
    public PurchaseOrderListActivity purchaseOrderActivity;
    public ActionMode actionMode;
    public long organizationId;
    public ApplicationSetting setting;
    public Context context;

    @Override
    public void handleResult(ActionMode.Callback actionReference) {

        // The host activity must be a PurchaseOrderListActivity, or this cast throws.
        this.purchaseOrderActivity = (PurchaseOrderListActivity) this.getActivity();
        this.actionMode = this.purchaseOrderActivity.startSupportActionMode(actionReference);
    }

    @Override
    public void onProgress(int count) {
        // While an action mode is active, the selected count becomes its title, so 2 shows as "2".
        if (this.actionMode != null) {
            this.actionMode.setTitle(count + "");
            this.actionMode.invalidate();
        }
    }

    public final void toggleEmptyView(int size) {
        try {
            // A positive size shows the list, and zero shows the placeholder. The progress bar is
            // hidden in both cases, and errors such as a null binding are only printed.
            if (size > 0) {
                this.binding.placeholder.container.setVisibility(View.GONE);
                this.binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                this.binding.placeholder.container.setVisibility(View.VISIBLE);
                this.binding.recyclerView.setVisibility(View.GONE);
            }
            this.binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings("RedundantSuppression")
    public final void setupRecyclerView() {
        // This must run after sortOrder, the formats and filteredPurchaseOrders are set, since the
        // adapter takes them at construction.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.purchaseOrderAdapter = new PurchaseOrderAdapter(this.filteredPurchaseOrders, this.currency,
                this.dateFormat, this.numberFormat, this.sortOrder, this.getContext(), this);
        this.binding.recyclerView.setAdapter(this.purchaseOrderAdapter);
    }

    public void loadPurchaseOrders(int sortOrder) {
        // The order is stored so onResume reloads with it. The callback also keeps its own copy,
        // which it uses to set the adapter's list type when data arrives.
        this.sortOrder = sortOrder;
        try {
            this.binding.progressBar.setVisibility(View.VISIBLE);
            this.binding.placeholder.container.setVisibility(View.GONE);
            ReportTasks.getInstance();
            // If starting the task fails, the error is printed, the progress bar is hidden and the
            // exception is recorded with Crashlytics.
            ReportTasks.getInstance()
                    .new PurchaseOrderListTask(DatabaseManager.getInstance(this.getContext()).database,
                    new PurchaseOrderLoadCallback(this, sortOrder), this.organizationId, sortOrder).execute();
        } catch (Exception e) {
            e.printStackTrace();
            this.binding.progressBar.setVisibility(View.GONE);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        this.binding = InvoiceListBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on each resume, and the toggle uses the adapter's current count.
        this.loadPurchaseOrders(this.sortOrder);
        this.toggleEmptyView(this.binding.recyclerView.getAdapter().getItemCount());
    }

    public interface PurchaseOrderListener {
        void onItemClick(View view, PurchaseOrderWithClient purchase, int position);
        void exportSelected(List<String> ids, @NonNull ActionMode actionReference);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            this.filteredPurchaseOrders = new ArrayList<>();
            this.purchaseOrders = new ArrayList<>();
            this.sortOrder =
                    AppPreferences.getIntByKeyOrDefault(this.context,
                    "sort_purchaseOrder_list");
            this.setting = AppPreferences.getSetting(this.context);
            this.currency = this.setting.getSetting().getCurrency();
            this.numberFormat = this.setting.getSetting().getNumberFormat();
            this.dateFormat = this.setting.getSetting().getDateFormat();
            // Here the organization id comes from the settings object, not from a separate
            // preference.
            this.organizationId = this.setting.getOrganizationId();
            this.setupRecyclerView();
            this.binding.placeholder.messageText.setText(this.getString(R.string.purchaseOrder_place_holder));
            this.binding.placeholder.image.setImageResource(R.drawable.ic_purchase_order);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onToggle(boolean status) {

    }
}
