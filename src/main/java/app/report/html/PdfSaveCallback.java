package app.report.html;

import android.app.ProgressDialog;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import pdf.export.PdfFileGenerator;

/**
 * Receives the PDF writer's result for an ReportPrinter. Both outcomes close the exporter's
 * progress dialog first, if it is showing.
 */
public class PdfSaveCallback implements PdfFileGenerator.FileCallback {
    public final ReportPrinter printer;
    public final PrintOptions options;

    public PdfSaveCallback(ReportPrinter printer, PrintOptions options) {
        this.printer = printer;
        this.options = options;
    }

    @Override
    public void onFileReady(File file) {
        // Any exception from the toast or the save is printed and swallowed, so the caller never
        // sees it.
        try {
            ProgressDialog progressDialog = printer.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                printer.progressDialog.dismiss();
            }
            // an empty path means the file could not be written
            if (StringUtils.isEmpty(file.getPath())) {
                AppUtils.showToast(printer.context, "Something went wrong , please check the memory of your device");
            } else {
                ReportPrinter.openOrShare(printer, printer.printerType, options.dateFormat, "", "");
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        // On error the dialog is closed and a message is shown to the user.
        ProgressDialog progressDialog = printer.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            printer.progressDialog.dismiss();
        }
        e.printStackTrace();
        AppUtils.showToast(printer.context, "Something went wrong , please try again");
    }
}
