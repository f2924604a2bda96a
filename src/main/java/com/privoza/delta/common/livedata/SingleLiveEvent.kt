package com.privoza.delta.common.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (navigation, errors, dialogs): each value that is set is delivered
 * once, so an observer that re-subscribes after a configuration change does not see it again.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by every new value and cleared by the first observer that receives it.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Fires the event without a value, for events whose type carries no data (Any, Unit).
     */
    @MainThread
    fun call() {
        value = null
    }
}
