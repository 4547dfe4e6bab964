/*
 * Displays the image URIs of a shared list, followed by one extra cell for adding an image.
 * Binding chooses the cell kind by position and loads each image with Glide. Add and remove taps
 * go to the ImageListener, which receives the URI and the bound position. The adapter never
 * changes the list itself: it holds the caller's list by reference, so rows follow changes only
 * after the host notifies it.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;

import java.util.List;

import app.text.TextFormatUtils;

/**
 * The images of a product, with a last cell that adds one. Each image has a remove button; the
 * host decides what adding and removing do.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    public interface ImageListener {
        void onAddImage();

        void onRemoveImage(Uri uri, int position);
    }

    public final Context context;
    public final ApplicationSetting setting;
    public final ImageListener listener;
    public final List<Uri> images;

    public ImageAdapter(Context context, ApplicationSetting setting, ImageListener listener, List<Uri> images) {
        this.context = context;
        this.setting = setting;
        this.listener = listener;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add cell. With 3 images there are 4 cells: positions 0 to 2 show
        // images and position 3 adds one. An empty list still shows the add cell.
        return images.size() + 1;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(TextFormatUtils.inflateLayout(parent, R.layout.layout_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        final int pos = position;
        // Given getItemCount, the only position at or past images.size() is images.size() itself,
        // the add cell.
        if (pos >= images.size()) {
            // The last cell adds an image.
            holder.image.setImageResource(R.drawable.ic_circle_add_green);
            holder.remove.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tv_add).setVisibility(View.VISIBLE);
            // Only the add cell's image is clickable; the remove button stays hidden here.
            holder.image.setOnClickListener(v -> listener.onAddImage());
        } else {
            final Uri uri = images.get(pos);
            Glide.with(context).load(uri).into(holder.image);
            holder.remove.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.tv_add).setVisibility(View.GONE);
            // A recycled holder may still carry the add cell's click listener, so it is cleared.
            // For the same reason both branches set the visibility of remove and tv_add.
            holder.image.setOnClickListener(null);
            // The position passed is the one captured at bind time, not
            // holder.getAdapterPosition() read at click time.
            holder.remove.setOnClickListener(v -> listener.onRemoveImage(uri, pos));
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView remove;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            remove = view.findViewById(R.id.iv_remove);
        }
    }
}
