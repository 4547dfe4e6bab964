/*
 * Collects a unit name, a conversion factor and two rates in a dialog. If they pass validation, it
 * appends a new UnitEntity to the caller's units list in place. Checks run in order: first a blank
 * name or a factor that is not positive, then a case-insensitive match against the existing names;
 * each failure shows a message and leaves the dialog open. On success the listener is told to
 * refresh and the dialog closes, so the caller must assign listener before Save is tapped.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.UnitEntity;
import com.zero.invoice.utils.AppUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * Adds one extra unit to a product: its name, how many base units it holds, and its sale and
 * purchase rates. The unit goes into the list passed to newInstance; a name already in the list
 * is refused.
 */
public class UnitFragmentDialog extends DialogFragment {

    public interface UnitDialogListener {
        void onItemUpdated();

        void showMessage(String msg);
    }

    public UnitDialogListener listener;
    public List<UnitEntity> units;
    public ApplicationSetting setting;

    public static UnitFragmentDialog newInstance(List<UnitEntity> units, ApplicationSetting setting) {
        UnitFragmentDialog dialog = new UnitFragmentDialog();
        dialog.units = units;
        dialog.setting = setting;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_unit, null, false);
        dialog.setContentView(view);
        final EditText name = view.findViewById(R.id.et_unitName);
        final EditText conversion = view.findViewById(R.id.et_conversion);
        final EditText saleRate = view.findViewById(R.id.et_saleRate);
        final EditText purchaseRate = view.findViewById(R.id.et_purchaseRate);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            // The name is trimmed, so " Box " is both checked and stored as "Box".
            String unitName = name.getText().toString().trim();
            double factor = AppUtils.getDoubleValue(conversion.getText().toString(), setting);
            if (StringUtils.isBlank(unitName) || !(factor > 0)) {
                listener.showMessage(getString(R.string.error_invalid_data));
                return;
            }
            for (UnitEntity unit : units) {
                // The match ignores case: with "Box" already in the list, "box" is refused with
                // the unit-exists message.
                if (unitName.equalsIgnoreCase(unit.getUnitName())) {
                    listener.showMessage(getString(R.string.error_unit_exists));
                    return;
                }
            }
            // Both rates are parsed but not checked; whatever getDoubleValue returns for an empty
            // field is stored as the rate.
            units.add(new UnitEntity(unitName, factor, AppUtils.getDoubleValue(saleRate.getText().toString(), setting),
                    AppUtils.getDoubleValue(purchaseRate.getText().toString(), setting)));
            listener.onItemUpdated();
            dismiss();
        });
        return dialog;
    }
}
