/*
 * Fills LauncherActivity.mSplashContainer from R.id.splash_container in the given root view.
 * findRequiredViewAsType throws if that view is missing or is not a FrameLayout.
 */
package com.velmeria.course.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.rqeyyy.cad.R;

/**
 * @FileName: com.velmeria.course.activty.LauncherActivity_ViewBinding.java
 */
public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }
}
