/*
 * Holds the tax-type and discount-method choices for a popup with two switches. Switching only
 * updates the fields; Save pushes both values into the host BillFormActivity and recalculates the
 * bill, and Cancel just closes. binding and popupWindow are not set here, so they must be assigned
 * before bindListeners runs and before any tap.
 */
package app.billform.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.zero.invoice.activity.BillFormActivity;

import app.ui.binding.TaxDiscountSettingBinding;

import lib.kingja.switchbutton.SwitchMultiButton;

public class TypeFilterPopup {

    /**
     * Starts from the constructor values, so Save without switching writes the previous choices
     * back unchanged.
     */
    public int methodSelection;
    public int typeSelection;
    public PopupWindow popupWindow = null;
    public TaxDiscountSettingBinding binding;
    public final FilterHost host;
    public final AppCompatActivity activity;

    public TypeFilterPopup(AppCompatActivity activity, FilterHost host, int typeSelection, int methodSelection) {
        this.host = host;
        this.typeSelection = typeSelection;
        this.methodSelection = methodSelection;
        this.activity = activity;
    }

    public final void bindListeners() {
        binding.taxSwitch.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                typeSelection = position;
            }
        });

        binding.discountSwitch.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                methodSelection = position;
            }
        });

        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = typeSelection;
                int method = methodSelection;
                // host must be the BillFormActivity for this cast to succeed.
                BillFormActivity billForm = (BillFormActivity) host;
                billForm.taxType = type;
                billForm.discountMode = method;
                billForm.setTaxMode(type);
                // Type 0 clears the tax list and reloads it from the activity.
                if (type == 0) {
                    billForm.taxes.clear();
                    billForm.loadTaxes();
                }
                // Both modes are applied before the adapter is reloaded, and the grand total is
                // recomputed last, after the discount, total and taxes.
                billForm.setDiscountMode(method);
                billForm.reloadAdapter();
                billForm.updateDiscount();
                billForm.notifyTotalChange();
                billForm.updateTaxes();
                billForm.updateGrandTotal();
                popupWindow.dismiss();
            }
        });

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing anything back to the activity.
                popupWindow.dismiss();
            }
        });
    }

    public interface FilterHost {
    }
}
