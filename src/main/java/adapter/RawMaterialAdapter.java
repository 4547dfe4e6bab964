/*
 * Lists raw materials from a list the host owns and shares by reference, showing each material's
 * product name and its quantity with unit. The delete icon removes the entry from that same list
 * and redraws every row. It then calls onItemUpdated, so the host reacts after the list has
 * already changed.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.RawMaterial;

import java.util.List;

import app.text.TextFormatUtils;

/**
 * The raw materials of a composite product (type 2): product and quantity used for one unit. A
 * material is removed with its delete icon, and the host is told.
 */
public class RawMaterialAdapter extends RecyclerView.Adapter<RawMaterialAdapter.RawMaterialViewHolder> {

    public interface RawMaterialListener {
        void onItemUpdated();
    }

    public final Context context;
    public final List<RawMaterial> materials;
    public final RawMaterialListener listener;

    public RawMaterialAdapter(Context context, List<RawMaterial> materials, RawMaterialListener listener) {
        this.context = context;
        this.materials = materials;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    @NonNull
    @Override
    public RawMaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RawMaterialViewHolder(TextFormatUtils.inflateLayout(parent, R.layout.layout_raw_material_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RawMaterialViewHolder holder, int position) {
        RawMaterial material = materials.get(position);
        holder.name.setText(material.getProductName());
        // A null unit leaves the quantity followed by a lone space. For example, a quantity
        // printed as 3 with unit kg reads "3 kg", and with no unit it reads "3 ".
        holder.quantity.setText(material.getQuantity() + " " + (material.getUnit() == null ? "" : material.getUnit()));
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so earlier removals
            // can't make the click hit the wrong row. A result of -1 (no position) or an index
            // past the end is ignored.
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < materials.size()) {
                materials.remove(pos);
                // notifyDataSetChanged rebinds all rows, so each holder's position is current
                // again. The listener runs after the removal and sees the shortened list.
                notifyDataSetChanged();
                listener.onItemUpdated();
            }
        });
    }

    public static class RawMaterialViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView quantity;
        public final ImageView delete;

        public RawMaterialViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            quantity = view.findViewById(R.id.tv_quantity);
            delete = view.findViewById(R.id.iv_delete);
        }
    }
}
