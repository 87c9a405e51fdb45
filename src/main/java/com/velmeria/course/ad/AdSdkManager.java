/*
 * Starts TTAdSdk with the app Context and the current channel's appId and app name, so AdSettings
 * must be filled first; getAdManager then hands out the SDK's manager.
 */
package com.velmeria.course.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velmeria.course.App;

public class AdSdkManager {

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), AdSettings.getAppId(), AdSettings.getAppName(), callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
