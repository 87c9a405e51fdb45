/*
 * Runnable test that starts a config server on the sample data and launches whatever activity the
 * manifest names as launcher. It then prints the visible text of the screen: the latest dialog's
 * window if one was shown, otherwise the activity's own window.
 */
package com.velmeria.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import rxhttp.wrapper.param.RxHttp;
import server.ConfigServer;

/** Starts the app as its host would and prints the screen: mvn test -Dtest=RunApp */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        // The server runs on a free port, and RxHttp is pointed at it before any activity is
        // built.
        RxHttp.baseUrl = "http://127.0.0.1:" + ConfigServer.start(0, Paths.get("stubs/server/data")).getAddress().getPort() + "/";
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("free.rqeyyy.cad");
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // ShadowDialog.getLatestDialog gives null when no dialog was shown in this test, so the
        // activity's window is printed instead.
        print(ShadowDialog.getLatestDialog() != null ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that prints each shown TextView's text in view-tree order. isShown requires
     * the view and all its ancestors to be visible, so text under a GONE parent is skipped.
     * Buttons are TextViews, so their labels print too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
