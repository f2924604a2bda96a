/*
 * Callbacks that report completion, an error or the subscription's Disposable.
 */
package app.rx2;

import io.reactivex.disposables.Disposable;

public interface CompletionObserver {
    void onComplete();

    void onError(Throwable e);

    void onSubscribe(Disposable disposable);
}
