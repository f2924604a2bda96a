/*
 * Signs a user in through an MVPD provider from Adobe user metadata, passing the calls on to
 * D2CScreenRepository. signInWithMvpdProvider sends the ids straight through. loginPostMvpdSignIn
 * first pairs the adapted supported-provider list with the provider list, keeps the supported
 * providers whose adobePassId equals the metadata's mvpdId, and posts a login for the first match
 * only.
 */
package com.privoza.delta.onboarding.provider

import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.authentication.decorator.ProviderListDecorator
import com.privoza.delta.d2c.onboarding.mapper.MvpdAppSignInTemplateAdapter
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileLoginStatus
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class FoxMvpdSignInRepository(private val screenRepository: D2CScreenRepository,
                              private val mvpdAppSignInTemplate: MvpdAppSignInTemplateAdapter,
                              private val providerListDecorator: ProviderListDecorator) : MvpdSignInRepository {

    override fun signInWithMvpdProvider(adobeUserMetaData: AdobeUserMetaData?): Observable<ProfileLoginStatus> {
        // Null metadata or ids become empty strings and are sent to loginWithMvpd as they are.
        val mvpdId = adobeUserMetaData?.mvpdId ?: ""
        val userId = adobeUserMetaData?.userId ?: ""
        return screenRepository.loginWithMvpd(mvpdId, userId).toObservable()
    }

    override fun loginPostMvpdSignIn(adobeUserMetaData: AdobeUserMetaData?): Maybe<ProfileLoginStatus> {
        // zip pairs the single supported-provider list with only the first provider list emitted,
        // since the other side then has nothing left to pair.
        return Observables.zip(
                mvpdAppSignInTemplate.adapt().map { it.supportedProviders }.toObservable(),
                providerListDecorator.getProviderList())
            { supportedProvidersList, providersList -> providersList.filter { supportedProvidersList.contains(it.adobePassId) } }
            .flatMapIterable { it }
            .filter {
                val mvpdId = adobeUserMetaData?.mvpdId ?: ""
                val userId = adobeUserMetaData?.userId ?: ""
                // Empty ids reject every provider, so the Maybe completes empty and
                // postLoginWithMvpd is never called.
                mvpdId.isNotEmpty() && userId.isNotEmpty() && it.adobePassId == mvpdId
            }
            .firstElement()
            .flatMapSingleElement { screenRepository.postLoginWithMvpd(it.adobePassId, adobeUserMetaData?.userId ?: "") }
    }
}
