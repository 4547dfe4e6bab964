/*
 * Shows a list of attachment URIs as named rows plus a trailing add cell, and routes every action
 * to the ImageSelectionListener. The add cell either asks for storage permission or reports the
 * limit; a row's remove icon asks for removal by position. The adapter keeps the caller's list
 * object itself, so the caller changes that list and then notifies the adapter.
 */
package common;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;

import java.util.List;

import app.text.TextFormatUtils;
import ui.ImageSelectionListener;

/**
 * The attachments of an expense (at most 5 files), each with a remove icon, and a last cell that
 * adds one. Stored references ("customer-records") and picked files are shown by their last path
 * segment.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.FileViewHolder> {

    public static final int MAX_FILES = 5;

    public final Context context;
    public final List<Uri> files;
    public final ImageSelectionListener listener;

    public ImageAdapter(Context context, List<Uri> files, ImageSelectionListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra item for the add cell, which is always the last position.
        return files.size() + 1;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(TextFormatUtils.inflateLayout(parent, R.layout.layout_attachment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        final int pos = position;
        if (pos >= files.size()) {
            holder.name.setText(context.getString(R.string.title_add_attachment));
            holder.remove.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Checked at click time against the current list size, so once five files are held
                // the add cell only shows the limit message.
                if (files.size() >= MAX_FILES)
                    listener.showFileLimitMessage();
                else
                    listener.checkStoragePermission();
            });
        } else {
            Uri uri = files.get(pos);
            holder.name.setText(uri.getLastPathSegment());
            holder.remove.setVisibility(View.VISIBLE);
            // Clears any add handler left over from when this recycled holder was the add cell.
            holder.itemView.setOnClickListener(null);
            // pos is the position at bind time; rows have to be rebound after the list changes so
            // that this index still matches the file shown.
            holder.remove.setOnClickListener(v -> listener.removeImage(pos));
        }
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView remove;

        public FileViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_fileName);
            remove = view.findViewById(R.id.iv_remove);
        }
    }
}
