/*
 * Full-screen dialog listing payments in a RecyclerView. The payments and amounts maps are read
 * from its fields when the dialog is built, so they must be assigned before it is shown. The
 * fragment passes itself to the adapter as the listener, and any failure while building is
 * reported.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.model.Payment;

import app.invoice.adapter.PaymentAdapter2;
import app.text.TextFormatUtils;
import app.ui.binding.AdvanceListBinding;

import java.util.ArrayList;
import java.util.Map;
import androidx.fragment.app.DialogFragment;

public class PaymentListDialog extends DialogFragment implements PaymentAdapter2.PaymentListener {
    public AdvanceListBinding binding;
    public Context context;
    public Map<String, Payment> payments;
    public Map<String, Double> amounts;
    public double total;
    public String selectedId;
    public PaymentAdapter2 adapter;
    public RecyclerView.LayoutManager layoutManager;
    public PaymentListCallback callback;

    public Dialog dialog;

    public interface PaymentListCallback {

    }

    public PaymentListDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // Kept for onCreateDialog, which the fragment lifecycle runs after onAttach.
        this.context = context;
    }

    

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        try {

            // A plain Dialog is built here instead of the one from super. Its window is stretched
            // to MATCH_PARENT in both directions.
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or the
            // platform throws.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            binding = AdvanceListBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            layoutManager = new LinearLayoutManager(context);
            binding.recyclerView.setLayoutManager(layoutManager);
            // The adapter gets a copy of the map's values, ordered as the map iterates them. A
            // null payments map (the fragment recreated after a configuration change) throws, is
            // reported below, and the dialog closes itself rather than show an empty list.
            adapter = new PaymentAdapter2(context, new ArrayList<>(this.payments.values()), amounts, (PaymentAdapter2.PaymentListener) this);
            binding.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            dismiss();
        }
        return dialog;
    }
}
