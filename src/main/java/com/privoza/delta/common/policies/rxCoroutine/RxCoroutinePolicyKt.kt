/*
 * Wraps a policy in a DefaultLifecycleObserver, picking RxCoroutineEnforceOnCreate or
 * RxCoroutineEnforceOnStart by which extension is called.
 */
@file:JvmName("RxCoroutinePolicyKt")

package com.privoza.delta.common.policies.rxCoroutine

import androidx.lifecycle.DefaultLifecycleObserver

fun RxCoroutinePolicy.enforceWhileCreated(): DefaultLifecycleObserver = RxCoroutineEnforceOnCreate(this)
fun RxCoroutinePolicy.enforceWhileStarted(): DefaultLifecycleObserver = RxCoroutineEnforceOnStart(this)
