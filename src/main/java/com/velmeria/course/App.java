/*
 * Stores the Application in a static field for callers without a Context, null before onCreate
 * runs, and sets RxHttp's base URL from the base_url string resource.
 */
package com.velmeria.course;

import android.app.Application;
import android.content.Context;

import free.rqeyyy.cad.R;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RxHttp.baseUrl = getString(R.string.base_url);
    }
}
