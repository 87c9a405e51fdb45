// Stand-in for RxLife's lifecycle-bound observable: sends off the main thread, delivers on it.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import l.f.i.r;

public class f_2<T> {
    private final r request;
    private final Class<T> type;
    private h_2 scope;

    public f_2(r request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(h.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable delivery;
            try {
                T result = new Gson().fromJson(request.execute(), type);
                if (result == null) {
                    throw new IOException("empty reply");
                }
                delivery = () -> {
                    observer.d(result);
                    observer.onComplete();
                };
            } catch (IOException | RuntimeException e) {
                delivery = () -> observer.onError(e);
            }
            Runnable run = delivery;
            main.post(() -> {
                if (scope == null || scope.alive()) {
                    run.run();
                }
            });
        }).start();
    }
}
