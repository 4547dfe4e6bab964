/*
 * Lists the current company's estimates with their clients and runs the action mode that the
 * adapter opens for the selected rows. onViewCreated reads formats, the organization id and the
 * saved sort order, then builds an EstimateAdapter over the estimates list. Each onResume calls
 * loadEstimates with a fixed selection list. loadEstimates starts an EstimateLoadTask whose
 * EstimateLoadCallback refills the list and recomputes the adapter's group totals. handleResult
 * and onProgress let the adapter open the action mode and keep its title at the selected count.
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
import com.zero.invoice.activity.EstimateListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.EstimateWithClient;

import app.invoice.adapter.EstimateAdapter;
import app.invoice.api.ResultListener;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;
import java.util.List;

public class EstimateListFragment extends Fragment implements ResultListener {
    public ArrayList<EstimateWithClient> estimates;
    public ArrayList<EstimateWithClient> filteredEstimates;
    public EstimateAdapter adapter;
    public long companyId;
    public Context context;
    public String currency, numberFormat, dateFormat;
    /**
     * Null until handleResult runs, which onProgress checks before setting the title.
     */
    public ActionMode actionMode;
    public InvoiceListBinding binding;
    public ApplicationSetting setting;
    public int sortOrder;

    public EstimateListActivity activity;

    public interface EstimateListListener {
        void onItemClick(View view, EstimateWithClient estimate, int position);

        void onStoragePermissionGranted(List<String> selectedIds, ActionMode mode);
    }

    @Override
    public void handleResult(ActionMode.Callback callback) {
        // The host must be an EstimateListActivity, or the cast throws ClassCastException.
        activity = (EstimateListActivity) getActivity();
        actionMode = activity.startSupportActionMode(callback);
    }

    @Override
    public void onProgress(int count) {
        if (actionMode != null) {
            // A count of 5 becomes the title "5".
            actionMode.setTitle(count + "");
            actionMode.invalidate(); // Update the menu
        }
    }

    @Override
    public void onToggle(boolean isVisible) {
    }

    /**
     * Shows the list for a positive count and the placeholder for zero or less, then hides the
     * spinner. Exceptions, including the one from a null binding after onDestroyView, are printed
     * and swallowed.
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
        adapter = new EstimateAdapter(estimates, currency, dateFormat, numberFormat, sortOrder, getContext(), this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Records sortOrder for later reloads, then queries by company, order and the given selection
     * list. If starting the task throws, the spinner is hidden and the error is reported.
     */
    public void loadEstimates(int sortOrder, ArrayList<Integer> selectedYears) {
        this.sortOrder = sortOrder;
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.placeholder.getRoot().setVisibility(View.GONE);

            ReportTasks.getInstance();
            // The same sortOrder goes to the callback so that it can compute the group totals for
            // the order that was queried.
            ReportTasks.getInstance().new EstimateLoadTask(DatabaseManager.getInstance(getContext()).database,
                    new EstimateLoadCallback(this, sortOrder), this.companyId, sortOrder,  selectedYears).execute();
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
        ArrayList<Integer> selectedTypes = new ArrayList<>();
        try {
            // Each resume rebuilds the same five-entry list, holding the values 0 through 4, and
            // passes it as selectedYears.
            selectedTypes.add(0);
            selectedTypes.add(1);
            selectedTypes.add(2);
            selectedTypes.add(3);
            selectedTypes.add(4);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        loadEstimates(this.sortOrder, selectedTypes);
        // This is evaluated right after the load starts, so it uses the adapter's current rows and
        // hides the spinner before the callback updates the view again with the loaded count.
        updateEmptyState(binding.recyclerView.getAdapter().getItemCount());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            estimates = new ArrayList<>();
            this.filteredEstimates = new ArrayList<>();

            this.setting = AppPreferences.getSetting(this.context);
            currency = this.setting.getSetting().getCurrency();
            numberFormat = this.setting.getSetting().getNumberFormat();
            dateFormat = this.setting.getSetting().getDateFormat();
            companyId = AppPreferences.getOrganizationId(this.context);
            // Read before setupRecyclerView because EstimateAdapter receives sortOrder when it is
            // built.
            this.sortOrder = AppPreferences.getIntByKeyOrDefault(this.context, "sort_estimate_list");

            setupRecyclerView();
            binding.placeholder.messageText.setText(getString(R.string.estimate_place_holder)) ;
            binding.placeholder.image.setImageResource(R.drawable.ic_quotation) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
