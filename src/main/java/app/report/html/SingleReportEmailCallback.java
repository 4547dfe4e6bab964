package app.report.html;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

import app.pdf.PdfFileGenerator;
import app.util.StringChecks;

public class SingleReportEmailCallback implements PdfFileGenerator.FileCallback {
    public final ReportPrinter owner;
    public final ReceiptTemplate entry;

    public SingleReportEmailCallback(ReportPrinter reportPrinter, ReceiptTemplate item) {
        this.owner = reportPrinter;
        this.entry = item;
    }

    @Override
    public void onError(Exception exc) {
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
    }

    @Override
    public void onFileReady(File file) {
        try {
            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }
            if (StringChecks.isEmpty(file.getPath())) {
                AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
            } else {
                ReportPrinter reportPrinter = this.owner;
                ReportPrinter.sendEmail(reportPrinter, reportPrinter.type, this.entry.description, this.entry.client.getEmail(), this.entry.notes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
