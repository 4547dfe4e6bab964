/*
 * Holds a web page screen's root layout, its progress bar and its WebView, all passed in by the
 * caller. getRoot returns the root, and nothing is looked up here.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * ViewBinding class for a web page with a progress bar.
 */
public final class WebPageBinding {
    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final WebView webView;

    public WebPageBinding(RelativeLayout rootLayout, ProgressBar progressBar, WebView webView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
