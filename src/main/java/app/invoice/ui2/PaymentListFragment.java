/*
 * Lists payments for the current organization, narrowed by the debitCredit argument. newInstance
 * stores that argument. onCreate reads the saved sort order, display formats and organization id.
 * onViewCreated builds the adapter over paymentList. onResume calls loadPayments, which starts a
 * PaymentLoadTask with an InvoiceLoadCallback. filterPayments rebuilds paymentList in place from
 * allPayments, and updatePlaceholder switches between the list and the empty-state view.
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
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PaymentListModel;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.PaymentListAdapter;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;

public class PaymentListFragment extends Fragment {

    public long companyId;
    public Context context;
    public InvoiceListBinding binding;
    public ApplicationSetting settings;
    public String currency;
    public String numberFormat;
    public String dateFormat;
    public int sortOrder;
    public int debitCredit;
    public ArrayList<PaymentListModel> paymentList;
    public ArrayList<PaymentListModel> allPayments;
    public PaymentListAdapter adapter;

    /**
     * Keeping debitCredit in the arguments bundle lets it survive when the framework re-creates
     * the fragment.
     */
    public static PaymentListFragment newInstance(int debitCredit) {
        PaymentListFragment f = new PaymentListFragment();
        Bundle args = new Bundle();
        args.putInt("debitCredit", debitCredit);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because onCreate reads preferences with it, and onAttach runs before onCreate.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures are only logged, and the steps run in order. If reading settings throws,
        // debitCredit, the formats and companyId keep their defaults (0, null and 0).
        try {
            sortOrder = AppPreferences.getIntByKeyOrDefault(context, "sort_payment_list");
            settings = AppPreferences.getSetting(context);
            debitCredit = getArguments().getInt("debitCredit", 0);
            currency = settings.getSetting().getCurrency();
            numberFormat = settings.getSetting().getNumberFormat();
            dateFormat = settings.getSetting().getDateFormat();
            companyId = AppPreferences.getOrganizationId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle b) {
        binding = InvoiceListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, using the sort order from the latest loadPayments call.
        loadPayments(sortOrder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter holds paymentList, so filterPayments must mutate this instance rather than
        // replace it.
        paymentList = new ArrayList<>();
        allPayments = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The formats and sort order are passed once; later changes reach the adapter only when
        // the view is rebuilt.
        adapter = new PaymentListAdapter(paymentList, currency, dateFormat, numberFormat, sortOrder, getContext());
        binding.recyclerView.setAdapter(adapter);
        binding.placeholder.messageText.setText(getString(R.string.payment_place_holder));
        binding.placeholder.image.setImageResource(R.drawable.ic_payment);
    }

    /**
     * Callback shape for a tap on a payment row: the clicked view, its model and its adapter
     * position.
     */
    public interface OnPaymentClickListener {
        void onPaymentClick(View view, PaymentListModel model, int position);
    }

    public void loadPayments(int sortOrder) {
        // Stored so the next onResume reload uses the same order.
        this.sortOrder = sortOrder;
        try {
            // The spinner stays visible and the placeholder hidden until updatePlaceholder runs
            // with a result.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.placeholder.getRoot().setVisibility(View.GONE);
            // PaymentLoadTask is an inner class of ReportTasks, so it is created through the
            // singleton instance.
            ReportTasks.getInstance().new PaymentLoadTask(DatabaseManager.getInstance(getContext()).database, new InvoiceLoadCallback(this, sortOrder), companyId, sortOrder, debitCredit).execute();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void filterPayments(String str) {
        try {
            // Cleared in place so the adapter keeps seeing the same list.
            if (paymentList != null) {
                paymentList.clear();
            } else {
                paymentList = new ArrayList<>();
            }
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(str)) {
                for (PaymentListModel model : allPayments) {
                    // Matches when the trimmed, lowercased query occurs in the client name, the
                    // text of the total paid, or the receipt number. For example, "50" matches a
                    // total whose text is "150.0". A null name or receipt number throws into the
                    // catch below, leaving the list partly filled.
                    if (model.getClientName().toLowerCase().contains(str.trim().toLowerCase()) ||
                            String.valueOf(model.getTotalPaid()).toLowerCase().contains(str.trim().toLowerCase()) ||
                            model.getPayment().getReceiptNumber().toLowerCase().contains(str.trim().toLowerCase())) {
                        paymentList.add(model);
                    }
                }
            } else {
                // An empty or null query restores every payment. A whitespace-only query passes
                // isNotEmpty but trims to "", which matches every row.
                paymentList.addAll(allPayments);
            }
            adapter.notifyDataSetChanged();
            // Re-attaching the same adapter makes the RecyclerView rebind all rows.
            binding.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * A positive size shows the list, and zero shows the placeholder; the spinner is hidden in
     * both cases. Errors such as a null binding after the view is destroyed are only printed.
     */
    public static void updatePlaceholder(PaymentListFragment fragment, int size) {
        try {
            if (size > 0) {
                fragment.binding.placeholder.getRoot().setVisibility(View.GONE);
                fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.placeholder.getRoot().setVisibility(View.VISIBLE);
                fragment.binding.recyclerView.setVisibility(View.GONE);
            }
            fragment.binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
