package com.privoza.delta.common.policies

import androidx.lifecycle.LifecycleObserver

/**
 * Applies the policy when the lifecycle is created and removes it when the lifecycle is destroyed
 */
fun Policy.enforceOnCreate(): LifecycleObserver {
    // Register the observer with a lifecycle; it only acts on later events.
    return EnforceOnCreate(this)
}

/**
 * Applies the policy when the lifecycle is started and removes it when the lifecycle is stopped
 */
fun Policy.enforceOnStart(): LifecycleObserver {
    return EnforceOnStart(this)
}
