package app.report.html;

import com.zero.invoice.R;
import com.zero.invoice.utils.AppUtils;

import java.io.File;

public class ProductExportCallback implements a.a.b_2.a_2 {
    public final InvoiceExporter owner;
    public final String target;

    public ProductExportCallback(InvoiceExporter owner, String str) {
        this.owner = owner;
        this.target = str;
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
                // Exports under the given target string with no recipient, labelled with the
                // product title resource; exceptions are caught and only logged.
                InvoiceExporter.export(this.owner, this.owner.exportType, this.target, "", this.owner.context.getString(R.string.title_product));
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
