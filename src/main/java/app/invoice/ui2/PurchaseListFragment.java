/*
 * Shows the organization's purchases, or its purchase returns when the "return" argument is 1.
 * onViewCreated reads the settings and saved sort order, then builds the adapter over
 * filteredPurchases. Each onResume starts a database search task whose ServiceLoadCallback gets
 * this fragment and the sort order. filterPurchases rebuilds filteredPurchases from purchases in
 * place. The fragment is passed to the adapter as its ResultListener, and handleResult and
 * onProgress drive a selection action mode on the host activity.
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
import com.zero.invoice.activity.PurchaseListActivity;
import com.zero.invoice.activity.PurchaseReturnListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PurchaseWithClient;

import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.crypto.AppPreferences;
import app.invoice.adapter.PurchaseAdapter;
import app.invoice.api.ResultListener;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

@SuppressWarnings({"unused", "ConstantConditions"})
public class PurchaseListFragment extends Fragment implements ResultListener {
    // This is the last sort order used for loading; it is passed to the adapter as its view mode
    // and to the search task.
    public int sortOrder;
    public int pageSize;
    // A value of 1 selects the purchase return list, which changes the host activity, preference
    // key, task argument and placeholder. Any other value means the normal purchase list.
    public int returnMode = 0;
    public int selectMode = 0;
    public InvoiceListBinding binding;
    // This is the list the adapter shows. filterPurchases clears and refills it in place, so it
    // must stay the same object the adapter was built with.
    public ArrayList<PurchaseWithClient> filteredPurchases;
    public ArrayList<PurchaseWithClient> purchases;
    public String currency;
    public String numberFormat;
    public String dateFormat;
    public PurchaseAdapter purchaseAdapter;
    public PurchaseListActivity purchaseListActivity;
    public PurchaseReturnListActivity purchaseReturnActivity;
    public ActionMode actionMode;
    public long organizationId;
    public ApplicationSetting setting;

    public Context context;

    @Override
    public void handleResult(ActionMode.Callback actionReference) {
        // The cast must match the host: with returnMode 1 the fragment must sit in a
        // PurchaseReturnListActivity, otherwise in a PurchaseListActivity, or a ClassCastException
        // is thrown.
        if (this.returnMode == 1) {
            this.purchaseReturnActivity = (PurchaseReturnListActivity) this.getActivity();
            this.actionMode = this.purchaseReturnActivity.startSupportActionMode(actionReference);
        } else {
            this.purchaseListActivity = (PurchaseListActivity) this.getActivity();
            this.actionMode = this.purchaseListActivity.startSupportActionMode(actionReference);
        }
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @Override
    public void onProgress(int count) {
        // Nothing happens when no action mode is running. Otherwise the count becomes the title,
        // so 3 shows as "3", and invalidate re-prepares the action mode's menu.
        if (this.actionMode != null) {
            this.actionMode.setTitle(count + "");
            this.actionMode.invalidate();
        }
    }


    public final void toggleEmptyView(int size) {
        try {
            // A size above zero shows the list, and zero shows the placeholder; the progress bar
            // is hidden either way. Exceptions, such as a null binding after onDestroyView, are
            // only printed.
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
    public void loadPurchases(int sortOrder, int pageSize) {
        // The arguments are stored first so that onResume and filterPurchases reuse the latest
        // sort order and page size.
        this.sortOrder = sortOrder;
        this.pageSize = pageSize;
        try {
            this.binding.progressBar.setVisibility(View.VISIBLE);
            this.binding.placeholder.container.setVisibility(View.GONE);
            ReportTasks.getInstance();
            // The task gets the organization, sort order, page size and return mode. If starting
            // it throws, the error is reported and the progress bar is hidden.
            ReportTasks.getInstance()
                    .new PurchaseSearchTask(DatabaseManager.getInstance(this.getContext()).database,
                    new ServiceLoadCallback(this, sortOrder), this.organizationId, sortOrder,
                    pageSize, this.returnMode).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            this.binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void filterPurchases(String value) {
        // Clearing first means each call rebuilds the list from purchases instead of narrowing the
        // previous result.
        this.filteredPurchases.clear();
        // A null or blank value restores every purchase. Otherwise a purchase is kept when any of
        // its company name, number, balance, reference or notes matches. Each field is lower-cased
        // first, so all five must be non-null. The balance is compared as its string form, so
        // 125.5 is checked as "125.5".
        if (StringUtils.isNotBlank(value)) {
            for (PurchaseWithClient purchase : this.purchases) {
                if (TextFormatUtils.containsIgnoreCase(value, purchase.getCompanyName().toLowerCase())
                        || TextFormatUtils.containsIgnoreCase(value, purchase.getPurchase().getPurchaseNumber().toLowerCase())
                        || TextFormatUtils.containsIgnoreCase(value, String.valueOf(purchase.getPurchase().getBalance()).toLowerCase())
                        || TextFormatUtils.containsIgnoreCase(value, purchase.getPurchase().getReference().toLowerCase())
                        || TextFormatUtils.containsIgnoreCase(value, purchase.getPurchase().getNotes().toLowerCase())) {
                    this.filteredPurchases.add(purchase);
                }
            }
        } else {
            this.filteredPurchases.addAll(this.purchases);
        }
        // The current sort order is applied as the view mode before the adapter is notified and
        // reattached.
        this.purchaseAdapter.setViewMode(this.sortOrder);
        this.purchaseAdapter.notifyDataSetChanged();
        this.binding.recyclerView.setAdapter(this.purchaseAdapter);
    }


    @Override
    public void onToggle(boolean status) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Interface for handling purchase list item selection
     */
    public interface PurchaseListListener {
        void onItemClick(View view, PurchaseWithClient purchase, int position);

        void onItemsSelected(List<String> ids, @NonNull ActionMode actionReference);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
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
        // Data is reloaded on every resume, and the empty view toggle uses the item count the
        // adapter holds at this point.
        this.loadPurchases(this.sortOrder, this.pageSize);
        this.toggleEmptyView(this.binding.recyclerView.getAdapter().getItemCount());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a "return" argument, both modes stay 0, which means the normal purchase list.
        if (this.getArguments() != null && this.getArguments().containsKey("return")) {
            this.returnMode = this.getArguments().getInt("return");
            this.selectMode = this.getArguments().getInt("selectMode");
        }
        this.filteredPurchases = new ArrayList<>();
        this.purchases = new ArrayList<>();
        // The saved sort order initializes sortOrder before the adapter and the first load use it.
        // The return list's is under the key its activity reads and stores.
        this.sortOrder = AppPreferences.getIntByKeyOrDefault(this.context, this.returnMode == 1 ? "sort_invoice_list" : "sort_purchase_list");
        this.setting = AppPreferences.getSetting(this.context);
        this.currency = this.setting.getSetting().getCurrency();
        this.numberFormat = this.setting.getSetting().getNumberFormat();
        this.dateFormat = this.setting.getSetting().getDateFormat();
        this.organizationId = AppPreferences.getOrganizationId(this.context);
        // sortOrder, the settings and the formats must already be read here, because the adapter
        // is constructed with them.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.purchaseAdapter = new PurchaseAdapter(this.filteredPurchases, this.currency,
                this.dateFormat, this.numberFormat, this.sortOrder, this.selectMode, this.getContext(), this);
        this.binding.recyclerView.setAdapter(this.purchaseAdapter);
        if (this.returnMode == 1) {
            this.binding.placeholder.messageText.setText(this.getString(R.string.purchase_return_place_holder));
            this.binding.placeholder.image.setImageResource(R.drawable.ic_return);
        } else {
            this.binding.placeholder.messageText.setText(this.getString(R.string.purchase_place_holder));
            this.binding.placeholder.image.setImageResource(R.drawable.receipt);
        }
    }
}
