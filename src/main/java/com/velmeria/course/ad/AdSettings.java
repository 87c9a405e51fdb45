/*
 * Holds ad settings as static state shared by the whole app: per-vendor JSON configs stored by
 * callers, plus the adClosed and vacation values that other code reads and writes. Every id lookup
 * picks the config that matches the build's channel string resource and reads one field from its
 * JSON. Any channel other than huawei, vivo, xiaomi or oppo uses the "three" entry.
 */
package com.velmeria.course.ad;

import android.text.TextUtils;

import com.velmeria.course.App;

import free.rqeyyy.cad.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AdSettings {
    public static final String umengKey = "64f1c2a8b2f6fa00ba4e7c31";
    public static boolean adClosed;
    public static int vacation;
    private static String appName;
    /**
     * Keyed by vendor name. A setter given null stores null, which channelValue then treats as no
     * config.
     */
    private static final Map<String, String> vendorConfigs = new HashMap<>();

    public static void setAppName(String name) {
        appName = name;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setHuaweiConfig(String config) {
        vendorConfigs.put("huawei", config);
    }

    public static void setVivoConfig(String config) {
        vendorConfigs.put("vivo", config);
    }

    public static void setXiaomiConfig(String config) {
        vendorConfigs.put("xiaomi", config);
    }

    public static void setOppoConfig(String config) {
        vendorConfigs.put("oppo", config);
    }

    public static void setThirdPartyConfig(String config) {
        vendorConfigs.put("three", config);
    }

    /**
     * A value of this build's channel config, a JSON object; other channels than the four use "three".
     */
    private static String channelValue(String name) {
        String channel = App.getContext().getString(R.string.channel);
        // With channel "huawei" the huawei entry is read; with a channel such as "baidu" the
        // "three" entry is read.
        String config = vendorConfigs.get(Arrays.asList("huawei", "vivo", "xiaomi", "oppo").contains(channel) ? channel : "three");
        try {
            // A missing config, a missing key (optString gives "") or JSON that fails to parse all
            // give "", so the getters never return null.
            return config == null ? "" : new JSONObject(config).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getAppId() {
        return channelValue("appId");
    }

    public static String getSplashCodeId() {
        return channelValue("splashId");
    }

    public static String getBannerCodeId() {
        return channelValue("bannerId");
    }

    public static String getConfigKey() {
        String key = channelValue("configKey");
        // An empty or absent configKey becomes "1", so the config request always has a key.
        return TextUtils.isEmpty(key) ? "1" : key;
    }
}
