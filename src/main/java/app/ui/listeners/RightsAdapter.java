/*
 * Lists user field rights in a RecyclerView, one row per FieldRight, each with a readable field
 * name and value name from AppUtils. Rows are built by hand from the user_rights_item layout into
 * a FooterBinding, and creation fails at once when an expected view is missing. Each row's menu
 * anchor gets a RightsMenuClickListener for that holder and right, and holders keep a reference to
 * this adapter.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.FieldRight;
import com.zero.invoice.utils.AppUtils;

import app.invoice.api.ApiMarker;
import app.text.TextFormatUtils;
import app.ui.binding.FooterBinding;

import java.util.List;

public class RightsAdapter extends RecyclerView.Adapter<RightsAdapter.RightViewHolder> {
    public final List<FieldRight> rights;
    public final Context context;
    public ApiMarker listener;

    public RightsAdapter(Context context, List<FieldRight> rights, ApiMarker listener) {
        this.context = context;
        this.rights = rights;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return rights != null ? rights.size() : 0;
    }

    @NonNull
    @Override
    public RightViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = TextFormatUtils.inflateLayout(viewGroup, R.layout.user_rights_item, viewGroup, false);
        // Updated before each lookup so that, on a null result, it still holds that lookup's ID.
        int missingId = R.id.ll_value;
        LinearLayout valueLayout = (LinearLayout) view.findViewById(R.id.ll_value);
        if (valueLayout != null) {
            missingId = R.id.tv_label;
            TextView labelText = (TextView) view.findViewById(R.id.tv_label);
            if (labelText != null) {
                missingId = R.id.tv_value;
                TextView valueText = (TextView) view.findViewById(R.id.tv_value);
                if (valueText != null) {
                    // The inflated root must be a LinearLayout, because it is cast and passed as
                    // the binding's root.
                    FooterBinding footerBinding = new FooterBinding((LinearLayout) view, valueLayout, labelText, valueText);
                    return new RightViewHolder(footerBinding);
                }
            }
        }
        // names the first view that the layout lacks
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RightViewHolder viewHolder, int pos) {
        int position = pos;
        try {
            FieldRight fieldRight = rights.get(position);

            viewHolder.binding.firstText.setText(AppUtils.getRightFieldName(fieldRight.getFieldCode(), context));
            viewHolder.binding.rightValueText.setText(AppUtils.getRightValueName(fieldRight.getValue(), context));
            // A fresh click listener on each bind ties the menu to the right shown in that row,
            // even after recycling.
            viewHolder.binding.menuAnchor.setOnClickListener(new RightsMenuClickListener(viewHolder, fieldRight));

        } catch (Exception e) {
            // A failure is reported and swallowed, leaving the row with whatever was set before
            // it.
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemViewType(int id) {
        // Each position is its own view type, so holders are never shared between positions.
        return id;
    }

    public class RightViewHolder extends RecyclerView.ViewHolder {
        public FooterBinding binding;
        public final RightsAdapter adapter = RightsAdapter.this;

        public RightViewHolder(@NonNull FooterBinding _binding) {
            super(_binding.firstLayout);
            binding = _binding;
        }
    }
}
