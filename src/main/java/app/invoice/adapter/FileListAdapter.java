/*
 * Lists Drive File objects by name in a RecyclerView and hands each row's tap to a
 * DriveFileClickListener built from that row's holder and file. Holders are inflated through
 * FileItemBinding and keep a reference to this adapter. The file list is used as given, so its
 * size and order are the rows' count and order.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.drive.model.File;

import app.text.TextFormatUtils;
import app.ui.binding.FileItemBinding;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    public final List<File> files;
    public final FileListAdapter2.FileSelectListener listener;

    public FileListAdapter(List<File> files, Context context, FileListAdapter2.FileSelectListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
        return new FileViewHolder(FileItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder fileViewHolder, int pos) {
        try {
            File file = files.get(pos);
            fileViewHolder.binding.tvFileName.setText(file.getName());
            // A new listener is made on each bind, so a recycled row always carries the file it
            // currently shows.
            fileViewHolder.binding.itemLayout.setOnClickListener(new DriveFileClickListener(fileViewHolder, file));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemViewType(int id) {
        // Every position gets its own view type, so holders are reused only for the same position.
        return id;
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public FileItemBinding binding;
        FileListAdapter adapter;
        public FileViewHolder(@NonNull FileItemBinding rowBinding) {
            super(rowBinding.rootView);
            binding = rowBinding;
            this.adapter = FileListAdapter.this;
        }
    }

}
