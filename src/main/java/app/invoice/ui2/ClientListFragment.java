/*
 * Lists clients or suppliers of the current company with a count and an outstanding total, loading
 * rows asynchronously and filtering them by search text. onCreate reads the list type and sort
 * option from the arguments, plus currency, number format and company id from stored preferences.
 * onCreateView builds the LoadingListBinding by hand, and onResume creates fresh lists and a new
 * adapter, then starts loadClients. The load callback fills clients, the list handed to the
 * adapter, and allClients, the unfiltered copy that filterClients narrows from; updateTotals then
 * refreshes count, total and empty state.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.utils.AppUtils;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.TaskLauncher;
import app.invoice.adapter.ClientListAdapter;
import app.text.TextFormatUtils;
import app.ui.binding.LoadingListBinding;
import app.ui.binding.PlaceholderBinding;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClientListFragment extends Fragment {
    /**
     * 0 (DEFAULT_INDEX) selects client titles and any other value selects supplier titles; the
     * value is also passed to the loader.
     */
    public int clientType;
    private static final int DEFAULT_INDEX = 0;
    public int sortOption;
    public ClientListAdapter adapter;
    /**
     * Rows currently shown, possibly filtered; allClients keeps the full loaded set that filters
     * are applied against. Both are recreated in every onResume.
     */
    public List<ClientInvoiceList> clients;
    public String currency;
    public double totalBalance;
    public String numberFormat;
    public ApplicationSetting appSetting;
    public long companyId;
    public LoadingListBinding binding;
    public Context context;
    public List<ClientInvoiceList> allClients;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Toggles the visibility of the empty state.
     *
     * @param itemCount The size of the client list.
     */
    public final void toggleEmptyView(int itemCount) {
        // Any item shows the list and hides the empty state, zero does the reverse, and the
        // progress bar is hidden either way. Exceptions such as a null binding after onDestroyView
        // are printed and ignored.
        try {
            if (itemCount > 0) {
                binding.emptyState.container.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyState.container.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadClients(int sortOption) {
        try {
            // Remembered so the next onResume reloads with the same sort order.
            this.sortOption = sortOption;
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.emptyState.container.setVisibility(View.GONE);
            TaskLauncher.getInstance().loadItems(getContext(), sortOption, clientType, companyId, new StatusCallback() {
                @Override
                public void onStatus(int status, String message) {
                    // A status report only refreshes the display with whatever rows are already
                    // held.
                    updateTotals();
                }

                @Override
                public void onData(Object result, String message) {
                    // Both lists are cleared first so a reload replaces rather than appends;
                    // filling clients from the full result also drops any active search.
                    clients.clear();
                    allClients.clear();
                    clients.addAll((Collection<? extends ClientInvoiceList>) result);
                    allClients.addAll(clients);
                    updateTotals();
                }
            });
        } catch (Exception e) {
            // If starting the load throws, the spinner is hidden and the exception is reported to
            // Crashlytics; the lists keep their previous contents.
            e.printStackTrace();
            binding.progressBar.setVisibility(View.GONE);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void updateTotals() {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                binding.subtitleText.setText("" + adapter.getItemCount());
                // Total outstanding: balance plus opening balance, less advances and expenses
                totalBalance = 0.0;
                for (ClientInvoiceList client : clients) {
                    totalBalance += client.getBalance() + client.getClient().getOpeningBalance() - client.getAdvance() - client.getExpense();
                }
                // Formatted with the currency and number format read in onCreate and the decimal
                // places from the same stored setting.
                binding.footerText.setText(AppUtils.addCurrencyToDouble(currency, numberFormat, totalBalance, appSetting.getSetting().getDecimalPlace()));
                toggleEmptyView(adapter.getItemCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filterClients(String query) {
        try {
            // Before the first onResume the lists do not exist and the filter is skipped.
            if (this.clients != null) {
                this.clients.clear();
                if (StringUtils.isNotEmpty(query)) {
                    for (ClientInvoiceList client : allClients) {
                        // Case-insensitive substring match of the trimmed query against company
                        // name, contact name, or the balance as printed by String.valueOf; a
                        // balance of 1500.0 matches both "1500" and "500.0".
                        if (client.getClient().getCompanyName().toLowerCase().contains(query.trim().toLowerCase()) || client.getClient().getName().toLowerCase().contains(query.trim().toLowerCase()) || String.valueOf(client.getBalance()).toLowerCase().contains(query.trim().toLowerCase())) {
                            this.clients.add(client);
                        }
                    }
                } else {
                    // If the StringUtils.isNotEmpty check fails for the query, every client is restored.
                    this.clients.addAll(allClients);
                }
                updateTotals();
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewBinding = inflater.inflate(R.layout.fragment_client_list, container, false);
        // id always names the view being checked, so when a lookup fails the exception below
        // reports the first missing view by its resource name.
        int id = R.id.layout_place_holder;
        View v = viewBinding.findViewById(R.id.layout_place_holder);
        if (v != null) {
            PlaceholderBinding binding = PlaceholderBinding.bind(v);

            id = R.id.progressBar;
            ProgressBar progressBar = viewBinding.findViewById(R.id.progressBar);
            if (progressBar != null) {
                id = R.id.rv_clientList;
                RecyclerView recyclerView = viewBinding.findViewById(R.id.rv_clientList);
                if (recyclerView != null) {
                    id = R.id.total_panel;
                    LinearLayout totalPanel = viewBinding.findViewById(R.id.total_panel);
                    if (totalPanel != null) {

                        id = R.id.tv_client_supplier;
                        TextView textView = viewBinding.findViewById(R.id.tv_client_supplier);
                        if (textView != null) {
                            id = R.id.tv_count;
                            TextView textView2 = viewBinding.findViewById(R.id.tv_count);
                            if (textView2 != null) {
                                id = R.id.tv_totalAmount;
                                TextView textView3 = viewBinding.findViewById(R.id.tv_totalAmount);
                                if (textView3 != null) {
                                    id = R.id.tv_total_label;
                                    TextView textView4 = viewBinding.findViewById(R.id.tv_total_label);
                                    if (textView4 != null) {
                                        // The layout root is cast to RelativeLayout, and the
                                        // binding wraps it together with every view found above.
                                        RelativeLayout rootView = (RelativeLayout) viewBinding;
                                        this.binding = new LoadingListBinding(rootView, binding, progressBar, recyclerView, totalPanel, textView, textView2, textView3, textView4);
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ";
        throw new NullPointerException(missingId.concat(viewBinding.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the binding is dropped, later load callbacks fail inside their try blocks instead
        // of touching a detached view hierarchy.
        this.binding = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Arguments default to client type 0 and sort option 6; context comes from onAttach,
            // which runs before onCreate. Any failure is printed and leaves the fields after it
            // unset.
            clientType = getArguments().getInt("clientSupplier", DEFAULT_INDEX);
            sortOption = getArguments().getInt("sortOption", 6);
            appSetting = AppPreferences.getSetting(context);
            currency = appSetting.getSetting().getCurrency();
            numberFormat = appSetting.getSetting().getNumberFormat();
            companyId = AppPreferences.getOrganizationId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleText.setText(getString(clientType == DEFAULT_INDEX ? R.string.title_client : R.string.title_supplier));
        binding.actionText.setText(getString(clientType == DEFAULT_INDEX ? R.string.title_out_balance : R.string.title_out_payment));
        binding.emptyState.messageText.setText(getString(R.string.client_place_holder));
        binding.emptyState.image.setImageResource(R.drawable.ic_client);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh lists and a fresh adapter on every resume, so returning to the screen reloads from
        // scratch and clears any search filter.
        clients = new ArrayList<>();
        allClients = new ArrayList<>();
        // The activity is cast to ClientListListener, so a host that does not implement it fails
        // here with a ClassCastException.
        adapter = new ClientListAdapter(getContext(), clients, ((ClientListListener) getActivity()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        loadClients(sortOption);
    }

    /**
     * Callbacks handed to the adapter to reach the host activity: row selection, search text
     * changes and dialing a contact number.
     */
    public interface ClientListListener {
        void onClientSelected(ClientInvoiceList client);
        void onSearchQueryChanged(String text);
        void dial(String contactNo);
    }
}
