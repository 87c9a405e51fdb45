// Stand-in for the ad SDK's entry point: init succeeds with an app id and fails without one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Ignores context and appName; the callback runs before init returns.
     */
    public static void init(Context context, String appId, String appName, InitCallback callback) {
        initSuccess = !TextUtils.isEmpty(appId);
        if (initSuccess) {
            callback.success();
        } else {
            callback.fail(4000, "app id is empty");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
