package app.rx2;

import app.subscriptions.SubscriptionHandle;

/**
 * Callbacks for a source that signals only completion or failure, never values.
 */
public interface CompletionObserver {
    void onComplete();

    void onError(Throwable e);

    void onSubscribe(SubscriptionHandle disposable);
}
