/*
 * Shows one stock summary row per ProductProfit, with every figure derived in onBindViewHolder
 * from the model's raw quantities and amounts. Sales combine sale and out movements less sale
 * returns, and purchases combine purchase and in movements less purchase returns. The stock value
 * prices the remaining quantity at the average cost of opening plus purchased stock. Numbers are
 * formatted with the ApplicationSetting read from AppPreferences at construction and with the
 * given number format and currency symbol. Each row gets an InventoryInfoClickListener holding its
 * holder.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;
import app.ui.binding.InventoryItemBinding;

import java.util.List;

/**
 * Used for Inventory
 */
public class InventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Overwritten by each onCreateViewHolder call, so it tracks the holder created most recently,
     * not the one bound last.
     */
    public InventoryAdapter.InventoryViewHolder lastViewHolder;
    /**
     * Not final, so the list can be replaced; binding and getItemCount read it directly.
     */
    public List<ProductProfit> profits;
    public final Context context;
    public final String currencySymbol;
    public final String numberFormat;
    public final ApplicationSetting setting;

    public InventoryAdapter(List<ProductProfit> itemArrayList, String numberFormat, String currencySymbol, Context context) {
        this.profits = itemArrayList;
        // Decimal places for every figure come from this setting.
        this.setting = AppPreferences.getSetting(context);
        this.numberFormat = numberFormat;
        this.currencySymbol = currencySymbol;
        this.context = context;
    }

    public class InventoryViewHolder extends RecyclerView.ViewHolder {
        public ProductProfit profit;
        public InventoryItemBinding binding;
        // Enclosing adapter, reachable from the listener classes
        public final InventoryAdapter owner = InventoryAdapter.this;

        public InventoryViewHolder(InventoryItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same lookup pattern as the bill adapter: id always holds the view last tried, so the
        // exception names the first missing one.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.inventory_list_item, parent, false);
        int id = R.id.ll_row;
        LinearLayout linearLayout = view.findViewById(R.id.ll_row);
        if (linearLayout != null) {
            id = R.id.tv_currentStock;
            TextView textView2 = view.findViewById(R.id.tv_currentStock);
            if (textView2 != null) {
                id = R.id.tv_lowStock;
                TextView textView5 = view.findViewById(R.id.tv_lowStock);
                if (textView5 != null) {
                    id = R.id.tv_openingRateValue;
                    TextView textView7 = view.findViewById(R.id.tv_openingRateValue);
                    if (textView7 != null) {
                        id = R.id.tv_openingStock;
                        TextView textView9 = view.findViewById(R.id.tv_openingStock);
                        if (textView9 != null) {
                            id = R.id.tv_openingStockRate;
                            TextView textView10 = view.findViewById(R.id.tv_openingStockRate);
                            if (textView10 != null) {
                                id = R.id.tv_openingValue;
                                TextView textView11 = view.findViewById(R.id.tv_openingValue);
                                if (textView11 != null) {
                                    id = R.id.tv_productName;
                                    TextView textView12 = view.findViewById(R.id.tv_productName);
                                    if (textView12 != null) {
                                        id = R.id.tv_purchaseQty;
                                        TextView textView13 = view.findViewById(R.id.tv_purchaseQty);
                                        if (textView13 != null) {
                                            id = R.id.tv_purchaseRate;
                                            TextView textView14 = view.findViewById(R.id.tv_purchaseRate);
                                            if (textView14 != null) {
                                                id = R.id.tv_saleQty;
                                                TextView textView15 = view.findViewById(R.id.tv_saleQty);
                                                if (textView15 != null) {
                                                    id = R.id.tv_saleRate;
                                                    TextView textView16 = view.findViewById(R.id.tv_saleRate);
                                                    if (textView16 != null) {
                                                        id = R.id.tv_stockValue;
                                                        TextView textView17 = view.findViewById(R.id.tv_stockValue);
                                                        if (textView17 != null) {
                                                            InventoryItemBinding binding = new InventoryItemBinding((LinearLayout) view, (LinearLayout) view, linearLayout, textView2, textView5, textView7, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17);
                                                            lastViewHolder = new InventoryViewHolder(binding);
                                                            return lastViewHolder;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        InventoryAdapter.InventoryViewHolder viewHolder = (InventoryAdapter.InventoryViewHolder) holder;
        // The bound model is kept on the holder, replacing the one from any earlier position.
        viewHolder.profit = viewHolder.owner.profits.get(i);

        viewHolder.binding.tvProductName.setText(viewHolder.profit.getName());

        // These "rate" values are summed as amounts: a sale amount of 300, an out amount of 50 and
        // a return amount of 20 give 330.
        double saleRate = viewHolder.profit.getSaleRate() + viewHolder.profit.getOutRate() - viewHolder.profit.getSaleReturnRate();
        double saleQty = viewHolder.profit.getSaleQuantity() + viewHolder.profit.getOutQuantity() - viewHolder.profit.getSaleReturnQuantity();
        // For example, purchase 12 plus in 3 less return 5 gives 10.
        double purchaseQty = viewHolder.profit.getPurchaseQuantity() + viewHolder.profit.getInQuantity() - viewHolder.profit.getPurchaseReturnQuantity();
        double purchaseRate = viewHolder.profit.getPurchaseRate() + viewHolder.profit.getInRate() - viewHolder.profit.getPurchaseReturnRate();
        double openingValue = viewHolder.profit.getOpeningStock() * viewHolder.profit.getOpeningRate();

        // Example: opening 10 at 5 gives 50, and purchases of 10 units costing 150 give 20 units
        // at an average of 10 each. Selling 5 leaves 15 units, valued at 150. When totalStock is
        // 0, the value stays 0 and no division happens.
        double totalStock = viewHolder.profit.getOpeningStock() + purchaseQty;
        double stockAmount = 0;

        if (totalStock != 0) {
            stockAmount = (totalStock - saleQty) * ((openingValue + purchaseRate) / (totalStock));
        }

        // The unit is appended directly after the number, with no space.
        viewHolder.binding.tvOpeningStock.setText(AppUtils.valueWithoutZero("", viewHolder.owner.numberFormat, viewHolder.profit.getOpeningStock(), viewHolder.owner.setting.getSetting().getDecimalPlace()) + viewHolder.profit.getUnit());

        TextFormatUtils.setCurrencyText(viewHolder.owner.setting, viewHolder.owner.currencySymbol, viewHolder.owner.numberFormat, openingValue, viewHolder.binding.tvOpeningValue);

        viewHolder.binding.tvSaleQty.setText(AppUtils.valueWithoutZero("", viewHolder.owner.numberFormat, saleQty, viewHolder.owner.setting.getSetting().getDecimalPlace()) + viewHolder.profit.getUnit());

        TextFormatUtils.setCurrencyText(viewHolder.owner.setting, viewHolder.owner.currencySymbol, viewHolder.owner.numberFormat, saleRate, viewHolder.binding.tvSaleRate);

        viewHolder.binding.tvPurchaseQty.setText(AppUtils.valueWithoutZero("", viewHolder.owner.numberFormat, purchaseQty, viewHolder.owner.setting.getSetting().getDecimalPlace()) + viewHolder.profit.getUnit());

        TextFormatUtils.setCurrencyText(viewHolder.owner.setting, viewHolder.owner.currencySymbol, viewHolder.owner.numberFormat, purchaseRate, viewHolder.binding.tvPurchaseRate);

        // This is the same quantity used in the stock value. It goes below zero when more was sold
        // than was held.
        double currentStock = totalStock - saleQty;
        viewHolder.binding.tvCurrentStock.setText(AppUtils.valueWithoutZero("", viewHolder.owner.numberFormat, currentStock, viewHolder.owner.setting.getSetting().getDecimalPlace()) + viewHolder.profit.getUnit());

        TextFormatUtils.setCurrencyText(viewHolder.owner.setting, viewHolder.owner.currencySymbol, viewHolder.owner.numberFormat, stockAmount, viewHolder.binding.tvStockValue);

        // The low stock marker shows only when the stock is strictly below the minimum; equal
        // stock hides it.
        if (currentStock < viewHolder.profit.getMinStock()) {
            viewHolder.binding.tvLowStock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.tvLowStock.setVisibility(View.GONE);
        }

        viewHolder.binding.rowLayout.setOnClickListener(new InventoryInfoClickListener(viewHolder));
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position reports its own view type, so holders are pooled per position rather than
        // shared across rows.
        return i;
    }

    @Override
    public int getItemCount() {
        return profits.size();
    }

}
