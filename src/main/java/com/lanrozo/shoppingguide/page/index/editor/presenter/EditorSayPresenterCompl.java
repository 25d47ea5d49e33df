/*
 * Shows a web page in the view's web view with JavaScript on, a progress bar that follows loading
 * and a reload layout for page errors. initView must run first, because it installs the listener
 * and the chrome client that give loadData and refresh their feedback. loadData hides the error
 * layout and loads the editor page under the API base URL. refresh reloads whatever page is
 * current.
 */
package com.lanrozo.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.page.index.editor.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Loads the editor's-picks page in the web view: the progress bar follows the page and hides when
 * it is done; a page error shows the reload layout, whose button loads the page again.
 */
public class EditorSayPresenterCompl implements EditorSayPresenter {

    private final EditorSayView view;

    public EditorSayPresenterCompl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        AdvancedWebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(String url) {
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                // The reload button gets its listener only here, on a page error; before the first
                // error this class has set none on it.
                if (view.getErrorReloadLayout() != null) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                }
            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                            String contentDisposition, String userAgent) {
            }

            @Override
            public void onExternalPageRequest(String url) {
            }
        });
        // After setListener, which sets a plain chrome client of its own.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                ProgressBar progressBar = view.getProgressBar();
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // At 100 the bar hides; any lower value, such as 40 after a reload starts,
                    // shows it again.
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Hiding the error layout first means a retry after a failure removes it before the new
        // load begins.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().loadUrl(ApiClientFactory.baseUrl("http://api.shopguide.example/") + "page/editor");
    }

    @Override
    public void refresh() {
        view.getWebView().reload();
        // Refreshing stops right after the reload starts rather than when the page finishes, so
        // the swipe indicator does not wait and the progress bar shows the load instead.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
