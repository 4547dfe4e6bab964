/*
 * Receives product profit rows and turns each into a list model with sales, cost of goods and
 * profit. The models are appended to the report's profitList, and a new adapter is bound to the
 * report's recycler view. Status updates are ignored, and any failure, such as data of another
 * type, is reported instead of thrown.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.activity.ProductProfitReport;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProfitListModel;

import app.text.TextFormatUtils;
import app.invoice.adapter.ProfitListAdapter;
import app.callback.StatusCallback;

import java.util.List;

public class ProfitReportCallback implements StatusCallback {
    private final ProductProfitReport report;

    public ProfitReportCallback(ProductProfitReport report) {
        this.report = report;
    }

    @Override
    public void onStatus(int statusCode, String message) {

    }

    @Override
    public void onData(Object o, String message) {
        try {
            List<ProductProfit> productProfitList = (List<ProductProfit>) o;
            for (ProductProfit profit : productProfitList) {
                ProfitListModel listModel = new ProfitListModel();
                listModel.setName(profit.getName());
                // Sales add the sale amount and the out amount.
                listModel.setSale(profit.getSaleRate() + profit.getOutRate());
                // Average unit cost over all stock taken in. Example: amounts 100 + 20 and opening
                // 3 at 10 over quantities 10 + 2 + 3 gives 150 / 15 = 10 per unit.
                double costPrice = (profit.getPurchaseRate() + profit.getInRate() + profit.getOpeningRate() * profit.getOpeningStock()) /
                        (profit.getPurchaseQuantity() + profit.getInQuantity() + profit.getOpeningStock());
                // Cost of goods is the units sold or sent out times the average cost; for example,
                // 8 units at 10 give 80, and with sales of 120 the profit is 40.
                listModel.setCog((profit.getSaleQuantity() + profit.getOutQuantity()) * costPrice);
                listModel.setProfitLoss(listModel.getSale() - listModel.getCog());
                // Rows are appended, so a second call adds to earlier rows instead of replacing
                // them.
                report.profitList.add(listModel);
            }
            ProfitListAdapter adapter = new ProfitListAdapter(report.activity, report.profitList, report.context);
            report.binding.recyclerView.setLayoutManager(new LinearLayoutManager(report.context));
            report.binding.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
