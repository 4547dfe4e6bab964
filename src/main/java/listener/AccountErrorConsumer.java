package listener;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * ProductCreateActivity: error of the accounts load; the list stays as it was and the error is
 * only reported.
 */
public final class AccountErrorConsumer implements Consumer<Throwable> {

    public static final AccountErrorConsumer INSTANCE = new AccountErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
