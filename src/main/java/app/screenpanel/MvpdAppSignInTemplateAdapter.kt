/*
 * Builds an MvpdAppSignInTemplate from the AppSignIn section of the config. create wires a
 * ConfigProperty by mapping the repository's config single to AppSignIn. observeTemplate then
 * converts that AppSignIn in the lambda it passes to w. Providers without an adobePassId are
 * dropped, and missing lists become empty sets.
 */
package app.screenpanel

import com.privoza.delta.configuration.models.AppSignIn
import config.mapping.ConfigMapper
import config.mapping.ConfigProperty
import config.mapping.ConfigRepository

data class MvpdAppSignInTemplateAdapter(
    private val configRepo: ConfigProperty<AppSignIn>
) {

    fun observeTemplate() = configRepo.getConfigurationSingle().w {
        MvpdAppSignInTemplate(
            supportedProviders = it.supportedMvpds
                ?.filter { mvpd -> mvpd.adobePassId != null }
                ?.map { mvpd -> mvpd.adobePassId ?: "" }
                ?.toSet() ?: emptySet(),
            requiredEntitlements = it.requiredEntitlements?.toSet() ?: emptySet()
        )
    }

    companion object {
        fun create(dcgConfigRepository: ConfigRepository): MvpdAppSignInTemplateAdapter {
            return MvpdAppSignInTemplateAdapter(
                configRepo = ConfigMapper.mapTo(dcgConfigRepository.configSingle(), AppSignIn::class.java)
            )
        }
    }
}
