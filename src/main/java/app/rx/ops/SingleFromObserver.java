/*
 * Adapts a Single source into an Observable. Each subscriber is wrapped in a bridge observer,
 * which forwards the source's success to the Observer as one item followed by completion, or
 * forwards its error.
 */
package app.rx.ops;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class SingleFromObserver extends Observable {

    final SingleSource source;

    public SingleFromObserver(SingleSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer s) {
        source.subscribe(wrap(s));
    }

    public static SingleObserver wrap(Observer downstream) {
        return new SingleFromObserverBridge(downstream);
    }

    static final class SingleFromObserverBridge extends DeferredScalarDisposable
            implements SingleObserver {

        private static final long serialVersionUID = 3786543492451018833L;

        Disposable upstream;

        SingleFromObserverBridge(Observer actual) {
            super(actual);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe once upstream is set and disposes the extra
            // one. Only the first is stored and announced downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            // complete emits the value and then onComplete, unless the downstream has already
            // disposed.
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void dispose() {
            // Disposing marks the bridge disposed and also disposes the source subscription.
            super.dispose();
            upstream.dispose();
        }
    }
}
