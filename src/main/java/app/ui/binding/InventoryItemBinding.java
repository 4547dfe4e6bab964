/*
 * Holds the views of one inventory list row as final fields so an adapter can fill a product's
 * stock figures without looking them up again. The caller finds each view and passes it to the
 * public constructor, which only stores it. getRoot returns root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding for inventory_list_item (InventoryAdapter): a product's opening stock, sales,
 * purchases, current stock, low-stock mark and stock value. InventoryAdapter looks the views up.
 */
public final class InventoryItemBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * Has the same type as root, but getRoot returns root, never this one.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout rowLayout;
    /**
     * These fields keep the tv prefix of their views, so callers use names such as tvStockValue
     * directly.
     */
    @NonNull
    public final TextView tvCurrentStock;
    @NonNull
    public final TextView tvLowStock;
    @NonNull
    public final TextView tvOpeningRateValue;
    @NonNull
    public final TextView tvOpeningStock;
    @NonNull
    public final TextView tvOpeningStockRate;
    @NonNull
    public final TextView tvOpeningValue;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvPurchaseQty;
    @NonNull
    public final TextView tvPurchaseRate;
    @NonNull
    public final TextView tvSaleQty;
    @NonNull
    public final TextView tvSaleRate;
    @NonNull
    public final TextView tvStockValue;

    /**
     * Every parameter after the first three is a TextView, in the same order as the fields. A
     * transposed argument therefore compiles and shows a figure in the wrong view, and nothing is
     * null-checked.
     */
    public InventoryItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout, @NonNull LinearLayout rowLayout,
            @NonNull TextView tvCurrentStock, @NonNull TextView tvLowStock, @NonNull TextView tvOpeningRateValue,
            @NonNull TextView tvOpeningStock, @NonNull TextView tvOpeningStockRate, @NonNull TextView tvOpeningValue,
            @NonNull TextView tvProductName, @NonNull TextView tvPurchaseQty, @NonNull TextView tvPurchaseRate,
            @NonNull TextView tvSaleQty, @NonNull TextView tvSaleRate, @NonNull TextView tvStockValue) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.rowLayout = rowLayout;
        this.tvCurrentStock = tvCurrentStock;
        this.tvLowStock = tvLowStock;
        this.tvOpeningRateValue = tvOpeningRateValue;
        this.tvOpeningStock = tvOpeningStock;
        this.tvOpeningStockRate = tvOpeningStockRate;
        this.tvOpeningValue = tvOpeningValue;
        this.tvProductName = tvProductName;
        this.tvPurchaseQty = tvPurchaseQty;
        this.tvPurchaseRate = tvPurchaseRate;
        this.tvSaleQty = tvSaleQty;
        this.tvSaleRate = tvSaleRate;
        this.tvStockValue = tvStockValue;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
