/*
 * Base for screens that show banner ads. showBanner fills two containers with express banners, or
 * hides both while AdSettings.adClosed is set. The static timing fields are shared state that
 * other code sets and reads; this class only declares them.
 */
package com.velmeria.course.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velmeria.course.base.BaseActivity;

import java.util.List;

public abstract class BaseAdActivity extends BaseActivity {
    public static long adInterval;
    public static long lastAdTime;
    public static long lastBannerTime;
    public static boolean firstLaunch;

    protected void showBanner(ViewGroup first, ViewGroup second) {
        for (ViewGroup container : new ViewGroup[]{first, second}) {
            if (AdSettings.adClosed) {
                container.setVisibility(View.GONE);
                continue;
            }
            // Each container gets its own request, built with the banner code id of the current
            // channel.
            AdSlot slot = new AdSlot.Builder().setCodeId(AdSettings.getBannerCodeId()).build();
            AdSdkManager.getAdManager().createAdNative(this).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only the first loaded ad is added. Load errors do nothing, so the container
                    // stays empty but visible.
                    container.addView(ads.get(0).getExpressAdView());
                }
            });
        }
    }
}
