package app.report.html;

import com.zero.invoice.utils.AppUtils;

import java.io.File;
import java.util.List;

import app.pdf.PdfFileGenerator;
import app.util.StringChecks;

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
                ReportPrinter.sendEmail(reportPrinter, reportPrinter.type, ((InvoiceDocument) this.reportItems.get(0)).memo, this.owner.reportData.client.getEmail(), this.owner.reportData.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
