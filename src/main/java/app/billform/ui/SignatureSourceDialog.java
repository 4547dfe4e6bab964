/*
 * Shows a title-less dialog built from dialog_signature, binds its three required LinearLayouts by
 * hand, and reports a tap on one of two options to listener as 1 or 0 before closing. listener
 * must be set before the user taps.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zero.invoice.R;

import app.ui.binding.LayoutGroupBinding;

public class SignatureSourceDialog extends DialogFragment implements View.OnClickListener {


    public Dialog dialog;
    public Context context;
    public SignatureSourceListener listener;
    public LayoutGroupBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent, and the root is later cast to LinearLayout, so the layout's
        // root must be one.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_signature, null, false);
        // id always holds the lookup in progress, so if a lookup fails, id names that missing
        // view.
        int id = R.id.ll_draw;
        LinearLayout llDraw = view.findViewById(id);
        if (llDraw != null) {
            id = R.id.ll_gallery;
            LinearLayout llGallery = view.findViewById(id);
            if (llGallery != null) {
                id = R.id.ll_topPanel;
                LinearLayout llTopPanel = view.findViewById(id);
                if (llTopPanel != null) {
                    LinearLayout rootView = (LinearLayout) view;
                    this.binding = new LayoutGroupBinding(rootView, llDraw, llGallery, llTopPanel);

                    dialog.setContentView(rootView);
                    binding.llGroup2.setOnClickListener(this);
                    binding.llGroup3.setOnClickListener(this);
                    return dialog;
                }
            }
        }

        // If ll_gallery is absent, for example, id still holds R.id.ll_gallery and the exception
        // names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onClick(View view) {
        // llGroup2 reports 1 and llGroup3 reports 0; taps on any other view are ignored.
        if (view == binding.llGroup2) {
            listener.select(1);
            dialog.dismiss();
        } else if (view == binding.llGroup3) {
            listener.select(0);
            dialog.dismiss();
        }
    }

    public interface SignatureSourceListener {
        void select(int position);
    }
}
