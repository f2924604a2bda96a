/*
 * Adapts use-case results to UIState for the UI layer. Executor and use-case extensions run a call
 * and turn its Data.Success or Data.Failure into the matching UIState. The flow extensions rewrite
 * only the success payload and pass Failure and Loading through. collectUIState ends the path by
 * handing each state to a UIResultBlock.
 */
package com.privoza.delta.commonuilib.entity

import com.privoza.delta.commonuilib.base.UIResultBlock
import app.flow.exec.SafeEmitFlowWrapper
import app.flow.exec.SwitchContextExecutor
import com.privoza.delta.entity.Data
import com.privoza.delta.usecases.base.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.util3.suspendRunCatching

suspend inline fun <T> Flow<UIState<T>>.collectUIState(action: suspend UIResultBlock<T>.() -> Unit) {
    val response = UIResultBlock<T>()
    // The caller's block runs first, so its handlers are set on response before any state arrives;
    // collect then suspends until the flow completes.
    action(response)
    collect { state ->
        when (state) {
            is UIState.Failure -> response.invoke(state.throwable)
            is UIState.Loading -> response.invoke(state.isLoading)
            is UIState.Success -> response.invoke(state.data)
        }
    }
}

inline fun <T, R> Flow<UIState<T>>.mapUIState(crossinline transform: suspend (T) -> R): Flow<UIState<R>> {
    // Loading is rebuilt with no arguments, so the source's isLoading value is not carried over;
    // mapUISuccess does the same.
    return map { value ->
        when (value) {
            is UIState.Loading -> UIState.Loading()
            is UIState.Failure -> UIState.Failure(value.throwable)
            is UIState.Success -> UIState.Success(transform(value.data))
        }
    }
}

/**
 * Non-suspending counterpart for a single state, taking a plain transform.
 */
inline fun <T, R> UIState<T>.mapUISuccess(transform: (T) -> R): UIState<R> {
    return when (this) {
        is UIState.Loading -> UIState.Loading()
        is UIState.Failure -> UIState.Failure(throwable)
        is UIState.Success -> UIState.Success(transform(data))
    }
}

/**
 * Assigns one state per call; as with any StateFlow, a value equal to the current one is not
 * re-emitted to collectors.
 */
suspend fun <T> MutableStateFlow<UIState<T>>.postValue(
    failureAction: (suspend () -> UIState.Failure<T>)? = null,
    action: suspend () -> UIState.Success<T>
) {
    // Without a failure action (or when it yields null) the caught exception becomes the failure.
    value = suspendRunCatching(action) { failureAction?.invoke() ?: UIState.Failure(it) }
}

fun <Param, Result> SwitchContextExecutor<Param, Result>.toFlow(param: Param): Flow<UIState<Result>> {
    // The flow is cold: each collector calls execute again and gets exactly one state, never
    // Loading.
    return flow {
        emit(toUIResult(param = param))
    }
}

suspend fun <Param, Result> SwitchContextExecutor<Param, Result>.toUIResult(param: Param): UIState<Result> {
    val result = this.execute(param)
    return when (result) {
        is Data.Failure -> {
            UIState.Failure(throwable = result.exception)
        }
        is Data.Success -> {
            UIState.Success(data = result.data)
        }
    }
}

/**
 * Same as the SwitchContextExecutor form, for use cases built on BaseUseCase: one Success or
 * Failure per collector, no Loading state.
 */
fun <Param, Result> BaseUseCase<Param, Result>.toFlow(param: Param): Flow<UIState<Result>> {
    return flow {
        emit(toUIResult(param = param))
    }
}

/**
 * Same mapping as the executor form above.
 */
suspend fun <Param, Result> BaseUseCase<Param, Result>.toUIResult(param: Param): UIState<Result> {
    return when (val result = this.execute(param)) {
        is Data.Failure -> UIState.Failure(throwable = result.exception)
        is Data.Success -> UIState.Success(data = result.data)
    }
}

fun <Param, Result> SafeEmitFlowWrapper<Param, Result>.toUIResult(param: Param): Flow<UIState<Result>> {
    // Unlike toFlow, this maps every Data the wrapper's flow emits, so one call can yield several
    // states; nothing runs until collection.
    return executeSafely(param).map { r ->
        when (r) {
            is Data.Failure -> {
                UIState.Failure(throwable = r.exception)
            }
            is Data.Success -> {
                UIState.Success(data = r.data)
            }
        }
    }
}
