/*
 * Lists files by name and reports a tapped file through FileSelectListener. Each FileViewHolder
 * keeps its adapter, and bindViews attaches a FileClickListener that reaches the listener through
 * that adapter and passes on the file's name and absolute path.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.text.TextFormatUtils;
import app.ui.binding.FileItemBinding;

import java.io.File;
import java.util.List;

public class FileListAdapter2 extends RecyclerView.Adapter {

    /**
     * Held as passed, not copied, so changes the caller makes appear after the adapter is
     * notified.
     */
    public final List<File> files;
    public final FileSelectListener listener;

    public FileListAdapter2(List<File> files, Context context, FileSelectListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @Override
    public FileListAdapter2.FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FileItemBinding binding = FileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileListAdapter2.FileViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileListAdapter2.FileViewHolder viewHolder = (FileListAdapter2.FileViewHolder) holder;
        viewHolder.bindViews(position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when files are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so holders are never reused across positions.
        return position;
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public FileItemBinding binding;
        FileListAdapter2 adapter;

        public FileViewHolder(FileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = FileListAdapter2.this;
        }

        /**
         * An error here, such as a position past the end of the list, is reported and leaves the
         * row without text or click handling.
         */
        public void bindViews(int position) {
            try {
                File item = files.get(position);
                binding.tvFileName.setText(item.getName());
                binding.itemLayout.setOnClickListener(new FileClickListener(this, item));
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }

    public interface FileSelectListener {
        /**
         * Receives File.getName() as name and File.getAbsolutePath() as path.
         */
        void onFileSelected(String name, String path);
    }
}
