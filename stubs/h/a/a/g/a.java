// Stand-in for RxHttp's observer.
package h.a.a.g;

public interface a<T> {
    void d(T result);

    void onError(Throwable e);

    void onComplete();
}
