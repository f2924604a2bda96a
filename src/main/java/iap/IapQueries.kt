/*
 * Turns interactor result wrappers into plain values: success yields the history list or
 * result.subs, and an error result is rethrown as its exception, so callers handle failures with
 * try/catch.
 */
package iap

import app.billing3.HistoryResult
import app.billing3.Result

suspend fun hasPurchases(iapInteractor: IapInteractor): Boolean {
    return awaitResult(iapInteractor).isNotEmpty()
}

suspend fun awaitResult(iapInteractor: IapInteractor) =
    when (val result = iapInteractor.getPurchaseHistory()) {
        is HistoryResult.HistorySuccess -> result.history
        is HistoryResult.HistoryError -> throw result.exception
    }

suspend fun queryDetails(iapInteractor: IapInteractor, skus: List<String>) =
    when (val result = iapInteractor.querySkuDetails(skus)) {
        is Result.Success -> result.subs
        is Result.Error -> throw result.exception
    }
