/*
 * Sends analytics events and user identity to the Heap SDK while collecting a small set of client
 * identifiers. Construction first stores identifiers from the initial account provider. It then
 * launches coroutines that add the advertising ID and fill the app-set and unique IDs, and finally
 * starts Heap recording. Every identifier reaches the shared clientIds map through
 * addCommonProperty, which keeps only whitelisted keys with non-empty string values. When a
 * customer user ID config arrives, updateConfig reads that map and uniqueId, so an identify made
 * before fetchUniqueIdAsync finishes sends an empty xid.
 */
package com.valroto.analytics.impl.heap

import android.content.Context
import app.analytics3.ProfileClient
import app.analytics6.AnalyticsTracker
import app.analytics6.PropertyConfigurer
import app.di5.Supplier
import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import autocapture.addHeapSource
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launchWithProvider
import com.valroto.analytics.provider.InitialAccountProvider
import com.segment.analytics.Options
import com.segment.analytics.Traits
import keys.ApiKeyRing
import logging.AppLogger
import io.heap.core.Heap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import com.privoza.delta.entity.Data as Result
import appset.AppSetIdProvider
import app.ext.launchAll

internal class HeapTrackerImpl constructor(
    private val initialAccountProvider: Supplier<InitialAccountProvider>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val profileXFProvider: Supplier<ProfileClient>,
    private val appSetIdProvider: AppSetIdProvider,
    private val appContext: Context,
    private val iKeyRing: ApiKeyRing,
) : AnalyticsTracker, PropertyConfigurer {

    /**
     * A concurrent map, because the constructor and the coroutine in fetchRemainingClientIds both
     * write to it.
     */
    private val clientIds = ConcurrentHashMap<String, String>()
    private val tag = HeapTrackerImpl::class.simpleName
    /**
     * Serves as a key whitelist: only the keys are checked, and every value is true.
     */
    private val supportedClientIds = generateSupportedClientsIds()
    private var manufactureId: String
    @Volatile
    private var uniqueId: String
    private var getAsyncIdsJob: Job? = null


    /**
     * Heap recording starts at the end of init without waiting for any of the launched fetches.
     */
    init {
        manufactureId = ""
        uniqueId = ""
        // Step 1: Immediate local IDs
        addInitialIdsToClientsId()

        // Step 2: Immediate async fetch for advertising ID
        fetchRemainingClientIds()

        //Step 3: Immediate async fetch to get unique ids
        getAsyncIdsJob = launchWithProvider(dispatcher) {
            // Both suspend fetches are handed to launchAll inside a single coroutine started
            // through the dispatcher provider.
            launchAll(
                ::fetchManufactureIdAsync,
                ::fetchUniqueIdAsync
            )
        }

        Heap.startRecording(appContext, iKeyRing.heapId)
        addHeapSource()
    }

    /**
     * Runs synchronously during construction, so these IDs pass the same whitelist and empty-value
     * filter as later updates.
     */
    private fun addInitialIdsToClientsId() {
        initialAccountProvider.get().run {
            addCommonProperty(PROP_LAST_KNOWN_PROFILE_ID, getLastKnowProfileId())
            addCommonProperty(PROP_SEGMENT_ANONYMOUS_ID, getAjsAnonymousId())
        }
    }

    /**
     * The advertising ID lookup runs in a coroutine, and an empty result is dropped by
     * addCommonProperty.
     */
    private fun fetchRemainingClientIds() {
        launchWithProvider(dispatcher) {
            val initialAccountProvider = initialAccountProvider.get()
            addCommonProperty(PROP_ADVERTISING_ID, initialAccountProvider.getAdvertisingId())
            triggerClientIdUpdate()

            AppLogger.debug("$tag ::fetchRemainingClientIds completed")
        }
    }

    /**
     * Only logs the current map size; nothing else is notified.
     */
    private fun triggerClientIdUpdate() {
        AppLogger.debug(
            "$tag ::triggerClientIdUpdate completed. " + "clientIdsSize = ${clientIds.size}"
        )
    }

    /**
     * For example, ("advertising_id", "abc") is stored, ("xid", "abc") is ignored because the key
     * is not whitelisted, and ("advertising_id", "") or a non-String value is ignored; the tracker
     * arguments are not used.
     */
    override fun addCommonProperty(
        key: String, value: Any?, vararg tracker: AnalyticsProvider?
    ) {
        AppLogger.debug(
            "$tag ::addCommonProperty " + "key=${key}, value = $value, supportedClientIdsSize = ${supportedClientIds.size}"
        )
        if (!supportedClientIds.containsKey(key)) return
        if (value !is String || value.isEmpty()) return
        clientIds[key] = value
    }

    override fun addGlobalProperty(
        key: String, value: Any?, tracker: Array<out AnalyticsProvider?>
    ) = Unit

    override fun trackEvent(
        request: TrackEventRequest, tracker: Array<out AnalyticsProvider?>
    ) {
        // Destructuring is positional: the second component is the event name and the fourth is
        // the attributes, both passed unchanged to Heap.
        val (_, eventName, _, attributes) = request
        Heap.track(eventName, attributes)
    }

    /**
     * Only CustomerUserIdConfig has any effect, and any exception is logged with the config and
     * trackers instead of being thrown.
     */
    override fun updateConfig(
        config: AnalyticsAction, tracker: Array<out AnalyticsProvider?>
    ) {
        try {
            when (config) {
                is AnalyticsAction.CustomerUserIdConfig -> {
                    with(config) {
                        val traits = HashMap<String, Any>().apply {
                            put(
                                PROP_SEGMENT_ANONYMOUS_ID,
                                clientIds[PROP_SEGMENT_ANONYMOUS_ID] ?: "",
                            )
                            // The profile ID is taken from the config attributes, not from
                            // clientIds.
                            put(
                                PROP_LAST_KNOWN_PROFILE_ID, attributes[PROP_LAST_KNOWN_PROFILE_ID] ?: "",
                            )
                            put(PROP_HEAP_XID, uniqueId)
                        }

                        Traits().apply {
                            putAll(traits)
                            // For example, attributes holding lastKnownProfileId "p1" give userId
                            // "p1" and an identify; a missing key gives "" and skips the identify.
                            val userId = (attributes[PROP_LAST_KNOWN_PROFILE_ID] ?: "").toString()
                            // Identify runs only when a non-empty user id is present.
                            if (userId.isNotEmpty()) {
                                pushToIdentify(
                                    userId,
                                    attributes = traits,
                                )
                            }
                        }
                    }
                }

                else -> {
                    //Intentionally left blank
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Exception in HeapTrackerImpl ::updateConfig config=$config ,tracker = ${tracker.joinToString(",")}")
        }
    }
    override fun updateSessionID(
        sessionId: String, tracker: Array<out AnalyticsProvider?>
    ) = Unit

    override fun useConfig(config: AnalyticsAction, tracker: Array<out AnalyticsProvider?>) {
        TODO("Not yet implemented")
    }

    private suspend fun fetchManufactureIdAsync() {
        manufactureId = appSetIdProvider.fetchAppSetId()

        AppLogger.debug(
            "$tag ::fetchManufactureIdAsync " + "uniqueId: $manufactureId"
        )
    }

    /**
     * A Failure is rethrown into the catch, so both failures and thrown exceptions leave uniqueId
     * unchanged; a Success with a null uniqueId stores "".
     */
    private suspend fun fetchUniqueIdAsync() {
        try {
            val result = profileXFProvider.get().fetchUniqueId()
            when (result) {
                is Result.Failure -> {
                    throw result.exception
                }
                is Result.Success -> {
                    val data = result.data
                    AppLogger.debug(
                        "$tag ::fetchUniqueId " + "uniqueId: ${data.uniqueId}"
                    )
                    uniqueId = data.uniqueId ?: ""
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Exception in $tag ::fetchUniqueId")
        }
    }

    /**
     * PROP_HEAP_XID is not listed, so the xid trait comes only from uniqueId and never from
     * clientIds.
     */
    private fun generateSupportedClientsIds(): Map<String, Boolean> {
        return mapOf(
            PROP_ADVERTISING_ID to true,
            PROP_SEGMENT_ANONYMOUS_ID to true,
            PROP_LAST_KNOWN_ANONYMOUS_ID to true,
            PROP_LAST_KNOWN_PROFILE_ID to true,
            PROP_DCG_PROFILE_ID to true,
        )
    }

    /**
     * Sets the attributes as Heap event properties before calling identify; a null userId skips
     * both calls.
     */
    private fun Traits.pushToIdentify(
        userId: String?,
        options: Options? = null,
        attributes: Map<String, Any>
    ) {
        userId?.let { userId ->
            Heap.addEventProperties(attributes)
            Heap.identify(userId)
        }
    }

    /**
     * Key names shared by the whitelist, the clientIds map and the properties sent on identify.
     */
    private companion object {
        const val PROP_ADVERTISING_ID = "advertising_id"
        const val PROP_LAST_KNOWN_PROFILE_ID = "lastKnownProfileId"
        const val PROP_SEGMENT_ANONYMOUS_ID = "segment_anonymous_id"
        const val PROP_LAST_KNOWN_ANONYMOUS_ID = "last_anonymous_id"
        const val PROP_DCG_PROFILE_ID = "dcg_profile_id"
        const val PROP_HEAP_XID = "xid"
    }

}
