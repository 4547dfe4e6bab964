/*
 * Edits one text value in a non-cancelable dialog. The caller sets text before showing, and it is
 * placed in etAddress. Save passes the edited string to the listener and closes; Cancel closes
 * without calling it. The hosting context is cast to the listener, so it must implement
 * TextInputListener.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.text.TextFormatUtils;
import app.ui.binding.ShippingAddressDialogBinding;

public class TextInputDialog extends DialogFragment implements View.OnClickListener {

    public Context context;
    public Dialog dialog;
    public TextInputListener listener;
    public ShippingAddressDialogBinding binding;
    public String text;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException when the attaching context does not implement
        // TextInputListener.
        this.listener = (TextInputListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            binding = ShippingAddressDialogBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());

            // Only the Cancel and Save views can close the dialog.
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            binding.llCancel.setOnClickListener(this);
            binding.llSave.setOnClickListener(this);

            binding.etAddress.setText(text);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.llCancel) {
            dialog.dismiss();
        } else if (view == binding.llSave) {
            try {
                // The dialog closes only after submit returns; if submit throws, it stays open and
                // a toast is shown.
                listener.submit(binding.etAddress.getText().toString());
                dialog.dismiss();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    public interface TextInputListener {
        void submit(String address);
    }
}
