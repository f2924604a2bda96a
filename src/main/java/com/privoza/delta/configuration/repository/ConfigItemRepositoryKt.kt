/*
 * Turns a Single of the whole DcgConfig into a typed repository for one section of it, chosen by
 * the requested class. Each supported branch passes a map over the config to
 * GenericDcgRepository.create. Sections that may be absent get a default instance, so the Single
 * emits a value instead of failing when the mapper returns null. A class with no branch gets a
 * repository whose Single emits an error.
 */
@file:JvmName("ConfigItemRepositoryKt")

package com.privoza.delta.configuration.repository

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
 * Classes are compared by exact identity, so a subclass of a supported type falls to the else
 * branch. The final cast is what lets branches with different value types all be returned as
 * ConfigItemRepository<T>.
 */
fun <T> Single<DcgConfig>.mapTo(clazz: Class<T>): ConfigItemRepository<T>
{
    return when {
        clazz == Ads::class.java ->
            GenericDcgRepository.create { map { it.ads } }
        clazz == Auth::class.java ->
            GenericDcgRepository.create { map { it.auth } }
        clazz == Chromecast::class.java ->
            GenericDcgRepository.create { map { it.chromecast } }
        clazz == ContentRightsMap::class.java ->
            GenericDcgRepository.create { map { it.contentRights } }
        clazz == VideoPlayerConfig::class.java ->
            GenericDcgRepository.create { map { it.videoPlayerConfiguration } }
        clazz == Analytics::class.java ->
            GenericDcgRepository.create { map { it.analytics } }
        clazz == ApiMap::class.java ->
            GenericDcgRepository.create { map { it.apis } }
        // A missing blackout section yields a disabled Blackout with a default DmaService. For
        // example, a config without blackout makes getConfiguration emit enabled = false.
        clazz == Blackout::class.java ->
            GenericDcgRepository.create { map { it.blackout ?: Blackout(enabled = false, dmaService = DmaService()) } }
        clazz == LiveEntitlementMap::class.java ->
            GenericDcgRepository.create { map { it.liveEntitlements } }
        clazz == PlayerScreenSettingsModel::class.java ->
            GenericDcgRepository.create { map { it.playerScreenSettings ?: PlayerScreenSettingsModel() } }
        // The field read here is nested in playerScreenSettings. The safe call covers a missing
        // parent, so either a null parent or a null child gives a default
        // BrowseWhileWatchingModel.
        clazz == BrowseWhileWatchingModel::class.java ->
            GenericDcgRepository.create {
                map { it.playerScreenSettings?.browseWhileWatching ?: BrowseWhileWatchingModel() }
            }
        clazz == MvpdSubscription::class.java ->
            GenericDcgRepository.create { map { it.mvpdSubscription ?: MvpdSubscription() } }
        // Uses the same nested-default pattern under mvpdSubscription as the MvpdSignIn branch
        // below it.
        clazz == AppSignIn::class.java ->
            GenericDcgRepository.create { map { it.mvpdSubscription?.appSignIn ?: AppSignIn() } }
        clazz == MvpdSignIn::class.java ->
            GenericDcgRepository.create { map { it.mvpdSubscription?.mvpdSignIn ?: MvpdSignIn() } }
        // Passes the whole config through unchanged.
        clazz == DcgConfig::class.java ->
            GenericDcgRepository.create { map { it } }
        else -> GenericDcgRepository.create {
            // Single.error delivers the unsupported class as an error signal, so mapTo itself
            // returns normally instead of throwing.
            Single.error<T>(UnsupportedOperationException("No code branch exists for ${clazz.name} in the mapTo() method"))
        }
    } as ConfigItemRepository<T>
}
