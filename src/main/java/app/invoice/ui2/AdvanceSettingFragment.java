/*
 * Edits the onboarding settings held in the shared static BoardingScreen.setting: country,
 * currency label, date format, number format and currency unit names. onCreateView looks up the
 * views. onViewCreated fills them from the shared setting when it exists and registers the
 * fragment as click listener for the four selector rows. Clicks open either the country picker,
 * whose result returns through onCountrySelected, or a popup menu whose listener class writes the
 * choice into the shared setting and calls back into one of the update…Label methods. The unit
 * text fields are only copied back when saveCurrencyUnits is called.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zero.invoice.R;
import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.model.Country;
import com.zero.invoice.utils.DateUtils;

import app.billform.ui.CountryPickerDialog;
import org.apache.commons.lang3.StringUtils;

/**
 * This {@link Fragment} handles setting up country, currency, date format, and number format preferences.
 */
public class AdvanceSettingFragment extends Fragment implements View.OnClickListener, CountryPickerDialog.CountrySelectedListener {
    /**
     * Free-text fields for the currency's major and minor unit names; their contents reach the
     * shared setting only through saveCurrencyUnits.
     */
    public EditText majorUnitEdit;
    public EditText minorUnitEdit;
    public LinearLayout dateFormatLayout;
    public LinearLayout countryLayout;
    public LinearLayout currencyLayout;
    public TextView countryText;
    public TextView currencyText;
    public TextView dateFormatText;
    public LinearLayout numberFormatLayout;
    public TextView numberFormatText;

    /**
     * Set in onAttach and used as the context for the currency popup; the other popups use
     * getContext().
     */
    public Context context;

    public AdvanceSettingFragment() {
        // Required empty constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View advanceSettingsView = inflater.inflate(R.layout.fragment_advance_setting, container, false);
        countryLayout = advanceSettingsView.findViewById(R.id.ll_selectCountry);
        currencyLayout = advanceSettingsView.findViewById(R.id.ll_CountryCurrencyF);
        numberFormatLayout = advanceSettingsView.findViewById(R.id.ll_selectNumberFormat);
        dateFormatLayout = advanceSettingsView.findViewById(R.id.ll_selectDateFormat);
        countryText = advanceSettingsView.findViewById(R.id.tv_selectCountry);
        currencyText = advanceSettingsView.findViewById(R.id.tv_selectCurrencyF);
        numberFormatText = advanceSettingsView.findViewById(R.id.tv_selectNumberFormat);
        dateFormatText = advanceSettingsView.findViewById(R.id.tv_selectDateFormat);
        majorUnitEdit = advanceSettingsView.findViewById(R.id.et_majorUnit);
        minorUnitEdit = advanceSettingsView.findViewById(R.id.et_minorUnit);
        return advanceSettingsView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a shared setting the labels keep their layout defaults, but the click listeners
        // below are still registered; the update methods are only called inside this check because
        // each of them reads the shared setting.
        if (BoardingScreen.setting != null) {
            countryText.setText(BoardingScreen.setting.getSetting().getCountry());
            majorUnitEdit.setText(BoardingScreen.setting.getSetting().getCurrencyMajorUnit());
            minorUnitEdit.setText(BoardingScreen.setting.getSetting().getCurrencyMinorUnit());
            updateDateFormatLabel();
            updateNumberFormatLabel();
            updateCurrencyLabel();
        }
        countryLayout.setOnClickListener(this);
        dateFormatLayout.setOnClickListener(this);
        numberFormatLayout.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
    }

    /**
     * Copies both unit fields into the shared setting; any exception, for example when no shared
     * setting exists, is printed and the values are not saved.
     */
    public void saveCurrencyUnits() {
        try {
            BoardingScreen.setting.getSetting().setCurrencyMajorUnit(majorUnitEdit.getText().toString());
            BoardingScreen.setting.getSetting().setCurrencyMinorUnit(minorUnitEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the four selector rows; a click on any other view
        // does nothing.
        if (view == countryLayout) {
            // Show the country selection dialog
            CountryPickerDialog dialogCallDetail = new CountryPickerDialog(getContext(), getActivity());
            // The dialog reports the chosen country back through onCountrySelected.
            dialogCallDetail.listener = this;
            dialogCallDetail.show();
        } else if (view == dateFormatLayout) {
            // Show the date format menu popup
            PopupMenu popup = new PopupMenu(getContext(), dateFormatLayout);
            popup.getMenuInflater().inflate(R.menu.menu_date_format, popup.getMenu());
            popup.setOnMenuItemClickListener(new DateFormatMenuListener(this));
            popup.show();
        } else if (view == numberFormatLayout) {
            // Show the number format menu popup
            PopupMenu popup = new PopupMenu(getContext(), numberFormatLayout);
            popup.getMenuInflater().inflate(R.menu.menu_number_format, popup.getMenu());
            popup.setOnMenuItemClickListener(new NumberFormatMenuListener(this));
            popup.show();
        } else if (view == currencyLayout && BoardingScreen.setting != null) {
            // Show the currency format menu popup
            PopupMenu popup = new PopupMenu(context, currencyLayout);
            // The menu offers the country's currency symbol and its text abbreviation as titles;
            // CurrencyMenuListener stores whichever title is picked as the currency.
            popup.getMenu().add(BoardingScreen.setting.getSetting().getCurrencySymbolAbbr());
            popup.getMenu().add(BoardingScreen.setting.getSetting().getCurrencyTextAbbr());
            popup.setOnMenuItemClickListener(new CurrencyMenuListener(this));
            popup.show();
        }
    }

    /**
     * Updates the currency label with the current currency.
     */
    public final void updateCurrencyLabel() {
        // Shows the currency string stored in the shared setting, which is either a symbol set by
        // onCountrySelected or a menu title set by CurrencyMenuListener; callers must make sure
        // BoardingScreen.setting is non-null.
        String currencyAbbr = BoardingScreen.setting.getSetting().getCurrency();
        currencyText.setText(currencyAbbr);
    }

    /**
     * Updates the date format label with the selected date format or a default format if not set.
     */
    public final void updateDateFormatLabel() {
        String dateFormat;
        // If the isNotEmpty check fails for the stored format, the label falls back to dd-MM-yyyy.
        if (StringUtils.isNotEmpty(BoardingScreen.setting.getSetting().getDateFormat())) {
            dateFormat = BoardingScreen.setting.getSetting().getDateFormat();
        } else {
            dateFormat = "dd-MM-yyyy";
        }
        // The label shows the current date rendered in the chosen pattern, not the pattern text,
        // so the user sees a sample of the format.
        String dateString = DateUtils.getCurrentSystemDate(dateFormat);
        dateFormatText.setText(dateString);
    }

    @Override
    public void onCountrySelected(Country country) {
        // Hides the soft keyboard left open by whichever view has focus before the selection is
        // applied.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        // With no shared setting the selection is dropped after the keyboard is hidden.
        if (BoardingScreen.setting == null) {
            return;
        }
        // Set the selected country and currency in the settings
        BoardingScreen.setting.getSetting().setCountry(country.getName());
        // The currency symbol becomes both the displayed currency and the symbol abbreviation, so
        // the currency popup later offers that symbol alongside the text abbreviation.
        BoardingScreen.setting.getSetting().setCurrency(country.getCurrencySymbol());
        BoardingScreen.setting.getSetting().setCurrencySymbolAbbr(country.getCurrencySymbol());
        BoardingScreen.setting.getSetting().setCurrencyTextAbbr(country.getCurrencyText());
        countryText.setText(BoardingScreen.setting.getSetting().getCountry());
        updateCurrencyLabel();
    }

    /**
     * Updates the number format label with the selected number format or a default format if not set.
     */
    public final void updateNumberFormatLabel() {
        String numberFormat = BoardingScreen.setting.getSetting().getNumberFormat();
        // Each known pattern is shown as one million written in that style, for example
        // "##,##,##,###.00" becomes 1,00,00,000.00; any other stored pattern falls through to the
        // default 1,000,000.00 sample.
        switch (numberFormat) {
            case "###.###.###,00":
                numberFormatText.setText("1.000.000,00");
                break;
            case "### ### ###,00":
                numberFormatText.setText("1 000 000,00");
                break;
            case "##,##,##,###.00":
                numberFormatText.setText("1,00,00,000.00");
                break;
            case "##.##.##.###,00":
                numberFormatText.setText("1.00.00.000,00");
                break;
            default:
                numberFormatText.setText("1,000,000.00");
        }
    }
}
