/*
 * Lists background image options as thumbnails, followed by one extra footer cell. The options are
 * loaded once in the constructor from AppUtils.getOptionList. getItemCount adds one for the
 * footer, and getItemViewType gives the position equal to the list size type 3 and every other
 * position type 2. onCreateViewHolder picks the footer or item layout by that type.
 * onBindViewHolder gives the footer a StoragePermissionClickListener; for each option it loads the
 * image with Glide, attaches a ThemeOptionClickListener and highlights the option matching the
 * saved background setting.
 */
package app.invoice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;

import java.util.ArrayList;

/**
 * Adapter to get the background logo list
 */
public class BackgroundAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<Uri> options;
    public final BackgroundSelectCallback listener;
    public final ApplicationSetting settings;

    public BackgroundAdapter(Context context, ApplicationSetting settings, BackgroundSelectCallback listener) {
        this.context = context;
        this.settings = settings;
        this.listener = listener;
        // The option list is built once here, so getItemCount and binding work on this snapshot.
        options = AppUtils.getOptionList(context);
    }

    @Override
    public BackgroundAdapter.BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Example: with 4 options, position 4 has type 3 and gets the footer layout, while
        // positions 0 to 3 get the item layout.
        if (viewType != 3) {
            // Inflating with a null parent means the root's layout attributes are not applied
            // against the RecyclerView.
            view = LayoutInflater.from(context).inflate(R.layout.layout_background_item, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_background_footer, null);
        }
        return new BackgroundAdapter.BackgroundViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last option, which is why getItemCount adds one; with an
        // empty option list only the footer is shown.
        if (options.size() == position) {
            return 3;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BackgroundAdapter.BackgroundViewHolder viewHolder = (BackgroundAdapter.BackgroundViewHolder) holder;
        switch (getItemViewType(position)) {
            case 3:
                // The footer has no image of its own here; only its click is wired.
                viewHolder.thumbnail.setOnClickListener(new StoragePermissionClickListener(this));
                break;

            case 2:
                Glide.with(context)
                        .load(options.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .into(viewHolder.thumbnail);
                viewHolder.thumbnail.setOnClickListener(new ThemeOptionClickListener(this, position));
                // The match is on the Uri's string form. The selected option gets colorPaid, and
                // every other row is reset to transparent so a rebound view does not keep an old
                // highlight.
                if (options.get(position).toString().equals(settings.getSetting().getBackgroundOption())){
                    viewHolder.background.setBackgroundColor(context.getResources().getColor(R.color.colorPaid));
                }else {
                    viewHolder.background.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return options.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Serves both layouts through the same ids; for the footer only thumbnail is used in binding.
     */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final LinearLayout background;

        public BackgroundViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.iv_logoIcon);
            background = (LinearLayout) view.findViewById(R.id.ll_outer);
        }
    }

    public interface BackgroundSelectCallback {

    }
}
