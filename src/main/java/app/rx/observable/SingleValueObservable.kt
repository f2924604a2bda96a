package app.rx.observable

import lv0.m_2
import lv0.t_2

// Runs the subscription hook first, then emits one value to the observer.
abstract class SingleValueObservable : m_2<Any>() {

  override fun subscribeActual(observer: t_2<in Any>) {
    onSubscribed(observer)
    // onSubscribed runs before createValue, so the hook sees the observer before any value is
    // built; no onComplete follows the single onNext.
    val value = createValue()
    observer.onNext(value)
  }

  protected abstract fun createValue(): Any
  protected abstract fun onSubscribed(observer: t_2<in Any>)
}
