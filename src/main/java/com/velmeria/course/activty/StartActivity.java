/*
 * Opens the app. It prepares the local "maomi.db" database, then shows the privacy dialog if
 * PrivacyDialogHelper decides it is needed. Agreeing opens LauncherActivity and disagreeing only
 * closes this screen. When no dialog is shown, LauncherActivity opens at once.
 */
package com.velmeria.course.activty;

import android.content.Intent;

import com.velmeria.course.App;
import com.velmeria.course.base.BaseActivity;
import com.velmeria.course.db.DatabaseInitializer;
import com.velmeria.course.view.PrivacyDialogHelper;

import free.rqeyyy.cad.R;

/**
 * @FileName: com.velmeria.course.activty.StartActivity.java
 */
public class StartActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        new DatabaseInitializer().init(App.getContext(), "maomi.db");

        // 显示隐私政策对话框
        boolean show = PrivacyDialogHelper.showIfNeeded(this, new PrivacyDialogHelper.Callback() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onAgree() {
                startActivity(new Intent(mActivity, LauncherActivity.class));
                finish();
            }
        });
        // showIfNeeded returned false, so no dialog will call back and the launch has to go on
        // from here.
        if (!show) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
