package listener;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * ProductCreateActivity: error of the products load (raw materials); the list stays as it was and the error is
 * only reported.
 */
public final class ProductErrorConsumer implements Consumer<Throwable> {

    public static final ProductErrorConsumer INSTANCE = new ProductErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
