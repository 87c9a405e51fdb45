/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start puts in. initData installs a page client that, after every page load, calls
 * JavaScript functions in the page to insert the company and app names. It then loads the
 * agreement from assets, or requests the policy from the server through loadPolicy with a bundled
 * asset as fallback.
 */
package com.velmeria.course.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velmeria.course.base.BaseActivity;
import com.velmeria.course.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import free.rqeyyy.cad.R;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * @FileName: com.velmeria.course.activty.PrivacyActivity.java
 * <p>
 * 隐私和应用协议
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Type 0 opens the privacy policy. Any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which means the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // onPageFinished runs for every load: server text, fallback asset and agreement alike. The
        // page must define setCompany, textModify and, on one channel, setNotice, and their
        // results are ignored. The names go between single quotes unescaped, so they must not
        // contain a single quote.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                    }
                });

                // The extra notice goes only into builds whose channel string matches this one
                // value.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，" +
                                    "并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个" +
                                    "性化推荐-关闭个性化推荐。')",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //此处为 js 返回的结果
                                }
                            });
                }
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> onTopBarBackClick(v));
    }

    /**
     * Posts the package id and shows a loading dialog. Server text is used only when the code is
     * 200, obj is present and privContent is non-empty. Html.fromHtml(...).toString() decodes
     * entity-escaped markup, so "&lt;p&gt;" reaches the WebView as "<p>". A failed request or any
     * other response loads the bundled policy asset.
     */
    private void loadPolicy() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicy");
        request.add("umengid", "free.rqeyyy.cad");
        request.asClass(PolicyModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyModel>() {
            @Override
            public void onComplete() {
                // hideLoading is called from onNext, onError and onComplete, so the dialog closes
                // whichever way the request ends.
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onNext(PolicyModel policy) {
                hideLoading();
                if (policy.code == 200 && policy.obj != null && !TextUtils.isEmpty(policy.obj.privContent)) {
                    String text = Html.fromHtml(policy.obj.privContent).toString();
                    webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }

            }
        });
    }

    /**
     * Bound to the top bar's left back button.
     */
    private void onTopBarBackClick(View v) {
        finish();
    }

}
