package app.billing;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;

/**
 * Asks the store for the details (title, price) of the given product ids of one type and hands
 * them to the listener. BillingManager runs it once the billing client is ready.
 */
public class SkuDetailsQuery implements Runnable {
    public final BillingManager manager;
    public final ArrayList<String> skuList;
    public final String skuType;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingManager manager, ArrayList<String> skuList, String skuType, SkuDetailsResponseListener listener) {
        this.manager = manager;
        this.skuList = skuList;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public void run() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
        manager.billingClient.querySkuDetailsAsync(params, listener);
    }
}
