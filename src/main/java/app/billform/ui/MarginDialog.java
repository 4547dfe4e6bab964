/*
 * Edits four integer margin values (left, right, top and bottom), prefilled from a JSON Margin
 * stored under "margin" in the "application_preference" SharedPreferences file. On save, all four
 * fields are parsed, the new Margin is stored as JSON under the same key and passed to the host
 * context, which must implement MarginListener. Only the cancel and save controls close the
 * dialog.
 */
package app.billform.ui;

import com.google.gson.Gson;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.zero.invoice.model.Margin;

import app.text.TextFormatUtils;
import app.ui.binding.MarginDialogBinding;

public class MarginDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public interface MarginListener {
        void onMarginSaved(Margin margin);
    }

    public Context context;
    public Dialog dialog;
    public MarginDialogBinding binding;
    public MarginListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException when the host does not implement MarginListener.
        listener = (MarginListener) context;
    }


    @Override
    public void onClick(View view) {
        if (view == binding.cancelLayout) {
            dialog.dismiss();
        } else if (view == binding.saveLayout) {
            try {
                // All four fields must parse. An empty or non-numeric field throws
                // NumberFormatException before anything is written, so no partial margin is
                // stored.
                int left = Integer.parseInt(binding.leftText.getText().toString());
                int right = Integer.parseInt(binding.rightText.getText().toString());
                int top = Integer.parseInt(binding.topText.getText().toString());
                int bottom = Integer.parseInt(binding.bottomText.getText().toString());
                Margin m = new Margin();
                m.setTopMargin(top);
                m.setBottomMargin(bottom);
                m.setLeftMargin(left);
                m.setRightMargin(right);
                // Stored as JSON
                String value = new Gson().toJson(m);
                // This is the same key onCreateDialog reads, so reopening the dialog shows the
                // saved values.
                SharedPreferences.Editor editor = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
                editor.putString("margin", value);
                editor.apply();
                // The host receives the same Margin object that was just serialised.
                listener.onMarginSaved(m);
                dialog.dismiss();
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
            binding = MarginDialogBinding.inflate(LayoutInflater.from(context));
            // Each field defaults to 0 when no margin has been stored yet.
            int right = 0, left = 0, top = 0, bottom = 0;
            String marginValue = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).getString("margin", "");
            // An empty stored string skips parsing, and a non-empty one is read back through Gson
            // into a Margin.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(marginValue)) {
                Margin margin = new Gson().fromJson(marginValue, Margin.class);
                left = margin.getLeftMargin();
                right = margin.getRightMargin();
                top = margin.getTopMargin();
                bottom = margin.getBottomMargin();
            }
            binding.leftText.setText("" + left);
            binding.rightText.setText("" + right);
            binding.topText.setText("" + top);
            binding.bottomText.setText("" + bottom);
            dialog.setContentView(binding.getRoot());
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            binding.cancelLayout.setOnClickListener(this);
            binding.saveLayout.setOnClickListener(this);
        } catch (Exception e) {
            // Any exception, including a Gson syntax error from a malformed stored string, is
            // printed, and the dialog is returned as far as it was built.
            e.printStackTrace();
        }
        return dialog;
    }
}
