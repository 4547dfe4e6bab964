/*
 * Bundles a profit-and-loss result: product-wise and client-wise NewProfitLoss lists, an overall
 * figure, commission and service fixed purchases, all fixed at construction. The lists are stored
 * as given, without copying.
 */
package com.zero.invoice.model;

import java.util.List;

public class CustomResult{
     public final          List<NewProfitLoss> productWise;
         public final List<NewProfitLoss> clientWise;
         public final OverallProfitLoss overall;
         public final double commission;
          public final double serviceFixedPurchases;
    /**
     * The only non-final field; the constructor leaves it at 0.0 until it is assigned directly.
     */
    public double damagedExpense;
         public CustomResult(List<NewProfitLoss> productWise,
                      List<NewProfitLoss> clientWise,
                         OverallProfitLoss overall, double commission,   double serviceFixedPurchases) {
        this.productWise = productWise;
        this.clientWise = clientWise;
        this.overall = overall;
        this.commission = commission;
        this.serviceFixedPurchases = serviceFixedPurchases;
    }
}
