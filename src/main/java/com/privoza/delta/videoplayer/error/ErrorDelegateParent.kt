/*
 * Holds a stack of click delegates for each activity scope, where the latest one set wins and
 * Default applies when none is set.
 */
package com.privoza.delta.videoplayer.error

import com.privoza.delta.common.inject.ActivityScope
import javax.inject.Inject

@ActivityScope
class ErrorDelegateParent @Inject constructor() {

    private val clickDelegates = mutableListOf<ErrorClickDelegate>()

    fun setErrorClickDelegate(delegate: ErrorClickDelegate) {
        // Removing first moves an already registered delegate to the top instead of adding a
        // duplicate.
        clickDelegates.remove(delegate)
        clickDelegates.add(delegate)
    }

    fun unsetErrorClickDelegate(delegate: ErrorClickDelegate) {
        clickDelegates.remove(delegate)
    }

    fun getErrorClickDelegate() = clickDelegates.lastOrNull() ?: ErrorClickDelegate.Default
}
