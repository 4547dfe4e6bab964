package app.invoice.api;

/**
 * Implementers receive results, toggle states and progress given as lengths.
 */
public interface ResultListener {
    void handleResult(b.b.g.a_2.a_3 result);

    void onToggle(boolean toggle);

    void onProgress(int length);
}
