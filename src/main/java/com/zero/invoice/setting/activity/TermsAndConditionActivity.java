/*
 * Builds WebPageBinding by hand from the inflated activity_terms layout and hands its progress bar
 * to LoadingWebViewClient. It loads the terms address only after JavaScript is turned on.
 */
package com.zero.invoice.setting.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zero.invoice.R;

import app.invoice.ui.BaseActivity;
import app.ui.binding.WebPageBinding;
import app.ui.listener.TermsCloseClickListener;
import web.LoadingWebViewClient;

/**
 * The app's terms and conditions in a WebView (address: R.string.terms_url), with a close button.
 */
public class TermsAndConditionActivity extends BaseActivity {

    public WebPageBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_terms, null, false);
        // The root of activity_terms must be a RelativeLayout holding views pb and webview, or
        // these casts fail.
        binding = new WebPageBinding((RelativeLayout) view, (ProgressBar) view.findViewById(R.id.pb), (WebView) view.findViewById(R.id.webview));
        setContentView(binding.getRoot());
        view.findViewById(R.id.tv_close).setOnClickListener(new TermsCloseClickListener(this));
        binding.webView.setWebViewClient(new LoadingWebViewClient(binding.progressBar));
        // JavaScript is turned on before loadUrl so the first load already runs the page's
        // scripts.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(getString(R.string.terms_url));
    }
}
