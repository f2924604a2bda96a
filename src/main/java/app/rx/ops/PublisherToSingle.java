/*
 * Mirrors a Single source to one downstream observer until a second Publisher signals. The bridge
 * observer subscribes to the source, while its inner subscriber watches the publisher. Both sides
 * race to swap the bridge's atomic reference to the disposed marker, and whichever terminates
 * first wins. A success or error from the source cancels the publisher. Any item, completion or
 * error from the publisher disposes the source and fails the downstream, with
 * CancellationException for an item or completion.
 */
package app.rx.ops;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.FlowableSubscriber;

public final class PublisherToSingle extends Single {

    final SingleSource source;
    final Publisher publisher;

    public PublisherToSingle(SingleSource source, Publisher publisher) {
        this.source = source;
        this.publisher = publisher;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        SingleBridgeObserver parent = new SingleBridgeObserver(observer);
        // Downstream gets its disposable first, and then the publisher is subscribed before the
        // source. If the publisher signals synchronously during subscribe, the bridge is marked
        // disposed, and the source's later onSubscribe disposes its own upstream at once through
        // setOnce.
        observer.onSubscribe(parent);

        publisher.subscribe(parent.subscriber);

        source.subscribe(parent);
    }

    static final class SingleBridgeObserver extends AtomicReference
            implements SingleObserver, Disposable {

        private static final long serialVersionUID = -622603812305745221L;

        final SingleObserver downstream;

        final PublisherSubscriber subscriber;

        SingleBridgeObserver(SingleObserver actual) {
            this.downstream = actual;
            this.subscriber = new PublisherSubscriber(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(Object value) {
            subscriber.cancel();

            // The plain read skips the atomic swap when the bridge has already terminated. The
            // getAndSet then lets exactly one of the source and the publisher deliver a terminal
            // event.
            Disposable d = (Disposable) get();
            if (d != DisposableHelper.DISPOSED) {
                d = (Disposable) getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    downstream.onSuccess(value);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            subscriber.cancel();

            Disposable d = (Disposable) get();
            if (d != DisposableHelper.DISPOSED) {
                d = (Disposable) getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    downstream.onError(e);
                    return;
                }
            }
            // An error that loses the race cannot reach downstream, so it goes to the global
            // RxJava error handler instead of being dropped.
            RxJavaPlugins.onError(e);
        }

        void emitError(Throwable e) {
            Disposable d = (Disposable) get();
            if (d != DisposableHelper.DISPOSED) {
                d = (Disposable) getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    // d is null when the source has not yet called onSubscribe. Otherwise the
                    // source subscription is disposed before the error is delivered.
                    if (d != null) {
                        d.dispose();
                    }
                    downstream.onError(e);
                    return;
                }
            }
            RxJavaPlugins.onError(e);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            subscriber.cancel();
        }
    }

    static final class PublisherSubscriber extends AtomicReference
            implements FlowableSubscriber {

        private static final long serialVersionUID = 5170026210238877381L;

        final SingleBridgeObserver parent;

        PublisherSubscriber(SingleBridgeObserver parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Requests Long.MAX_VALUE, since any single signal from the publisher is enough.
            SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(Object t) {
            // The first item cancels the publisher. Only the call that actually changes the
            // reference to cancelled raises the CancellationException, so later items do nothing.
            if (SubscriptionHelper.cancel(this)) {
                parent.emitError(new CancellationException());
            }
        }

        @Override
        public void onError(Throwable t) {
            parent.emitError(t);
        }

        @Override
        public void onComplete() {
            // Completion without an item also fails the downstream. lazySet marks the subscription
            // cancelled, so a repeated completion is ignored.
            Object o = get();
            if (o != SubscriptionHelper.CANCELLED) {
                lazySet(SubscriptionHelper.CANCELLED);
                parent.emitError(new CancellationException());
            }
        }

        public void cancel() {
            SubscriptionHelper.cancel(this);
        }
    }
}
