// Stand-in for the ad SDK's splash: a placeholder that closes when tapped or after a few seconds.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    private final View view;
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(View view) {
        this.view = view;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(view);
        view.setOnClickListener(v -> {
            listener.onSplashAdClick(this);
            close(1);
        });
        // Closes itself with type 2 after 3 s, or with type 1 on a tap.
        new Handler(Looper.getMainLooper()).postDelayed(() -> close(2), 3000);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
        // Reports the show as soon as the listener is set, not when the ad is displayed.
        listener.onSplashAdShow(this);
    }

    private void close(int closeType) {
        if (!closed) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }
}
