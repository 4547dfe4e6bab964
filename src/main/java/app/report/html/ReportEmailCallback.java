/*
 * Receives the PDF export result for a list of report items and hands the file to ReportPrinter.
 * Both outcomes first close the printer's progress dialog if it is showing. An error or an empty
 * file path shows a storage warning toast. A ready file is opened or shared using the printer
 * type, the first item's memo, and the last document's client email and title.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import com.zero.invoice.utils.AppUtils;

import java.io.File;
import java.util.List;

import pdf.export.PdfFileGenerator;

public class ReportEmailCallback implements PdfFileGenerator.FileCallback {

    public final ReportPrinter owner;
    public final List reportItems;


    public ReportEmailCallback(ReportPrinter reportPrinter, List list) {
        this.owner = reportPrinter;
        this.reportItems = list;
    }

    @Override
    public void onError(Exception entry) {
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
                // The first list item must be an InvoiceDocument. An empty list or another type
                // throws here, and the catch below only prints it.
                ReportPrinter.openOrShare(reportPrinter, reportPrinter.printerType, ((InvoiceDocument) this.reportItems.get(0)).memo, this.owner.lastDocument.client.getEmail(), this.owner.lastDocument.documentTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
