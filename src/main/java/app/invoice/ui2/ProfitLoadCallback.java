/*
 * Receives the loaded product profits and stores them as the owning fragment's full, unfiltered
 * list. Status reports are ignored, and no view is refreshed here.
 */
package app.invoice.ui2;

import androidx.annotation.NonNull;

import com.zero.invoice.model.ProductProfit;

import app.callback.StatusCallback;

import java.util.List;

public class ProfitLoadCallback implements StatusCallback {

    public final InventoryProductListFragment owner;

    public ProfitLoadCallback(@NonNull InventoryProductListFragment owner) {

        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(Object data, String text) {
        this.owner.allProfits =
                (List<ProductProfit>) data;
    }

    @Override
    public void onStatus(int code, String message) {


    }
}
