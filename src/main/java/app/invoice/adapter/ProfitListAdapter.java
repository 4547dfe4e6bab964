/*
 * Shows profit rows, each with a name and three amounts. Each row puts the item's name, getSale,
 * getCog and getProfitLoss into the particular, debit, credit and balance labels of the client
 * history item layout. The amounts are formatted through AppUtils.addCurrencyToDouble with the
 * number format and decimal places of the Setting taken from the ApplicationSetting in the
 * constructor.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProfitListModel;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;

import app.text.TextFormatUtils;
import app.ui.binding.ClientHistoryItemBinding;

import java.util.List;

public class ProfitListAdapter extends RecyclerView.Adapter {

    public final List<ProfitListModel> profits;
    public final Setting setting;

    public ProfitListAdapter(ApplicationSetting settings, List<ProfitListModel> profits, Context context) {
        this.profits = profits;
        // Only the inner Setting is kept, read once; later setting changes need a new adapter.
        this.setting = settings.getSetting();
    }

    @Override
    public ProfitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the client history item layout, so its debit, credit and balance labels carry
        // sale, getCog and profit values.
        ClientHistoryItemBinding binding = ClientHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProfitViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfitListAdapter.ProfitViewHolder viewHolder = (ProfitListAdapter.ProfitViewHolder) holder;
        viewHolder.bindViews(position);
    }

    @Override
    public int getItemCount() {
        return profits.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift if the profit list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position stops holders from being reused across positions.
        return position;
    }

    public class ProfitViewHolder extends RecyclerView.ViewHolder {
        public ClientHistoryItemBinding binding;
        ProfitListAdapter adapter;

        public ProfitViewHolder(ClientHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = ProfitListAdapter.this;
        }

        public void bindViews(int position) {
            try {
                ProfitListModel item = profits.get(position);
                binding.particularLabel.setText(item.getName());
                // The sale amount goes into the debit label.
                binding.debitLabel.setText(AppUtils.addCurrencyToDouble("", adapter.setting.getNumberFormat(),
                        item.getSale(), adapter.setting.getDecimalPlace()));
                // The getCog amount goes into the credit label.
                binding.creditLabel.setText(AppUtils.addCurrencyToDouble("", adapter.setting.getNumberFormat(),
                        item.getCog(), adapter.setting.getDecimalPlace()));
                // The profit or loss value goes into the balance label exactly as AppUtils formats
                // it.
                binding.balanceLabel.setText(AppUtils.addCurrencyToDouble("", adapter.setting.getNumberFormat(),
                        item.getProfitLoss(), adapter.setting.getDecimalPlace()));
            } catch (Exception e) {
                // Errors are reported and swallowed, so a bad row is left partly filled.
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
