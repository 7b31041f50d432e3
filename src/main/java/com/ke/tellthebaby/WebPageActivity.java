/*
 * Shows a web page in a WebView. The url extra is loaded directly, unless it is the string "null".
 * In that case a wait dialog is shown and an UPDATEDESCRIPTION request carrying the app version
 * name is made, and onDataLoaded loads the url from the reply. Failure swaps the page for an error
 * layout with retry and local-record links. The back key walks the web history before leaving, and
 * onDestroy detaches and destroys the WebView.
 */
package com.ke.tellthebaby;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;
import com.ke.tellthebaby.request.RequestBuilder;

import org.json.JSONObject;

/**
* @Description 公共网页页面
*/
public class WebPageActivity extends BaseLocalActivity {

    WebView webView = null;
    private LinearLayout webContainer;
    LinearLayout errorLayout;
    private TextView reloadText;
    private TextView localRecordText;
    String url;
    String pageTitle;
    TextView titleView;
    private ImageView backButton;
    ImageView shareButton;

    /**
     * The intent must carry extras with a url entry, since equals is called on it; the literal
     * text "null" selects the request path. shareButton must already be found, which is why
     * initViews calls initHeader first.
     */
    private void initUrl() {
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        if (url.equals("null")) {
            UiUtils.showWaitDialog(WebPageActivity.this);
            requestData();
        } else {
            initAndLoad();
        }
        // Only the presence of the isShare key counts: the share button is hidden whatever value
        // it holds.
        if (bundle.containsKey("isShare")) {
            shareButton.setVisibility(View.GONE);
        }
    }

    /** 初始化加载失败View */
    private void initErrorViews() {

        errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
        reloadText = (TextView) findViewById(R.id.text_loaderror_oncemore);
        reloadText.setOnClickListener(new WebPageRetryClick(this));

        localRecordText = (TextView) findViewById(R.id.text_loaderror_tolocalrecord);
        localRecordText.setOnClickListener(new WebPageRecordClick(this));
    }

    /** 初始化控件 */
    @Override
    protected void initViews() {

        // initHeader and the WebView lookup come before initUrl, because initUrl may load a page
        // into webView at once and may hide shareButton.
        initHeader();
        webView = (WebView) findViewById(R.id.web_web_ad);
        webContainer = (LinearLayout) findViewById(R.id.linear_web);
        initUrl();
        initErrorViews();
    }

    /** 处理收到的数据 */
    @Override
    protected void onDataLoaded(Gson gson, BaseBean baseBean) {

        // Exactly "0" means success; any other code hides the page, the share button and the
        // title, and shows errorLayout.
        if (baseBean.getErrCode().equals("0")) {
            try {
                // msg is a JSON string whose url key replaces the field before the page loads.
                JSONObject jsonObject = new JSONObject(baseBean.getMsg());
                url = jsonObject.getString("url");
                initAndLoad();
            } catch (Exception e) {
                // A reply that can't be parsed closes the wait dialog and shows the
                // webview_text_notice toast, leaving the error layout hidden.
                if (UiUtils.isWaitShowing()) {
                    UiUtils.dismissWaitDialog();
                }
                ToastHelper.showToast(WebPageActivity.this,
                        R.string.webview_text_notice);
            }
        } else {

            webView.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        // Runs after every branch, so the wait dialog opened in initUrl does not outlive the
        // reply.
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }
    }

    @Override
    protected void initListeners() {

        // Puts the screen into the same error state as a non-zero errCode, closing any wait dialog
        // first.
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }

        webView.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /** 设置布局内容 */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /** 请求路径 */
    @Override
    protected String getRequestPath() {
        return "UPDATEDESCRIPTION";
    }

    /** 请求数据参数 */
    @Override
    protected String getRequestParam() {
        // The only parameter sent is the app's version name.
        return RequestBuilder.buildVersionRequest(UiUtils.getVersionName(WebPageActivity.this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initAndLoad() {
        // JavaScript and DOM storage are enabled, and both clients are attached before loadUrl, so
        // the first load already goes through them.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebPageTitleChromeClient client = new WebPageTitleChromeClient(
                WebPageActivity.this);

        webView.setWebChromeClient(client);
        settings.setDomStorageEnabled(true);
        // The overlay style draws scrollbars over the content instead of reserving width for them.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebPageWebViewClient(
                WebPageActivity.this));
        webView.loadUrl(url);
    }

    protected void initHeader() {
        backButton = (ImageView) findViewById(R.id.image_page_back);
        backButton.setOnClickListener(new WebPageBackClick(this));

        titleView = (TextView) findViewById(R.id.text_title_name);

        shareButton = (ImageView) findViewById(R.id.image_webpage_share);
        shareButton.setOnClickListener(new WebPageShareClick(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        if (webView != null) {
            // The WebView is removed from its container before destroy(), since it must be
            // detached before it is destroyed. The null check covers a screen that never reached
            // initViews.
            webContainer.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    /** 处理返回按钮 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does the default
        // handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
