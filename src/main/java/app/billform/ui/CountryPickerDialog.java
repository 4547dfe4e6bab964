/*
 * Shows a bottom popup that lists countries with their currency symbol and currency code, and
 * reports the country the user taps. show inflates the layout and starts LoadCountriesTask, which
 * builds the list off the main thread from ICU locale data plus two fixed entries. The task fills
 * the shared countries field, sorts it and hands it to a CountryAdapter, and the adapter calls
 * back onCountrySelect. The listener field must be set before a row can be tapped.
 */
package app.billform.ui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.invoice.adapter.CountryAdapter;
import app.text.TextFormatUtils;
import app.ui.binding.CountryCurrencyBinding;

import com.ibm.icu.util.Currency;
import com.ibm.icu.util.ULocale;
import com.zero.invoice.model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CountryPickerDialog implements CountryAdapter.CountrySelectListener {
    public final Context context;
    public final Activity activity;
    public PopupWindow popup;
    public CountryCurrencyBinding binding;
    public CountryAdapter adapter;
    public ArrayList<Country> countries;
    public CountrySelectedListener listener;

    public CountryPickerDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    // Entries appended to the list built from the ICU locales
    public static ArrayList defaultCountries(CountryPickerDialog ref) {
        // Each call returns two new Country objects. The loader appends them after its name check,
        // so they bypass the duplicate filter.
        ArrayList countries=new ArrayList<>();
        Country country=new Country();
        country.setName("Maldives");
        country.setCurrencySymbol("Rf");
        country.setCurrencyText("MVR");
        country.setCountryCode("960");

        Country country1=new Country();
        country1.setName("Zimbabwe_custom");
        country1.setCurrencySymbol("ZWL");
        country1.setCurrencyText("ZWL");
        country1.setCountryCode("263");
        countries.add(country);
        countries.add(country1);
        return countries;
    }

    public void show() {
        try {
            binding = CountryCurrencyBinding.inflate(activity.getLayoutInflater());
            // The popup fills the screen width, sizes its height to the content and is focusable
            // (the last argument), which lets the search box take keyboard input.
            popup = new PopupWindow(binding.getRoot(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            popup.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
            // Hides the sort row of the included search box, leaving only text filtering.
            binding.searchBox.sortTopLayout.setVisibility(View.GONE);
            // Loading runs asynchronously, so the list stays empty until onPostExecute attaches
            // the adapter.
            new LoadCountriesTask().execute();
            binding.searchBox.searchInput.addTextChangedListener(new CountryFilterWatcher(CountryPickerDialog.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCountrySelect(Country country) {
        popup.dismiss();
        // The popup closes before the listener is told of the choice.
        listener.onCountrySelected(country);
    }

    public interface CountrySelectedListener {
        void onCountrySelected(Country chosenCountry);
    }

    public class LoadCountriesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so each load starts with a fresh
            // list.
            super.onPreExecute(); countries = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {

            HashMap map = new HashMap<String, Country>();
            Country country;
            Currency currency;
            try {
                // ICU can list several locales for one country, for example one per language. The
                // same display name can therefore appear more than once, and the first locale seen
                // supplies the currency symbol as formatted for that locale.
                for (ULocale ulocale : ULocale.getAvailableLocales()) {
                    currency = Currency.getInstance(ulocale);
                    // Locales for which ICU returns no currency are skipped.
                    if (currency != null) {
                        country = new Country();
                        country.setName(ulocale.getDisplayCountry());
                        country.setCurrencySymbol(currency.getSymbol(ulocale));
                        country.setCurrencyText(currency.getCurrencyCode());
                        // For ICU entries, the country code is the locale's region code.
                        country.setCountryCode(ulocale.getCountry());
                        // One entry per country display name
                        if (!map.containsKey(country.getName())) {
                            map.put(country.getName(), country);
                            countries.add(country);
                        }
                    }
                }
                // The fixed entries are added without checking the map, so a name ICU already
                // produced would appear twice.
                countries.addAll(CountryPickerDialog.defaultCountries(CountryPickerDialog.this));
                // ICU entries and fixed entries are sorted together by Country.countryComparator.
                Collections.sort(countries, Country.countryComparator);
            } catch (Exception e) {
                // On an exception the task still returns normally, and whatever entries were added
                // up to that point are shown.
                TextFormatUtils.reportException(e, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Runs on the main thread. The progress bar is hidden in every case, but the list view
            // becomes visible only when at least one country was loaded.
            binding.progressBar.setVisibility(View.GONE);
            if (countries.size() > 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            adapter = new CountryAdapter(countries, CountryPickerDialog.this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }

    }
}
