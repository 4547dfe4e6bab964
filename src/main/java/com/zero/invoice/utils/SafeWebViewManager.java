/*
 * Keeps one app-wide WebView hidden inside the current activity. recreate posts a teardown of the
 * old view to the main thread, then 300 ms later builds a new WebView in an invisible FrameLayout
 * added to the activity and runs onReady. get returns the current instance, which is null between
 * the teardown and the rebuild.
 */
package com.zero.invoice.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class SafeWebViewManager {

    private static WebView webView;

    /**
     * May return null before the first recreate, or after destroy has run, so callers need a null
     * check.
     */
    public static WebView get() {
        return webView;
    }

    public static void destroy() {
        // Posted to the main Looper because WebView calls belong on the UI thread. Any exception
        // during teardown is ignored.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (webView != null) {
                    ViewParent parent = webView.getParent();

                    // Detaching first takes the view out of its layout before destroy(); the
                    // hidden container itself stays in the activity.
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(webView);
                    }

                    webView.stopLoading();
                    webView.clearHistory();
                    webView.clearCache(true);
                    webView.loadUrl("about:blank");
                    webView.onPause();
                    webView.removeAllViews();
                    webView.destroy();

                    // Clearing the field makes get return null and lets the next recreate build a
                    // fresh instance.
                    webView = null;

                    System.gc();
                    Runtime.getRuntime().gc();
                }
            } catch (Exception ignored) {}
        });
    }

    public static void recreate(Context context, Runnable onReady) {

        // destroy's runnable is queued ahead of the delayed one below, so the old view is torn
        // down before the new one is created.
        destroy();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                // The context must be an Activity. Any other Context throws ClassCastException,
                // which is caught and printed; webView then stays null and onReady is not called.
                Activity activity = (Activity) context;

                webView = new WebView(activity);

                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setAllowContentAccess(true);

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                FrameLayout container = new FrameLayout(activity);
                // The container is GONE, so the WebView is attached to the activity's window but
                // never shown.
                container.setVisibility(View.GONE);

                container.addView(
                        webView,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );

                activity.addContentView(
                        container,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );

                // onReady runs on the main thread only after the WebView is attached, and it is
                // skipped if any earlier step throws.
                if (onReady != null) onReady.run();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 300);
    }
}
