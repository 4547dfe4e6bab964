/*
 * Receives the Drive file listing when the listing task succeeds and shows it on the file picker
 * screen. It appends every returned file to the activity's file list and closes the progress
 * dialog. It then builds a new adapter and a vertical layout for the recycler view and updates the
 * empty view from the list size.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.invoice.adapter.FileListAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.zero.invoice.activity.SelectDriveFileActivity;

public class DriveFilesSuccessListener implements OnSuccessListener {

    private final SelectDriveFileActivity activity;

    public DriveFilesSuccessListener(SelectDriveFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The raw listener type delivers an Object, so the result is cast; anything other than a
        // FileList throws here, outside the try.
        FileList fileList = (FileList) o;
        // Files are appended, not replaced, so a second successful listing adds to what is already
        // shown.
        for (File file : fileList.getFiles()) {
            activity.files.add(file);
        }
        // The dialog is dismissed before the view setup, so it closes even if that setup throws.
        activity.progressDialog.dismiss();
        try {
            if (activity.files != null) {
                activity.adapter = new FileListAdapter(activity.files, activity.context, activity);
                @SuppressLint("WrongConstant") RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false);
                activity.binding.rvFileList.setLayoutManager(mLayoutManager);
                activity.binding.rvFileList.setAdapter(activity.adapter);
                SelectDriveFileActivity.updateEmptyView(activity, activity.files.size());
            }
        } catch (Exception e) {
            // On failure the empty view is still updated from the current list size, and the
            // exception is logged to Crashlytics.
            SelectDriveFileActivity.updateEmptyView(activity, activity.files.size());
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
