/*
 * Callback contract receiving an action-mode callback, a toggle flag and a progress count.
 */
package app.invoice.api;

import androidx.appcompat.view.ActionMode;

public interface ResultListener {
    void handleResult(ActionMode.Callback result);

    void onToggle(boolean toggle);

    void onProgress(int length);
}
