/*
 * Inflates one product_history_item row and holds its five text views: current stock, date, name,
 * particular and stock. inflate either returns the row detached or adds it to the given parent. It
 * then checks the five ids in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zero.invoice.R;

public final class ProductHistoryItemBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView currentStockText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView particularText;

    @NonNull
    public final TextView stockText;

    public ProductHistoryItemBinding(@NonNull LinearLayout root, @NonNull TextView currentStockText, @NonNull TextView dateText, @NonNull TextView nameText, @NonNull TextView particularText, @NonNull TextView stockText) {
        this.root = root;
        this.currentStockText = currentStockText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.particularText = particularText;
        this.stockText = stockText;
    }

    /**
     * parent may be null only when attachToParent is false, because when the flag is true addView
     * is called on parent.
     */
    @NonNull
    public static ProductHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root get LayoutParams suited to that parent type. Passing false
        // here stops inflate from attaching, so attachment is left to the flag below.
        View root = inflater.inflate(R.layout.product_history_item, parent, false);
        // Attachment happens before the lookups. If a lookup fails, the row is already inside
        // parent when the exception is thrown.
        if (attachToParent) {parent.addView(root);}
        // Order is tv_currentStock, tv_date, tv_name, tv_particular, tv_stock, and id tracks the
        // current step for the message.
        int id = R.id.tv_currentStock;
        TextView currentStockText = root.findViewById(id);
        if (currentStockText != null) {
            id = R.id.tv_date;
            TextView dateText = root.findViewById(id);
            if (dateText != null) {
                id = R.id.tv_name;
                TextView nameText = root.findViewById(id);
                if (nameText != null) {
                    id = R.id.tv_particular;
                    TextView particularText = root.findViewById(id);
                    if (particularText != null) {
                        id = R.id.tv_stock;
                        TextView stockText = root.findViewById(id);
                        if (stockText != null) {
                            // The layout's root element must be a LinearLayout for this cast.
                            return new ProductHistoryItemBinding((LinearLayout) root, currentStockText, dateText, nameText, particularText, stockText);
                        }
                    }
                }
            }
        }
        // Example: with tv_currentStock and tv_date found but tv_name absent, the message names
        // tv_name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
