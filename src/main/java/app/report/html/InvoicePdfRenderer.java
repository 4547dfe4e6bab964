package app.report.html;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;

import java.io.File;

import pdf.export.HtmlWebViewClient;
import pdf.export.PdfFileGenerator;
import app.crypto.AppPreferences;

public class InvoicePdfRenderer {

    public static InvoicePdfRenderer instance;

    /**
     * Created lazily on the first call and reused after that.
     */
    public static InvoicePdfRenderer getInstance() {
        if (instance == null)
            instance = new InvoicePdfRenderer();
        return instance;
    }


    public void render(Context context, File file, String inputHTML, PdfFileGenerator.FileCallback fileCallback) {

        PdfFileGenerator pdfFileGenerator = new PdfFileGenerator();
        WebView webView = new WebView(context);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        ApplicationSetting applicationSetting = AppPreferences.getSetting(context);
        Setting setting = applicationSetting.getSetting();

        // The client receives the generator, callback, settings, WebView and target file. It is
        // attached before loading starts so it sees this page's load.
        HtmlWebViewClient htmlWebViewClient = new HtmlWebViewClient(pdfFileGenerator, context, fileCallback, setting, webView, file);
        webView.setWebViewClient(htmlWebViewClient);

        // The asset base URL lets relative references such as style.css load from the app's
        // assets. With a non-data base URL the HTML is loaded as it is, not decoded, so a '#' in
        // colours, anchors, styles and scripts is passed unchanged.
        webView.loadDataWithBaseURL("file:///android_asset/", inputHTML, "text/HTML", "UTF-8", "");
    }
}
