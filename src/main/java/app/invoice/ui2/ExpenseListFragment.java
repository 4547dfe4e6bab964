/*
 * Lists the current company's expenses with an empty-state placeholder and a loading spinner.
 * onViewCreated reads formats, the organization id and a saved sort order from preferences, then
 * builds an ExpenseListAdapter over filteredExpenses. onResume calls loadExpenses, which starts an
 * ExpenseListQueryTask. Its ExpenseLoadCallback refills both lists, resets the adapter's selection
 * state and redraws it.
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
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.ExpenseWithDetail;

import app.invoice.adapter.ExpenseListAdapter;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;
import java.util.Objects;

public class ExpenseListFragment extends Fragment {
    public ArrayList<ExpenseWithDetail> expenses;
    /**
     * The list the adapter displays, unlike the other list fragments, which pass the unfiltered
     * list. The callback keeps it equal to expenses after each load.
     */
    public ArrayList<ExpenseWithDetail> filteredExpenses;
    public ExpenseListAdapter adapter;
    public long companyId;
    public Context context;
    public String currency, numberFormat, dateFormat;
    public InvoiceListBinding binding;
    public int sortOrder;
    public ApplicationSetting setting;

    public interface ExpenseListListener {
        void onItemClick(View view, Expense expense, int position);
    }

    /**
     * Shows the list for a positive count and the placeholder for zero, then hides the spinner.
     * Failures, such as a null binding after onDestroyView, are only printed.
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
        adapter = new ExpenseListAdapter(filteredExpenses, currency, dateFormat, numberFormat, sortOrder, getContext());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Remembers the order for the next resume. It shows the spinner and hides the placeholder
     * until updateEmptyState runs or the task fails to start.
     */
    public void loadExpenses(int sortOrder) {
        this.sortOrder = sortOrder;
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.placeholder.getRoot().setVisibility(View.GONE);

            ReportTasks.getInstance();
            // Created through the ReportTasks singleton because the task is an inner class. The
            // callback gets the same sortOrder so that it can set the adapter's filterType.
            ReportTasks.getInstance().new ExpenseListQueryTask(DatabaseManager.getInstance(getContext()).database,
                    new ExpenseLoadCallback(this, sortOrder), this.companyId, sortOrder).execute();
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
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadExpenses(this.sortOrder);
        // This runs right after the load starts, so it reflects the current adapter rows and hides
        // the spinner. requireNonNull throws if setup failed before an adapter was set.
        updateEmptyState(Objects.requireNonNull(binding.recyclerView.getAdapter()).getItemCount());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            expenses = new ArrayList<>();
            this.filteredExpenses = new ArrayList<>();

            this.setting = AppPreferences.getSetting(this.context);
            currency = this.setting.getSetting().getCurrency();
            numberFormat = this.setting.getSetting().getNumberFormat();
            dateFormat = this.setting.getSetting().getDateFormat();
            companyId = AppPreferences.getOrganizationId(this.context);
            // Must be read before setupRecyclerView because the adapter receives sortOrder in its
            // constructor.
            this.sortOrder = AppPreferences.getIntByKeyOrDefault(this.context, "sort_invoice_list");

            setupRecyclerView();
            binding.placeholder.messageText.setText(getString(R.string.expense_place_holder)) ;
            binding.placeholder.image.setImageResource(R.drawable.ic_expense) ;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
