/*
 * Edits an opacity entered as a percentage, prefilled from AppPreferences, and saves it under
 * "opacity" in the "application_preference" SharedPreferences file. After a valid save, the host
 * context, which must implement OpacityListener, is notified and the dialog closes. Invalid input
 * keeps the dialog open and shows a toast.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;
import app.ui.binding.OpacityDialogBinding;

public class OpacityDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public OpacityDialogBinding binding;
    public OpacityListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException when the host does not implement OpacityListener.
        listener = (OpacityListener) context;
    }


    @Override
    public void onClick(View view) {
        if (view == binding.cancelLayout) {
            dialog.dismiss();
        } else if (view == binding.saveLayout) {
            try {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(binding.opacityText.getText().toString())) {
                    // Entered as a percentage, stored as a fraction
                    float opacity = Float.parseFloat(binding.opacityText.getText().toString())/100;
                    // For example, 50 becomes 0.5 and is accepted, while 5 becomes 0.05 and is
                    // rejected, as is anything above 100. Decimal input such as 12.5 is accepted
                    // and stored as 0.125.
                    if (!(opacity >= 0.1f && opacity <= 1f)) {
                        Toast.makeText(context, "Please enter opacity value between 10-100", Toast.LENGTH_LONG).show();
                        return;
                    }
                    SharedPreferences.Editor editor = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
                    editor.putFloat("opacity", opacity);
                    editor.apply();
                    // The listener is passed the constant 0, so the entered value is carried only
                    // by the stored preference.
                    listener.onOpacitySaved(0);
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "Please enter opacity value between 10-100", Toast.LENGTH_LONG).show();
                }
            } catch (NumberFormatException nfe) {
                // Non-numeric text lands here, showing a generic message while the dialog stays
                // open.
                TextFormatUtils.reportNumberError(nfe,nfe);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            binding = OpacityDialogBinding.inflate(LayoutInflater.from(context));
            // The stored fraction is multiplied by 100 so the field shows a percentage in the form
            // the save path expects.
            binding.opacityText.setText("" + AppPreferences.getOpacity(context)*100);
            dialog.setContentView(binding.getRoot());
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            binding.cancelLayout.setOnClickListener(this);
            binding.saveLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Invoked once after each successful save.
     */
    public interface OpacityListener {
        void onOpacitySaved(int opacity);
    }
}
