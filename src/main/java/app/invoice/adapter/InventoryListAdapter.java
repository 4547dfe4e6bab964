/*
 * Shows a product's stock movements as RecyclerView rows inflated from ProductHistoryItemBinding.
 * Each InventoryViewHolder.populate reads one InventoryData and formats the signed quantity,
 * running stock, date, particular and client name using the number format, decimal places and date
 * format from the supplied ApplicationSetting. Long-pressing the particular text passes the row's
 * holder and data to InventoryLongClickListener, which reaches the listener kept here. Null
 * entries are skipped, leaving the row's views unchanged, and binding errors are reported rather
 * than thrown.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.InventoryData;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.ui.binding.ProductHistoryItemBinding;

import java.util.List;

public class InventoryListAdapter extends RecyclerView.Adapter {

    public final ApplicationSetting applicationSetting;
    public final List<InventoryData> inventoryItems;
    public final Context context;
    /**
     * Kept for InventoryLongClickListener, which casts it to InventoryProductInfoActivity, so
     * callers need to pass that activity.
     */
    public final InventoryActionCallback listener;

    public InventoryListAdapter(ApplicationSetting applicationSetting, List<InventoryData> itemModelList, Context context,
                                InventoryActionCallback listener) {

        this.applicationSetting = applicationSetting;
        this.inventoryItems = itemModelList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {

        ProductHistoryItemBinding binding = ProductHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new InventoryViewHolder(binding);
    }


    @Override
    public void onBindViewHolder
            (RecyclerView.ViewHolder holder, int position) {

        ((InventoryViewHolder) holder).populate(position);
    }

    @Override
    public int getItemCount() {
        return inventoryItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not tied to the inventory entry.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types stop RecyclerView from reusing a holder at a different position.
        return position;
    }

    public class InventoryViewHolder extends RecyclerView.ViewHolder {
        public final InventoryListAdapter adapter;
        public static final int viewType = 0;
        public ProductHistoryItemBinding binding;

        public InventoryViewHolder(ProductHistoryItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            adapter = InventoryListAdapter.this;
        }

        void populate(int position) {

            try {
                InventoryData data = this.adapter.inventoryItems.get(position);
                if (data != null) {
                    // outgoing stock is shown as a negative red quantity
                    if (data.getInOut() == 0 && data.getSaleReturn() == 0
                            || data.getInOut() == 1 && data.getSaleReturn() == 1) {
                        // A minus sign applies when inOut and saleReturn are both 0 or both 1; any
                        // other pair, such as inOut 1 with saleReturn 0, falls to the green plus
                        // branch.
                        binding.stockText.setText("- " + AppUtils.
                                valueWithoutZero("", this.adapter.applicationSetting.getSetting().getNumberFormat(), data.getQuantity(), this.adapter.applicationSetting.getSetting().getDecimalPlace()));
                        binding.stockText.setTextColor(ContextCompat.getColor(
                                this.adapter.context, R.color.colorRed));
                    } else {
                        binding.stockText.setText("+ " + AppUtils.
                                valueWithoutZero("", this.adapter.applicationSetting.getSetting().getNumberFormat(), data.getQuantity(), this.adapter.applicationSetting.getSetting().getDecimalPlace()));
                        binding.stockText.setTextColor(ContextCompat.getColor(
                                this.adapter.context, R.color.colorGreen));
                    }
                    // Running stock after this movement, shown with no sign and the layout's
                    // default color.
                    binding.currentStockText.setText(AppUtils.valueWithoutZero("",
                            this.adapter.applicationSetting.getSetting().getNumberFormat(), data.getCurrentStock(), this.adapter.applicationSetting.getSetting().getDecimalPlace()));
                    // Stored yyyy-MM-dd dates are re-shown in the date format chosen in settings.
                    String date = DateUtils.convertStringToStringDate(this.adapter.applicationSetting.getSetting().getDateFormat(),
                            data.getDate(), "yyyy-MM-dd");
                    String particular = data.getSerialNumber();
                    // The literal "Opening Stock" marker is swapped for the localized title; a
                    // null serial number throws here and the catch skips the remaining fields.
                    if (particular.equals("Opening Stock")) {
                        particular = this.adapter.context.getString(R.string.title_opening_stock);
                    }
                    binding.dateText.setText(date);
                    binding.particularText.setText(particular);
                    binding.nameText.setText(data.getClientName());
                    // Only the particular text responds to long presses; the listener gets this
                    // holder and the row's data.
                    binding.particularText.setOnLongClickListener(new InventoryLongClickListener(this,data ));
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }

    }

    /**
     * Declares no methods; it only types the listener handed to the long-click handler.
     */
    public interface InventoryActionCallback {
    }
}
