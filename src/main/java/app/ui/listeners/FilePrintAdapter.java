/*
 * Feeds a finished file on disk to the Android print framework. The framework calls onLayout and
 * then onWrite. Layout reports an unknown page count, and write copies the file's bytes unchanged
 * into the framework's descriptor, so the file must already be a printable document. When printing
 * ends, onFinish closes the hosting activity.
 */
package app.ui.listeners;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.zero.invoice.activity.PrintActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePrintAdapter extends PrintDocumentAdapter {
    /**
     * Path of the file whose bytes are sent; the constructor receives it as fileName.
     */
    private final String filePath;
    private final PrintActivity activity;

    public FilePrintAdapter(PrintActivity activity, String fileName) {
        this.activity = activity;
        this.filePath = fileName;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Finishing the activity here ends the screen once the framework signals that printing is
        // over.
        activity.finish();
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            // A page count of -1 tells the framework that the count is unknown; the document name
            // given to the builder is fixed.
            PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(" file name").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(-1).build();
            // Layout is reported as changed only when the new attributes differ from the old ones.
            callback.onLayoutFinished(pdi, !newAttributes.equals(oldAttributes));
        }
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;
        try {

            input = new FileInputStream(new File(filePath));
            output = new FileOutputStream(destination.getFileDescriptor());

            // Copies in 16384-byte chunks; read returns -1 at end of file, which ends the loop.
            final byte[] buf = new byte[16384];
            int bytesRead;

            // Cancellation is checked after each read, so a cancelled job stops before writing the
            // next chunk.
            while ((bytesRead = input.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
                output.write(buf, 0, bytesRead);
            }

            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // The whole file is reported as written, whatever page ranges were requested.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            // Any failure, including a missing file, is reported to the framework with the
            // exception message and logged to Crashlytics.
            callback.onWriteFailed(e.getMessage());
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Both streams are closed here whether the write finished, was cancelled or failed.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
