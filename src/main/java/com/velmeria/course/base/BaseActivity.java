/*
 * Template for activities. onCreate sets the layout from getLayoutId, binds ButterKnife views and
 * then calls initData, in that order, so subclasses can use bound views inside initData. It also
 * keeps one progress dialog and sends Back through handleBack, which finishes unless a subclass
 * overrides it.
 */
package com.velmeria.course.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {
    protected BaseActivity mActivity;
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    protected void showLoading(String text) {
        loading = ProgressDialog.show(this, null, text);
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    protected void handleBack() {
        finish();
    }
}
