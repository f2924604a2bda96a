/*
 * Wraps a configurer in a lifecycle observer that applies it to a new scope on every create, or on
 * every start.
 */
package com.privoza.delta.application.coroutine

import androidx.lifecycle.DefaultLifecycleObserver

fun ScopeConfigurer.onCreateEnforcer(): DefaultLifecycleObserver = CoroutineEnforceOnCreate(this)

fun ScopeConfigurer.onStartEnforcer(): DefaultLifecycleObserver = CoroutineEnforceOnStart(this)
