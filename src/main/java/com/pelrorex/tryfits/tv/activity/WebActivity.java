/*
 * Shows the web page whose URL is passed as an intent extra, inside a full-screen WebView.
 * JavaScript is enabled, zoom is disabled and caching is off. Links open in the same view, and a
 * page with an SSL certificate error is not loaded.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrorex.tryfits.tv.R;

/**
 * 万能的 WebActivity
 */
public class WebActivity extends AbsMVVMBaseActivity {

    private WebView webView;
    private String url;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The key must match the one written by start(); a missing extra leaves url null.
        url = intent.getStringExtra("URL_TAG");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_layout;
    }

    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.web_view);

        webView.setHorizontalScrollBarEnabled(false);

        // The view is drawn in software rather than with a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 使用软件渲染
        WebSettings settings = webView.getSettings();
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSupportZoom(false);// 不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);// 隐藏缩放按钮
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // Each load fetches from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

        // Gives the WebView focus so the remote's keys reach the page.
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//网页中的超链接url进行加载，但不调用系统默认浏览器打开。
                // Loads the link in this same view and returns true, so no outside browser is
                // opened.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });


        // Loading starts only after the settings and the client are in place, so the first page
        // already follows them.
        webView.loadUrl(url);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL_TAG", url);
        // NEW_TASK lets callers start this activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
