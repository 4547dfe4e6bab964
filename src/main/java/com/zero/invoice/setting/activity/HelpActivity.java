/*
 * Shows a help page in a web view while a progress bar tracks loading. onCreate inflates the
 * layout and checks both required views, then binds them. It enables JavaScript and automatic
 * image loading before loading one fixed page.
 */
package com.zero.invoice.setting.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.invoice.ui.BaseActivity;

import app.ui.binding.WebPageBinding;

import web.LoadingWebViewClient;

public class HelpActivity extends BaseActivity {
    public WebPageBinding helpBinding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492915, null, false);
        // Each required child view is looked up in turn; id keeps the one that is missing
        int id = 2131297305;
        ProgressBar progressBar = (ProgressBar) view.findViewById(2131297305);
        if (progressBar != null) {
            id = 2131297913;
            WebView webView = (WebView) view.findViewById(2131297913);
            if (webView != null) {
                RelativeLayout root = (RelativeLayout) view;
                helpBinding = new WebPageBinding(root, progressBar, webView);
                setContentView(root);
                // LoadingWebViewClient receives the progress bar, so page loading is tied to that
                // bar.
                helpBinding.webView.setWebViewClient(new LoadingWebViewClient(helpBinding.progressBar));
                WebSettings webSettings = helpBinding.webView.getSettings();
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setJavaScriptEnabled(true);
                helpBinding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                helpBinding.webView.loadUrl("https://helpdesk.example/help.html");
                return;
            }
        }
        // Reached only when a required view is missing; the exception names the missing view's
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
