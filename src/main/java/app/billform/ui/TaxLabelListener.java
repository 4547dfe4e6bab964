/*
 * Changes the tax field's label as a compound button toggles: checked shows the tax-amount title,
 * unchecked shows the tax-percentage title.
 */
package app.billform.ui;

import android.widget.CompoundButton;

import com.zero.invoice.R;

public class TaxLabelListener implements CompoundButton.OnCheckedChangeListener {

    public final TaxSettingDialog fragment;

    public TaxLabelListener(TaxSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (b) {
            fragment.binding.labelText.setText(fragment.getString(R.string.title_tax_amount));
        } else {
            fragment.binding.labelText.setText(fragment.getString(R.string.title_tax_percentage));
        }
    }
}
