package threading

import android.os.Looper
import lv0.t_2
import pv0.c_2

/**
 * Returns false and reports an error to the observer when not called on the main thread.
 */
fun ensureMainThread(observer: t_2<*>): Boolean {
  return if (Looper.myLooper() == Looper.getMainLooper()) {
    true
  } else {
    // The observer must receive onSubscribe before onError, so a disposable is handed over first.
    observer.onSubscribe(c_2.b())
    val thread = Thread.currentThread()
    val exception = IllegalStateException("Expected to be called on the main thread but was " + thread.name)
    observer.onError(exception)
    false
  }
}
