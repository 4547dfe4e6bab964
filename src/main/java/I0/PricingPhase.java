package I0;

/** One pricing phase of an offer: its price in micros of its currency (ISO 4217 code). */
public class PricingPhase {
    public String currencyCode;
    public long priceMicros;

    public PricingPhase(String currencyCode, long priceMicros) {
        this.currencyCode = currencyCode;
        this.priceMicros = priceMicros;
    }
}
