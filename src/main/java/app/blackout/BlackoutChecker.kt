/*
 * Decides whether playback of a video type on a network should be blacked out, using blackout
 * definitions fetched per MVPD id and the DMA members looked up for a stored zip code.
 * checkBlackout is the entry point: it returns an empty result when no zip code is stored,
 * refetches definitions when the cache is empty or older than the refresh interval, then looks up
 * the DMA and runs computeBlackout. State lives in the singleton's fields, and the time of the
 * last definition fetch is kept in shared preferences. A blackout can only be reported after
 * requestDmaForZipCode has stored a non-empty zip code and setMvpdId has set an id that is a key
 * in the fetched definitions.
 */
package app.blackout

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.dma.BlackoutDefinition
import com.privoza.delta.network.blackoutdma.network.DmaApiService
import blackout.BlackoutError
import blackout3.BlackoutDmaModule
import blackout3.BlackoutDmaRepository
import java.util.Calendar
import io.reactivex.Single
import zm.DmaModel

/**
 * Process-wide cache of blackout definitions keyed by MVPD id, plus the zip code, its DMA and the
 * MVPD id last set. clearCache resets all four.
 */
object BlackoutChecker {

    private const val SHARED_PREFERENCE_KEY = "dmablackout_sharedpreference"
    private const val SHARED_PREFERENCE_DEFINITION_LAST_FETCHED_KEY = "dmablackout_definition_key"

    private var blackoutDefinitions = HashMap<String, BlackoutDefinition>()
    private var zipCode: String? = ""
    private var mvpdId = ""
    private var dmaModel: DmaModel? = null

    data class BlackoutObject(
        val shouldBlackout: Boolean,
        val titleKey: String = "",
        val messageKey: String = "",
        val buttonLabelKey: String = ""
    ) {
        companion object {
            /**
             * One shared instance stands for "no blackout" with empty keys; the class holds only
             * vals, so sharing it is harmless.
             */
            private val EMPTY = BlackoutObject(false)

            fun getEmpty(): BlackoutObject {
                return EMPTY
            }
        }
    }

    @JvmStatic
    fun checkBlackout(
        context: Context,
        dcgConfig: DcgConfig,
        videoType: String,
        network: String?
    ): Single<BlackoutObject?> {
        // No zip code means no DMA can be looked up, so nothing is fetched and no blackout is
        // reported.
        if (!isZipCodeAvailable()) {
            return Single.just(BlackoutObject.getEmpty())
        }
        if (blackoutDefinitions.isNullOrEmpty() || isFetchRequired(context, dcgConfig)) {
            // The fetched map is ignored here because saveDefinitions has already stored it in the
            // field that computeBlackout reads. An error from the fetch or from the later DMA
            // lookup fails the whole Single.
            return fetchDefinitions(context, dcgConfig).flatMap {
                calculateBlackout(
                    context,
                    dcgConfig,
                    videoType,
                    network
                )
            }
        }
        return calculateBlackout(context, dcgConfig, videoType, network)
    }

    private fun getLastRefreshTimeStamp(context: Context): Long {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
        // Returns 0 when no fetch was ever saved, which makes isFetchRequired true.
        return sharedPreferences.getLong(SHARED_PREFERENCE_DEFINITION_LAST_FETCHED_KEY, 0)
    }

    private fun calculateBlackout(
        context: Context,
        dcgConfig: DcgConfig,
        videoType: String,
        network: String?
    ): Single<BlackoutObject?> {
        if (!isZipCodeAvailable() || isDisabled()) {
            // Without a DMA lookup, computeBlackout uses the DmaModel cached from an earlier call,
            // or none; with none the DMA list is empty and only the zone types decide.
            return Single.just(
                computeBlackout(
                    videoType,
                    network
                )
            )
        }
        // The DMA lookup must finish first. Its result is kept by requestDmaForZipCode, and the
        // blackout is computed from it and the cached definitions.
        return getDmaWithZipCode(context, dcgConfig).flatMap {
            Single.just(
                computeBlackout(videoType, network)
            )
        }
    }

    @JvmStatic
    fun fetchDefinitions(
        context: Context,
        dcgConfig: DcgConfig
    ): Single<HashMap<String, BlackoutDefinition>> {
        val blackoutDmaApiService: DmaApiService =
            BlackoutDmaModule.provideDmaApiService(
                context,
                BlackoutDmaModule.provideConfigContent(context, dcgConfig),
                false
            )
        // When the config has no definitions, an empty new map is returned and neither the cache
        // nor the fetch time changes.
        return dcgConfig.blackoutOrDefault.definitions?.let { definitions ->
            BlackoutDmaRepository(blackoutDmaApiService).fetchBlackoutDefinition(definitions).map { blackoutDefinitionMap ->
                saveDefinitions(context, blackoutDefinitionMap)
                // This is the same map object just stored, so a later clearCache empties the map
                // the caller received.
                blackoutDefinitions
            }
        } ?: Single.just(HashMap())
    }

    private fun saveDefinitions(
        context: Context,
        definitions: HashMap<String, BlackoutDefinition>
    ) {
        // The field is replaced rather than filled, so a map returned earlier is no longer the
        // cache.
        blackoutDefinitions = definitions
        context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
            ?.edit()
            ?.putLong(
                SHARED_PREFERENCE_DEFINITION_LAST_FETCHED_KEY,
                Calendar.getInstance().timeInMillis
            )
            ?.apply()
    }

    private fun isFetchRequired(context: Context, dcgConfig: DcgConfig): Boolean {
        val refreshIntervalMillis: Long =
            (dcgConfig.blackout?.refreshDefinitionsIntervalMinutes ?: 360) * 60 * 1000L
        return Calendar.getInstance().timeInMillis - getLastRefreshTimeStamp(context) >= refreshIntervalMillis
    }

    private fun isDisabled() = false

    private fun isZipCodeAvailable() = !TextUtils.isEmpty(zipCode)

    private fun getDmaWithZipCode(
        context: Context,
        dcgConfig: DcgConfig
    ): Single<DmaModel> {
        return requestDmaForZipCode(context, dcgConfig, zipCode)
    }

    @JvmStatic
    fun requestDmaForZipCode(
        context: Context,
        dcgConfig: DcgConfig,
        zipCode: String?
    ): Single<DmaModel> {
        if (TextUtils.isEmpty(zipCode)) {
            return Single.error(BlackoutError("Zip code is empty!"))
        }

        // The zip code is stored before the URL check, so it stays set even if the lookup then
        // fails for a null URL.
        this.zipCode = zipCode
        val url = dcgConfig.blackoutOrDefault.dmaService?.url
        val configContent = BlackoutDmaModule.provideConfigContent(context, dcgConfig)
        url?.let {
            val blackoutDmaApiService: DmaApiService = BlackoutDmaModule.provideDmaApiService(
                context,
                configContent,
                true
            )
            return BlackoutDmaRepository(blackoutDmaApiService).fetchDmaService(
                it,
                zipCode
            ).map {
                // Caching the result here is what lets calculateBlackout ignore the value emitted
                // by getDmaWithZipCode.
                dmaModel = it
                it
            }
        } ?: run {
            return Single.error(BlackoutError("Dma url is null"))
        }
    }

    fun setMvpdId(mvpdId: String) {
        // computeBlackout looks definitions up by this id; with the initial empty id no blackout
        // is reported unless a definition has an empty key.
        this.mvpdId = mvpdId
    }

    @JvmStatic
    fun clearCache() {
        // The map is cleared in place, so the last fetch time in shared preferences stays and
        // isFetchRequired may not ask for a refetch; checkBlackout still refetches because the map
        // is now empty.
        blackoutDefinitions.clear()
        zipCode = ""
        mvpdId = ""
        dmaModel = null
    }

    fun computeBlackout(videoType: String, network: String?): BlackoutObject {
        // Only the one network name checked here, compared ignoring case, can be blacked out.
        if (!blackoutDefinitions.containsKey(mvpdId) || !network.equals("fox", true)) {
            return BlackoutObject.getEmpty()
        }

        val dmas = ArrayList<Int>()
        // Metro codes of the looked-up DMA members; an empty list passes the zone check below.
        for (member in dmaModel?.member ?: emptyList()) {
            dmas.add(member.metroCode)
        }

        val blackoutDefinition = blackoutDefinitions.getValue(mvpdId)

        val blackoutDmas = ArrayList<Int>()
        for (zone in blackoutDefinition.zones ?: emptyList()) {
            blackoutDmas.add(zone.dma)
        }

        // A DMA outside the definition's zones means no blackout.
        for (dma in dmas) {
            if (!blackoutDmas.contains(dma)) {
                return BlackoutObject.getEmpty()
            }
        }

        // Merge the video types of the zones, stopping once two or more are collected and the
        // requested video type is among them.
        var mergedZoneTypes = HashSet<String>()
        // The first zone seeds the set and later zones are unioned into it. For zones with types
        // [live] and [vod, live] and videoType "live", the set is {live} after the first zone and
        // {live, vod} after the second, the loop stops, and shouldBlackout is true.
        var isInitialized = false
        for (zone in blackoutDefinition.zones ?: emptyList()) {
            if (!isInitialized && mergedZoneTypes.size == 0) {
                mergedZoneTypes.addAll(zone.types)
                isInitialized = true
            } else {
                mergedZoneTypes = HashSet(mergedZoneTypes.union(zone.types))
            }

            // Once two or more distinct types are collected and the requested video type is among
            // them, the remaining zones are not read.
            if (isBlackedOutDueToMultipleTypes(mergedZoneTypes) && mergedZoneTypes.contains(videoType)) break
        }

        val isBlackedOut: Boolean =
            mergedZoneTypes.contains(videoType)

        // The definition's title, message and button label must be non-null here, or the !!
        // operators throw, even when shouldBlackout is false.
        return BlackoutObject(
            shouldBlackout = isBlackedOut,
            titleKey = blackoutDefinition.title!!,
            messageKey = blackoutDefinition.message!!,
            buttonLabelKey = blackoutDefinition.buttonLabel!!,
        )
    }

    private fun isBlackedOutDueToMultipleTypes(types: Set<String?>): Boolean {
        return types.size >= 2
    }
}
