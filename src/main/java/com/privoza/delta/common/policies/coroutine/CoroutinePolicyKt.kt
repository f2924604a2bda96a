@file:JvmName("CoroutinePolicyKt")

package com.privoza.delta.common.policies.coroutine

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Enforces this policy while the container's in the "Created" phase.
 *
 * @return a [DefaultLifecycleObserver] that will enforce this policy -- you are expected to
 * attach this policy manually.
 */
fun CoroutinePolicy.enforceWhileCreated(): DefaultLifecycleObserver = CoroutineEnforceOnCreate(this)

/**
 * Enforces this policy while the container's in the "Started" phase.
 *
 * @return a [DefaultLifecycleObserver] that will enforce this policy -- you are expected to
 * attach this policy manually.
 */
fun CoroutinePolicy.enforceWhileStarted(): DefaultLifecycleObserver = CoroutineEnforceOnStart(this)
