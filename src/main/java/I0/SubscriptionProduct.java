package I0;

/**
 * A subscription product of the store as MarketingAnalytics reports it: its product id and name.
 */
public class SubscriptionProduct {
    public String productId;
    public String name;

    public SubscriptionProduct(String productId, String name) {
        this.productId = productId;
        this.name = name;
    }
}
