/*
 * Callback that receives a backup's success flag with a message, and the saved file's Uri.
 */
package app.backup;

import android.net.Uri;

public interface BackupCallback
{
    void onResult(boolean result, String message);
    void onFileSaved(Uri uri);
}
