/*
 * Home screen whose two entry views each open SplistActivity with an int "type" extra: 0 from
 * entry_jj and 1 from entry_jd.
 */
package com.velmeria.course;

import android.content.Intent;

import com.velmeria.course.activty.SplistActivity;
import com.velmeria.course.base.BaseActivity;

import free.rqeyyy.cad.R;

/**
 * 首页：两个视频列表入口
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        findViewById(R.id.entry_jj).setOnClickListener(v -> openList(0));
        findViewById(R.id.entry_jd).setOnClickListener(v -> openList(1));
    }

    /**
     * AppTest expects type 1 to list Spmodel.getjdsp and any other value, such as 5, to list
     * getjjsp.
     */
    private void openList(int type) {
        startActivity(new Intent(this, SplistActivity.class).putExtra("type", type));
    }
}
