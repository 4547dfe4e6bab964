/*
 * Handles the account report query result for ExpenseReportFragment: it replaces the fragment's
 * report lists, refreshes the adapter and empty view, then totals the rows and hands the total to
 * the fragment's ReportListener.
 */
package app.invoice.ui2;

import android.util.Log;

import com.zero.invoice.model.AccountReportData;

import app.callback.StatusCallback;

import java.util.Collection;

public class AccountReportCallback implements StatusCallback {

    public final ExpenseReportFragment fragment;

    public AccountReportCallback(ExpenseReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(int code,String message) {
        fragment.updateEmptyView(fragment.adapter.getItemCount());
    }

    @Override
    public void onData(Object data, String msg) {
        fragment.reportItems.clear();
        fragment.allReportItems.clear();
        fragment.reportItems.addAll((Collection<AccountReportData>) data);
        fragment.allReportItems.addAll(fragment.reportItems);

        fragment.adapter.notifyDataSetChanged();

        fragment.updateEmptyView(fragment.adapter.getItemCount());
        // For accountType 1 each row adds amount minus expense amount plus opening balance,
        // otherwise only the expense amount; e.g. rows (amount 100, expense 30, opening 50) and
        // (0, 10, 0) give 120 and then 110 for type 1.
        double tempBal = 0;
        for (AccountReportData item : fragment.reportItems) {
            if (fragment.accountType == 1) {
                tempBal = tempBal + item.getAmount() - item.getExpenseAmount();
                tempBal = tempBal + item.getOpeningBalance();


                Log.d("data",tempBal+"");
            } else {
                tempBal = tempBal + item.getExpenseAmount();
            }
        }
        fragment.listener.onTotalCalculated(tempBal);
    }
}
