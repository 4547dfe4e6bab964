/*
 * Shows country names in a RecyclerView and reports a tap to a CountryPickerDialog.
 * onBindViewHolder stores each row's position in its holder, and the holder's tap handler reads
 * the country at that position, passes it to the dialog's listener and dismisses the dialog's
 * popup. The select listener given to the constructor must be a CountryPickerDialog, since the tap
 * handler casts it.
 */
package app.invoice.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.Country;

import app.invoice.binding.LayoutCountryListItemBinding;
import app.billform.ui.CountryPickerDialog;
import app.text.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {
    public List<Country> countries;
    private final CountrySelectListener selectListener;

    public CountryAdapter(ArrayList<Country> list, CountrySelectListener selectListener) {
        this.countries = list;
        this.selectListener = selectListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = TextFormatUtils.inflateLayout(viewGroup, R.layout.layout_country_list_item, viewGroup, false);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        // Only tv_name is required; without it, creation throws a NullPointerException naming that
        // id.
        if (tvName == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_name);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a LinearLayout or this cast throws ClassCastException.
        LayoutCountryListItemBinding binding = new LayoutCountryListItemBinding((LinearLayout) view, tvName);

        return new CountryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CountryViewHolder holder = (CountryViewHolder) viewHolder;
        try {
            holder.position = i;
            Country country = this.countries.get(i);
            // Logs the code, name, currency symbol and currency text at debug level every time a
            // row is bound.
            Log.d("Country", country.getCountryCode() + " " + country.getName() + " " + country.getCurrencySymbol() + " " + country.getCurrencyText());
            holder.binding.tvName.setText(country.getName());
            // Only the name text is clickable, not the whole row.
            holder.binding.tvName.setOnClickListener(holder);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    public interface CountrySelectListener {
        void onCountrySelect(Country country);
    }
    class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LayoutCountryListItemBinding binding;
        int position;

        public CountryViewHolder(LayoutCountryListItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            Country country = countries.get(position);
            // The cast throws ClassCastException unless the select listener is a
            // CountryPickerDialog; the chosen country goes to that dialog's own listener field.
            CountryPickerDialog pickerDialog = (CountryPickerDialog) selectListener;
            pickerDialog.listener.onCountrySelected(country);
            pickerDialog.popup.dismiss();
        }
    }
}
