package threading

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * Returns false and reports an error to the observer when not called on the main thread.
 */
fun ensureMainThread(observer: Observer<*>): Boolean {
  return if (Looper.myLooper() == Looper.getMainLooper()) {
    true
  } else {
    // The observer must receive onSubscribe before onError, so a disposable is handed over first.
    observer.onSubscribe(Disposables.empty())
    val thread = Thread.currentThread()
    val exception = IllegalStateException("Expected to be called on the main thread but was " + thread.name)
    observer.onError(exception)
    false
  }
}
