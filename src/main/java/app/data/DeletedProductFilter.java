/*
 * Guava predicate that keeps only ProductProfit rows whose deleted flag is 0; the constructor
 * argument is ignored.
 */
package app.data;

import com.google.common.base.Predicate;
import com.zero.invoice.model.ProductProfit;

public class DeletedProductFilter implements Predicate<ProductProfit> {

    public DeletedProductFilter(ReportTasks.StockReportTask stockReportTask) {}

    @Override
    public boolean apply(ProductProfit product) {
        return product.getDeleted() == 0;
    }
}
