/*
 * Extension helpers for LiveData that read a Boolean value, push null as a bare signal, and merge
 * two or three sources into one MediatorLiveData of Pair or Triple. The zip variants keep each
 * source's latest value in captured locals with separate flags. Whichever source changes last then
 * republishes the tuple.
 */
@file:JvmName("LiveDataKt")

package com.privoza.delta.commonuilib.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.Pair

/**
 * True only when the current value is exactly true; null or false gives false.
 */
fun LiveData<*>.booleanValue() = value == true

/**
 * Setting null still notifies active observers, so this works as a signal without a payload; it
 * must run on the main thread.
 */
fun <T> MutableLiveData<T>.call() {
    value = null
}

// Emits a combined value once every source has emitted at least once.
@Suppress("UNCHECKED_CAST")
fun <A, B> LiveData<A>.zip(b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()

    var lastA: A? = null
    var lastB: B? = null

    // Flags are used instead of null checks because a source may emit null as a real value, and
    // the unchecked cast passes it through.
    var wasSetLastA = false
    var wasSetLastB = false

    // Once both flags are set, every later emission republishes with the other source's latest
    // value, e.g. A=1,B=x then A=2 gives (2,x).
    fun update() {
        if (wasSetLastA && wasSetLastB) {
            result.value = Pair(lastA as A, lastB as B)
        }
    }

    result.addSource(this) {
        lastA = it
        wasSetLastA = true
        update()
    }

    result.addSource(b) {
        lastB = it
        wasSetLastB = true
        update()
    }

    return result
}

@Suppress("UNCHECKED_CAST")
fun <A, B, C> LiveData<A>.zip(b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> {
    val result = MediatorLiveData<Triple<A, B, C>>()

    var lastA: A? = null
    var lastB: B? = null
    var lastC: C? = null

    var wasSetLastA = false
    var wasSetLastB = false
    var wasSetLastC = false

    fun update() {
        if (wasSetLastA && wasSetLastB && wasSetLastC) {
            result.value = Triple(lastA as A, lastB as B, lastC as C)
        }
    }

    result.addSource(this) {
        lastA = it
        wasSetLastA = true
        update()
    }

    result.addSource(b) {
        lastB = it
        wasSetLastB = true
        update()
    }

    result.addSource(c) {
        lastC = it
        wasSetLastC = true
        update()
    }

    return result
}
