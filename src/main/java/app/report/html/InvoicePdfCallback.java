package app.report.html;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

import m.a.a.b.a_2;

public class InvoicePdfCallback implements a.a.b_2.a_2 {
    public final InvoiceExporter owner;
    public final TemplateRenderer template;

    public InvoicePdfCallback(InvoiceExporter owner, TemplateRenderer template) {
        this.owner = owner;
        this.template = template;
    }

    /**
     * The dialog is closed first, so it closes on both branches. Any exception, including one from
     * a null file, is printed and then dropped.
     */
    @Override
    public void a(File file) {
        try {
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            if (a_2.b(file.getPath())) {
                AppUtils.showToast(owner.context, "Something went wrong , please check the memory of your device");
            } else {
                // Passes the template's content where InvoiceFileCallback passes a file name.
                InvoiceExporter.exportInvoice(owner, owner.client,  template.content, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the dialog; no message is shown.
     */
    @Override
    public void onError(Exception exception) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}
