package I0;

/**
 * One offer of a subscription product: its base plan, its offer id (empty for the base plan) and
 * its pricing phases, the recurring price last.
 */
public class SubscriptionOffer {
    public String basePlanId;
    public String offerId;
    public PricingPhases pricingPhases = new PricingPhases();

    public SubscriptionOffer(String basePlanId, String offerId) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
    }
}
