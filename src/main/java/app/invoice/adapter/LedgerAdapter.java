/*
 * Lists a client's ledger entries as rows of particulars, debit, credit and balance.
 * onBindViewHolder puts the amount in one column, blanks the other and always shows the balance.
 * It builds the particulars cell from the serial number, the formatted date and, when the setting
 * allows, the notes. Tapping that cell goes through LedgerClickListener to the
 * LedgerEntryListener, which is the Context given to the constructor, so that Context must
 * implement the interface.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.Tesmp;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.ui.binding.ClientHistoryItemBinding;

import java.util.List;

public class LedgerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Tesmp> ledgerEntries;
    /**
     * Only the inner Setting is kept; it supplies the number format, decimal places, date format
     * and notes flag.
     */
    public final Setting setting;
    public final LedgerEntryListener entryListener;

    public LedgerAdapter(ApplicationSetting setting, List<Tesmp> ledgerEntries, Context context, int type) {
        this.ledgerEntries = ledgerEntries;
        this.setting = setting.getSetting();
        this.entryListener = (LedgerEntryListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClientHistoryItemBinding binding = ClientHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LedgerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LedgerAdapter.LedgerViewHolder viewHolder = (LedgerAdapter.LedgerViewHolder) holder;
        try {
            final Tesmp ledgerEntry = viewHolder.owner.ledgerEntries.get(position);
            // creditDebit 1 fills the debit column and any other value fills credit; a return or
            // refund takes the other column, as in the balance. The other column is blanked so a
            // recycled row keeps no old amount.
            if ((ledgerEntry.getCreditDebit() == 1) != (ledgerEntry.getSaleReturn() == 1 || ledgerEntry.getPaymentRefund() == 1)) {
                viewHolder.binding.debitLabel.setText(AppUtils.addCurrencyToDouble("", viewHolder.owner.setting.getNumberFormat(), ledgerEntry.getAmount(), viewHolder.owner.setting.getDecimalPlace()));
                viewHolder.binding.creditLabel.setText("");
                viewHolder.binding.balanceLabel.setText(AppUtils.addCurrencyToDouble("", viewHolder.owner.setting.getNumberFormat(), ledgerEntry.getBalance(), viewHolder.owner.setting.getDecimalPlace()));
            } else {
                viewHolder.binding.creditLabel.setText(AppUtils.addCurrencyToDouble("",viewHolder.owner.setting.getNumberFormat(), ledgerEntry.getAmount(), viewHolder.owner.setting.getDecimalPlace()));
                viewHolder.binding.debitLabel.setText("");
                viewHolder.binding.balanceLabel.setText(AppUtils.addCurrencyToDouble("", viewHolder.owner.setting.getNumberFormat(), ledgerEntry.getBalance(), viewHolder.owner.setting.getDecimalPlace()));
            }
            // Converts the stored entry date between the yyyy-MM-dd pattern and the user's chosen
            // date format.
            String date = DateUtils.convertStringToStringDate(viewHolder.owner.setting.getDateFormat(), ledgerEntry.getDate(), "yyyy-MM-dd");
            String notes = "";
            // With notes off, the third line is empty but its newline stays, so every cell keeps
            // three lines.
            if (viewHolder.owner.setting.isShowNotesLedger()) {
                notes = ledgerEntry.getNotes();
            }
            viewHolder.binding.particularLabel.setText(ledgerEntry.getSerialNumber() + "\n" + date + "\n" + notes);
            // The listener captures this entry, so a tap reports the entry bound to the row at
            // that moment.
            viewHolder.binding.particularLabel.setOnClickListener(new LedgerClickListener(viewHolder, ledgerEntry));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    public class LedgerViewHolder extends RecyclerView.ViewHolder {
        public ClientHistoryItemBinding binding;
        // Enclosing adapter, reachable from the listener classes
        public final LedgerAdapter owner = LedgerAdapter.this;
        public final static int VIEW_TYPE = 0;

        public LedgerViewHolder(ClientHistoryItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    public interface LedgerEntryListener {
        /**
         * Receives the entry's creditDebit flag, its unique key and its saleReturn flag, in that
         * order.
         */
        void onEntryClick(int creditDebit, String uniqueKey, int saleOrReturn);
    }

    @Override
    public int getItemCount() {
        return this.ledgerEntries.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position reports its own view type, so holders are pooled per position.
        return i;
    }
}
