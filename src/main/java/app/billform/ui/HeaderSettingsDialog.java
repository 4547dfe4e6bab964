/*
 * Edits two header settings, an integer height and an on/off flag, prefilled from AppPreferences
 * and saved into the "application_preference" SharedPreferences file. On save, both values are
 * written and then passed to the hosting context, which must implement HeaderSettingsListener.
 * Outside taps and the back key are disabled, so only the cancel and save controls close the
 * dialog.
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
import app.ui.binding.HeaderDialogBinding;

public class HeaderSettingsDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public HeaderDialogBinding binding;
    public HeaderSettingsListener listener;

    public interface HeaderSettingsListener {
        void onHeaderSettingsSaved(int height, boolean status);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host does not implement
        // HeaderSettingsListener, so attaching to any other context fails immediately.
        listener = (HeaderSettingsListener) context;
    }


    @Override
    public void onClick(View view) {
        if (view == binding.cancelLayout) {
            dialog.dismiss();
        } else if (view == binding.saveLayout) {
            try {
                // Empty input shows a toast and keeps the dialog open. Text that does not parse as
                // an int throws NumberFormatException, which is caught below.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(binding.editText.getText().toString())) {
                    // The parsed integer is stored as the header height under "header_ht", with no
                    // range check on this path.
                    int opacity = Integer.parseInt(binding.editText.getText().toString());
                    SharedPreferences.Editor editor = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
                    editor.putInt("header_ht", opacity);
                    // The two values are written through separate editors, each applied
                    // asynchronously to the same file.
                    editor.apply();
                    boolean status = binding.checkBox.isChecked();
                    SharedPreferences.Editor editor1 = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
                    editor1.putBoolean("header_status", status);
                    editor1.apply();


                    // The listener is called before dismissal, with the same values that were just
                    // stored.
                    listener.onHeaderSettingsSaved(opacity, binding.checkBox.isChecked());
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "Please enter opacity value between 10-100", Toast.LENGTH_LONG).show();
                }
            } catch (NumberFormatException nfe) {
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
            binding = HeaderDialogBinding.inflate(LayoutInflater.from(context));
            // The field is prefilled by turning the AppPreferences height into text through string
            // concatenation.
            binding.editText.setText("" + AppPreferences.getHeaderHeight(context));
            binding.checkBox.setChecked(AppPreferences.getHeaderStatus(context));
            dialog.setContentView(binding.getRoot());
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            binding.cancelLayout.setOnClickListener(this);
            binding.saveLayout.setOnClickListener(this);
        } catch (Exception e) {
            // If setup fails, the trace is printed and the partly built dialog is still returned.
            e.printStackTrace();
        }
        return dialog;
    }
}
