/*
 * Shows release notes as list rows with a version, a date and an HTML feature list.
 * onBindViewHolder records the bound position on the holder and fills the three text views. The
 * feature list goes through Html.fromHtml, so its markup is shown as formatting.
 * onCreateViewHolder inflates release_note_item and requires a RelativeLayout root with a
 * LinearLayout header and three text views, which it wraps in a SummaryBinding2.
 */
package app.invoice.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ReleaseNote;

import app.text.TextFormatUtils;
import app.ui.binding.SummaryBinding2;

import java.util.ArrayList;

public class ReleaseNoteAdapter extends RecyclerView.Adapter<ReleaseNoteAdapter.ReleaseNoteViewHolder> {

    public final ArrayList<ReleaseNote> releaseNotes;

    public ReleaseNoteAdapter(Context context, ArrayList<ReleaseNote> releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    @Override
    public int getItemCount() {
        return releaseNotes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each holder is reused only at the position it was created
        // for.
        return position;
    }

    /**
     * Any failure while binding goes to TextFormatUtils.reportException and leaves the row partly
     * filled instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(final @NonNull ReleaseNoteViewHolder holder, int position) {
        try {
            // Set before the lookup, so the holder records this position even if binding the note
            // then fails.
            holder.position = position;
            final ReleaseNote model = releaseNotes.get(position);
            holder.binding.thirdText.setText(model.getVersion());
            holder.binding.firstText.setText( model.getDate());
            // Html.fromHtml turns tags in the feature list into styled spans instead of showing
            // them as literal text.
            holder.binding.secondText.setText(Html.fromHtml(model.getFeatureList()));

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public @NonNull
    ReleaseNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with null as the third argument, as in OrderStatusAdapter.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.release_note_item, null, false);
        // Look up each child view; the id of the first missing one is reported
        int missingId = R.id.ll_header;
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.ll_header);
        if (headerLayout != null) {
            // The root is cast only after the header is found. A root of another type therefore
            // fails here with a ClassCastException, not with the missing-view message.
            RelativeLayout rootLayout = (RelativeLayout) view;
            missingId = R.id.tv_date;
            TextView dateText = (TextView) view.findViewById(R.id.tv_date);
            if (dateText != null) {
                missingId = R.id.tv_features;
                TextView featuresText = (TextView) view.findViewById(R.id.tv_features);
                if (featuresText != null) {
                    missingId = R.id.tv_version;
                    TextView versionText = (TextView) view.findViewById(R.id.tv_version);
                    if (versionText != null) {
                        SummaryBinding2 binding = new SummaryBinding2(rootLayout, headerLayout, rootLayout, dateText, featuresText, versionText);
                        return new ReleaseNoteViewHolder(binding);
                    }
                }
            }
        }
        // For example, with ll_header, tv_date and tv_features present but tv_version absent, the
        // message names tv_version.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public class ReleaseNoteViewHolder extends RecyclerView.ViewHolder {
        public final static  int viewType = 0;
        public final SummaryBinding2 binding;
        /**
         * 0 until the first bind. After that it holds the position most recently bound to this
         * holder.
         */
        public int position = 0;

        public ReleaseNoteViewHolder(SummaryBinding2 binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

}
