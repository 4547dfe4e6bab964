/*
 * Lists languages with their name and translated name, and marks the one whose code matches the
 * code given at construction. A matching row shows tv_select and hides tv_useThis, and every other
 * row does the reverse. Row taps go to a LanguageClickListener built around the row's holder. The
 * marked code is final, so marking a different language takes a new adapter.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.LanguageEntity;

import app.invoice.binding.LayoutLanguageItemBinding;
import app.text.TextFormatUtils;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter {

    final ArrayList<LanguageEntity> languages;
    final LanguageSelectListener selectListener;
    final int selectedLanguageCode;

    public LanguageAdapter(Context context, ArrayList<LanguageEntity> languages, LanguageSelectListener selectListener, int selectedLanguageCode) {
        this.languages = languages;
        this.selectListener = selectListener;
        this.selectedLanguageCode = selectedLanguageCode;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = TextFormatUtils.inflateLayout(viewGroup, R.layout.layout_langauge_item, null, false);
        // id of the view that is checked next, reported if it is missing
        int missingId = R.id.ll_row;
        // ll_row must be a RelativeLayout and the root a LinearLayout, or the casts throw
        // ClassCastException; if any of the five ids is missing, a NullPointerException names the
        // first one not found.
        RelativeLayout llRow = (RelativeLayout) view.findViewById(R.id.ll_row);
        if (llRow != null) {
            missingId = R.id.tv_name;
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            if (tvName != null) {
                missingId = R.id.tv_select;
                TextView tvSelect = (TextView) view.findViewById(R.id.tv_select);
                if (tvSelect != null) {
                    missingId = R.id.tv_transatedName;
                    TextView tvTransatedName = (TextView) view.findViewById(R.id.tv_transatedName);
                    if (tvTransatedName != null) {
                        missingId = R.id.tv_useThis;
                        TextView tvUseThis = (TextView) view.findViewById(R.id.tv_useThis);
                        if (tvUseThis != null) {
                            LinearLayout rootLayout = (LinearLayout) view;
                            LayoutLanguageItemBinding binding = new LayoutLanguageItemBinding(rootLayout, llRow, tvName, tvSelect, tvTransatedName, tvUseThis);
                            return new LanguageViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        // Stored before the try so the click listener sees the latest bound position even if
        // filling the row fails.
        holder.position = i;

        try {
            LanguageEntity entity = this.languages.get(i);
            // A new listener is attached on each bind and before the null check, so a row with a
            // null entity is still clickable.
            holder.binding.llRow.setOnClickListener(new LanguageClickListener(holder));
            // A null entity leaves the texts and both markers as they were.
            if (entity != null) {
                holder.binding.tvName.setText(entity.getLanguageName());
                holder.binding.tvTransatedName.setText(entity.getTranslatedName());
                // Codes compare as ints: with a selected code of 2, only entries whose
                // getLanguageCode is 2 show the selected marker.
                if (selectedLanguageCode == entity.getLanguageCode()) {
                    holder.binding.tvSelect.setVisibility(View.VISIBLE);
                    holder.binding.tvUseThis.setVisibility(View.GONE);
                } else {
                    holder.binding.tvSelect.setVisibility(View.GONE);
                    holder.binding.tvUseThis.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets a distinct view type, so a holder is reused only for its own
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public interface LanguageSelectListener {
    }


    class LanguageViewHolder extends RecyclerView.ViewHolder {

        static final int DEFAULT_TYPE = 0;
        LayoutLanguageItemBinding binding;
        int position;
        // Owning adapter, used by the click listener
        final LanguageAdapter adapter = LanguageAdapter.this;

        LanguageViewHolder(LayoutLanguageItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;

        }

    }


}
