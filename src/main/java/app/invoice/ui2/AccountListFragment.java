/*
 * Shows the company's accounts in a RecyclerView and falls back to a placeholder when there are
 * none. Setup runs in onViewCreated, which creates the lists, reads the organization id from
 * AppPreferences and builds the adapter. Each onResume then launches a background AccountListTask,
 * whose AccountListCallback fills accounts and allAccounts and calls updateEmptyView. The public
 * fields are the state that callback shares with the fragment, so the lists and adapter must exist
 * before a load is started.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.adapter.AccountListAdapter;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;

public class AccountListFragment extends Fragment  {

    /**
     * Kept from onAttach and used to read preferences in onViewCreated.
     */
    public Context context;
    
    public InvoiceListBinding binding;
    
    /**
     * Handed to the adapter in setupRecyclerView; the callback clears and refills this same
     * instance rather than replacing it.
     */
    public ArrayList<Account> accounts;
    public AccountListAdapter adapter;
    
    /**
     * Second copy of each loaded result, refilled alongside accounts by the callback.
     */
    public ArrayList<Account> allAccounts;
    public ApplicationSetting setting;
    public long companyId;

    public AccountListFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = InvoiceListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared after the view is destroyed; a later updateEmptyView call then throws inside its
        // try block and is only logged.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the account type 9 is passed to AccountListTask as it stands.
        loadAccounts(9);
        updateEmptyView(binding.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Shows the list when count is above zero and the placeholder for zero or less; both paths
     * hide the progress bar, so this also ends the loading state that loadAccounts starts.
     */
    public final void updateEmptyView(int count) {
        try {
            if (count > 0) {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.placeholder.container.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }

            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            accounts = new ArrayList<>();
            allAccounts = new ArrayList<>();

            setting = AppPreferences.getSetting(context);
            String currency = setting.getSetting().getCurrency();
            String numberFormat = setting.getSetting().getNumberFormat();
            String dateFormat = setting.getSetting().getDateFormat();

            companyId = AppPreferences.getOrganizationId(context);

            setupRecyclerView();

            binding.placeholder.messageText.setText(getString(R.string.expense_category_place_holder));
            binding.placeholder.image.setImageResource(R.drawable.ic_payment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The hosting activity must implement OnAccountSelectedListener, otherwise this cast
        // throws ClassCastException.
        adapter = new AccountListAdapter(getContext(), accounts, (OnAccountSelectedListener) getActivity());
        binding.recyclerView.setAdapter(adapter);
    }

    public void loadAccounts(int accountType) {
        try {
            // Shows the spinner and hides the placeholder while the query runs; the callback
            // restores them through updateEmptyView.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.placeholder.container.setVisibility(View.GONE);
            TaskLauncher.getInstance();
            ReportTasks.getInstance().new AccountListTask(DatabaseManager.getInstance(getContext()).database,
                    new AccountListCallback(AccountListFragment.this), companyId, accountType).execute();
        } catch (Exception e) {
            // If the task cannot be started no callback will arrive, so the spinner is hidden here
            // instead.
            TextFormatUtils.reportException(e, e);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public interface OnAccountSelectedListener {

        void onAccountSelected(Account category);

    }
    
}
