/*
 * Decides whether a video should be blacked out for the cached zip code and mvpdId by comparing
 * DMA metro codes, fetched by zip code, with blackout definitions keyed by mvpdId, all held in
 * this singleton's mutable fields. shouldVideoItemBlackedOut is the entry point: it skips all work
 * without a zip code, refreshes definitions when the stored timestamp is stale or the map is
 * empty, and fetches DMA data if none is held. Only then does performCheckingVideoItemToBlackout
 * run synchronously on the cached state. A successful requestDmaService or
 * requestBlackoutDefinition call fills that state, and clearCache resets it.
 */
package com.privoza.delta.network.blackoutdma

import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringDef
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.dma.BlackoutDefinition
import com.privoza.delta.dcgdelta.blackoutdma.model.DmaModel
import com.privoza.delta.network.blackoutdma.exception.ZipCodeError
import com.privoza.delta.network.blackoutdma.network.DmaBlackoutGateway
import com.privoza.delta.network.blackoutdma.network.DmaBlackoutRestClient
import io.reactivex.Single
import java.util.Calendar
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object DmaDataManager {

    /**
     * Set only by requestDmaService or clearCache; while empty, every blackout check answers
     * BlackoutObject.NONE without any network call.
     */
    var zipCode = ""
    var mvpdId = ""
    /**
     * Replaced as a whole by cacheBlackoutDefinitionMap; an empty map counts as not cached and
     * forces a refetch on the next check.
     */
    var blackoutDefinitionMap: HashMap<String, BlackoutDefinition> = hashMapOf()
    /**
     * Filled only when a DMA request succeeds; while null, the next check requests DMA data again.
     */
    var dmaServiceItem: DmaModel? = null

    private const val DMABLACKOUT_SHAREDPREFERENCE = "dmablackout_sharedpreference"
    private const val DMABLACKOUT_DEFINITION_KEY = "dmablackout_definition_key"
    private const val NETWORK_FOX = "fox"

    /**
     * Reuses the stored zip code; the caller checks isZipCodeCached first, so the empty-zip error
     * cannot occur here.
     */
    private fun requestDmaService(context: Context, dcgConfig: DcgConfig): Single<DmaModel> {
        return requestDmaService(context, dcgConfig, zipCode)
    }

    @JvmStatic
    fun requestDmaService(context: Context, dcgConfig: DcgConfig, zipCode: String?): Single<DmaModel> {

        var observable: Single<DmaModel>? = null

        if (TextUtils.isEmpty(zipCode)) {
            return Single.error(ZipCodeError("Zip code is empty!"))
        }
        // Stored before the URL check, so a request that fails for a missing URL still leaves the
        // zip code cached.
        this.zipCode = zipCode!!

        val url = dcgConfig.blackoutOrDefault.dmaService?.url
        val apiKey = DmaBlackoutRestClient.getApiKey(context, dcgConfig)

        if (url != null) {
            val gateway = DmaBlackoutGateway(DmaBlackoutRestClient.buildDmaApiService(context, apiKey, true))
            // The cache is written only on success; an error leaves dmaServiceItem unchanged.
            observable = gateway.getDmaService(url, zipCode).map { dmaItem ->
                dmaServiceItem = dmaItem
                dmaItem
            }
        }

        if (observable == null) {
            observable = Single.error(ZipCodeError("Dma url is null"))
        }

        return observable
    }

    @JvmStatic
    fun requestBlackoutDefinition(context: Context, dcgConfig: DcgConfig): Single<HashMap<String, BlackoutDefinition>> {

        var observable: Single<HashMap<String, BlackoutDefinition>>? = null

        val apiKey = DmaBlackoutRestClient.getApiKey(context, dcgConfig)
        val gateway =
                DmaBlackoutGateway(DmaBlackoutRestClient.buildDmaApiService(context, apiKey, false))
        val definitions = dcgConfig.blackoutOrDefault.definitions

        if (definitions != null) {
            // The mapped result is the field just replaced by cacheBlackoutDefinitionMap, so
            // callers receive the same map that is now cached.
            observable = gateway.getDmaBlackoutDefintion(definitions)
                    .map { blackoutDefinition ->
                        cacheBlackoutDefinitionMap(context, blackoutDefinition)
                        blackoutDefinitionMap
                    }
        }

        if (observable == null) {
            // Nothing is cached here, so the map and the stored timestamp stay as they were.
            observable = Single.just(hashMapOf())
        }

        return observable
    }

    @JvmStatic
    fun shouldVideoItemBlackedOut(context: Context, dcgConfig: DcgConfig, @VideoType videoType: String, network: String?): Single<BlackoutObject> {
        if (!isZipCodeCached()) {
            return Single.just(BlackoutObject.NONE)
        }

        // The timestamp survives in SharedPreferences but the map lives only in memory, so an
        // empty map forces a refetch even when the timestamp is fresh.
        return if (!isCacheBlackoutDefinitionExceedTimeout(context, dcgConfig) && isBlackoutDefinitionCached()) {
            obsCheckingVideoItemToBlackout(context, dcgConfig, videoType, network)
        } else {
            requestBlackoutDefinition(context, dcgConfig)
                    .flatMap {
                        obsCheckingVideoItemToBlackout(context, dcgConfig, videoType, network)
                    }

        }
    }

    private fun obsCheckingVideoItemToBlackout(context: Context, dcgConfig: DcgConfig, @VideoType videoType: String, network: String?): Single<BlackoutObject> {

        // Once DMA data is held, it is reused regardless of age until clearCache runs.
        return if (isZipCodeCached() && !isDmaServiceCached()) {
            requestDmaService(context, dcgConfig)
                    .flatMap {
                        Single.just(performCheckingVideoItemToBlackout(videoType, network))
                    }
        } else {
            Single.just(performCheckingVideoItemToBlackout(videoType, network))
        }
    }

    fun performCheckingVideoItemToBlackout(@VideoType videoType: String, network: String?): BlackoutObject {
        // Only the fox network with a known mvpdId can black out; everything else gets NONE.
        if (blackoutDefinitionMap.containsKey(mvpdId) && NETWORK_FOX.equals(network, ignoreCase = true)) {
            val dmaListFromDmaService = extractListMetroCodeFromDmaService()
            val blackoutDef = extractBlackoutDefinitionBasedOnMvpdId(mvpdId)
            val dmaListFromBlackoutDef = extractDmaListFromBlackoutDefinition(blackoutDef)
            // Every DMA metro code must appear among the zone dma values. For example, codes [501,
            // 803] against zones with dma [501] return NONE because 803 is missing; an empty code
            // list passes.
            dmaListFromDmaService.forEach { metroCode ->
                if (!dmaListFromBlackoutDef.contains(metroCode)) {
                    return BlackoutObject.NONE
                }
            }

            // Builds the union of zone types and stops once two distinct types are collected. For
            // example, zones typed [vod], [live], [vod] stop after the second zone with {vod,
            // live}.
            var isFirstLoop = true
            var videosTypes = HashSet<String>()
            for (zone in blackoutDef.zones ?: emptyList()) {
                if (videosTypes.size == 0 && isFirstLoop) {
                    isFirstLoop = false
                    videosTypes.addAll(zone.types)
                } else {
                    videosTypes = HashSet(videosTypes.union(zone.types))
                }
                if (isVideoTypeRestrictionSetReachLimitation(videosTypes)) {
                    break
                }
            }

            val shouldBlackout = videosTypes.contains(videoType)
            // The definition's title, message and buttonLabel must be non-null, otherwise the !!
            // throws.
            return BlackoutObject(shouldBlackout, blackoutDef.title!!, blackoutDef.message!!, blackoutDef.buttonLabel!!)
        }
        return BlackoutObject.NONE
    }

    private fun isCacheBlackoutDefinitionExceedTimeout(context: Context, dcgConfig: DcgConfig): Boolean {
        // The elvis binds looser than multiplication, so the default is 360 minutes, which gives
        // 21,600,000 ms below.
        val timeout = dcgConfig.blackout?.refreshDefinitionsIntervalMinutes ?: 60L * 6
        val timeoutInMillis = timeout * 60 * 1000
        val cachingTime = getBlackoutDefinitionLastCachingTime(context)
        // With no timestamp stored, the default of 0 makes the difference huge, so the cache
        // counts as expired.
        return Calendar.getInstance().timeInMillis - cachingTime >= timeoutInMillis
    }

    private fun cacheBlackoutDefinitionMap(context: Context, blackoutDefinitionMap: HashMap<String, BlackoutDefinition>) {
        this.blackoutDefinitionMap = blackoutDefinitionMap
        val sharedPref = context.getSharedPreferences(DMABLACKOUT_SHAREDPREFERENCE, Context.MODE_PRIVATE)

        // apply writes the timestamp asynchronously, and it marks the time of caching, not the
        // time of the request.
        sharedPref?.edit()
                ?.putLong(DMABLACKOUT_DEFINITION_KEY, Calendar.getInstance().timeInMillis)
                ?.apply()

    }

    private fun getBlackoutDefinitionLastCachingTime(context: Context): Long {
        val sharedPref = context.getSharedPreferences(DMABLACKOUT_SHAREDPREFERENCE, Context.MODE_PRIVATE)
        return sharedPref.getLong(DMABLACKOUT_DEFINITION_KEY, 0L)
    }

    @JvmStatic
    fun clearCache() {
        blackoutDefinitionMap.clear()
        dmaServiceItem = null
        zipCode = ""
        mvpdId = ""
    }

    private fun isBlackoutDefinitionCached() = blackoutDefinitionMap.size > 0

    private fun isDmaServiceCached() = dmaServiceItem != null

    private fun isZipCodeCached() = !TextUtils.isEmpty(zipCode)

    private fun extractListMetroCodeFromDmaService(): ArrayList<Int> {
        val dmaMembers = dmaServiceItem?.member ?: emptyList()
        val defMetroCodeList = arrayListOf<Int>()
        dmaMembers.forEach { defMetroCodeList.add(it.metroCode) }
        return defMetroCodeList
    }

    private fun extractBlackoutDefinitionBasedOnMvpdId(mvpdId: String): BlackoutDefinition {
        // getValue throws NoSuchElementException for an unknown key; the containsKey check in
        // performCheckingVideoItemToBlackout guards this.
        return blackoutDefinitionMap.getValue(mvpdId)
    }

    private fun extractDmaListFromBlackoutDefinition(blackoutDefinition: BlackoutDefinition): ArrayList<Int> {
        val defDmaList = arrayListOf<Int>()
        blackoutDefinition.zones?.forEach { defDmaList.add(it.dma) }
        return defDmaList
    }

    private fun isVideoTypeRestrictionSetReachLimitation(videoTypes: Set<String>): Boolean {
        // Two matches the number of VideoType values, so the union cannot grow past that.
        return videoTypes.size >= 2
    }

    const val TYPE_VOD = "vod"
    const val TYPE_LIVE = "live"

    @StringDef(TYPE_VOD, TYPE_LIVE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class VideoType

    /**
     * The key fields default to empty strings; NONE carries shouldBlackout false with all keys
     * empty.
     */
    data class BlackoutObject(val shouldBlackout: Boolean, val titleKey: String = "", val messageKey: String = "", val buttonLabelKey: String = "") {
        companion object {
            val NONE = BlackoutObject(false)
        }
    }
}
