package app.rx.observable

import io.reactivex.Observable
import io.reactivex.Observer

// Runs the subscription hook first, then emits one value to the observer.
abstract class SingleValueObservable : Observable<Any>() {

  override fun subscribeActual(observer: Observer<in Any>) {
    onSubscribed(observer)
    // onSubscribed runs before createValue, so the hook sees the observer before any value is
    // built; no onComplete follows the single onNext.
    val value = createValue()
    observer.onNext(value)
  }

  protected abstract fun createValue(): Any
  protected abstract fun onSubscribed(observer: Observer<in Any>)
}
