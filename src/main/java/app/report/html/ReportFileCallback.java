/*
 * Receives the outcome of PDF generation for a report and hands it back to its ReportPrinter. Both
 * outcomes first dismiss the owner's progress dialog if it is showing. Success opens or shares the
 * report through ReportPrinter.openOrShare, and failure shows a device-memory toast.
 */
package app.report.html;

import pdf.export.PdfFileGenerator;

import org.apache.commons.lang3.StringUtils;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

public class  ReportFileCallback implements PdfFileGenerator.FileCallback {
    public final ReportPrinter owner;
    public final ReportInfo target;

    public ReportFileCallback(ReportPrinter owner, ReportInfo ReportObject) {
        this.owner = owner;
        target = ReportObject;
    }

    @Override
    public void onFileReady(File fi) {

        try {

            if ((this.owner.progressDialog != null)
                    && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }

            // An empty path counts as failure. The File itself is not forwarded; only the owner,
            // printer type and account name are.
            if (StringUtils.isEmpty(fi.getPath())) {
                AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
            } else {
                ReportPrinter.openOrShare(
                        this.owner,
                        this.owner.printerType,
                        this.target.accountName,
                        "", "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Errors close the dialog and show a message to the user.
     */
    @Override
    public void onError(Exception ex) {
        if (this.owner.progressDialog != null
                && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
    }
}
