package app.report.html;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

public class EmailShareCallback implements a.a.b_2.a_2 {
    public final InvoiceExporter owner;
    public final ReportFilter request;

    public EmailShareCallback(InvoiceExporter owner, ReportFilter reportFilter) {
        this.owner = owner;
        this.request = reportFilter;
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
                // Sends the report title with the company email as recipient; any exception here
                // is caught below and only logged.
                InvoiceExporter.export(this.owner, this.owner.exportType, this.request.title, this.request.company.getEmail(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the dialog is closed; the exception is neither shown nor logged.
     */
    @Override
    public void onError(Exception ex) {
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
    }
}
