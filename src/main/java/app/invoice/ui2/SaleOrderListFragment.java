package app.invoice.ui2;

import android.content.Context;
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
import com.zero.invoice.activity.SaleOrderListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.SaleOrderWithClient;

import app.crypto.AppPreferences;
import app.invoice.adapter.SaleOrderListAdapter;
import app.invoice.api.ResultListener;
import app.ui.binding.InvoiceListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that displays a list of sale orders with options to filter, sort, and perform actions on selected orders.
 * It interacts with {@link SaleOrderListActivity} and implements {@link ResultListener} for handling action mode callbacks
 *
 */
public class SaleOrderListFragment extends Fragment implements ResultListener {

    public ArrayList<SaleOrderWithClient> orders;
    public ArrayList<SaleOrderWithClient> filteredOrders;
    public SaleOrderListAdapter adapter;
    public int sortOption;
    public final ArrayList<Integer> filterOptions = new ArrayList<>();
    public ApplicationSetting appSetting;
    public String currency;
    public String dateFormat;
    public String numberFormat;
    public ActionMode actionMode;
    public SaleOrderListActivity activity;
    public long companyId;
    public Context context;
    public InvoiceListBinding binding;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach because onViewCreated reads preferences through it.
        this.context=context;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InvoiceListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released here, so any later access through binding meets null.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failure at any step is only printed, and the fields set before it keep their values.
        try {
            orders = new ArrayList<>();
            filteredOrders = new ArrayList<>();
            appSetting = AppPreferences.getSetting(context);
            currency = appSetting.getSetting().getCurrency();
            numberFormat = appSetting.getSetting().getNumberFormat();
            dateFormat = appSetting.getSetting().getDateFormat();
            companyId = AppPreferences.getOrganizationId(context);
            // The saved sort option is read once and passed to the adapter when it is built.
            sortOption = AppPreferences.getIntByKeyOrDefault(context, "sort_saleOrder_list");
            // Filter options start as the five values 0 through 4.
            filterOptions.clear();
            filterOptions.add(0);
            filterOptions.add(1);
            filterOptions.add(2);
            filterOptions.add(3);
            filterOptions.add(4);

            // The adapter is built from orders and the format fields, so this must come after they
            // are set, and after onCreateView has made binding.
            setupRecyclerView();
            binding.placeholder.messageText.setText(getString(R.string.order_place_holder));
            binding.placeholder.image.setImageResource(R.drawable.ic_order_new);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets orders, not filteredOrders. SaleOrderLoadCallback refills orders before
        // calling notifyDataSetChanged.
        adapter = new SaleOrderListAdapter(orders, currency, dateFormat, numberFormat, sortOption, getContext(), this);
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Handles the result from an action mode callback, binds it to the adapter to enable action mode functionality.
     *
     * @param action The action mode callback used for controlling item selection.
     */
    @Override
    public void handleResult(ActionMode.Callback action) {
        // Assumes the host is a SaleOrderListActivity. The returned mode is kept so onProgress can
        // retitle it.
        activity = (SaleOrderListActivity) getActivity();
        actionMode = activity.startSupportActionMode(action);
    }

    /**
     * Updates the title of the action mode with the number of selected items.
     *
     * @param count The count of selected items.
     */
    @Override
    public void onProgress(int count) {
        if (actionMode != null) {
            // Shows the count as text, e.g. 3 becomes "3".
            actionMode.setTitle(count + ""); // Show count in the action mode title
            actionMode.invalidate(); // Update action mode UI
        }
    }

    /**
     * Updates the visibility of the placeholder and the progress bar.
     *
     * @param size The total item count in the adapter.
     */
    public static void updateEmptyView(SaleOrderListFragment fragment, int size) {
        // Once the view is destroyed, binding is null and the exception is caught and printed, so
        // a late load callback changes nothing on screen.
        try {
            // A size of 0 shows the placeholder and hides the list. The progress bar is hidden in
            // both cases.
            if (size > 0) {
                fragment.binding.placeholder.container.setVisibility(View.GONE);
                fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.placeholder.container.setVisibility(View.VISIBLE);
                fragment.binding.recyclerView.setVisibility(View.GONE);
            }
            fragment.binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onToggle(boolean enableOrDisable) {
        // Not to be implement
    }

    public interface SaleOrderItemListener {

        void onItemClick(View v, SaleOrderWithClient saleOrder, int position);

        void onBulkAction(List<String> keys, ActionMode actionMode);
    }
}
