/*
 * Listener contract reporting a numeric status with text, or typed data.
 */
package app.callback;

public interface StatusCallback {

    void onStatus(int status, String message);

    void onData(Object data, String type);
}
