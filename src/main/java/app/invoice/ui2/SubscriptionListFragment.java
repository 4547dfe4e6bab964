/*
 * Shows an organization's subscriptions in a RecyclerView and lets the host activity reload and
 * search them. loadSubscriptions queries the database on a background worker, sorts the rows with
 * comparator, then posts to the main thread to refill both lists. filterSubscriptions narrows the
 * shown list from the full one without another query. updateEmptyView switches between the list
 * and a placeholder after each change. Loading does nothing until the view exists, and the
 * organization id is read in onViewCreated.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.activity.SubscriptionListActivity;
import com.zero.invoice.model.SubscriptionWithClient;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.adapter.SubscriptionAdapter;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceListBinding;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subscription list of SubscriptionListActivity. The host loads it with loadSubscriptions(sort,
 * statuses) and filters it with filterSubscriptions(text); rows report to the host through
 * SubscriptionListListener.
 */
public class SubscriptionListFragment extends Fragment {
    /**
     * Static, so every instance shares one worker. Loads run one at a time in request order and
     * post their results in that same order, so the result of the latest request is applied last.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    public InvoiceListBinding binding;
    public SubscriptionAdapter adapter;
    /**
     * Every loaded subscription; the adapter shows filteredSubscriptions.
     */
    public final ArrayList<SubscriptionWithClient> subscriptions = new ArrayList<>();
    /**
     * Handed to the adapter in onViewCreated and only ever changed in place, never replaced.
     */
    public final ArrayList<SubscriptionWithClient> filteredSubscriptions = new ArrayList<>();
    /**
     * Holds the last values passed to loadSubscriptions, which are stored even when no view exists
     * yet.
     */
    public int sortMode;
    public ArrayList<Integer> statuses = new ArrayList<>();
    /**
     * Read from the preferences in onViewCreated; the loader thread reads this field at the moment
     * its task runs.
     */
    public long organizationId;
    public Context context;

    public interface SubscriptionListListener {
        void onItemClick(View view, SubscriptionWithClient subscription, int action);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the preferences lookup, the layout manager and the application context used in
        // later calls.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InvoiceListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        organizationId = AppPreferences.getOrganizationId(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SubscriptionAdapter(filteredSubscriptions, context);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Reloads on every resume with the host's sort and status filter, so a subscription saved in
     * the form shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SubscriptionListActivity) {
            ((SubscriptionListActivity) getActivity()).refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a load result posted after the view is gone finds binding null and stops
        // in updateEmptyView.
        binding = null;
    }

    /**
     * Loads the subscriptions with the given statuses off the main thread, then sorts them: 1 by
     * company, 5 or 6 by total (largest first), any other value by start date (latest first).
     */
    public void loadSubscriptions(final int sortMode, final ArrayList<Integer> statuses) {
        this.sortMode = sortMode;
        this.statuses = statuses;
        // Before onCreateView or after onDestroyView there is no view to update, so only the
        // settings are stored.
        if (binding == null) {
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                // If the query throws, this empty list is shown; if only the sort throws, the rows
                // are shown unsorted.
                List<SubscriptionWithClient> result = new ArrayList<>();
                try {
                    result = DatabaseManager.getInstance(appContext).database.subscriptionDao()
                            .getSubscriptionsWithClient(organizationId, statuses);
                    Collections.sort(result, comparator(sortMode));
                } catch (Exception e) {
                    TextFormatUtils.reportException(e, e);
                }
                final List<SubscriptionWithClient> loaded = result;
                // The lists and the adapter are changed only on the main thread, after the query
                // has finished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        subscriptions.clear();
                        subscriptions.addAll(loaded);
                        filteredSubscriptions.clear();
                        filteredSubscriptions.addAll(loaded);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        updateEmptyView();
                    }
                });
            }
        });
    }

    /**
     * Chooses the order from sortMode; whichever comparator this returns replaces the start-date
     * order the query already applied.
     */
    public static Comparator<SubscriptionWithClient> comparator(int sortMode) {
        if (sortMode == 1) {
            return new Comparator<SubscriptionWithClient>() {
                @Override
                public int compare(SubscriptionWithClient a, SubscriptionWithClient b) {
                    // The comparison ignores case, and a null company name sorts before any other
                    // name.
                    return StringUtils.compareIgnoreCase(a.getCompanyName(), b.getCompanyName());
                }
            };
        }
        if (sortMode == 5 || sortMode == 6) {
            return new Comparator<SubscriptionWithClient>() {
                @Override
                public int compare(SubscriptionWithClient a, SubscriptionWithClient b) {
                    // The arguments are swapped so the largest total comes first: totals 50, 200
                    // and 120 come out as 200, 120, 50.
                    return Double.compare(b.getSubscription().getTotalAmount(), a.getSubscription().getTotalAmount());
                }
            };
        }
        return new Comparator<SubscriptionWithClient>() {
            @Override
            public int compare(SubscriptionWithClient a, SubscriptionWithClient b) {
                // Start dates are compared as text with the arguments swapped, so the greater text
                // comes first and a null date goes last.
                return StringUtils.compare(b.getSubscription().getStartDate(), a.getSubscription().getStartDate());
            }
        };
    }

    /**
     * Shows the subscriptions whose company name, number or notes contain the text; blank text
     * shows them all.
     */
    public void filterSubscriptions(String text) {
        filteredSubscriptions.clear();
        // Each search starts again from the full list, so shortening the text brings rows back
        // without a reload.
        if (StringUtils.isNotBlank(text)) {
            for (SubscriptionWithClient item : subscriptions) {
                // A match ignores case and a null field never matches; for example, the text ac
                // finds a company named Acme.
                if (StringUtils.containsIgnoreCase(item.getCompanyName(), text)
                        || StringUtils.containsIgnoreCase(item.getSubscription().getSequenceNumber(), text)
                        || StringUtils.containsIgnoreCase(item.getSubscription().getNotes(), text)) {
                    filteredSubscriptions.add(item);
                }
            }
        } else {
            filteredSubscriptions.addAll(subscriptions);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    public final void updateEmptyView() {
        if (binding == null) {
            return;
        }
        // The progress bar is hidden in both cases, which ends the loading state that
        // loadSubscriptions started.
        boolean empty = filteredSubscriptions.isEmpty();
        binding.placeholder.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        if (empty) {
            binding.placeholder.messageText.setText(getString(R.string.subscription_place_holder));
        }
    }
}
