/*
 * Turns the app sign-in configuration, delivered as a Single from the repository, into a template
 * of provider ids and required entitlements. The factory derives that repository from the shared
 * config mapped to AppSignIn.
 */
package com.privoza.delta.d2c.onboarding.mapper

import com.privoza.delta.configuration.models.AppSignIn
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.mapTo
import io.reactivex.Single

data class MvpdAppSignInTemplateAdapter(private val configRepo: ConfigItemRepository<AppSignIn>) {
    fun adapt(): Single<MvpdAppSignInTemplate> =
        configRepo.getConfiguration()
        .map {
            MvpdAppSignInTemplate(
                supportedProviders = it.supportedMvpds
                    ?.filter { mvpd -> mvpd.adobePassId != null }
                    ?.map { mvpd -> mvpd.adobePassId ?: "" }
                    ?.toSet() ?: emptySet(),
                requiredEntitlements = it.requiredEntitlements?.toHashSet() ?: emptySet()
            )
        }

    companion object {
        fun factory(dcgConfigRepository: DcgConfigRepository) = MvpdAppSignInTemplateAdapter(
            configRepo = dcgConfigRepository.config.mapTo(AppSignIn::class.java)
        )
    }
}
