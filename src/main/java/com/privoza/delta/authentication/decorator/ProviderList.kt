/*
 * Maps the auth manager's whitelist provider fetch, subscribed on the io scheduler, into
 * MvpdProvider values.
 */
package com.privoza.delta.authentication.decorator

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Observable

class ProviderList(val authManager: AuthManager, val schedulerProvider: SchedulerProvider) :
    ProviderListDecorator {

    override fun getProviderList(): Observable<List<MvpdProvider>> =
        authManager.fetchWhitelistProviders()
            .subscribeOn(schedulerProvider.io())
            .map { (it.providers ?: emptyList()).filterNotNull().map { MvpdProvider(it) } }
}
