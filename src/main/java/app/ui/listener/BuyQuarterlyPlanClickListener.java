/*
 * Starts the quarterly plan purchase on click. The static active subscription count must be zero
 * or less. The device needs a network connection and billing must support subscriptions. Then the
 * activity's quarterlySkuDetails, if not null, go to the billing manager's purchase flow. Every
 * failed check except the last gives the user a toast.
 */
package app.ui.listener;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zero.invoice.R;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;

public class BuyQuarterlyPlanClickListener implements View.OnClickListener {

    public final SubscriptionActivity activity;

    public BuyQuarterlyPlanClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The counter is static and shared, so an active subscription of any plan disables buying
        // this one.
        if(SubscriptionActivity.activeSubscriptionCount <= 0) {
            try {
                if (AppUtils.isNetworkAvailable(activity)) {
                    if (!activity.billingManager.isSubscriptionSupported()) {
                        AppUtils.showToast(activity, activity.getString(R.string.msg_device_subscription_not_supported));
                    } else {
                        SkuDetails skuDetails = activity.quarterlySkuDetails;
                        // If the quarterly SKU is null, the click ends here with no feedback.
                        if (skuDetails != null) {
                            activity.billingManager.launchPurchaseFlow(skuDetails);
                        }
                    }
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.title_no_internet));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AppUtils.showToast(activity,"You already have an active subscription, Please cancel old subscription before to buy new one");

        }

    }
}
