/*
 * Adds helpers to fragments and lifecycle owners for finding a typed host, creating view models,
 * starting coroutines and showing debug toasts. Host lookup checks the parent fragment before the
 * activity. Every coroutine helper launches in the owner's lifecycleScope, so its job is cancelled
 * when that lifecycle is destroyed.
 */
package com.privoza.delta.commonuilib.extension

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.utils.showDebugToast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Store and factory are read when the delegate is first accessed, not when it is created
inline fun <reified VM: ViewModel> Fragment.defaultViewModels(): Lazy<VM> = viewModels()

/**
 * Looks only one level up. A null parent fragment fails isInstance, so the activity is checked
 * next.
 */
fun <T : Any> Fragment.getParentAs(clazz: Class<T>): T? {
    return if (clazz.isInstance(parentFragment))
        parentFragment as T?
    else
        getParentAs(activity, clazz)
}

/**
 * Throws when neither the parent fragment nor the activity is a T.
 */
inline fun <reified T : Any> Fragment.getParentAs(): T {
    return getParentAs(T::class.java)
        ?: throw Exception("Cannot able to get the parent of ${this::class.java.name} as ${T::class.java.name}")
}

/**
 * A detached fragment passes a null activity, which gives null.
 */
private fun <T : Any> getParentAs(activity: Activity?, clazz: Class<T>): T? {
    return when {
        (clazz.isInstance(activity)) -> activity as T?
        else -> null
    }
}

fun LifecycleOwner.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return lifecycleScope.launch(context = context) { block() }
}

fun LifecycleOwner.launchAndRepeat(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // repeatOnLifecycle suspends until destroy. With STARTED, the block runs on start, is
    // cancelled on stop and runs again on the next start.
    return lifecycleScope.launch(context = context) {
        lifecycle.repeatOnLifecycle(state = minActiveState) { block() }
    }
}

/**
 * This uses the fragment's own lifecycle, so it behaves like launchAndRepeat with an empty
 * context.
 */
fun Fragment.launchAndRepeatWithViewLifecycle(minActiveState: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}

fun runCoroutine(activity: AppCompatActivity, dispatcher: CoroutineDispatcher, block: (CoroutineScope) -> Unit) {
    with(activity) {
        // The block is not suspending. It gets the coroutine's scope and runs on the given
        // dispatcher.
        lifecycleScope.launch(dispatcher) { block.invoke(this) }
    }
}

fun Fragment?.showNotYetImplementedToastIfDebug(customMessage: String? = null) {
    // Does nothing when the fragment is null or has no context.
    this?.context?.let { context ->
        showDebugToast(context, customMessage)
    }
}
