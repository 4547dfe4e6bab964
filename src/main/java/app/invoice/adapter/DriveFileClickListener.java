/*
 * Click handler bound to one Drive file row; on click it hands that file's name and id to the
 * listener reached through the row holder's adapter.
 */
package app.invoice.adapter;

import android.view.View;

import com.google.api.services.drive.model.File;

public class DriveFileClickListener implements View.OnClickListener {
    public final FileListAdapter.FileViewHolder holder;
    public final File file;

    public DriveFileClickListener(FileListAdapter.FileViewHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.listener.onFileSelected(file.getName(), file.getId());
    }
}
