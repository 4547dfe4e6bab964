/*
 * Shows a list of Account objects in a RecyclerView, one row per account, and reports a tapped
 * account to the listener passed in. Rows are built by hand from the category_item layout into a
 * SummaryRowBinding, and creation fails at once if any expected view is absent. Binding picks an
 * icon from the account type and shows the type heading only on the first account of that type in
 * list order. It also shows the second text view only for disabled accounts. Each holder records
 * the position it was last bound to, and its click handler reads the account at that position from
 * the shared list.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.Account;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.invoice.ui2.AccountListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.HeaderTotalBinding;
import app.ui.binding.SummaryRowBinding;

import java.util.List;

/**
 * Lists accounts and shows a type header above the first account of each type in the list.
 */
public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountViewHolder> {
    /**
     * The caller's list itself, not a copy; the header scan and the click lookup both index it, so
     * it must not change without notifying the adapter.
     */
    public final List<Account> accounts;
    public final Context context;
    public final AccountListFragment.OnAccountSelectedListener listener;

    public AccountListAdapter(Context context, List<Account> _accounts, AccountListFragment.OnAccountSelectedListener listener) {
        this.context = context;
        accounts = _accounts;
        this.listener = listener;
        AppPreferences.getSetting(context);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = TextFormatUtils.inflateLayout(viewGroup, R.layout.category_item, viewGroup, false);
        // Set to each ID just before that view is looked up, so when a lookup returns null the
        // throw below still holds that lookup's ID.
        int missingId = R.id.iv_icon;
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
        if (iconView != null) {
            missingId = R.id.layout_date_item;
            View dateItemView = view.findViewById(R.id.layout_date_item);
            if (dateItemView != null) {
                HeaderTotalBinding dateItemBinding = HeaderTotalBinding.bind(dateItemView);
                missingId = R.id.ll_closing;
                LinearLayout closingLayout = (LinearLayout) view.findViewById(R.id.ll_closing);
                if (closingLayout != null) {
                    missingId = R.id.ll_main;
                    LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
                    if (mainLayout != null) {
                        missingId = R.id.ll_opening;
                        LinearLayout openingLayout = (LinearLayout) view.findViewById(R.id.ll_opening);
                        if (openingLayout != null) {
                            // The inflated root is itself cast to LinearLayout and passed twice to
                            // the binding, so a layout with another root type fails here with a
                            // ClassCastException.
                            LinearLayout rootLayout = (LinearLayout) view;
                            missingId = R.id.tv_amount;
                            TextView amountText = (TextView) view.findViewById(R.id.tv_amount);
                            if (amountText != null) {
                                missingId = R.id.tv_categoryName;
                                TextView categoryNameText = (TextView) view.findViewById(R.id.tv_categoryName);
                                if (categoryNameText != null) {
                                    missingId = R.id.tv_closingBalance;
                                    TextView closingBalanceText = (TextView) view.findViewById(R.id.tv_closingBalance);
                                    if (closingBalanceText != null) {
                                        missingId = R.id.tv_disable;
                                        TextView disableText = (TextView) view.findViewById(R.id.tv_disable);
                                        if (disableText != null) {
                                            missingId = R.id.tv_openingBalance;
                                            TextView openingBalanceText = (TextView) view.findViewById(R.id.tv_openingBalance);
                                            if (openingBalanceText != null) {
                                                SummaryRowBinding rowBinding = new SummaryRowBinding(rootLayout, iconView,
                                                        dateItemBinding, closingLayout, mainLayout, openingLayout, rootLayout,
                                                        amountText, categoryNameText, closingBalanceText, disableText,
                                                        openingBalanceText);
                                                return new AccountViewHolder(rowBinding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // names the first view that the layout lacks
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        // Kept so the holder's onClick can find the account later; it is the position at bind time
        // and goes stale if items move without a rebind.
        holder.position = position;

        try {
            Account item = accounts.get(position);

            // Type 1 gets the payment icon; every other value, including unknown ones, gets the
            // expense icon.
            if (item.getAccountType() == 1) {
                holder.binding.icon.setImageResource(R.drawable.ic_payment);
            } else {
                holder.binding.icon.setImageResource(R.drawable.ic_expense);
            }
            holder.binding.contentLayout.setOnClickListener(holder);
            // The heading text is the name AppUtils gives for the type, and it is set on every row
            // even when the heading ends up hidden.
            String date = AppUtils.getAccountType(context, item.getAccountType());

            holder.binding.headerBlock.titleText.setText(date);

            // the first account of each type shows the type header
            boolean firstOfType = true;
            // Scans every earlier position for the same type, so the cost of a bind grows with its
            // position. With types [1, 2, 1], positions 0 and 1 show their headings, while
            // position 2 hides its heading because position 0 already has type 1.
            for (int i = 0; i < position; i++) {
                if (accounts.get(i).getAccountType() == item.getAccountType()) {
                    firstOfType = false;
                    break;
                }
            }
            // Headers follow list order, so they stay right after the list changes.
            if(firstOfType) {
                // Both branches set visibility because a reused holder keeps whatever state its
                // last bind left.
                holder.binding.headerBlock.getRoot().setVisibility(View.VISIBLE);
            } else {
                holder.binding.headerBlock.getRoot().setVisibility(View.GONE);
            }

            // A disable value of 0 hides the second text; any other value shows it.
            holder.binding.secondText.setVisibility(item.getDisable() == 0 ? View.GONE : View.VISIBLE);
            // Concatenating with an empty string shows a null name as the text "null" instead of
            // throwing.
            holder.binding.firstText.setText("" + item.getAccountName());
        } catch (Exception e) {
            // Any failure while binding is reported and swallowed, leaving the row with whatever
            // the earlier steps had already set.
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemViewType(int id) {
        // Returning the position as the view type gives each position its own type, so
        // RecyclerView reuses a holder only for the same position and creates a new one for every
        // other position.
        return id;
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SummaryRowBinding binding;
        public int position;

        public AccountViewHolder(@NonNull SummaryRowBinding _binding) {
            super(_binding.root);
            binding = _binding;
        }

        @Override
        public void onClick(View view) {
            // Looks the account up through the adapter's shared list, at the position saved in the
            // last bind.
            listener.onAccountSelected(accounts.get(position));
        }
    }
}
