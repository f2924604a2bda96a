/*
 * Contract for supplying a list of MvpdProvider values as an Observable.
 */
package com.privoza.delta.authentication.decorator

import io.reactivex.Observable

interface ProviderListDecorator {
    fun getProviderList(): Observable<List<MvpdProvider>>
}
