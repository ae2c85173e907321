/*
 * Opened with the intent from createIntent. After the superclass onCreate, it finds the web view,
 * configures it and loads either the HTML extra (wrapped in a template titled with the toolbar
 * title) or the URL extra, and it finishes when there is neither. A custom Chrome client moves
 * full-screen views requested by the page onto the window's content frame and back. Back first
 * leaves full screen, then walks the web history, then closes. Subclasses change the layout, web
 * view id, icon, request code and closing through the overridable methods.
 */
package com.weldatra.advodroid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.weldatra.hhe.android.googleplay.R;

import app.web.util.ApiHeaders;
import app.web.util.UrlParams;
import io.reactivex.disposables.CompositeDisposable;
import org.apache.commons.lang3.StringUtils;

/**
 * Shows a web page or a piece of HTML under a toolbar. With the authorized flag the page is
 * requested with the session headers. Subclasses (feed item, comments) bring their own content and
 * layout.
 */
public class WebViewActivity extends SuperActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_HTML = "extra_html";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_AUTHORIZED = "extra_authorized";

    public WebView webView;
    /** Disposables of the actions started from this screen; cleared when it is destroyed. */
    public final CompositeDisposable actionHandler = new CompositeDisposable();
    public View fullScreenView;
    public WebChromeClient.CustomViewCallback fullScreenCallback;
    public WebChromeClient chromeClient;

    public static Intent createIntent(Context context, String title, String html, String url, boolean authorized) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HTML, html);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_AUTHORIZED, authorized);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass may already be finishing; nothing else is set up then.
        if (isFinishing()) {
            return;
        }
        // The inherited toolbar can be null, and then no navigation icon or click handling is set.
        if (toolbar != null) {
            toolbar.setNavigationIcon(getNavigationIcon());
            toolbar.setNavigationOnClickListener(v -> finishWithResult());
        }
        webView = findViewById(getWebViewId());
        // A subclass layout without this web view id closes the screen instead of failing later on
        // a null webView.
        if (webView == null) {
            finish();
            return;
        }
        configureWebView();
        loadContent();
    }

    /** The layout id, or 1100 when the subclass sets its content view itself. */
    @Override
    public int getLayoutResId() {
        return getRequestCode() == 1100 ? 1100 : R.layout.activity_webview;
    }

    /** Pages scroll sideways themselves, so a swipe does not close the screen. */
    @Override
    public boolean isSwipeDismissEnabled() {
        return false;
    }

    public int getRequestCode() {
        return 0;
    }

    public int getWebViewId() {
        return R.id.webview;
    }

    public int getNavigationIcon() {
        return R.drawable.close;
    }

    @Override
    public String getToolbarTitle() {
        return getIntent() != null ? getIntent().getStringExtra(EXTRA_TITLE) : null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let pages run scripts and keep local state; overview mode
        // together with the wide viewport fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(createWebViewClient());
        chromeClient = new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Stored before the subclass hook runs, so onHideCustomView and onBackPressed can
                // end full screen later.
                fullScreenCallback = callback;
                onCustomViewShown(view, callback);
            }

            @Override
            public void onHideCustomView() {
                onCustomViewHidden();
                // Tells the page its view is gone, then clears the callback so a second hide does
                // nothing more.
                if (fullScreenCallback != null) {
                    fullScreenCallback.onCustomViewHidden();
                    fullScreenCallback = null;
                }
            }
        };
        webView.setWebChromeClient(chromeClient);
    }

    /** Links the web view cannot show (sc://, intent://, mail and the like) open outside it. */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load web URLs itself; other schemes return
                // what openExternalUrl reports, and true keeps the web view from trying them.
                if (!UrlParams.isWebUrl(url)) {
                    return UrlParams.openExternalUrl(WebViewActivity.this, url);
                }
                return false;
            }
        };
    }

    public void loadContent() {
        Intent intent = getIntent();
        String html = intent.getStringExtra(EXTRA_HTML);
        String url = intent.getStringExtra(EXTRA_URL);
        // HTML takes precedence when both HTML and a URL are given.
        if (StringUtils.isNotBlank(html)) {
            String page = UrlParams.loadHtmlTemplate(this, StringUtils.defaultString(getToolbarTitle()), html);
            // If the template yields an empty page, the raw HTML is loaded as it is.
            webView.loadDataWithBaseURL(null, StringUtils.isEmpty(page) ? html : page, "text/html", "utf-8", null);
        } else if (StringUtils.isNotBlank(url)) {
            // Without a session token, even an authorized request goes out with the default
            // headers.
            String sessionId = getSessionToken();
            if (intent.getBooleanExtra(EXTRA_AUTHORIZED, false) && StringUtils.isNotBlank(sessionId)) {
                webView.loadUrl(url, ApiHeaders.getAuthHeaders(this, sessionId));
            } else {
                webView.loadUrl(url, ApiHeaders.getDefaultHeaders(this));
            }
        } else {
            // Neither source is present, so there is nothing to show and the screen closes.
            finish();
        }
    }

    /** Host of the page shown, or null when there is none. */
    @Nullable
    public String getContentHost() {
        String url = getIntent() != null ? getIntent().getStringExtra(EXTRA_URL) : null;
        // Uri.parse does not validate, so a malformed URL can give a null host.
        return StringUtils.isBlank(url) ? null : Uri.parse(url).getHost();
    }

    /** A video put in full screen by the page covers the whole window until the page ends it. */
    public void onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        fullScreenView = view;
        ViewGroup content = findViewById(android.R.id.content);
        // The full-screen view is laid over the window's content frame and fills it.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onCustomViewHidden() {
        if (fullScreenView != null) {
            ViewGroup content = findViewById(android.R.id.content);
            content.removeView(fullScreenView);
            fullScreenView = null;
        }
    }

    public void finishWithResult() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Going through chromeClient removes the view and also calls the page's callback.
        if (fullScreenView != null && fullScreenCallback != null) {
            chromeClient.onHideCustomView();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before the web view is destroyed, so pending actions end first.
        actionHandler.dispose();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
