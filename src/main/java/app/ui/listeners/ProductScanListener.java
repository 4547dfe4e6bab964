package app.ui.listeners;

import android.widget.Toast;

import com.zero.invoice.activity.ProductCreateActivity;

/**
 * Handles the result of a barcode scan for the product form.
 */
public final class ProductScanListener implements b.a.e.b_2 {
    public final ProductCreateActivity activity;

    @Override
    public final void a(Object obj) {
        d.l.a.x result = (d.l.a.x) obj;
        String str = result.a;
        // When a is null: a null g shows a plain cancel, g carrying MISSING_CAMERA_PERMISSION
        // shows the permission message, and anything else shows nothing.
        if (str == null) {
            if (result.g == null) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.activity, "Cancelled", 1).show();
            } else if (result.g.hasExtra("MISSING_CAMERA_PERMISSION")) {
                Toast.makeText(this.activity, "Cancelled due to missing camera permission", 1).show();
            }
        } else {
            // The scanned value goes into the barcode field.
            this.activity.binding.barcodeInput.setText(str);
            Toast.makeText(this.activity, "Scanned: " + result.a, 1).show();
        }
    }

    public ProductScanListener(ProductCreateActivity activity) {
        this.activity = activity;
    }
}
