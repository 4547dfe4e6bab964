/*
 * Passes the tapped file's name and absolute path to the file selection listener of the adapter
 * that built this row's holder.
 */
package app.invoice.adapter;

import android.view.View;

import java.io.File;

public class FileClickListener implements View.OnClickListener {
    public final FileListAdapter2.FileViewHolder holder;
    public final File file;

    public FileClickListener(FileListAdapter2.FileViewHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onFileSelected(file.getName(), file.getAbsolutePath());
    }
}
