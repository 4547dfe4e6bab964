/*
 * Computes a profit or loss figure from a ProfitLoss query result and shows it in
 * DashboardFragment's profit/loss field. Each product row is valued at a weighted average cost to
 * get its opening and closing stock, while its net purchase and sale amounts are summed. The
 * result is net sales less discounts, minus cost of goods (purchases less discounts plus opening
 * stock less closing stock), minus expenses. Colours and currency formatting come from the
 * fragment's context and appSetting.
 */
package app.invoice.ui2;

import androidx.core.content.ContextCompat;

import com.zero.invoice.R;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProfitLoss;
import com.zero.invoice.utils.AppUtils;

import app.callback.StatusCallback;
import app.text.TextFormatUtils;

public class ProfitLossCallback implements StatusCallback {

    public final DashboardFragment fragment;

    public ProfitLossCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Status results are ignored, so the figure shown before stays in place.
     */
    @Override
    public void onStatus(int code, String message) {
    }

    @Override
    public void onData(Object data, String msg) {
        try {
            ProfitLoss profitLoss = (ProfitLoss) data;

            double sale = 0;
            double purchase = 0;
            double openingStockAmount = 0;
            // value of the stock left after sales, at average cost
            double closingStockAmount = 0;

            // Average unit cost of the current product's opening stock, recomputed for each row.
            double valuationForAverage;

            // Opening stock value of the current row; both branches overwrite it before it is used
            // after the branch.
            double tempBal = 0;


            for (int i = 0; i < profitLoss.getProductProfitList().size(); i++) {
                ProductProfit profit = profitLoss.getProductProfitList().get(i);

                double totalQuantity = 0;
                double totalAmount = 0;

                double openingQuantity = 0;
                double openingStockValuation = 0;


                double purchaseQuantity = 0;
                double purchaseAmount = 0;

                double saleQuantity = 0;
                double saleAmount = 0;


                // Rows with deleted equal to 0 count opening stock, stock in/out, purchases and
                // sales; other rows count only purchase and sale movements.
                if (profit.getDeleted() == 0) {

                    // Opening quantity: starting stock plus quantities bought or moved in before
                    // the period, less those sold or moved out, plus returned sales.
                    openingQuantity = profit.getOpeningStock() + profit.getPurchaseOpeningQuantity()
                            + profit.getInOpeningQuantity() - profit.getSaleOpeningQuantity() - profit.getOutOpeningQuantity() +
                            profit.getSaleOpeningReturnQuantity();

                    openingStockValuation = profit.getOpeningStock() * profit.getOpeningRate();

                    valuationForAverage = 0;
                    if ((profit.getInOpeningQuantity() + profit.getPurchaseOpeningQuantity() +
                            profit.getOpeningStock()) != 0) {
                        // The rate getters are added to a quantity-times-rate value, so they act
                        // as amounts; e.g. 10 units of opening stock at rate 5 with no other
                        // opening movement give 50 / 10 = 5.
                        valuationForAverage = (profit.getInOpeningRate() + profit.getPurchaseOpeningRate() + openingStockValuation) / (profit.getInOpeningQuantity() + profit.getPurchaseOpeningQuantity() +
                                profit.getOpeningStock());
                    }

                    if (Double.isNaN(valuationForAverage)) {
                        valuationForAverage = 0;
                    }

                    tempBal = (valuationForAverage * openingQuantity);

                    if (!Double.isNaN(openingStockAmount) && !Double.isNaN(tempBal)) {
                        openingStockAmount += tempBal;
                    }

                    if (profit.getPurchaseQuantity() > 0 || profit.getInQuantity() > 0) {
                        purchaseQuantity = (profit.getPurchaseQuantity() + profit.getInQuantity());

                        purchaseAmount = (profit.getPurchaseRate() + profit.getInRate());

                        purchase = purchase + purchaseAmount;
                    }

                    // Net sale quantity and amount subtract sale returns from sales plus stock
                    // out.
                    if (profit.getSaleQuantity() > 0 || profit.getOutQuantity() > 0 || profit.getSaleReturnQuantity() > 0) {
                        saleQuantity = profit.getSaleQuantity() + profit.getOutQuantity() - profit.getSaleReturnQuantity();

                        saleAmount = (profit.getSaleRate() + profit.getOutRate()) - profit.getSaleReturnRate();

                        sale = sale + saleAmount;
                    }


                } else {
                    openingQuantity = profit.getPurchaseOpeningQuantity() - profit.getSaleOpeningQuantity() +
                            profit.getSaleOpeningReturnQuantity();

                    valuationForAverage = 0;

                    if (profit.getPurchaseOpeningQuantity() != 0) {
                        valuationForAverage = (profit.getPurchaseOpeningRate() + 0) / profit.getPurchaseOpeningQuantity();
                    }

                    if (Double.isNaN(valuationForAverage)) {
                        valuationForAverage = 0;
                    }

                    tempBal = (valuationForAverage * openingQuantity);


                    openingStockAmount = openingStockAmount + tempBal;


                    if (profit.getPurchaseQuantity() > 0) {
                        purchaseQuantity = profit.getPurchaseQuantity();

                        purchaseAmount = profit.getPurchaseRate();

                        purchase = purchase + purchaseAmount;
                    }

                    if (profit.getSaleQuantity() > 0 || profit.getSaleReturnQuantity() > 0) {
                        saleQuantity = profit.getSaleQuantity() - profit.getSaleReturnQuantity();

                        saleAmount = profit.getSaleRate() - profit.getSaleReturnRate();

                        sale = sale + saleAmount;
                    }


                }

                // Closing value uses the average cost of everything available: opening 10 units
                // worth 50 plus 10 bought for 70 gives 120 / 20 = 6 per unit, and selling 8 leaves
                // 12 units worth 72.
                totalQuantity = openingQuantity + purchaseQuantity;

                totalAmount = purchaseAmount + tempBal;


                double temp = 0;
                // Rows with no available quantity contribute 0 instead of dividing by zero.
                if (totalQuantity != 0) {
                    temp = (totalAmount / totalQuantity);

                }
                if (Double.isNaN(temp)) {
                    temp = 0;
                }
                double actualQuantity = totalQuantity - saleQuantity;
                double valuationAfterSale = 0;
                if (totalQuantity != 0) {
                    valuationAfterSale = (temp * actualQuantity);
                }
                closingStockAmount += valuationAfterSale;
            }


            // invoiceDiscount holds sales plus the invoice base amount less the returned base
            // amount; purchaseDiscount holds purchases plus the purchase base amount.
            double invoiceDiscount = (sale + profitLoss.getInvoiceDiscount().getBaseAmount()) - profitLoss.getInvoiceDiscount().getReturnBaseAmount();
            double purchaseDiscount = (purchase + profitLoss.getPurchaseDiscount().getBaseAmount());


            // Continuing the example with sales of 120 and no discounts or expenses: 120 - (70 +
            // 50 - 72) = 72.
            double posBal = ((invoiceDiscount) - (profitLoss.getInvoiceDiscount().getDiscount() -
                            profitLoss.getInvoiceDiscount().getReturnDiscount())) -
                    ((purchaseDiscount - profitLoss.getPurchaseDiscount().getDiscount())
                            + openingStockAmount - closingStockAmount) - (profitLoss.getExpenseAmount());


            // Negative results are red; zero and positive results are green.
            fragment.binding.profitLossValue.setTextColor(ContextCompat.getColor(fragment.context, posBal < 0 ? R.color.colorRed : R.color.colorGreen));
            fragment.binding.profitLossValue.setText(AppUtils.addCurrencyToDouble(fragment.appSetting.getSetting().getCurrency(),
                    fragment.appSetting.getSetting().getNumberFormat(), posBal, fragment.appSetting.getSetting().getDecimalPlace()));

        } catch (Exception e) {
            // Any failure, such as a null list in the result, is reported and leaves the field
            // unchanged.
            TextFormatUtils.reportException(e, e);
        }
    }
}
