/*
 * Lists the current company's delivery notes with their clients and runs the action mode used for
 * bulk actions on them. onViewCreated reads formats, the organization id and the saved sort order
 * from preferences, then builds a DeliveryAdapter over the deliveries list. onResume calls
 * loadDeliveries, which starts a DeliveryWithClientLoadTask with a ContactLoadCallback. The
 * adapter receives this fragment as its ResultListener, so it can open the action mode through
 * handleResult and update its title through onProgress.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.activity.DeliveryListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.DeliveryWithClient;

import app.invoice.adapter.DeliveryAdapter;
import app.invoice.api.ResultListener;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;
import java.util.List;

public class DeliveryListFragment extends Fragment implements ResultListener {
    public ArrayList<DeliveryWithClient> deliveries;
    public ArrayList<DeliveryWithClient> filteredDeliveries;
    public DeliveryAdapter adapter;
    public Context context;
    public String currency, numberFormat, dateFormat;
    /**
     * Set by handleResult and null before that, which is why onProgress checks it before touching
     * it.
     */
    public ActionMode actionMode;
    public InvoiceListBinding binding;
    public long companyId;
    public ApplicationSetting setting;
    public int sortOrder;
    public DeliveryListActivity activity;

    public interface DeliveryListListener {
        void onItemClick(View view, DeliveryWithClient deliveryNote, int position);

        void onBulkAction(List<String> selectedIds, ActionMode mode);
    }

    @Override
    public void handleResult(ActionMode.Callback callback) {
        // The cast requires the host to be a DeliveryListActivity; any other host makes it throw
        // ClassCastException.
        activity = (DeliveryListActivity) getActivity();
        actionMode = activity.startSupportActionMode(callback);
    }

    @Override
    public void onProgress(int count) {
        if (actionMode != null) {
            // The count becomes plain text, so 3 gives the title "3". invalidate then rebuilds the
            // action mode menu.
            actionMode.setTitle(count + "");
            actionMode.invalidate();
        }
    }

    @Override
    public void onToggle(boolean isActive) {
    }

    /**
     * Shows the list for a positive count and the placeholder otherwise, then hides the spinner.
     * Any exception, such as the NullPointerException from a null binding after onDestroyView, is
     * printed and ignored.
     */
    public final void updateEmptyState(int itemCount) {
        try {
            if (itemCount > 0) {
                binding.placeholder.getRoot().setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.placeholder.getRoot().setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeliveryAdapter(deliveries, currency, dateFormat, numberFormat, sortOrder, getContext(), this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the requested order so that the next onResume reloads with it. The spinner stays up
     * until updateEmptyState runs or the task fails to start.
     */
    public void loadDeliveries(int sortOrder) {
        this.sortOrder = sortOrder;
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.placeholder.getRoot().setVisibility(View.GONE);

            ReportTasks.getInstance();
            // The task is created through the ReportTasks singleton because it is an inner class.
            // The callback receives the same sortOrder that the query uses.
            ReportTasks.getInstance().new DeliveryWithClientLoadTask(DatabaseManager.getInstance(getContext()).database,
                    new ContactLoadCallback(this, sortOrder), this.companyId, sortOrder).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InvoiceListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDeliveries(this.sortOrder);
        // This runs right after the load starts, so it reflects the rows the adapter already has
        // and hides the spinner again. It throws NullPointerException if onViewCreated failed
        // before an adapter was set.
        updateEmptyState(binding.recyclerView.getAdapter().getItemCount());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            deliveries = new ArrayList<>();
            this.filteredDeliveries = new ArrayList<>();
            this.setting = AppPreferences.getSetting(this.context);
            currency = this.setting.getSetting().getCurrency();
            numberFormat = this.setting.getSetting().getNumberFormat();
            dateFormat = this.setting.getSetting().getDateFormat();
            companyId = AppPreferences.getOrganizationId(this.context);
            // The saved order must be read before setupRecyclerView, because DeliveryAdapter
            // receives sortOrder when it is constructed.
            this.sortOrder = AppPreferences.getIntByKeyOrDefault(this.context, "sort_delivery_list");

            setupRecyclerView();
            binding.placeholder.messageText.setText(getString(R.string.delivery_place_holder)) ;
            binding.placeholder.image.setImageResource(R.drawable.ic_deliverynote) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
