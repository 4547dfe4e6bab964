package listener;

import com.zero.invoice.R;
import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.utils.AppUtils;

import io.reactivex.rxjava3.functions.Action;

/**
 * ProductCreateActivity: the product is saved; tells the user, starts a sync and closes the form.
 */
public final class OnProductSavedAction implements Action {

    public final ProductCreateActivity activity;

    public OnProductSavedAction(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.showToast(activity.context, activity.getString(activity.formMode == 2 ? R.string.record_update : R.string.record_save));
        AppUtils.syncData(activity.context);
        activity.finish();
    }
}
