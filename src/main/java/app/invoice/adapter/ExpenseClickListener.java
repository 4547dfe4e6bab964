/*
 * Forwards a tap on an expense row to the adapter's host listener, passing the tapped view, the
 * bound expense and a fixed 0 as the last argument.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.Expense;

public class ExpenseClickListener implements View.OnClickListener {

    public final ExpenseListAdapter.ExpenseViewHolder holder;
    public final Expense expense;

    public ExpenseClickListener(ExpenseListAdapter.ExpenseViewHolder holder, Expense expense) {
        this.holder = holder;
        this.expense = expense;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.host.onItemClick(v, expense, 0);
    }
}
