/*
 * When a Play services task fails, closes the progress dialog and refreshes the empty view from
 * the number of files already held.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.zero.invoice.activity.SelectDriveFileActivity;

public class SelectDriveFileFailureListener implements OnFailureListener {
    public final SelectDriveFileActivity activity;

    public SelectDriveFileFailureListener(SelectDriveFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception is not read or shown, and only the view state changes.
        activity.progressDialog.dismiss();
        SelectDriveFileActivity.updateEmptyView(activity, activity.files.size());
    }
}
