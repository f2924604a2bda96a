/*
 * Turns optional user metadata into logins on the screen repository. createClient logs in with the
 * metadata's mvpd and user ids as given; createRequest keeps providers from the auth status stream
 * whose adobePassId is in the template's supported list, takes the first whose id equals the
 * metadata's mvpdId, and logs in with it.
 */
package app.onboarding.ui

import acdc.AdobeUserMetaData
import app.content2.D2CScreenRepository
import app.screenpanel.MvpdAppSignInTemplateAdapter
import com.privoza.delta.authentication.decorator.AuthStatusSource
import app.util5.c_2
import io.reactivex.Maybe
import io.reactivex.Observable

class ProviderLoginRepository(private val screenRepository: D2CScreenRepository,
                              private val mvpdAppSignInTemplate: MvpdAppSignInTemplateAdapter,
                              private val providerListDecorator: AuthStatusSource) : ProviderService2 {

    override fun createClient(adobeUserMetaData: AdobeUserMetaData?): Observable<*> {
        // Null metadata or missing ids become empty strings, which are passed on to loginWithMvpd
        // unchanged.
        val mvpdId = adobeUserMetaData?.mvpdId ?: ""
        val userId = adobeUserMetaData?.userId ?: ""

        return screenRepository.loginWithMvpd(mvpdId, userId).Q()
    }

    override fun createRequest(adobeUserMetaData: AdobeUserMetaData?): Maybe<*> {
        val observableSupportedProvidersList = mvpdAppSignInTemplate.observeTemplate()
                .w { it.supportedProviders }
                .Q()

        // Combines the supported provider ids with the provider list and keeps the matching providers
        return c_2.c(observableSupportedProvidersList, providerListDecorator.authStatusStream)
                .map { pair -> pair.second.filter { pair.first.contains(it.adobePassId) } }
                .flatMapIterable { providers -> providers }
                .filter {
                    val mvpdId = adobeUserMetaData?.mvpdId ?: ""
                    val userId = adobeUserMetaData?.userId ?: ""

                    // An empty mvpdId or userId rejects every provider, so no provider reaches
                    // firstElement; for example, mvpdId "" never matches.
                    mvpdId.isNotEmpty() && userId.isNotEmpty() && it.adobePassId == mvpdId
                }.firstElement()
                .k { screenRepository.loginWithProvider(it.adobePassId, adobeUserMetaData?.userId ?: "") }
    }
}
