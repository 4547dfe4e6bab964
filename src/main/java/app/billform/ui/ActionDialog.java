/*
 * Shows a two-button confirmation dialog. Its title, message, button labels, icon, request mode
 * and cancel flag travel in the fragment arguments built by newInstance, and onCreateDialog reads
 * them back. A tap on either button dismisses the dialog and reports the choice through the
 * listener field, which the caller must assign before the user can tap.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.ui.binding.CustomAlertBinding;

//Get Positive and Negative Result on basis of Action performed///////////

public class ActionDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public Dialog dialog;
    /**
     * Assigned by the caller, not in onAttach. It receives 1 for the positive button and 2 for the
     * negative one.
     */
    public ActionListener listener;
    public String title, message, positiveText, negativeText;
    public Context context;
    public CustomAlertBinding binding;
    /**
     * Passed back unchanged with every choice, so one listener can tell apart several dialogs it
     * opened.
     */
    public int requestMode;
    public Integer iconId;
    public boolean cancelable = false;


    public interface ActionListener {
        void onActionSelected(int id, int reqMode);
    }

    /**
     * Packs every option into the arguments Bundle under fixed keys that onCreateDialog reads
     * back. An instance made with the plain constructor has no arguments.
     */
    public static ActionDialog newInstance(String title, String message, String positiveText, String negativeText, Integer icon, int requestMode, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positiveText);
        args.putString("negative", negativeText);
        args.putInt("iconId",icon);
        args.putInt("requestMode",requestMode);
        args.putBoolean("cancel",cancelable);
        ActionDialog fragment = new ActionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateDialog, which runs after attach and builds both the Dialog and the
        // layout inflater from this context.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            // Views are compared by reference with the two bound buttons, and any other view is
            // ignored. The dialog is dismissed before the listener is told.
            if (view == binding.positiveText) {
                dialog.dismiss();
                listener.onActionSelected(1, requestMode);
            } else if (view == binding.negativeText) {
                dialog.dismiss();
                listener.onActionSelected(2, requestMode);
            }
        } catch (Exception e) {
            // An exception from dismissal or from the listener is printed and its message logged
            // to Crashlytics instead of propagating out of the click.
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            dialog = new Dialog(context);
            // A transparent window background lets the inflated layout's own shape show. The title
            // feature is removed before setContentView, because Android requires window features
            // to be requested first.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            binding = CustomAlertBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            positiveText = getArguments().getString("positive");
            negativeText = getArguments().getString("negative");
            iconId = getArguments().getInt("iconId");
            requestMode = getArguments().getInt("requestMode");
            cancelable = getArguments().getBoolean("cancel");
            // This one flag controls both outside-touch cancelling and back-key cancelling, the
            // latter through the fragment's setCancelable.
            dialog.setCanceledOnTouchOutside(cancelable);
            setCancelable(cancelable);
            binding.positiveText.setText(positiveText);
            binding.negativeText.setText(negativeText);
            binding.titleText.setText(title);
            binding.messageText.setText(message);
            // iconId is a drawable resource id taken from the arguments.
            binding.iconView.setImageResource(iconId);
            binding.positiveText.setOnClickListener(this);
            binding.negativeText.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
