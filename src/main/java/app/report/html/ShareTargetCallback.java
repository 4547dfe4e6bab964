/*
 * Reacts to a finished report PDF by closing the owner's progress dialog. When the file has a
 * non-empty path, it opens or shares the file through ReportPrinter.openOrShare under the report
 * data's subtitle, passing empty email and title arguments. A generation error closes the dialog
 * and shows a memory warning.
 */
package app.report.html;

import pdf.export.PdfFileGenerator;

import org.apache.commons.lang3.StringUtils;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

public class ShareTargetCallback implements PdfFileGenerator.FileCallback {
    public final ReportPrinter owner;
    public final ReportData2 shareTarget;

    public ShareTargetCallback(ReportPrinter owner, ReportData2 reportData) {
        this.owner = owner;
        this.shareTarget = reportData;
    }

    @Override
    public void onFileReady(File file) {
        // Exceptions thrown while dismissing or sharing are caught and printed, so they do not
        // reach the generator.
        try {
            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }
            if (StringUtils.isEmpty(file.getPath())) {
                AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
            } else {
                ReportPrinter.openOrShare(this.owner, this.owner.printerType, this.shareTarget.subtitle, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception ex) {
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
    }
}
