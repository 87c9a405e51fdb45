// Stand-in for RxLife's lifecycle scope: delivery stops once the activity is destroyed.
package com.rxjava.rxlife;

import android.app.Activity;

public class h_2 {
    private final Activity activity;

    private h_2(Activity activity) {
        this.activity = activity;
    }

    public static h_2 c(Activity activity) {
        return new h_2(activity);
    }

    boolean alive() {
        return !activity.isDestroyed();
    }
}
