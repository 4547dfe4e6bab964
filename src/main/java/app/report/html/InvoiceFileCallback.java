/*
 * Reacts to the end of PDF generation for a ReportPrinter. On success or failure it first closes
 * the owner's progress dialog if one is showing, then either passes the file name given at
 * construction to ReportPrinter.openOrShare with the owner's printer type, or shows a toast.
 */
package app.report.html;

import pdf.export.PdfFileGenerator;

import org.apache.commons.lang3.StringUtils;

import com.zero.invoice.utils.AppUtils;

import java.io.File;


public class InvoiceFileCallback implements PdfFileGenerator.FileCallback {

    public final ReportPrinter owner;
    public final String fileName;

    public InvoiceFileCallback( ReportPrinter owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public void onFileReady(File file) {
        try {
            // A null file makes file.getPath() throw; the catch below then only prints the trace,
            // after the dialog is already closed, and shows no toast.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            if (StringUtils.isEmpty(file.getPath())) {
                AppUtils.showToast(owner.context, "Something went wrong , please check the memory of your device");
            } else {
                // The name passed at construction is used here, not the path of the file this
                // callback receives.
                ReportPrinter.openOrShare(owner, owner.printerType, fileName, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog and shows a message to the user.
     */
    @Override
    public void onError(Exception exception) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        AppUtils.showToast(owner.context, "Something went wrong , please check the memory of your device");
    }
}
