/*
 * Helpers that let a Fragment or FragmentActivity observe LiveData with a plain lambda. The Event
 * variants wrap the lambda in an EventObserver.
 */
package com.privoza.delta.common.livedata

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Binds to viewLifecycleOwner, so this must be called while the fragment's view exists. The
 * observer is dropped when that view is destroyed.
 */
fun <T, L : LiveData<T>> Fragment.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, Observer {
        body(it)
    })
}

fun <T, L : LiveData<T>> FragmentActivity.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, Observer {
        body(it)
    })
}

fun <T, E : Event<T>,  L : LiveData<E>> Fragment.observeEvent(liveData: L, body: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, EventObserver {
        body(it)
    })
}

fun <T, E : Event<T>, L : LiveData<E>> FragmentActivity.observeEvent(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, EventObserver {
        body(it)
    })
}
