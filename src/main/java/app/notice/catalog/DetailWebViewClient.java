/*
 * Drives the detail WebView. It hides the fragment's loading view when a page finishes and keeps
 * followed links inside the same WebView.
 */
package app.notice.catalog;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;


public class DetailWebViewClient extends WebViewClient {

    public final InformationDetailFragment mFragment;

    public DetailWebViewClient(InformationDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after each page load, including pages reached by a link, and only hides the view.
        mFragment.binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        // Returning true tells the WebView this client handled the request, so navigation stays in
        // this view.
        return true;
    }

}
