/*
 * Runs the launch screen. initData picks one of two config requests, and its response writes the
 * ad flags into static fields of AdSettings and BaseAdActivity. startAfterDelay then waits 500 ms,
 * and initAdAndStart either loads a splash ad into mSplashContainer or goes straight to
 * MainActivity. Every path through the ad SDK callbacks ends in goToMain, which opens the main
 * screen and finishes this one. retryCount is shared by both requests, and only one of the two
 * requests runs per launch.
 */
package com.velmeria.course.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velmeria.course.MainActivity;
import com.velmeria.course.ad.AdSdkManager;
import com.velmeria.course.ad.AdSettings;
import com.velmeria.course.ad.BaseAdActivity;
import com.velmeria.course.ad.ScreenUtils;
import com.velmeria.course.base.BaseActivity;
import com.velmeria.course.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import free.rqeyyy.cad.R;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 启动界面，请求配置并展示开屏广告
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Filled by LauncherActivity_ViewBinding. The splash ad view is added to this container and
     * cleared again in goToMain.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Starts at 1 and grows by one before each retry. A request that keeps failing is therefore
     * sent three times in all: at counts 1 and 2 it retries, and at 3 (> 2) the launch goes on
     * with whatever AdSettings already holds.
     */
    private int retryCount = 1;


    /**
     * Reached from ad close, load failure, render failure, SDK init failure and the ads-closed
     * branch. Removing the ad views before finish keeps the splash view from staying attached to a
     * finishing screen. The null check covers an unbound container.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Posts the key from AdSettings.getConfigKey. RxLife.toMain delivers the callbacks on the main
     * thread and ties the subscription to this activity's lifecycle. That is why startAfterDelay
     * can post its Handler from these callbacks.
     */
    private void fetchAdConfig() {

        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdSettings.getConfigKey());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Trace: the first error at count 1 retries with 2, the second retries with 3, and
                // the third error goes on to startAfterDelay without config.
                if (retryCount > 2) {
                    startAfterDelay();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {

                // Ads are forced closed only when status is "0" and the map entry keyed by this
                // build's channel string equals "1.1", ignoring case.
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj != null) {
                        String status = obj.get("status");
                        if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AdSettings.adClosed = true;
                        } else {
                            //华为、vivo 渠道使用独立的广告开关
                            String channel = getString(R.string.channel);
                            // || binds tighter than ?:. If closeAd is -1, or the channel is
                            // neither of the two named ones, the channel entry equal to "1.1"
                            // decides. Otherwise closeAd == 1 decides. Example: on one of the two
                            // named channels, closeAd 0 leaves ads open, while closeAd -1 falls
                            // back to the channel entry.
                            AdSettings.adClosed = adConfigModel.getCloseAd() == -1 || !("huawei".equals(channel) || "vivo".equals(channel)) ? "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))) : adConfigModel.getCloseAd() == 1;

                        }
                        // Later steps override earlier ones: the model value first, then status
                        // "0" sets 0, then a "meizu" entry of "1" or "2" wins. Example: status "0"
                        // with meizu "2" ends at 2.
                        AdSettings.vacation = adConfigModel.getVacation();
                        if ("0".equals(status)) {
                            AdSettings.vacation = 0;
                        }
                        String meizu = obj.get("meizu");
                        if ("1".equals(meizu)) {
                            AdSettings.vacation = 1;
                        } else if ("2".equals(meizu)) {
                            AdSettings.vacation = 2;
                        }
                        // The "baidu" entry is read as minutes and stored as milliseconds, so "5"
                        // gives 300000. A non-numeric value only prints the exception and leaves
                        // adInterval as it was.
                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                BaseAdActivity.adInterval = Integer.parseInt(baidu) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With no map, the closeAd flag alone decides, and vacation and adInterval
                        // stay untouched.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdSettings.adClosed = true;
                        } else {
                            AdSettings.adClosed = false;
                        }
                    }
                } else {
                    // A response code other than 200 still goes on to start the launch. Only
                    // closeAd is read.
                    if (adConfigModel.getCloseAd() == 1) {
                        AdSettings.adClosed = true;
                    } else {
                        AdSettings.adClosed = false;
                    }
                }
                // Only onNext and onError move the launch forward; onComplete does nothing.
                startAfterDelay();
            }
        });
    }

    /**
     * Called only from the ads-open branch of initAdAndStart, so analytics start only when ads are
     * not closed. It uses umengKey and this build's channel, with automatic page collection.
     */
    private void initUmengSdk() {
        UMConfigure.init(this, AdSettings.umengKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Reads adClosed after the config response and the empty-code-id check in startAfterDelay have
     * both had their chance to set it.
     */
    private void initAdAndStart() {

        if (!AdSettings.adClosed) {
            initUmengSdk();
            Log.i("广告TAG", "开始初始化");

            // An SDK already initialized in this process loads the ad at once. Otherwise the ad
            // loads from the init success callback.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        // Init failure marks ads closed for the rest of the run, so screens that
                        // read AdSettings see the flag too.
                        AdSettings.adClosed = true;
                        goToMain();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    /**
     * Asks for a full-screen ad: the express size is in dp and the image size in pixels. The 3500
     * passed as the last argument is the SDK's load timeout in milliseconds.
     */
    private void loadSplashAd() {
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressWidth = ScreenUtils.getScreenWidthDp(this);
        float expressHeight = ScreenUtils.px2dp(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getSplashCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();
        AdSdkManager.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                if (csjSplashAd == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到ViewGroup中
                csjSplashAd.showSplashView(mSplashContainer);

                // Show and click only log. Only closing the ad leaves this screen.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                goToMain();
            }
        }, 3500);
    }

    /**
     * Posts a fixed key instead of the configured one. Besides the ad flags it stores the app name
     * and the per-store config strings through the AdSettings setters. Unlike fetchAdConfig it has
     * no forced-close branch for status "0", and it shares retryCount with it.
     */
    private void fetchAppConfig() {

        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "free.rqeyyy.cad");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Same retry rule as fetchAdConfig: three sends, then go on without config.
                if (retryCount > 2) {
                    startAfterDelay();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {

                if (adConfigModel.getCode() == 200) {

                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj != null) {
                        AdSettings.setAppName(obj.get("appName"));
                        AdSettings.setHuaweiConfig(obj.get("huawei"));//华为
                        AdSettings.setVivoConfig(obj.get("vivo"));//VIVO
                        AdSettings.setXiaomiConfig(obj.get("xiaomi"));//小米
                        AdSettings.setOppoConfig(obj.get("oppo"));//OPPO
                        AdSettings.setThirdPartyConfig(obj.get("three"));
                        String channel = getString(R.string.channel);
                        // Same precedence as in fetchAdConfig: closeAd == 1 decides only on the
                        // two named channels and only when closeAd is not -1. Otherwise the
                        // channel entry equal to "1.1" decides.
                        AdSettings.adClosed = adConfigModel.getCloseAd() == -1 || !("huawei".equals(channel) || "vivo".equals(channel)) ? "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))) : adConfigModel.getCloseAd() == 1;
                        AdSettings.vacation = adConfigModel.getVacation();
                        String status = obj.get("status");
                        if ("0".equals(status)) {
                            AdSettings.vacation = 0;
                        }
                        String meizu = obj.get("meizu");
                        if ("1".equals(meizu)) {
                            AdSettings.vacation = 1;
                        } else if ("2".equals(meizu)) {
                            AdSettings.vacation = 2;
                        }
                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                BaseAdActivity.adInterval = Integer.parseInt(baidu) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (adConfigModel.getCloseAd() == 1) {
                            AdSettings.adClosed = true;
                        } else {
                            AdSettings.adClosed = false;
                        }
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        AdSettings.adClosed = true;
                    } else {
                        AdSettings.adClosed = false;
                    }
                }
                startAfterDelay();
            }
        });
    }

    /**
     * Runs once a request has finished. An empty splash code id forces adClosed, so initAdAndStart
     * goes straight to the main screen. The Handler uses the calling thread's looper, which is the
     * main thread here.
     */
    private void startAfterDelay() {
        if (TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            AdSettings.adClosed = true;
        }
        new Handler().postDelayed(() -> initAdAndStart(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task was brought
        // forward, so this screen closes without requesting config or showing an ad.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the shared ad timing state so that this launch starts counting from zero.
        BaseAdActivity.lastAdTime = 0;
        BaseAdActivity.lastBannerTime = 0;
        BaseAdActivity.firstLaunch = true;
        // A config key of "1" or an empty splash code id sends the fixed-key request. Any other
        // key sends the configured-key request.
        if ("1".equals(AdSettings.getConfigKey()) || TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    /**
     * Passing 0 and 0 right after finish turns off the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        //去除换场动画
        overridePendingTransition(0, 0);
    }

    /**
     * requestWindowFeature has to run before any content view is set, so the title and fullscreen
     * setup comes ahead of super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
