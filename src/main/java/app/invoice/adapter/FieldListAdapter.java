/*
 * Shows custom fields as rows in a list. onCreateViewHolder inflates layout_field_item through
 * TextFormatUtils, checks its four text views in turn and packs them into a SummaryItemBinding,
 * throwing with the resource name of the first missing view. Each FieldViewHolder keeps the
 * binding and its adapter; bindViews reads the field at its position, shades disabled fields,
 * turns the stored position and type ordinals into labels through AppUtils, and attaches an
 * EditFieldClickListener. Exceptions during binding are reported instead of propagated.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.FieldType;
import com.zero.invoice.model.PdfPosition;
import com.zero.invoice.utils.AppUtils;

import app.ui.binding.SummaryItemBinding;
import app.text.TextFormatUtils;

import java.util.List;

public class FieldListAdapter extends RecyclerView.Adapter {

    public final List<CustomField> fields;
    public final Context context;
    public final FieldListAdapter.FieldAdapterCallback listener;

    public FieldListAdapter(List<CustomField> fields, Context context, FieldListAdapter.FieldAdapterCallback listener) {
        this.fields = fields;
        this.context = context;
        this.listener = listener;
    }
    
    public interface FieldAdapterCallback {

    }
    
    @Override
    public FieldListAdapter.FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for layout parameters but not attached, which
        // RecyclerView requires.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.layout_field_item, parent, false);
        // The root is used as a LinearLayout, so the layout's root must be one or the cast throws.
        LinearLayout llContent = (LinearLayout) view;
        // Id of the first required view that is missing from the layout
        int missingId = R.id.tv_disable;
        // Each step moves missingId to the next id before looking it up, so on failure it names
        // the first absent view; for example, if tv_fieldName is absent, missingId is still
        // tv_fieldName when the chain stops.
        TextView tvDisable = (TextView) view.findViewById(R.id.tv_disable);
        if (tvDisable != null) {
            missingId = R.id.tv_fieldName;
            TextView tvFieldName = (TextView) view.findViewById(R.id.tv_fieldName);
            if (tvFieldName != null) {
                missingId = R.id.tv_fieldPosition;
                TextView tvFieldPosition = (TextView) view.findViewById(R.id.tv_fieldPosition);
                if (tvFieldPosition != null) {
                    missingId = R.id.tv_fieldType;
                    TextView tvFieldType = (TextView) view.findViewById(R.id.tv_fieldType);
                    if (tvFieldType != null) {
                        // The same root view fills both of the first two binding slots.
                        SummaryItemBinding binding = new SummaryItemBinding((LinearLayout) view, llContent,
                                tvDisable, tvFieldName, tvFieldPosition, tvFieldType);
                        return new FieldViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout without these ids fails here at creation rather than later in bindViews.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldListAdapter.FieldViewHolder viewHolder = (FieldListAdapter.FieldViewHolder) holder;
        viewHolder.bindViews(position);
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across insertions or removals.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView never reuses a holder from one
        // position for another.
        return position;
    }

    public class FieldViewHolder extends RecyclerView.ViewHolder {
        public SummaryItemBinding binding;
        FieldListAdapter adapter;

        public FieldViewHolder(SummaryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = FieldListAdapter.this;
        }

        public void bindViews(int position){
            try {
                CustomField item = fields.get(position);

                binding.tvValue.setText(item.getName());
                // Only a value of 1 counts as disabled; the other branch resets the background and
                // hides the title so the row never keeps the disabled look after a rebind.
                if (item.getDisable() == 1) {
                    binding.llContent.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.colorBlueGrey));
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }else {
                    binding.tvTitle.setVisibility(View.GONE);
                    binding.llContent.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.colorWhite));
                }
                // The stored int is an ordinal into PdfPosition.values(); a value outside that
                // range throws ArrayIndexOutOfBoundsException, which the catch below reports,
                // leaving the rest of the row unset.
                binding.tvSubtitle.setText(AppUtils.getFieldPosition(adapter.context, PdfPosition.values()[item.getPdfPosition()]));
                // FieldType is decoded the same way, by ordinal.
                binding.tvAmount.setText(AppUtils.getFieldType(adapter.context, FieldType.values()[item.getFieldType()]));

                binding.llContent.setOnClickListener(new EditFieldClickListener(this, item));

            } catch (Exception e) {
                // Failures are reported and swallowed so one bad field does not stop the list from
                // showing.
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
