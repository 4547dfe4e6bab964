/*
 * Filters the country picker as the user types. After each edit it keeps the countries whose name
 * contains the typed text, ignoring case, and gives that list to the picker's adapter, which
 * redraws. Nothing happens until both the picker's country list and its adapter exist.
 */
package app.billform.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.invoice.model.Country;

import app.invoice.adapter.CountryAdapter;
import org.apache.commons.lang3.StringUtils;
import app.text.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CountryFilterWatcher implements TextWatcher
{
    public final CountryPickerDialog owner;

    public CountryFilterWatcher(CountryPickerDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.countries != null && owner.adapter != null) {
            String filterString = s.toString().toLowerCase();
            List<Country> filteredList = new ArrayList();
            for (Country eachCountry : (List<Country>) owner.countries) {
                // Both sides are lowercased, so "IND" matches "India". An empty filter keeps every
                // country except those with an empty or null name.
                if (StringUtils.isNotEmpty(eachCountry.getName()) && eachCountry.getName().toLowerCase().contains(filterString)) {
                    filteredList.add(eachCountry);
                }
            }
            CountryAdapter countryAdapter = owner.adapter;
            Objects.requireNonNull(countryAdapter);
            try {
                // The adapter gets a new list while owner.countries is left whole, so the next
                // keystroke filters the full list again.
                countryAdapter.countries = filteredList;
                countryAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
    }
}
