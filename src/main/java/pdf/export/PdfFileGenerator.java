package pdf.export;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Prints what a WebView shows into a PDF file, one page after another, and hands the file to a
 * FileCallback. The WebView has to be laid out at the page width first (HtmlWebViewClient does
 * this before the HTML is loaded).
 */
public class PdfFileGenerator {

    /**
     * Told once per file: onFileReady with the written file, or onError when writing failed.
     */
    public interface FileCallback {
        void onFileReady(File file);

        void onError(Exception e);
    }

    /** Layout width of the WebView in pixels for one page; the page is scaled down to points. */
    public static final int LAYOUT_WIDTH = 1190;

    /**
     * Page size in PostScript points (1/72 inch) for the names the printer settings store
     * (A4, A5, A3, letter, legal); anything else is A4.
     */
    public static int[] pageSize(String name) {
        if (name != null) {
            if (name.equalsIgnoreCase("A5")) return new int[]{420, 595};
            if (name.equalsIgnoreCase("A3")) return new int[]{842, 1191};
            if (name.equalsIgnoreCase("letter")) return new int[]{612, 792};
            if (name.equalsIgnoreCase("legal")) return new int[]{612, 1008};
        }
        return new int[]{595, 842};
    }

    public PdfFileGenerator() {
        // Without this a WebView draws only its visible part; it has to be called before the
        // WebView that is printed is created.
        WebView.enableSlowWholeDocumentDraw();
    }

    public void createPdf(WebView webView, File file, String pageSizeName, FileCallback callback) {
        PdfDocument document = null;
        try {
            int[] size = pageSize(pageSizeName);
            int width = webView.getWidth() > 0 ? webView.getWidth() : LAYOUT_WIDTH;
            float scale = size[0] / (float) width;
            int pageHeight = (int) (size[1] / scale);
            int contentHeight = (int) (webView.getContentHeight() * webView.getResources().getDisplayMetrics().density);
            if (contentHeight <= 0) {
                contentHeight = webView.getHeight();
            }
            int pages = Math.max(1, (contentHeight + pageHeight - 1) / pageHeight);
            // The whole document is laid out at once, so every page can be drawn from it.
            webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(pages * pageHeight, View.MeasureSpec.EXACTLY));
            webView.layout(0, 0, width, pages * pageHeight);

            document = new PdfDocument();
            for (int i = 0; i < pages; i++) {
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(size[0], size[1], i + 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                if (canvas != null) {
                    canvas.scale(scale, scale);
                    canvas.translate(0, -i * pageHeight);
                    webView.draw(canvas);
                }
                document.finishPage(page);
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                document.writeTo(out);
            } finally {
                out.close();
            }
            document.close();
            document = null;
            callback.onFileReady(file);
        } catch (Throwable t) {
            if (document != null) {
                try {
                    document.close();
                } catch (Throwable ignored) {
                }
            }
            callback.onError(t instanceof Exception ? (Exception) t : new Exception(t));
        }
    }
}
