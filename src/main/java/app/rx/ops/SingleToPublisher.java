/*
 * Adapts a Single source into a Flowable that emits at most one item. Each subscriber gets a
 * bridge that holds the success value until it is requested, then emits it and completes. An error
 * passes straight through.
 */
package app.rx.ops;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleToPublisher extends Flowable {

    final SingleSource source;

    public SingleToPublisher(SingleSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber s) {
        source.subscribe(new SingleToPublisherSubscriber(s));
    }

    static final class SingleToPublisherSubscriber extends DeferredScalarSubscription
            implements SingleObserver {

        private static final long serialVersionUID = 187782011903685568L;

        Disposable upstream;

        SingleToPublisherSubscriber(Subscriber actual) {
            super(actual);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first upstream disposable is kept. The subscriber sees this bridge as its
            // subscription, so its requests and its cancel reach this code.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void cancel() {
            // Cancel stops the deferred emission and disposes the source subscription.
            super.cancel();
            upstream.dispose();
        }
    }
}
