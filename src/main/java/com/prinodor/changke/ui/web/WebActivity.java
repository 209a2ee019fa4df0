/*
 * Shows one web page in a WebView under the app toolbar, set up from three intent extras read in
 * onCreate. The toolbar title is the passed title or, when that is empty, each title the page
 * reports. An optional right share button opens a ShareDialog, and Back walks the WebView history
 * before leaving.
 */
package com.prinodor.changke.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

/**
 * 网页：extra_url 加载的地址，extra_title 标题（为空时用网页的标题），EXTRA_RIGHT_SHARE 右上角显示分享
 */
public class WebActivity extends BaseActivity implements ToolbarHost {

    @BindView(R.id.web_view)
    WebView webView;

    private String url;
    private String title;
    private boolean rightShare;

    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("extra_url");
            title = getIntent().getStringExtra("extra_title");
            rightShare = getIntent().getBooleanExtra("EXTRA_RIGHT_SHARE", false);
        }
        // The toolbar and WebView clients are set up before loadUrl, so the first page's title
        // already reaches onReceivedTitle.
        initToolbar();
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initToolbar() {
        setDisplayHomeAsUpEnabled(true);
        // mToolbarHelper can be null; then neither the title nor the share button is set.
        if (mToolbarHelper == null) {
            return;
        }
        mToolbarHelper.setLeftVisible(false);
        mToolbarHelper.setTitle(title);
        if (rightShare) {
            // share button on the right of the toolbar
            mToolbarHelper.setRightVisible(true);
            mToolbarHelper.getRightIcon().setImageResource(R.drawable.ic_share);
            mToolbarHelper.setRightClickListener(new ToolbarHelper.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    showShareDialog();
                }
            });
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // A non-empty passed title is kept; otherwise every title the page reports,
                // including after in-page navigation, replaces the toolbar title.
                if (TextUtils.isEmpty(title) && mToolbarHelper != null) {
                    mToolbarHelper.setTitle(receivedTitle);
                }
            }
        });
    }

    private void showShareDialog() {
        // Created once and reused on later taps.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, 2);
        }
        // Falls back to the current page title each time the dialog opens.
        String shareTitle = TextUtils.isEmpty(title) ? webView.getTitle() : title;
        // Shares the url the activity was opened with, not the page shown after navigation.
        shareDialog.prepareShareContent(null, shareTitle, "", url);
        shareDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView has history, and leaves only from the
        // first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView here releases its page before the activity finishes tearing down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public float getToolbarAlpha() {
        // The toolbar is fully opaque and not drawn under a transparent status bar.
        return 1.0f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }
}
