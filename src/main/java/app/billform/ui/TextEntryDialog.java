/*
 * Dialog for editing the terms text of a bill form. It opens pre-filled with initialText when that
 * has text. Done copies the typed text into the calling BillFormActivity's terms view, Delete
 * clears that view and Cancel leaves it as it was, each then closing the dialog. Back presses and
 * outside touches do not close it.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zero.invoice.activity.BillFormActivity;

import app.ui.binding.TermsBinding;
import androidx.fragment.app.DialogFragment;

public class TextEntryDialog extends DialogFragment implements View.OnClickListener {
    public Dialog dialog;
    /**
     * Used only as a BillFormActivity, so the cast on Done or Delete throws ClassCastException for
     * any other type.
     */
    public TextEntryCallback callback;
    public Context context;
    public TermsBinding binding;
    public String initialText;

    public TextEntryDialog() {
    }


    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        if (v == binding.cancelPanel) {
            // The check skips dismiss when the dialog is null or already hidden.
            if (dialog != null && dialog.isShowing()) {
                dismiss();
            }
        } else if (v == binding.deletePanel) {
            ((BillFormActivity) callback).binding.tvTermsCondition.setText("");
            if (dialog != null && dialog.isShowing()) {
                dismiss();
            }
        } else if (v == binding.donePanel) {
            ((BillFormActivity) callback).binding.tvTermsCondition.setText(binding.noteInput.getText().toString());
            if (dialog != null && dialog.isShowing()) {
                dismiss();
            }
        }
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(1);
            binding = TermsBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // TextUtils.isEmpty is true for both null and "", so the field keeps its layout
            // default unless initialText has text.
            if(!TextUtils.isEmpty(initialText)) {
                binding.noteInput.setText(initialText);
            }
            binding.cancelPanel.setOnClickListener(this);
            binding.donePanel.setOnClickListener(this);
            binding.deletePanel.setOnClickListener(this);


        } catch (Exception e) {
            // Any failure is only printed, and the dialog built so far is returned, possibly
            // without listeners.
            e.printStackTrace();
        }
        return dialog;
    }

    public interface TextEntryCallback
    {


    }


}
