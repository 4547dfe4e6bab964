/*
 * Adapter that shows and edits a list of ExtraExpense lines held by the caller: edits go straight
 * into the list's objects, and the delete icon removes from the same list. Each holder keeps the
 * line it is bound to in `line`. Two text watchers copy amount and remarks into that line on every
 * edit. Two popups copy an account key into it after their listener has stored the choice on the
 * activity. Shown names are looked up by key in the activity's accounts and menuItems lists.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ExtraExpense;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.utils.AppUtils;

import java.util.List;

import app.text.TextFormatUtils;
import app.ui.listener.ExpenseAccountMenuListener;
import app.ui.listener.ExpenseCreationMenuListener;

/**
 * The lines of an expense (ExtraExpense): expense category, the account it is paid from, amount
 * and remarks. The category popup starts with "new category"; both popups store the choice on the
 * activity (selectedAccount / selectedMenuItem) through their listeners, and the line takes it.
 */
public class ExpenseHelper extends RecyclerView.Adapter<ExpenseHelper.LineViewHolder> {

    public final ExpenseCreationActivity activity;
    /**
     * The caller's own list object, so removals here change the caller's list.
     */
    public final List<ExtraExpense> lines;

    public ExpenseHelper(ExpenseCreationActivity activity, List<ExtraExpense> lines) {
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @NonNull
    @Override
    public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LineViewHolder(TextFormatUtils.inflateLayout(parent, R.layout.layout_expense_line_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LineViewHolder holder, int position) {
        // The holder's line is replaced first, so watchers and popups fired later act on this
        // position's line.
        holder.line = lines.get(position);
        // Category names come from activity.accounts and payment names from activity.menuItems; an
        // unset or unknown key shows the title string instead.
        holder.category.setText(accountName(activity.accounts, holder.line.getUniqueKeyCategory(), R.string.title_expense_category));
        holder.payment.setText(accountName(activity.menuItems, holder.line.getUniqueKeyPaymentCategory(), R.string.title_payment_account));
        // Watchers are detached while the fields are filled, so filling a reused holder does not
        // run setAmount or setRemarks on the line; they are attached again afterwards.
        holder.amount.removeTextChangedListener(holder.watcher);
        holder.remarks.removeTextChangedListener(holder.remarksWatcher);
        // An amount of exactly 0 shows an empty field; any other amount, say 12.5, is formatted
        // with the app's number setting.
        holder.amount.setText(holder.line.getAmount() == 0 ? "" : AppUtils.getDoubleToString(holder.line.getAmount(), activity.applicationSetting));
        holder.remarks.setText(holder.line.getRemarks());
        holder.amount.addTextChangedListener(holder.watcher);
        holder.remarks.addTextChangedListener(holder.remarksWatcher);
    }

    /**
     * Linear search for the first account whose unique key equals key; a null list, a null key or
     * no match gives the fallback string.
     */
    private String accountName(List<Account> accounts, String key, int fallback) {
        if (accounts != null && key != null) {
            for (Account account : accounts)
                if (key.equals(account.getUniqueKey()))
                    return account.getAccountName();
        }
        return activity.getString(fallback);
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        public ExtraExpense line;
        public final TextView category;
        public final TextView payment;
        public final EditText amount;
        public final EditText remarks;
        public final ImageView delete;

        public final TextWatcher watcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // line is null only before the first bind; the text is parsed with the app's
                // number setting on every change.
                if (line != null)
                    line.setAmount(AppUtils.getDoubleValue(s.toString(), activity.applicationSetting));
            }
        };

        public final TextWatcher remarksWatcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (line != null)
                    line.setRemarks(s.toString());
            }
        };

        public LineViewHolder(View view) {
            super(view);
            category = view.findViewById(R.id.tv_category);
            payment = view.findViewById(R.id.tv_paymentAccount);
            amount = view.findViewById(R.id.et_amount);
            remarks = view.findViewById(R.id.et_remarks);
            delete = view.findViewById(R.id.iv_delete);
            category.setOnClickListener(v -> {
                PopupMenu popupMenu = new PopupMenu(activity, category);
                // Order 0 is the new-category entry; account i gets id and order i + 1.
                popupMenu.getMenu().add(0, 0, 0, activity.getString(R.string.title_new_category));
                for (int i = 0; i < activity.accounts.size(); i++)
                    popupMenu.getMenu().add(0, i + 1, i + 1, activity.accounts.get(i).getAccountName());
                final ExpenseAccountMenuListener listener = new ExpenseAccountMenuListener(activity, category);
                popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                    boolean handled = listener.onMenuItemClick(item);
                    // A key is stored only when an account was picked (order above 0), and it is
                    // read from activity.selectedAccount after the listener has run, so it relies
                    // on the listener setting it first.
                    if (item.getOrder() > 0 && line != null)
                        line.setUniqueKeyCategory(activity.selectedAccount.getUniqueKey());
                    return handled;
                });
                popupMenu.show();
            });
            payment.setOnClickListener(v -> {
                PopupMenu popupMenu = new PopupMenu(activity, payment);
                for (int i = 0; i < activity.menuItems.size(); i++)
                    popupMenu.getMenu().add(0, i, i, activity.menuItems.get(i).getAccountName());
                final ExpenseCreationMenuListener listener = new ExpenseCreationMenuListener(activity, payment);
                popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                    boolean handled = listener.onMenuItemClick(item);
                    // Unlike the category popup, every pick stores activity.selectedMenuItem's key
                    // after the listener has handled it.
                    if (line != null)
                        line.setUniqueKeyPaymentCategory(activity.selectedMenuItem.getUniqueKey());
                    return handled;
                });
                popupMenu.show();
            });
            delete.setOnClickListener(v -> {
                // The position can be negative or beyond the list, so it is checked before
                // removing.
                int pos = getAdapterPosition();
                if (pos >= 0 && pos < lines.size()) {
                    lines.remove(pos);
                    // Everything is rebound so the remaining holders get their new positions.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** TextWatcher with empty before/on callbacks. */
    public abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
