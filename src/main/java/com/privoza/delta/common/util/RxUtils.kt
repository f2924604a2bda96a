package com.privoza.delta.common.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import hu.akarnokd.rxjava2.operators.ExpandStrategy
import hu.akarnokd.rxjava2.operators.FlowableTransformers
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import org.reactivestreams.Publisher

/**
 * Throws when the relay has no value yet.
 */
fun <T : Any> BehaviorRelay<T>.requireValue(): T = value!!

/**
 * Replaces the relay's value with [update] run on it as receiver; a relay with no value yet is
 * left as it is.
 */
fun <T : Any> BehaviorRelay<T>.updateValue(update: T.() -> T) {
    value?.let { accept(it.update()) }
}

/**
 * Combines this with [other] into pairs of their latest values
 */
fun <T : Any, U : Any> Observable<T>.combineLatestWith(other: Observable<U>): Observable<Pair<T, U>> =
    Observables.combineLatest(this, other)

/**
 * Pairs the first emission with [other] using combineLatest,
 * then pairs the others with the latest value of [other]
 */
fun <T : Any, U : Any> Observable<T>.mergeFirstWithLatestFrom(other: Observable<U>): Observable<Pair<T, U>> {
    // Emits one pair once both sources have a value, which may be after this has emitted.
    val first = Observables.combineLatest(this, other)
        .take(1)

    // Later items pair with the newest value of other and are dropped until other emits.
    val rest = skip(1)
        .withLatestFrom(other)

    // Merging means the first pair can arrive after some rest items if other is slow.
    return Observable.merge(first, rest)
}

/**
 * Marks the [Disposable] to be released when a [LifecycleOwner] leaves the given [Lifecycle.State]
 */
fun Disposable.disposeWhenStateLeaves(state: Lifecycle.State): LifecycleObserver {
    // Call lifecycle.addObserver with the result; nothing happens until then.
    return object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        private fun onEvent(source: LifecycleOwner, event: Lifecycle.Event) {
            // Example: with state STARTED, an ON_STOP event drops the state to CREATED and
            // disposes.
            if (!source.lifecycle.currentState.isAtLeast(state)) {
                // Removed before disposing so the disposal runs once even on later events.
                source.lifecycle.removeObserver(this)
                this@disposeWhenStateLeaves.dispose()
            }
        }
    }
}

fun <T : Any> Flowable<T>.expand(
    expandStrategy: ExpandStrategy,
    expander: (T) -> Publisher<T>
): Flowable<T> =
    compose(FlowableTransformers.expand(expander, expandStrategy))

/**
 * Converted to Flowable because the expand operator only exists for Flowable.
 */
fun <T : Any> Single<T>.expandSingle(
    expandStrategy: ExpandStrategy = ExpandStrategy.DEPTH_FIRST,
    expander: (T) -> Publisher<T>
): Observable<T> =
    toFlowable()
        .expand(
            expandStrategy,
            expander
        )
        .toObservable()

/**
 * @return only boolean true emissions of the given [Observable]
 */
fun Observable<Boolean>.filterTrue(): Observable<Boolean> {
    return this.filter { it }
}

/**
 * Maps [Observable] using a mapper that may produce a null result.
 * @return [Observable] of type [U] that will not emit null values
 */
fun <T : Any, U : Any> Observable<T>.mapNullableMaybe(mapper: (T) -> U?): Observable<U> {
    // A null mapper result becomes an empty Maybe, so that item is skipped.
    return flatMapMaybe { mapper(it).toMaybe() }
}

/**
 * @return a [Maybe] of the value, or an empty [Maybe] when the value is null
 */
fun <T : Any> T?.toMaybe(): Maybe<T> = this?.let { Maybe.just(it) } ?: Maybe.empty()

/**
 * Throws if the relay is empty or the transform returns null.
 */
fun <T : Any> BehaviorRelay<T>.transformAndAccept(transform: (T) -> T?) =
    accept(transform(this.requireValue())!!)

inline fun <T, A, B, C, D> Observable<T>.withLatestFromFour(
    o1: ObservableSource<A>,
    o2: ObservableSource<B>,
    o3: ObservableSource<C>,
    o4: ObservableSource<D>
): Observable<NTuple5<T, A, B, C, D>> {
    // Items from this are dropped until all four sources have emitted at least once.
    return withLatestFrom(
        o1,
        o2,
        o3,
        o4,
        Function5 { t0, a0, b0, c0, d0 -> NTuple5(t0, a0, b0, c0, d0) }
    )
}

/**
 * Maps each item with [mapper] and drops the items it maps to null.
 */
fun <T : Any, R : Any> Observable<T>.mapNotNull(mapper: (T) -> R?): Observable<R> =
    flatMapMaybe { item -> mapper(item)?.let { Maybe.just(it) } ?: Maybe.empty() }
