/*
 * Completion handler for PDF generation. It closes the owner's progress dialog, then opens or
 * shares the result on success. When the path is empty or generation fails, it shows a memory
 * warning toast instead.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.app.ProgressDialog;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

import pdf.export.PdfFileGenerator;

public class ExportFileCallback implements PdfFileGenerator.FileCallback {
    /** The {@link ReportPrinter} that started the export. */
    public final ReportPrinter owner;
    /** The exported document; its memo goes into the e-mail. */
    public final InvoiceDocument printData;

    /**
     * printData supplies the memo, client e-mail and title for sharing.
     */
    public ExportFileCallback(ReportPrinter owner, InvoiceDocument printData) {
        this.owner = owner;
        this.printData = printData;
    }

    @Override
    public void onFileReady(File file) {
        try {
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            // An empty path counts as failure. openOrShare receives the printer type, memo, client
            // e-mail and document title rather than the File object.
            if (!StringUtils.isEmpty(file.getPath())) {
                ReportPrinter.openOrShare(owner, owner.printerType, printData.memo, printData.client.getEmail(), printData.documentTitle);
            } else {
                AppUtils.showToast(owner.context, "Something went wrong , please check the memory of your device");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The exception itself is neither logged nor shown.
     */
    @Override
    public void onError(Exception e) {
        // On error the dialog is closed, and the user sees a message.
        ProgressDialog progressDialog = owner.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        AppUtils.showToast(owner.context, "Something went wrong , please check the memory of your device");
    }
}
