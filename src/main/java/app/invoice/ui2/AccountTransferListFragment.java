/*
 * Shows the current company's account transfers in a list, with a placeholder for an empty list
 * and a progress bar while loading. onViewCreated reads the currency, number format, date format
 * and organization id from preferences, then builds a FundTransferAdapter over the transfers list.
 * onResume starts an AccountTransferListTask. Its AccountTransferLoadCallback refills that list,
 * notifies the adapter and switches between the list and the placeholder. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.AccountTransferData;
import com.zero.invoice.model.ApplicationSetting;

import app.invoice.adapter.FundTransferAdapter;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;
import java.util.Objects;

public class AccountTransferListFragment extends Fragment {
    /**
     * The list handed to the adapter in setupRecyclerView, which the load callback clears and
     * refills; filteredTransfers receives the same rows.
     */
    public ArrayList<AccountTransferData> transfers;
    public ArrayList<AccountTransferData> filteredTransfers;
    public FundTransferAdapter adapter;
    public long companyId;
    public Context context;
    public String currency, numberFormat, dateFormat;
    public InvoiceListBinding binding;
    /**
     * Passed to the load task, but this class never assigns it, so it keeps the default 0 unless
     * it is set from outside.
     */
    public int sortOrder;

    public interface AccountTransferListListener {
        void onItemClick(View view, AccountTransfer transfer, int position);
    }

    /**
     * Shows the list for a positive count and the placeholder for zero, then hides the progress
     * bar. Exceptions are printed and swallowed, so if this is called after onDestroyView, the
     * null binding throws and nothing changes on screen.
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
        adapter = new FundTransferAdapter(transfers, currency, dateFormat, numberFormat, getContext());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InvoiceListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here means any later access through it throws until onCreateView
        // runs again.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        int sortOrder = this.sortOrder;
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.placeholder.getRoot().setVisibility(View.GONE);
            ReportTasks.getInstance();
            // The task is an inner class of the ReportTasks singleton, so it is created through
            // that instance. If starting it fails, the spinner shown just above is hidden again.
            ReportTasks.getInstance().new AccountTransferListTask(
                    DatabaseManager.getInstance(getContext()).database,
                            new AccountTransferLoadCallback(this),
                            this.companyId, sortOrder).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            binding.progressBar.setVisibility(View.GONE);
        }

        // This runs right after the load is started, so it uses the rows the adapter holds at that
        // moment and hides the spinner that was just shown; the callback repeats it with the
        // loaded count. requireNonNull throws if setupRecyclerView never ran because onViewCreated
        // failed earlier.
        updateEmptyState(Objects.requireNonNull(binding.recyclerView.getAdapter()).getItemCount());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Both lists are created before setupRecyclerView because the adapter receives
            // transfers. Everything is inside one try, so a failing settings read leaves the
            // fragment without an adapter.
            transfers = new ArrayList<>();
            this.filteredTransfers = new ArrayList<>();

            ApplicationSetting setting = AppPreferences.getSetting(this.context);
            currency = setting.getSetting().getCurrency();
            numberFormat = setting.getSetting().getNumberFormat();
            dateFormat = setting.getSetting().getDateFormat();
            companyId = AppPreferences.getOrganizationId(this.context);

            setupRecyclerView();
            binding.placeholder.messageText.setText(getString(R.string.common_place_holder)) ;
            binding.placeholder.image.setImageResource(R.drawable.ic_transsfer) ;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
