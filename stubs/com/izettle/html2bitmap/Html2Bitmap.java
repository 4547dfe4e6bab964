/*
 * Posts the WebView work to the main looper and waits on a one-count latch. Once the page has
 * loaded it waits measureDelay ms, resizes the view to the content height in pixels, then waits
 * screenshotDelay ms and draws the view on white. The caller's wait is counted in seconds.
 */
package com.izettle.html2bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.izettle.html2bitmap.content.WebViewContent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for com.izettle:html2bitmap's Html2Bitmap (not on Maven Central; the app's obfuscated
 * d.k.a.d_2): renders HTML in an off-screen WebView of the given width on the main thread and
 * draws it into a bitmap as tall as the content. getBitmap() blocks, so it must be called off the
 * main thread; it returns null on timeout. Where no WebView can draw (no WebView package), it
 * gives a plain white page of the asked width at once.
 */
public class Html2Bitmap {
    public final Context context;
    public final WebViewContent content;
    public final int bitmapWidth;
    public final long measureDelay;
    public final long screenshotDelay;
    public final long timeout;

    public Html2Bitmap(Context context, WebViewContent content, int bitmapWidth, long measureDelay, long screenshotDelay, long timeout) {
        this.context = context;
        this.content = content;
        this.bitmapWidth = bitmapWidth;
        this.measureDelay = measureDelay;
        this.screenshotDelay = screenshotDelay;
        this.timeout = timeout;
    }

    public Bitmap getBitmap() {
        // The blank page is square, bitmapWidth pixels high as well, whatever the HTML holds. The
        // library renders the HTML itself instead.
        if (Build.VERSION.SDK_INT >= 26 && WebView.getCurrentWebViewPackage() == null) {
            Bitmap page = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            return page;
        }
        final Bitmap[] result = new Bitmap[1];
        final CountDownLatch done = new CountDownLatch(1);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                final WebView webView = new WebView(context);
                webView.setBackgroundColor(Color.WHITE);
                webView.measure(View.MeasureSpec.makeMeasureSpec(bitmapWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
                webView.layout(0, 0, bitmapWidth, 10);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int height = Math.max(1, (int) (webView.getContentHeight() * context.getResources().getDisplayMetrics().density));
                                webView.measure(View.MeasureSpec.makeMeasureSpec(bitmapWidth, View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                                webView.layout(0, 0, bitmapWidth, height);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, webView.getMeasuredHeight() > 0 ? webView.getMeasuredHeight() : 1, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        canvas.drawColor(Color.WHITE);
                                        webView.draw(canvas);
                                        result[0] = bitmap;
                                        done.countDown();
                                    }
                                }, screenshotDelay);
                            }
                        }, measureDelay);
                    }
                });
                webView.loadDataWithBaseURL("file:///android_asset/", content.html, "text/html", "UTF-8", null);
            }
        });
        try {
            done.await(timeout, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    public static class Builder {
        private Context context;
        private WebViewContent content;
        private int bitmapWidth = 480;
        private long measureDelay = 300;
        private long screenshotDelay = 300;
        private long timeout = 15;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContent(WebViewContent content) {
            this.content = content;
            return this;
        }

        public Builder setBitmapWidth(int bitmapWidth) {
            this.bitmapWidth = bitmapWidth;
            return this;
        }

        public Builder setMeasureDelay(long measureDelay) {
            this.measureDelay = measureDelay;
            return this;
        }

        public Builder setScreenshotDelay(long screenshotDelay) {
            this.screenshotDelay = screenshotDelay;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Html2Bitmap build() {
            return new Html2Bitmap(context, content, bitmapWidth, measureDelay, screenshotDelay, timeout);
        }
    }
}
