/*
 * Shows each UnitEntity of a host-owned list as its conversion to the product's base unit plus its
 * sale and purchase rates. Numbers use the application setting's number format and decimal places,
 * and rates also carry its currency. Deleting removes the entry from the shared list, redraws all
 * rows and only then calls onItemUpdated.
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
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.UnitEntity;
import com.zero.invoice.utils.AppUtils;

import java.util.List;

import app.text.TextFormatUtils;

/**
 * The extra units of a product: "1 box = 12 pcs" with the unit's sale and purchase rates. A unit
 * is removed from the shared list with its delete icon, and the host is told.
 */
public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitViewHolder> {

    public interface UnitListener {
        void onItemUpdated();
    }

    public final Context context;
    public final List<UnitEntity> units;
    public final ApplicationSetting setting;
    /** The product's base unit, shown on the right of each conversion. */
    public final String baseUnit;
    public final UnitListener listener;

    public UnitAdapter(Context context, List<UnitEntity> units, ApplicationSetting setting, String baseUnit, UnitListener listener) {
        this.context = context;
        this.units = units;
        this.setting = setting;
        this.baseUnit = baseUnit;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @NonNull
    @Override
    public UnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnitViewHolder(TextFormatUtils.inflateLayout(parent, R.layout.layout_unit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UnitViewHolder holder, int position) {
        UnitEntity unit = units.get(position);
        // Number format and decimal places are read from the setting object on every bind rather
        // than cached in the adapter.
        String number = setting.getSetting().getNumberFormat();
        int places = setting.getSetting().getDecimalPlace();
        // valueWithoutZero gets an empty prefix, so the factor carries no currency. For a unit box
        // with factor 12 over base unit pcs, the text reads "1 box = " + the formatted 12 + "
        // pcs".
        holder.name.setText("1 " + unit.getUnitName() + " = "
                + AppUtils.valueWithoutZero("", number, unit.getConversionFactor(), places) + " " + baseUnit);
        // Sale rate first, then purchase rate, separated by " / ". Both use the same currency,
        // format and decimal places.
        holder.rates.setText(AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(), number, unit.getSaleRate(), places)
                + " / " + AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(), number, unit.getPurchaseRate(), places));
        holder.delete.setOnClickListener(v -> {
            // Read at click time so a removal above this row doesn't shift the target.
            // Out-of-range and -1 positions do nothing.
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < units.size()) {
                units.remove(pos);
                notifyDataSetChanged();
                // Called after the list has changed and the rows are redrawn.
                listener.onItemUpdated();
            }
        });
    }

    public static class UnitViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView rates;
        public final ImageView delete;

        public UnitViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_unitName);
            rates = view.findViewById(R.id.tv_rates);
            delete = view.findViewById(R.id.iv_delete);
        }
    }
}
