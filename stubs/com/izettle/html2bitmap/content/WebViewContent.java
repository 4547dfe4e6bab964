package com.izettle.html2bitmap.content;

/**
 * Stand-in for com.izettle:html2bitmap's WebViewContent (not on Maven Central; the app's obfuscated
 * d.k.a.j.d_2): the HTML that Html2Bitmap renders.
 */
public class WebViewContent {
    public final String html;

    public WebViewContent(String html) {
        this.html = html;
    }

    public static WebViewContent html(String html) {
        return new WebViewContent(html);
    }
}
