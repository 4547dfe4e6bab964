package pdf.export;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zero.invoice.model.FontSize;
import com.zero.invoice.model.Setting;
import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;
import com.zero.invoice.utils.AppUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

import app.crypto.AppPreferences;

/**
 * Waits for the WebView to finish loading the document HTML, then has the PdfFileGenerator print
 * it into the file. The WebView is laid out at the page width here, before anything is loaded,
 * since it is never attached to a window.
 */
public class HtmlWebViewClient extends WebViewClient {
    public final PdfFileGenerator generator;
    public final Context context;
    public final PdfFileGenerator.FileCallback callback;
    public final Setting setting;
    public final WebView webView;
    public final File file;
    public boolean done;

    public HtmlWebViewClient(PdfFileGenerator generator, Context context, PdfFileGenerator.FileCallback callback, Setting setting, WebView webView, File file) {
        this.generator = generator;
        this.context = context;
        this.callback = callback;
        this.setting = setting;
        this.webView = webView;
        this.file = file;
        int[] size = PdfFileGenerator.pageSize(AppPreferences.getPageSize(context));
        int width = PdfFileGenerator.LAYOUT_WIDTH;
        int height = width * size[1] / size[0];
        webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        webView.layout(0, 0, width, height);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Called once per load; a second call (e.g. a redirect) must not write the file twice.
        if (done) {
            return;
        }
        done = true;
        // The theme colour and font size chosen in ThemeAndTemplateActivity, applied as its
        // preview applies them.
        FontSize fontSize = AppUtils.getFontSizes(context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).getInt("font_size", 0));
        int[] rgb = ThemeAndTemplateActivity.parseRgb(setting != null ? setting.getSelectedColor() : null);
        String script = setting != null && StringUtils.isNotEmpty(setting.getSelectedColor()) ? "changeColor('rgb(" + rgb[0] + "," + rgb[1] + "," + rgb[2] + ")');" : "";
        webView.evaluateJavascript("javascript:" + script + "changeSFont('" + fontSize.getS() + "px');changeXMFont('" + fontSize.getXM() + "px');changeMFont('" + fontSize.getM()
                + "px');changeLFont('" + fontSize.getL() + "px');changeXLFont('" + fontSize.getXL() + "px');changeXXLFont('" + fontSize.getXXL() + "px')", null);
        generator.createPdf(webView, file, AppPreferences.getPageSize(context), callback);
    }
}
