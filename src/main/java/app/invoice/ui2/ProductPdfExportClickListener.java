/*
 * On click, exports the owning ProductListFragment's products to a PDF. It creates a ReportPrinter
 * for the fragment's company and makes sure a Ledger folder exists under the app storage path. It
 * names the file with a timestamp and shows a non-cancelable spinner dialog. It then loads the
 * company record and renders the HTML built by ProductListHtmlBuilder into the file. Completion is
 * left to a ProductShareCallback that holds the printer and the file path.
 */
package app.invoice.ui2;

import android.app.ProgressDialog;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.FileUtils;

import app.data.DatabaseManager;
import app.report.html.ProductListHtmlBuilder;
import app.report.html.InvoicePdfRenderer;
import app.report.html.ProductShareCallback;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProductPdfExportClickListener implements View.OnClickListener {
    public final ProductListFragment owner;

    public ProductPdfExportClickListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ReportPrinter mPrintHelper = new ReportPrinter(owner.getContext(), 2, owner.companyId);
        List<ProductService> data = owner.products;
        File pdfFolder = new File(TextFormatUtils.appendTwo(new StringBuilder().append(FileUtils.getStoragePath(mPrintHelper.context)), File.separator, "Ledger"));
        if (!pdfFolder.exists()) {
            pdfFolder.mkdirs();
        }
        mPrintHelper.printerType = 2;
        // The pattern uses underscores instead of slashes and colons, so the name suits a file
        // name and differs from one second to the next.
        String date = TextFormatUtils.formatDate(new Date(), new SimpleDateFormat("yyyy_MM_dd HH_mm_ss"));
        String pdfPath = pdfFolder + "/product_list_" + date + ".pdf";
        try {
            mPrintHelper.progressDialog.setCancelable(false);
            mPrintHelper.progressDialog.setMessage(mPrintHelper.context.getString(R.string.title_generating_pdf));
            mPrintHelper.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mPrintHelper.progressDialog.setIndeterminate(true);
            mPrintHelper.progressDialog.show();

            // The company lookup runs synchronously inside the click handler and inside the try,
            // so a database failure also dismisses the dialog.
            mPrintHelper.company = DatabaseManager.getInstance(mPrintHelper.context).database.companyDao().getByOrganizationId(mPrintHelper.organizationId);
            File pdfFile = new File(pdfPath);
            InvoicePdfRenderer.getInstance().render(mPrintHelper.context, pdfFile, new ProductListHtmlBuilder(data, mPrintHelper.company, mPrintHelper.context).buildHtml(), new ProductShareCallback(mPrintHelper, pdfPath));
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog cannot be cancelled by the user, so the error path must dismiss it before
            // showing the toast.
            mPrintHelper.progressDialog.dismiss();
            AppUtils.showToast(mPrintHelper.context, "Something went wrong , please try again");
        }
    }
}
