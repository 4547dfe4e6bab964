package app.report.html;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

public class ShareTargetCallback implements a.a.b_2.a_2 {
    public final InvoiceExporter owner;
    public final ReportData2 shareTarget;

    public ShareTargetCallback(InvoiceExporter owner, ReportData2 reportData) {
        this.owner = owner;
        this.shareTarget = reportData;
    }

    @Override
    public void a(File file) {
        try {
            // The dialog is dismissed before branching, so it closes on both the toast path and
            // the export path.
            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }
            if (m.a.a.b.a_2.b(file.getPath())) {
                AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
            } else {
                // The subtitle becomes the export title; recipient and fourth argument stay empty
                // strings. Any exception is caught and only logged.
                InvoiceExporter.export(this.owner, this.owner.exportType, this.shareTarget.subtitle, "", "");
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
    }
}
