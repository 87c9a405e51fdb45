package com.velmeria.course.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velmeria.course.App;

public class AdSdkManager {

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdSettings.getAppId())
                .appName(AdSettings.getAppName())
                .build();
        TTAdSdk.init(App.getContext(), config, callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
