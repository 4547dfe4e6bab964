/*
 * Turns activity_account_detail into a holder with one field per required view: the toolbar
 * include, three text views for account name, period and closing balance, and the entries
 * RecyclerView. inflate checks each id in turn and throws NullPointerException naming the first
 * one that is absent. Otherwise it builds the instance through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.zero.invoice.R;

/**
 * Binding for activity_account_detail (PaymentAccountDetailActivity): the account, the period, its closing balance and its entries.
 */
public final class AccountDetailBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final TextView accountNameText;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final TextView balanceText;
    /**
     * The entry list is stored as found; this class sets nothing on it.
     */
    @NonNull
    public final RecyclerView entryList;

    private AccountDetailBinding(@NonNull LinearLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull TextView accountNameText, @NonNull TextView periodText, @NonNull TextView balanceText, @NonNull RecyclerView entryList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.accountNameText = accountNameText;
        this.periodText = periodText;
        this.balanceText = balanceText;
        this.entryList = entryList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the returned view is the layout's own root and is not yet
        // attached anywhere.
        View rootView = inflater.inflate(R.layout.activity_account_detail, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Leaving this block by break skips the return below and lands on the exception code, with
        // id still set to the failed lookup.
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            id = R.id.tv_accountName;
            TextView accountNameText = rootView.findViewById(id);
            if (accountNameText == null) {
                break missingId;
            }
            id = R.id.tv_period;
            TextView periodText = rootView.findViewById(id);
            if (periodText == null) {
                break missingId;
            }
            id = R.id.tv_closingBalance;
            TextView balanceText = rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }
            // The RecyclerView lookup is checked last, so it is reported only when all four
            // earlier views exist.
            id = R.id.rv_entries;
            RecyclerView entryList = rootView.findViewById(id);
            if (entryList == null) {
                break missingId;
            }
            // The cast assumes a LinearLayout root, matching the field type.
            return new AccountDetailBinding((LinearLayout) rootView, toolbar, accountNameText, periodText, balanceText, entryList);
        }
        // getResourceName turns the stored int into a readable name, so the message shows the id
        // name rather than a bare number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
