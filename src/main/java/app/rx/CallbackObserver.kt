package app.rx

import lv0.j_2
import pv0.b_2
import rv0.a_2
import rv0.g_2

/**
 * Completes at most once: every terminal event disposes right after forwarding.
 */
open class CallbackObserver<T : Any> @JvmOverloads constructor(onSuccess: g_2<T>, onError: g_2<Throwable>, onComplete: a_2 = tv0.a_2.c) : j_2<T>, b_2 {

    private val observer = yv0.b_2(onSuccess, onError, onComplete)

    override fun dispose() {
        // Checked first so repeated disposal after a terminal event does nothing extra.
        if (!observer.isDisposed) observer.dispose()
    }

    override fun isDisposed() = observer.isDisposed

    override fun onComplete() {
        observer.onComplete()
        dispose()
    }

    override fun onError(e: Throwable) {
        observer.onError(e)
        dispose()
    }

    override fun onSubscribe(d: b_2) {
        observer.onSubscribe(d)
    }

    override fun onSuccess(t: T) {
        observer.onSuccess(t)
        dispose()
    }

}
