/*
 * Shows a message dialog with a title, a message and one button, all passed through the arguments
 * built by newInstance. When the support flag is set, the button opens an e-mail chooser with a
 * prefilled recipient and subject and then closes the dialog; otherwise it only closes. Unlike the
 * other dialogs here, outside taps and the back key cancel it.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.text.TextFormatUtils;
import app.ui.binding.CustomMessageBinding;

public class SupportDialog extends androidx.fragment.app.DialogFragment {
    public Context context;
    public CustomMessageBinding binding;
    public String title, message, buttonText;
    public boolean supportEnabled;
    public Dialog dialog;


    /**
     * The keys "title", "message", "btn" and "support" must match the ones read in onCreateDialog.
     */
    public static SupportDialog newInstance(String title, String message, String buttonText, boolean supportEnabled) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("btn", buttonText);
        args.putBoolean("support", supportEnabled);

        SupportDialog fragment = new SupportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            binding = CustomMessageBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            buttonText = getArguments().getString("btn");
            supportEnabled = getArguments().getBoolean("support");
            binding.doneText.setText(buttonText);
            binding.titleText.setText(title);
            binding.messageText.setText(message);
            // The anonymous listener reads supportEnabled, which is set from the arguments just
            // before the listener is attached.
            binding.doneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!supportEnabled){
                        dialog.dismiss();
                    }else {
                        // Opens an e-mail app addressed to support
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        // ACTION_SENDTO with a bare mailto: URI limits the choice to apps that
                        // handle e-mail, and the recipient and subject are added as extras.
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@invoiceapp.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "UNI Invoice : Subscription failed");
                        // Uses the fragment's startActivity, so the fragment must still be
                        // attached. The chooser lets the user pick an app each time.
                        startActivity(Intent.createChooser(emailIntent, "Email Provider"));
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building are reported, and the dialog is returned as far as it was
            // built.
            TextFormatUtils.reportException(e,e);
        }
        return dialog;
    }

}
