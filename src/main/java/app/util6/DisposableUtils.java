/*
 * Disposes only when the handle exists and is not already disposed; otherwise it does nothing.
 */
package app.util6;

import io.reactivex.disposables.Disposable;

public abstract class DisposableUtils {
    public static final void disposeQuietly(Disposable disposable) {
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
    }
}
