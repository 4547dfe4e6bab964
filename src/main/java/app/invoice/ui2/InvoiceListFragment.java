/*
 * Displays a company's invoices, or sale returns when the arguments ask for them, grouped by a
 * sort mode saved in preferences, and filters them locally by a search string. onViewCreated reads
 * arguments and settings and builds the adapter; onResume calls loadInvoices, whose
 * InvoiceListTask hands rows to InvoiceListCallback. That callback keeps the full result in
 * allInvoices and the visible rows in invoices. SearchInvoicesTask later filters allInvoices into
 * invoices without querying again, so a search only sees the rows of the last load.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.activity.InvoiceListActivity;
import com.zero.invoice.activity.SaleReturnListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.InvoiceWithClient;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.adapter.InvoiceListAdapter;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class InvoiceListFragment extends Fragment implements InvoiceListAdapter.InvoiceCallback {

    public Context context;

    public InvoiceListBinding binding;
    
    /**
     * Rows handed to the adapter; both the callback and SearchInvoicesTask clear and refill this
     * same instance.
     */
    public ArrayList<InvoiceWithClient> invoices;
    public InvoiceListAdapter adapter;
    
    /**
     * Full result of the last load and the source every search filters from, so a blank search
     * restores it.
     */
    public ArrayList<InvoiceWithClient> allInvoices;
    public String currency;
    public String numberFormat;
    public String dateFormat;
    public ApplicationSetting setting;
    public ActionMode actionMode;
    
    public InvoiceListActivity invoiceActivity;
    public SaleReturnListActivity saleReturnActivity;
    
    /**
     * sortMode and page record the arguments of the last loadInvoices call so each onResume
     * repeats it; page stays 0 until a caller passes another value.
     */
    public int sortMode;
    public int page;
    public long companyId;
    /**
     * Both stay 0 unless the arguments contain the return key; selectMode is read only in that
     * case and is passed to the adapter.
     */
    public int saleReturnMode = 0;
    public int selectionMode = 0;

    public InvoiceListFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInvoices(sortMode, page);
    }

    /**
     * A positive count shows the list, zero or less the placeholder; the progress bar is hidden
     * either way, and a null binding after onDestroyView only logs an exception.
     */
    public final void updateEmptyView(int dataItems) {
        try {
            if (dataItems > 0) {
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
            if (getArguments() != null && getArguments().containsKey("return")) {
                saleReturnMode = getArguments().getInt("return");
                selectionMode = getArguments().getInt("selectMode");
            }
            invoices = new ArrayList<>();
            allInvoices = new ArrayList<>();

            setting = AppPreferences.getSetting(context);
            currency = setting.getSetting().getCurrency();
            numberFormat = setting.getSetting().getNumberFormat();
            dateFormat = setting.getSetting().getDateFormat();

            companyId = AppPreferences.getOrganizationId(context);
            // Must be read before setupRecyclerView, which passes it to the adapter as the initial
            // grouping.
            sortMode = AppPreferences.getIntByKeyOrDefault(context, "sort_invoice_list");

            setupRecyclerView();

            updatePlaceholder();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is passed as the adapter's InvoiceCallback; the format strings are
        // read once in onViewCreated and not refreshed afterwards.
        adapter = new InvoiceListAdapter(invoices, currency, dateFormat, numberFormat, sortMode, getContext(), selectionMode, this);
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Filters on a background thread and applies the result on the UI thread in onPostExecute;
     * filtered belongs to this task instance, and an AsyncTask runs only once, so each search
     * needs a new task.
     */
    public class SearchInvoicesTask extends AsyncTask<Void, Void, Void> {

        public String query = "";
        private final ArrayList<InvoiceWithClient> filtered = new ArrayList<>();

        public SearchInvoicesTask(String query) {
            this.query = query;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                filtered.clear();

                // A blank query copies every loaded row back; otherwise a row matches when the
                // trimmed, lower-cased query occurs in the company name, invoice number, balance
                // text, reference or notes. For example a balance of 1500.0 becomes the text
                // 1500.0, so the query 150 matches.
                if (StringUtils.isNotBlank(query)) {
                    for (InvoiceWithClient info : allInvoices) {
                        if (info.getCompanyName().toLowerCase()
                                .contains(query.trim().toLowerCase())
                                || info.getInvoice().getInvoiceNumber().toLowerCase()
                                .contains(query.trim().toLowerCase())
                                || String.valueOf(info.getInvoice().getBalance())
                                .toLowerCase()
                                .contains(query.trim().toLowerCase())
                                || info.getInvoice().getReference().toLowerCase()
                                .contains(query.trim().toLowerCase())
                                || info.getInvoice().getNotes().toLowerCase()
                                .contains(query.trim().toLowerCase())) {
                            filtered.add(info);
                        }
                    }
                } else {
                    filtered.addAll(allInvoices);
                }

            } catch (Exception e) {
                // An exception, such as one from a null field, ends the scan; rows matched before
                // it are still shown.
                TextFormatUtils.reportException(e, e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            super.onPostExecute(data);
            try {
                // The lists are changed here rather than in doInBackground because onPostExecute
                // runs on the UI thread, where the adapter reads them.
                invoices.clear();
                invoices.addAll(filtered);
                adapter.setGroupBy(sortMode);
                adapter.notifyDataSetChanged();
                binding.recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Launches the query with the given sort mode and page plus saleReturnMode, and shows the
     * spinner until InvoiceListCallback answers; if launching fails the spinner is hidden and the
     * empty view recomputed from the rows already present.
     */
    public void loadInvoices(int sortMode, int page) {
        this.sortMode = sortMode;
        this.page = page;
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.placeholder.container.setVisibility(View.GONE);
            TaskLauncher.getInstance();
            ReportTasks.getInstance().new InvoiceListTask(DatabaseManager.getInstance(getContext()).database,
                    new InvoiceListCallback(InvoiceListFragment.this, sortMode), companyId,
                    sortMode, saleReturnMode, page).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            binding.progressBar.setVisibility(View.GONE);
            updateEmptyView(adapter.getItemCount());
        }
    }

    public final void updatePlaceholder() {
        // Only the value 1 selects the sale return text and icon; every other value uses the
        // invoice placeholder.
        if (saleReturnMode == 1) {
            binding.placeholder.messageText.setText(getString(R.string.sale_return_place_holder));
            binding.placeholder.image.setImageResource(R.drawable.ic_return);
        } else {
            binding.placeholder.messageText.setText(getString(R.string.invoice_place_holder));
            binding.placeholder.image.setImageResource(R.drawable.ic_invoice);
        }
    }

    /**
     * Describes item clicks and multi-selection with an ActionMode; this class does not implement
     * it.
     */
    public interface OnInvoiceListener {

        void onItemClick(View view, InvoiceWithClient item, int position);

        void onItemsSelected(List<String> selectedItems, ActionMode actionMode);

    }
}
