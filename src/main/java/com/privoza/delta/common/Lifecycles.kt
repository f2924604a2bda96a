/*
 * Extension functions that turn a Lifecycle into Rx streams: events() emits lifecycle events, and
 * each other function filters that stream to a single event type.
 */
package com.privoza.delta.common

import androidx.lifecycle.Lifecycle

import io.reactivex.Observable

/**
 * Each call builds a new observable, and each subscriber adds its own observer to the lifecycle
 * until disposed.
 */
fun Lifecycle.events(): Observable<Lifecycle.Event> = LifecycleEventObservable(this)

fun Lifecycle.creates(): Observable<Lifecycle.Event> = events().filter { it == Lifecycle.Event.ON_CREATE }

fun Lifecycle.starts(): Observable<Lifecycle.Event> = events().filter { it == Lifecycle.Event.ON_START }

fun Lifecycle.resumes(): Observable<Lifecycle.Event> = events().filter { it == Lifecycle.Event.ON_RESUME }

fun Lifecycle.pauses(): Observable<Lifecycle.Event> = events().filter { it == Lifecycle.Event.ON_PAUSE }

fun Lifecycle.stops(): Observable<Lifecycle.Event> = events().filter { it == Lifecycle.Event.ON_STOP }

fun Lifecycle.destroys(): Observable<Lifecycle.Event> = events().filter { it == Lifecycle.Event.ON_DESTROY }
