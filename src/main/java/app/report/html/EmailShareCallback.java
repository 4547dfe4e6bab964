/*
 * Receives the result of building a report PDF meant for email. On success it closes the owner's
 * progress dialog and passes the report title and the company email to ReportPrinter.openOrShare.
 * On failure it closes the dialog, prints the stack trace and shows a retry toast.
 */
package app.report.html;

import pdf.export.PdfFileGenerator;

import org.apache.commons.lang3.StringUtils;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

public class EmailShareCallback implements PdfFileGenerator.FileCallback {
    public final ReportPrinter owner;
    public final ReportFilter request;

    public EmailShareCallback(ReportPrinter owner, ReportFilter reportFilter) {
        this.owner = owner;
        this.request = reportFilter;
    }

    @Override
    public void onFileReady(File file) {
        try {
            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }
            // An empty path means no usable file was produced, so the user is asked to check
            // device memory instead of sharing.
            if (StringUtils.isEmpty(file.getPath())) {
                AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
            } else {
                ReportPrinter.openOrShare(this.owner, this.owner.printerType, this.request.title, this.request.company.getEmail(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog, logs the exception and tells the user the export failed.
     */
    @Override
    public void onError(Exception ex) {
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        ex.printStackTrace();
        AppUtils.showToast(this.owner.context, "Something went wrong , please try again");
    }
}
