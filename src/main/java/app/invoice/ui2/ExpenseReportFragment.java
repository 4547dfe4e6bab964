/*
 * Lists account report rows for one account type, passed in the fragment arguments, and can export
 * them as a PDF. onViewCreated reads the organization id, the date format setting and the type,
 * then builds the adapter. onResume runs loadReport with an empty date range, which starts an
 * AccountReportQueryTask whose AccountReportCallback fills the lists, updates the empty view and
 * reports the total to the host. loadReport also records the range so that exportReport prints the
 * same rows with matching dates.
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
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.DateUtils;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.adapter.AccountReportAdapter;
import app.report.html.ReportInfo;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;

public class ExpenseReportFragment extends Fragment {

    public Context context;

    public InvoiceListBinding binding;

    /**
     * The host activity, cast in onAttach; a host that does not implement ReportListener makes
     * onAttach throw ClassCastException.
     */
    public ReportListener listener;

    public ArrayList<AccountReportData> reportItems;
    public AccountReportAdapter adapter;
    /**
     * Holds the same rows as reportItems after each load.
     */
    public ArrayList<AccountReportData> allReportItems;
    public Setting setting;
    public long companyId;
    /**
     * Range of the last load; empty strings mean no range, and exportReport then leaves the
     * report's dates unset.
     */
    public String fromDate = "";
    public String toDate = "";

    /**
     * Read from the arguments before setupRecyclerView, because the adapter and the callback's
     * total both depend on it.
     */
    public int accountType;

    public ExpenseReportFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
        listener = (ReportListener) context;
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
        // Each resume reloads with an empty range, replacing any range chosen earlier.
        loadReport("", "");
        updateEmptyView(binding.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Count above zero shows the list, zero or less shows the placeholder; both paths hide the
     * progress bar, and exceptions such as a null binding after onDestroyView are only logged.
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
            reportItems = new ArrayList<>();
            allReportItems = new ArrayList<>();

            companyId = AppPreferences.getOrganizationId(context);
            // Only the inner Setting is kept, since this fragment uses just its date format, in
            // exportReport.
            setting = AppPreferences.getSetting(context).getSetting();

            // getArguments() must be non-null here; getInt returns 0 when the accountType key is
            // absent.
            accountType = getArguments().getInt("accountType");

            setupRecyclerView();

            binding.placeholder.messageText.setText(getString(R.string.common_place_holder));
            binding.placeholder.image.setImageResource(R.drawable.vector_ic_color_report);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AccountReportAdapter(getContext(), reportItems, accountType);
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Builds a ReportInfo from the rows currently displayed and passes it, with mode and the
     * organization id, to ReportPrinter; any failure is reported rather than thrown.
     */
    public void exportReport(int mode) {
        try {
            String title = getString(R.string.title_expense_report);

            ReportInfo inventoryInfo = new ReportInfo(context);
            inventoryInfo.accountReports = reportItems;

            inventoryInfo.reportTitle = title;

            // Dates are converted only when both ends are set, using DateUtils with the settings
            // date format and yyyy-MM-dd.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(fromDate) && org.apache.commons.lang3.StringUtils.isNotEmpty(toDate)) {
                inventoryInfo.endDate = DateUtils.convertStringToStringDate(setting.getDateFormat(),
                        toDate, "yyyy-MM-dd");
                inventoryInfo.startDate = DateUtils.convertStringToStringDate(setting.getDateFormat(),
                        fromDate, "yyyy-MM-dd");
            }

            ReportPrinter printer = new ReportPrinter(context, mode, companyId);
            printer.generateReportInfoPdf(inventoryInfo);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Stores the range before launching so exportReport matches what is shown; the progress bar
     * stays visible until the callback calls updateEmptyView, or is hidden here if launching
     * fails.
     */
    public void loadReport(String start, String end) {
        fromDate = start;
        toDate = end;
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.placeholder.container.setVisibility(View.GONE);
            TaskLauncher.getInstance();
            ReportTasks.getInstance().new AccountReportQueryTask(DatabaseManager.getInstance(getContext()).database,
                    new AccountReportCallback(ExpenseReportFragment.this), companyId,
                    start, end, accountType).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host; onTotalCalculated receives the total that AccountReportCallback
     * computes after each load.
     */
    public interface ReportListener {
        void onTotalCalculated(double total);

        void onReportItemClick(AccountReportData reportData);
    }
}
