/*
 * Builds the outstanding report table from a list of per-client totals. Each model becomes a row
 * holding the company name and four currency-formatted amounts, formatted with the symbol, number
 * format and decimal places in NewOutstandingReport's static fields. The rows are stored on the
 * report and handed to a new OutstandingTableAdapter, whose title and headers depend on the static
 * reportType.
 */
package app.ui.listeners;

import app.text.TextFormatUtils;

import com.zero.invoice.R;
import com.zero.invoice.activity.NewOutstandingReport;
import com.zero.invoice.model.ClientOutstandingModel;
import com.zero.invoice.model.OutstandingClientItem;
import com.zero.invoice.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.callback.StatusCallback;
import app.invoice.adapter.OutstandingTableAdapter;

public class OutstandingReportCallback implements StatusCallback {

    public final NewOutstandingReport report;

    public OutstandingReportCallback(NewOutstandingReport report) {
        this.report = report;
    }

    /**
     * Status results are ignored, so the table keeps whatever it showed before.
     */
    @Override
    public void onStatus(int status, String message) {
    }

    @Override
    public void onData(Object data, String message) {
        // This is an unchecked cast, so the data must be a List of ClientOutstandingModel. A null
        // list makes size throw inside the try below.
        List<ClientOutstandingModel> list = (List<ClientOutstandingModel>) data;
        ArrayList<OutstandingClientItem> items = new ArrayList<>();
        try {
            for (int i = 0; i < list.size(); i++) {
                ClientOutstandingModel model = list.get(i);
                ArrayList<String> row = new ArrayList<>();
                row.add(model.getClient().getCompanyName());
                row.add(AppUtils.addCurrencyToDouble(NewOutstandingReport.currencySymbol, NewOutstandingReport.numberFormat,
                        model.getClient().getOpeningBalance(), NewOutstandingReport.decimalPlaces));
                // This cell holds net sales, which is sales minus sale returns.
                row.add(AppUtils.addCurrencyToDouble(NewOutstandingReport.currencySymbol, NewOutstandingReport.numberFormat,
                        model.getSales() - model.getSaleReturn(), NewOutstandingReport.decimalPlaces));
                // The balance is the opening balance plus the model's balance minus advances. Paid
                // is opening plus net sales minus that balance. For opening 100, balance 50,
                // advance 10, sales 200 and returns 20, the balance is 140 and paid is 100 + 180 -
                // 140 = 140. The zero test below is exact, and each row is fully formatted before
                // it.
                double balance = model.getClient().getOpeningBalance() + model.getBalance() - model.getAdvance();
                double paid = model.getClient().getOpeningBalance() + model.getSales() - model.getSaleReturn() - balance;
                row.add(AppUtils.addCurrencyToDouble(NewOutstandingReport.currencySymbol, NewOutstandingReport.numberFormat,
                        paid, NewOutstandingReport.decimalPlaces));
                row.add(AppUtils.addCurrencyToDouble(NewOutstandingReport.currencySymbol, NewOutstandingReport.numberFormat,
                        balance, NewOutstandingReport.decimalPlaces));
                // Only parties with an outstanding balance are listed
                if (balance != 0.0) {
                    items.add(new OutstandingClientItem(row));
                }
            }
        } catch (Exception e) {
            // An exception stops the loop at that client, but the rows built before it are still
            // published below.
            TextFormatUtils.reportException(e, e);
        }
        // The report holds the same list object that the adapter receives for its rows, cells and
        // all items.
        report.clientItems = items;
        List<OutstandingClientItem> clientItems = report.clientItems;
        try {
            OutstandingTableAdapter adapter = new OutstandingTableAdapter(report.context);
            // A reportType of 0 selects the client wording for the title and headers, and any
            // other value selects the supplier wording.
            adapter.setTitle(report.getString(NewOutstandingReport.reportType == 0
                    ? R.string.title_client : R.string.title_supplier));
            // There are four headers, in the same order as the four amount cells built above:
            // opening, sales or purchases, payment, and balance or payable.
            ArrayList<String> headers = new ArrayList<>();
            headers.add(report.getString(R.string.opening_amount));
            headers.add(report.getString(NewOutstandingReport.reportType == 0
                    ? R.string.title_sales : R.string.title_purchases));
            headers.add(report.getString(NewOutstandingReport.reportType == 0
                    ? R.string.title_payment_received : R.string.title_payment_paid));
            headers.add(report.getString(NewOutstandingReport.reportType == 0
                    ? R.string.title_balance : R.string.title_payable));
            adapter.headers = headers;
            // notifyChanged follows each field assignment, and all of them happen before the
            // adapter is attached to the table.
            adapter.observable.notifyChanged();
            adapter.rowItems = clientItems;
            adapter.observable.notifyChanged();
            adapter.cellItems = clientItems;
            adapter.observable.notifyChanged();
            adapter.allItems = clientItems;
            adapter.observable.notifyChanged();
            report.binding.tableFixHeaders.setAdapter(adapter);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
