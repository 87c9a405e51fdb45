/*
 * Fills PrivacyActivity.webView from R.id.webView and topBar from R.id.topbar in the given root
 * view. Each lookup throws if its view is missing or of the wrong type.
 */
package com.velmeria.course.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import free.rqeyyy.cad.R;

/**
 * @FileName: com.velmeria.course.activty.PrivacyActivity_ViewBinding.java
 */
public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity activity, View view) {
        activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
