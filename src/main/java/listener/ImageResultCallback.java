package listener;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.utils.FileUtils;

import app.text.TextFormatUtils;

/**
 * ProductCreateActivity: an image picked with the photo picker is checked and added to the
 * product's images; a cancelled pick (null) does nothing.
 */
public final class ImageResultCallback implements ActivityResultCallback<Uri> {

    public final ProductCreateActivity activity;

    public ImageResultCallback(ProductCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null)
            return;
        try {
            if (activity.isValidImage(uri))
                activity.addImage(FileUtils.getFilePath(activity.getApplicationContext(), uri));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }
}
