/*
 * Selects one section of a DcgConfig stream by the requested class and wraps it as a
 * ConfigProperty. Each branch passes ConfigSingleProvider.action a block that maps the config
 * Single to one field. Some nullable sections get a default object instead. An unmatched class is
 * not thrown at call time; it yields a property whose Single fails with
 * UnsupportedOperationException.
 */
package config.mapping

import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.ApiMap
import com.privoza.delta.configuration.models.AppSignIn
import com.privoza.delta.configuration.models.Auth
import com.privoza.delta.configuration.models.BrowseWhileWatchingModel
import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.models.ContentRightsMap
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.LiveEntitlementMap
import com.privoza.delta.configuration.models.MvpdSignIn
import com.privoza.delta.configuration.models.MvpdSubscription
import com.privoza.delta.configuration.models.PlayerScreenSettingsModel
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.models.dma.Blackout
import com.privoza.delta.configuration.models.dma.DmaService
import io.reactivex.Single

/**
 * The final cast is unchecked, so each branch must map to the same type it tests for. Matching
 * uses class equality, so a subclass of a listed type falls through to the error branch.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod", "UNCHECKED_CAST")
fun <T> Single<DcgConfig>.mapTo(clazz: Class<T>): ConfigProperty<T> {
    return when {
        clazz == Ads::class.java -> ConfigSingleProvider.action { map { it.ads } }
        clazz == Auth::class.java -> ConfigSingleProvider.action { map { it.auth } }
        clazz == Chromecast::class.java -> ConfigSingleProvider.action { map { it.chromecast } }
        clazz == ContentRightsMap::class.java -> ConfigSingleProvider.action { map { it.contentRights } }
        clazz == VideoPlayerConfig::class.java -> ConfigSingleProvider.action { map { it.videoPlayerConfiguration } }
        clazz == Analytics::class.java -> ConfigSingleProvider.action { map { it.analytics } }
        clazz == ApiMap::class.java -> ConfigSingleProvider.action { map { it.apis } }
        // A config without a blackout section reads as blackout disabled, with a default
        // DmaService.
        clazz == Blackout::class.java -> ConfigSingleProvider.action { map { it.blackout ?: Blackout(enabled = false, dmaService = DmaService()) } }
        clazz == LiveEntitlementMap::class.java -> ConfigSingleProvider.action { map { it.liveEntitlements } }
        clazz == PlayerScreenSettingsModel::class.java -> ConfigSingleProvider.action { map { it.playerScreenSettings ?: PlayerScreenSettingsModel() } }
        clazz == BrowseWhileWatchingModel::class.java -> ConfigSingleProvider.action {
            map {
                // Both levels are null-safe, so a missing playerScreenSettings or a missing
                // browseWhileWatching gives the same default model.
                it.playerScreenSettings?.browseWhileWatching ?: BrowseWhileWatchingModel()
            }
        }
        clazz == MvpdSubscription::class.java -> ConfigSingleProvider.action { map { it.mvpdSubscription ?: MvpdSubscription() } }
        // AppSignIn and MvpdSignIn both live under mvpdSubscription, so a missing parent also
        // gives their defaults.
        clazz == AppSignIn::class.java -> ConfigSingleProvider.action { map { it.mvpdSubscription?.appSignIn ?: AppSignIn() } }
        clazz == MvpdSignIn::class.java -> ConfigSingleProvider.action { map { it.mvpdSubscription?.mvpdSignIn ?: MvpdSignIn() } }
        // The identity map lets callers get the whole config through the same API.
        clazz == DcgConfig::class.java -> ConfigSingleProvider.action { map { it } }
        else -> ConfigSingleProvider.action { Single.error<T>(UnsupportedOperationException("No code branch exists for ${clazz.name} in the mapTo() method")) }
    } as ConfigProperty<T>
}
