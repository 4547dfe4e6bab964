/*
 * Holds totals and date range of a client transaction report; populate sums the transactions into
 * credit, debit and expense totals and copies the balance from one transaction.
 */
package app.report.html;

import android.content.Context;

import app.text.TextFormatUtils;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Tesmp;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReportData {
    public String title;
    public Company company;
    public List<Tesmp> transactions;
    public Client client;
    public double debitTotal;
    public double creditTotal;
    public double expenseTotal;
    public double balance;
    public boolean hasData = false;
    public String fromDate;
    public String toDate;
    public double previousBalance;
    public double receivedAmount;
    public double totalAmount;
    public double discountAmount;

    public ReportData(Context context) {

    }

    public void populate(Company comp, Client client, ArrayList<Tesmp> list, double receivedAmount, double totalAmount,
                         String fromDate, String toDate, double discountAmount) {
        this.transactions = list;
        this.client = client;
        this.company= comp;

        double totDeb = 0, totCred = 0, totExp=0;

        // For a null or empty list the totals and balance are left alone, keeping 0 on a new
        // object or the values from an earlier populate.
        if (list != null && list.size() > 0) {

            // credits, debits that are not expenses, and expenses are totalled separately
            for (Tesmp item : transactions) {
                // Example: (creditDebit 1, key, 100), (0, key, 50), (0, key, expense, 30) and (0,
                // no key, 20) give credit 100, debit 50, expense 30; the last entry counts
                // nowhere. A keyed creditDebit 1 entry counts as credit even when flagged as
                // expense.
                if (item.getCreditDebit() == 1 && StringUtils.isNotEmpty(item.getUniqueKey())) {
                    totCred += item.getAmount();
                }else if (!(item.getCreditDebit() == 0) || !StringUtils.isNotEmpty(item.getUniqueKey()) || item.getIsExpense()==1) {
                    if(item.getIsExpense()==1){
                        totExp+=item.getAmount();
                    }
                } else {
                    totDeb += item.getAmount();
                }
            }

            this.debitTotal = totDeb;
            this.creditTotal = totCred;
            this.expenseTotal = totExp;

            // balance is copied from the transaction getFromEnd picks, not summed from the
            // amounts.
            Tesmp trans = (Tesmp) TextFormatUtils.getFromEnd(transactions, 1);

            this.balance = trans.getBalance();
        }
        this.receivedAmount = receivedAmount;
        this.totalAmount = totalAmount;
        this.discountAmount = discountAmount;

        this.fromDate = fromDate;
        this.toDate = toDate;
        // client must be non-null, since this call dereferences it.
        client.getOpeningBalance();
    }
}
