/*
 * Defines an application-scoped Dagger subcomponent whose only exposed object is the
 * AcdcRepository, wired from AcdcRepoModule. Callers get it through the Builder by passing module
 * instances for API, configuration, interceptor, promo and repository setup, then calling build.
 */
package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.inject.ApplicationScope

import dagger.Subcomponent

@ApplicationScope
@Subcomponent(
    modules = [
        AcdcRepoModule::class
    ]
)
interface AcdcAuthComponent {

    fun getRepo(): AcdcRepository

    @Subcomponent.Builder
    interface Builder {
        fun acdcApiModule(acdcApiModule: AcdcApiModule): Builder
        fun configAuthModule(configAuthModule: ConfigAuthModule): Builder
        fun networkInterceptorModule(networkInterceptorModule: NetworkInterceptorModule): Builder
        fun configUpsellPromoModule(configUpsellPromoModule: ConfigUpsellPromoModule): Builder
        fun acdcRepoModule(acdcRepoModule: AcdcRepoModule): Builder
        fun build(): AcdcAuthComponent
    }
}
