@file:JvmName("PolicyKt")

package com.privoza.delta.common.policies

import androidx.lifecycle.LifecycleObserver

/**
 * Enforces this policy while the container's in the "Created" phase.
 *
 * @return a [LifecycleObserver] that will enforce this policy -- you are expected to
 * attach this policy manually.
 */
fun Policy.enforceWhileCreated(): LifecycleObserver = EnforceOnCreate(this)

/**
 * Enforces this policy while the container's in the "Started" phase.
 *
 * @return a [LifecycleObserver] that will enforce this policy -- you are expected to
 * attach this policy manually.
 */
fun Policy.enforceWhileStarted(): LifecycleObserver = EnforceOnStart(this)

/**
 * Enforces this policy while the container's in the "Resumed" phase.
 *
 * @return a [LifecycleObserver] that will enforce this policy -- you are expected to
 * attach this policy manually.
 */
fun Policy.enforceWhileResumed(): LifecycleObserver = EnforceOnResume(this)
