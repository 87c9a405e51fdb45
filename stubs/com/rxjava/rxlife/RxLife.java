// Stand-in for RxLife: delivers on the main thread, and nothing once the activity is destroyed.
package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxLife {
    public static <T> ObservableConverter<T, Observable<T>> toMain(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        // Upstream is never disposed, only its deliveries dropped; RxLife disposes on destroy.
        return upstream -> upstream.observeOn(Schedulers.from(task -> main.post(() -> {
            if (!activity.isDestroyed()) {
                task.run();
            }
        })));
    }
}
