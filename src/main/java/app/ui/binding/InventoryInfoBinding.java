/*
 * Inflates the inventory product info screen and resolves its toolbar, stock figures, two action
 * buttons and movement list into final fields. inflate is the only way in because the constructor
 * is private. It looks every view up, stops at the first absent one and throws a
 * NullPointerException naming it; otherwise it builds the binding. getRoot returns the inflated
 * LinearLayout for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.zero.invoice.R;

/**
 * Binding for activity_inventory_info (InventoryProductInfoActivity): the product's stock and value, edit/adjust buttons and its stock movements.
 */
public final class InventoryInfoBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final TextView adjustButton;
    @NonNull
    public final RecyclerView movementList;

    private InventoryInfoBinding(@NonNull LinearLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull TextView productNameText, @NonNull TextView stockText, @NonNull TextView valueText, @NonNull LinearLayout buttonLayout, @NonNull TextView editButton, @NonNull TextView adjustButton, @NonNull RecyclerView movementList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.productNameText = productNameText;
        this.stockText = stockText;
        this.valueText = valueText;
        this.buttonLayout = buttonLayout;
        this.editButton = editButton;
        this.adjustButton = adjustButton;
        this.movementList = movementList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        // Without a parent, the root's own layout params are not generated at this point.
        View rootView = inflater.inflate(R.layout.activity_inventory_info, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // In this labeled block, any break leaves id at the view just tried and skips the return,
        // landing on the throw below.
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar is bound before the remaining lookups; if one of them fails, this
            // binding is discarded along with everything else.
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            id = R.id.tv_productName;
            TextView productNameText = rootView.findViewById(id);
            if (productNameText == null) {
                break missingId;
            }
            id = R.id.tv_currentStock;
            TextView stockText = rootView.findViewById(id);
            if (stockText == null) {
                break missingId;
            }
            id = R.id.tv_stockValue;
            TextView valueText = rootView.findViewById(id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.ll_buttons;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }
            id = R.id.tv_editProduct;
            TextView editButton = rootView.findViewById(id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.tv_adjustStock;
            TextView adjustButton = rootView.findViewById(id);
            if (adjustButton == null) {
                break missingId;
            }
            id = R.id.rv_movements;
            RecyclerView movementList = rootView.findViewById(id);
            if (movementList == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The cast assumes the layout's root is a
            // LinearLayout; if it is not, a ClassCastException is thrown instead.
            return new InventoryInfoBinding((LinearLayout) rootView, toolbar, productNameText, stockText, valueText, buttonLayout, editButton, adjustButton, movementList);
        }
        // getResourceName gives the full package:type/entry name. For example, if tv_currentStock
        // is absent, id still holds R.id.tv_currentStock and the message ends with that name,
        // while the later ids are never looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
