/*
 * Handles a failed product save by recording the throwable in Crashlytics and showing the
 * not-saved toast. Unlike OnProductSavedAction, it does not finish the activity, so the user can
 * try again.
 */
package listener;

import com.zero.invoice.R;
import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.utils.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * ProductCreateActivity: the product could not be saved; the form stays open.
 */
public final class SaveProductErrorConsumer implements Consumer<Throwable> {

    public final ProductCreateActivity activity;
    public final int kind;

    public SaveProductErrorConsumer(ProductCreateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
        AppUtils.showToast(activity.context, activity.getString(R.string.error_record_not_save));
    }
}
