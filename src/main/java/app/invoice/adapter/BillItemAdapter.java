/*
 * Shows the line items of a bill in a RecyclerView and recomputes each line's discount, taxes and
 * total every time a row is bound. onBindViewHolder fills the name, quantity-times-rate and
 * discount labels and attaches the two row click listeners. It then calls updateAmounts, which
 * calls applyTaxes, which adds one addTaxRow chip per selected tax. Results are written back into
 * the ProductService and TaxEntity objects, and the sum of all items' stored totals is sent to the
 * BillFormActivity through updateBaseAmount. taxTotal and surchargeTotal live on the adapter and
 * are shared by all holders, so they hold the figures of the row bound last.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;

import app.invoice.api.BillTotalCallback;
import app.text.TextFormatUtils;
import app.ui.binding.TotalsSummaryBinding;

import java.util.ArrayList;
import java.util.List;

public class BillItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ProductService> items;
    /**
     * Sum of the type 0 tax values for the row that last went through applyTaxes or the no-tax
     * branch of updateAmounts. It is rewritten on every bind, so it is only meaningful right after
     * that call for the same row.
     */
    public double taxTotal;
    /**
     * Sum of the type 1 values for the same row, reset together with taxTotal.
     */
    public double surchargeTotal;
    public final Context context;
    public final String currencySymbol;
    public final String numberFormat;
    /**
     * Only 0 lets a row show and use its discount; any other value zeroes the discount of each
     * item as it is bound.
     */
    public final int discountType;
    /**
     * Only 0 applies an item's tax list; any other value removes the list from each item as it is
     * bound.
     */
    public final int taxType;
    /**
     * Must be a BillFormActivity, because updateAmounts casts it to reach updateBaseAmount.
     */
    public final BillTotalCallback totalCallback;
    public final ApplicationSetting setting;

    public BillItemAdapter(ArrayList<ProductService> list, Context activity, String currencySymbol, String str, int discountType, int taxType, BillTotalCallback billTotalCallback, ApplicationSetting setting) {
        this.items = list;
        this.context = activity;
        this.currencySymbol = currencySymbol;
        this.numberFormat = str;
        this.discountType = discountType;
        this.taxType = taxType;
        this.totalCallback = billTotalCallback;
        this.setting = setting;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each required child is looked up in turn, and id always holds the one last tried. The
        // exception below therefore names the first view missing from the layout; for example, a
        // layout without tv_price fails with that resource name.
        View inflate = TextFormatUtils.inflateLayout(viewGroup, R.layout.layout_bill_list_item, viewGroup, false);
        int id = R.id.ll_taxList;
        LinearLayout linearLayout = inflate.findViewById(R.id.ll_taxList);
        if (linearLayout != null) {
            id = R.id.rl_delete;
            RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_delete);
            if (relativeLayout != null) {
                id = R.id.tv_discount;
                TextView textView = inflate.findViewById(R.id.tv_discount);
                if (textView != null) {
                    id = R.id.tv_name;
                    TextView textView2 = inflate.findViewById(R.id.tv_name);
                    if (textView2 != null) {
                        id = R.id.tv_price;
                        TextView textView3 = inflate.findViewById(R.id.tv_price);
                        if (textView3 != null) {
                            id = R.id.tv_totalAmount;
                            TextView textView4 = inflate.findViewById(R.id.tv_totalAmount);
                            if (textView4 != null) {
                                TotalsSummaryBinding binding = new TotalsSummaryBinding((LinearLayout) inflate, (LinearLayout) inflate, linearLayout, relativeLayout, textView, textView2, textView3, textView4);
                                return new BillItemViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public class BillItemViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, reachable from the listener classes
        public final BillItemAdapter owner = BillItemAdapter.this;
        public TotalsSummaryBinding binding;

        public BillItemViewHolder(TotalsSummaryBinding binding) {
            super(binding.firstRow);
            this.binding = binding;
        }

        /**
         * For example, rate 50 and quantity 4 give 200, and a 10 percent discount takes 20 off. A
         * selected 5 percent type 0 tax on the discounted base adds 9, so the line total is 189.
         */
        public final void updateAmounts(ProductService item) {
            try {
                double discountRate = item.getDiscountRate();
                double rate = item.getRate();
                double totalRate = rate * item.getQuantity();
                double discount = totalRate * (discountRate / 100);
                // A flat discount is an amount, not a percent: discountRate 15 takes 15 off
                // whatever the line total is.
                if (item.isFlatDiscount()) {
                    discount = discountRate;
                }
                double total;
                List<TaxEntity> taxEntityArrayList = item.getTaxEntityArrayList();
                // Taxes apply only when the item has a tax list and taxType is 0. applyTaxes
                // refills taxTotal before the total below reads it.
                if (taxEntityArrayList != null && taxType == 0) {
                    binding.thirdRow.setVisibility(View.VISIBLE);
                    applyTaxes(item.getTaxEntityArrayList(), totalRate, discount, binding.thirdRow);
                } else {
                    // Both sums are zeroed so the previous row's tax does not carry into this
                    // total, and the tax list is dropped from the item itself.
                    taxTotal = 0;
                    surchargeTotal = 0;
                    item.setTaxEntityArrayList(null);
                    binding.thirdRow.setVisibility(View.GONE);
                }
                // Only taxTotal, from type 0 taxes, enters the line total. Type 1 values stay on
                // the entities and in surchargeTotal.
                total = totalRate - discount + taxTotal;
                item.setTotalAmount(total);
                item.setDiscountAmount(discount);
                binding.fourthText.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, total, setting.getSetting().getDecimalPlace()));
                // The bill base is re-summed over every item's stored total on each bind, so items
                // not yet bound count with whatever total they last stored.
                double totalAmount = 0;
                for (ProductService productService : items) {
                    totalAmount = totalAmount + productService.getTotalAmount();
                }
                ((BillFormActivity) totalCallback).updateBaseAmount(totalAmount);
            } catch (Exception e) {
                // Exceptions are reported rather than rethrown, so binding carries on with the row
                // as far as it got.
                TextFormatUtils.reportException(e, e);
            }
        }

        /**
         * Two passes are made over the list: the first gathers the type 1 percentages that form
         * the shared divisor, and the second computes each selected tax's value and adds its chip.
         */
        public final void applyTaxes(List<TaxEntity> list, double subtotal, double discount, LinearLayout parent) {
            try {
                taxTotal = 0;
                surchargeTotal = 0;
                // Sum of the percentages of selected non-flat type 1 taxes, added to the divisor below
                double surchargePercentage = 0;
                for (TaxEntity taxEntity : list) {
                    if (taxEntity.isSelected() && taxEntity.getType() == 1 && !taxEntity.isFlat()) {
                        surchargePercentage = surchargePercentage + taxEntity.getPercentage();
                    }
                }
                // Old chips are cleared because the row view may be recycled from another item.
                parent.removeAllViews();
                for (TaxEntity entity : list) {
                    if (entity.isSelected() && entity.getType() == 0) {
                        // A negative type 0 tax is subtracted: its value gets the sign -1.
                        int negative = 1;
                        if (entity.isNegative()) {
                            negative = -1;
                        }
                        double value;
                        if (entity.isFlat()) {
                            // For a flat tax, the percentage field is taken as a fixed amount.
                            value = negative * entity.getPercentage();
                        } else {
                            double taxableAmount = subtotal;
                            // applyOnBaseAmount 0 taxes the amount after the discount; any other
                            // value taxes the full subtotal before the discount.
                            if (entity.getApplyOnBaseAmount() == 0) {
                                taxableAmount = subtotal - discount;
                            }
                            // For example, subtotal 200, discount 20 and 5 percent on the
                            // discounted base give 180 times 5 over 100, which is 9.
                            value = negative * taxableAmount * entity.getPercentage() / 100;
                        }
                        // The value is stored on the entity, so the item's own tax list carries
                        // the computed amounts.
                        entity.setValue(value);
                        addTaxRow(parent, entity.getPercentage(), entity.getName(), entity.isFlat());
                        taxTotal = taxTotal + value;
                    } else if (entity.isSelected() && entity.getType() == 1) {
                        double value;
                        if (entity.isFlat()) {
                            value = entity.getPercentage();
                        } else {
                            double taxableAmount = subtotal;
                            if (entity.getApplyOnBaseAmount() == 0) {
                                taxableAmount = subtotal - discount;
                            }
                            // This takes a percentage out of an amount that already includes it.
                            // With one 18 percent type 1 tax, 118 gives 118 times 18 over 118,
                            // which is 18. With two 9 percent taxes the divisor is 118 and each
                            // gets 9. Flat type 1 taxes do not enter the divisor.
                            value = taxableAmount * entity.getPercentage() / (100 + surchargePercentage);
                        }
                        entity.setValue(value);
                        addTaxRow(parent, entity.getPercentage(), entity.getName(), entity.isFlat());
                        surchargeTotal = surchargeTotal + value;
                    }
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }

        /**
         * Adds one small label per tax, for example "VAT: 5.0%" for a percent tax or "Fee: 2.0"
         * for a flat one, since the double is appended as Java prints it.
         */
        public final void addTaxRow(LinearLayout resultLayout, double percentage, String name, boolean flat) {
            try {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 10, 0);

                TextView textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(10, 5, 10, 5);
                textView.setTextSize(8);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                if (flat) {
                    textView.setText(name + ": " + percentage);
                } else {
                    textView.setText(name + ": " + percentage + "%");
                }
                resultLayout.addView(textView);
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses the same layout, so there is one view type.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final BillItemAdapter.BillItemViewHolder viewHolder = (BillItemAdapter.BillItemViewHolder) holder;
        final int pos = i;
        try {
            final ProductService productService = viewHolder.owner.items.get(pos);
            // Each listener captures the holder, the item and the position at bind time.
            viewHolder.binding.secondRow.setOnClickListener(new ProductAddClickListener(viewHolder, productService, pos));
            viewHolder.binding.container.setOnClickListener(new ProductRemoveClickListener(viewHolder, productService, pos));
            viewHolder.binding.secondText.setText(productService.getProductName());
            String number = AppUtils.valueWithoutZero("", viewHolder.owner.numberFormat, productService.getQuantity(), viewHolder.owner.setting.getSetting().getDecimalPlace()) + " " + productService.getUnit() + " X " + AppUtils.addCurrencyToDouble(viewHolder.owner.currencySymbol, viewHolder.owner.numberFormat, productService.getRate(), viewHolder.owner.setting.getSetting().getDecimalPlace());
            viewHolder.binding.thirdText.setText(number);
            // The discount label shows only when discountType is 0 and the rate is non-zero.
            if (viewHolder.owner.discountType == 0 && productService.getDiscountRate() != 0D) {
                viewHolder.binding.firstText.setVisibility(View.VISIBLE);
            } else {
                // Zeroing both on the model makes updateAmounts compute a discount of 0 for this
                // item, whether it is flat or not.
                productService.setDiscountAmount(0);
                productService.setDiscountRate(0);
                viewHolder.binding.firstText.setVisibility(View.GONE);
            }
            // The label gets a "%" suffix except for flat discounts, which are amounts.
            String flat = "%";
            if (productService.isFlatDiscount()) {
                flat = "";
            }
            viewHolder.binding.firstText.setText(viewHolder.owner.context.getString(R.string.title_discount) + ":" + AppUtils.valueWithoutZero("", viewHolder.owner.numberFormat, productService.getDiscountRate(), viewHolder.owner.setting.getSetting().getDecimalPlace()) + flat);
            // This must run after the discount check above, so the totals use the possibly zeroed
            // discount.
            viewHolder.updateAmounts(productService);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
