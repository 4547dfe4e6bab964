/*
 * Receives barcode scanner results for the product form. Scanned contents are written into the
 * barcode field and echoed in a long toast, while a null result shows a cancel message. The
 * activity passed to the constructor serves as both the toast context and the owner of that field.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

import com.zero.invoice.activity.ProductCreateActivity;

public final class ProductScanListener implements ActivityResultCallback<ScanIntentResult> {
    public final ProductCreateActivity activity;

    @Override
    public final void onActivityResult(ScanIntentResult result) {
        String str = result.getContents();
        // When the contents are null: no original intent shows a plain cancel, one carrying MISSING_CAMERA_PERMISSION
        // shows the permission message, and anything else shows nothing.
        if (str == null) {
            if (result.getOriginalIntent() == null) {
                Toast.makeText(this.activity, "Cancelled", Toast.LENGTH_LONG).show();
            } else if (result.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                Toast.makeText(this.activity, "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any non-null contents, even an empty string, count as a scan and are written as they
            // arrive.
            this.activity.binding.etBarcode.setText(str);
            Toast.makeText(this.activity, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
        }
    }

    public ProductScanListener(ProductCreateActivity activity) {
        this.activity = activity;
    }
}
