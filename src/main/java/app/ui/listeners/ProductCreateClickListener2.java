/*
 * Starts a barcode scan with default ScanOptions through the product screen's imagePicker
 * launcher, whose registered callback receives the result.
 */
package app.ui.listeners;

import android.view.View;

import com.journeyapps.barcodescanner.ScanOptions;

import com.zero.invoice.activity.ProductCreateActivity;

public class ProductCreateClickListener2 implements  View.OnClickListener{
    public final ProductCreateActivity activity;

    public ProductCreateClickListener2(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.imagePicker.launch(new ScanOptions());
    }
}
