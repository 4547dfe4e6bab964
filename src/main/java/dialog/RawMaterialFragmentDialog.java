/*
 * Shows a dialog where the user picks a product from an autocomplete list and types a quantity,
 * then appends a RawMaterial built from them to the materials list. newInstance must supply the
 * products, materials and setting. The caller must assign listener before Save is tapped, because
 * the save handler reports both errors and success through it. The materials list belongs to the
 * caller and is changed in place; onItemUpdated tells the caller to refresh its view of that list.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.RawMaterial;
import com.zero.invoice.utils.AppUtils;

import java.util.List;

import app.invoice.adapter.ProductServiceAdapter;

/**
 * Adds one raw material to a composite product: a product (type 0) picked from the list and the
 * quantity used for one unit. The material goes into the list passed to newInstance.
 */
public class RawMaterialFragmentDialog extends DialogFragment {

    public interface RawMaterialDialogListener {
        void onItemUpdated();

        void showMessage(String msg);
    }

    /**
     * Must be assigned before Save is tapped; the click handler calls it without a null check on
     * both the error path and the success path.
     */
    public RawMaterialDialogListener listener;
    public List<ProductService> products;
    public List<RawMaterial> materials;
    public ApplicationSetting setting;
    /**
     * Stays null until a suggestion is clicked, so typed text that matches a product still does
     * not count as a choice.
     */
    public ProductService selected;

    public static RawMaterialFragmentDialog newInstance(List<ProductService> products, List<RawMaterial> materials, ApplicationSetting setting) {
        RawMaterialFragmentDialog dialog = new RawMaterialFragmentDialog();
        dialog.products = products;
        dialog.materials = materials;
        dialog.setting = setting;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_raw_material, null, false);
        dialog.setContentView(view);
        final AutoCompleteTextView productInput = view.findViewById(R.id.actv_product);
        final EditText quantity = view.findViewById(R.id.et_quantity);
        productInput.setAdapter(new ProductServiceAdapter(requireContext(), R.layout.layout_client_spinner, products, 0));
        // A threshold of 1 shows suggestions from the first typed character.
        productInput.setThreshold(1);
        productInput.setOnItemClickListener((parent, v, position, id) -> selected = (ProductService) parent.getAdapter().getItem(position));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            double qty = AppUtils.getDoubleValue(quantity.getText().toString(), setting);
            // The !(qty > 0) form rejects zero, negative values and NaN. For example, a quantity
            // of 0, or no product chosen, shows the invalid-data message and keeps the dialog
            // open.
            if (selected == null || !(qty > 0)) {
                listener.showMessage(getString(R.string.error_invalid_data));
                return;
            }
            // The key, name and unit come from the selected product and are stored together with
            // the parsed quantity.
            RawMaterial material = new RawMaterial();
            material.setUniqueKeyProduct(selected.getUniqueKeyProduct());
            material.setProductName(selected.getProductName());
            material.setUnit(selected.getUnit());
            material.setQuantity(qty);
            materials.add(material);
            listener.onItemUpdated();
            dismiss();
        });
        return dialog;
    }
}
