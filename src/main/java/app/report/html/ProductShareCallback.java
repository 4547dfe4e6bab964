/*
 * Completes a product-list PDF share. It dismisses the owner's progress dialog if it is showing,
 * then shows a memory warning for an empty file path, or opens or shares the file through
 * ReportPrinter.openOrShare with the target string and the product title resource. A generation
 * error dismisses the dialog and shows the same warning.
 */
package app.report.html;

import pdf.export.PdfFileGenerator;

import org.apache.commons.lang3.StringUtils;

import com.zero.invoice.R;
import com.zero.invoice.utils.AppUtils;

import java.io.File;

public class ProductShareCallback implements PdfFileGenerator.FileCallback {
    public final ReportPrinter owner;
    public final String target;

    public ProductShareCallback(ReportPrinter owner, String str) {
        this.owner = owner;
        this.target = str;
    }

    @Override
    public void onFileReady(File file) {
        try {
            if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
                this.owner.progressDialog.dismiss();
            }
            // An empty path is treated as a failed write, and nothing is shared.
            if (StringUtils.isEmpty(file.getPath())) {
                AppUtils.showToast(this.owner.context, "Something went wrong , please check the memory of your device");
            } else {
                ReportPrinter.openOrShare(this.owner, this.owner.printerType, this.target, "", this.owner.context.getString(R.string.title_product));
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
