/*
 * Handles the PDF export result for a single invoice view entry, first closing the printer's
 * progress dialog if it is showing. An error or an empty file path shows a storage warning toast.
 * A ready file goes to ReportPrinter.openOrShare.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

import pdf.export.PdfFileGenerator;

public class SingleReportEmailCallback implements PdfFileGenerator.FileCallback {
    public final ReportPrinter owner;
    public final InvoiceViewData entry;

    public SingleReportEmailCallback(ReportPrinter reportPrinter, InvoiceViewData item) {
        this.owner = reportPrinter;
        this.entry = item;
    }

    @Override
    public void onError(Exception exc) {
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
    }

    @Override
    public void onFileReady(File file) {
        try {
            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }
            if (StringUtils.isEmpty(file.getPath())) {
                AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
            } else {
                ReportPrinter reportPrinter = this.owner;
                // Passes the entry's description, its client's email and its notes, in that order.
                // An exception, such as a null client, is printed and the share step is skipped.
                ReportPrinter.openOrShare(reportPrinter, reportPrinter.printerType, this.entry.description, this.entry.client.getEmail(), this.entry.notes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
