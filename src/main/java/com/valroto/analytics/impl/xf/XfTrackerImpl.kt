/*
 * Gathers account and device identifiers and sends them to a profile client as load and
 * screen-view events. Construction copies the initial account ids into a concurrent map, starts a
 * coroutine that adds the advertising id, and starts a job that fetches the app set id and a
 * unique id. The send paths and getUniqueUserId join that job before they read the fields, but
 * they do not wait on the advertising id coroutine. Only keys in the supported set are stored, and
 * most interface callbacks do nothing.
 */
package com.valroto.analytics.impl.xf

import android.app.Activity
import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics.model.GetXIdEventRequest
import app.analytics.model.ScreenTrackRequest
import app.analytics3.ProfileClient
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.analytics6.PropertyConfigurer
import app.analytics6.StateProvider
import app.di5.Supplier
import app.ext.launchAll
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launchWithProvider
import com.valroto.analytics.provider.InitialAccountProvider
import com.privoza.delta.entity.Data
import fox.response.FoxUniqueIdResponse as UniqueIdResponse
import logging.AppLogger
import java.util.concurrent.ConcurrentHashMap
import event.EventType
import state.AnalyticsState
import appset.AppSetIdProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper

internal class XfTrackerImpl(
    private val initialAccountProvider: Supplier<InitialAccountProvider>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val profileXFProvider: Supplier<ProfileClient>,
    private val appSetIdProvider: AppSetIdProvider,
    private val remoteCCPAHelper: RemoteCCPAHelper,
) : ActivityTracker, PropertyConfigurer, AnalyticsTracker, StateProvider {

    private val tag: String? = XfTrackerImpl::class.simpleName
    /**
     * Written by addCommonProperty from the constructor and from the advertising id coroutine, and
     * read by send coroutines, so access must tolerate concurrent threads.
     */
    private val clientIds = ConcurrentHashMap<String, String>()
    /**
     * Only key membership is checked in addCommonProperty; the Boolean values are never read.
     */
    private val supportedClientIds = generateSupportedClientsIds()
    /**
     * This and uniqueId stay empty until their fetches finish; after a failed unique id fetch,
     * uniqueId stays empty.
     */
    private var manufactureId: String = ""
    private var uniqueId: String = ""

    private val _state: MutableStateFlow<AnalyticsState> = MutableStateFlow(AnalyticsState.ScreenStateIdle)
    private var getAsyncIdsJob: Job? = null

    /**
     * The synchronous initial ids go in first, so they are in the map before any event coroutine
     * can read it.
     */
    init {
        addInitialIdsToClientsId()
        fetchRemainingClientIds()
        // The job returned here wraps both fetches passed to launchAll, and it is the only thing
        // the senders and getUniqueUserId wait for.
        getAsyncIdsJob = launchWithProvider(dispatcher) {
            launchAll(
                ::fetchManufactureIdAsync,
                ::fetchUniqueIdAsync
            )
        }
    }

    override fun trackEvent(request: TrackEventRequest, vararg tracker: AnalyticsProvider) {
        // Only the exact name "load" sends an event; every other request is only logged.
        if (request.eventName == "load") {
            sendXfLoadEvent()
        }
        AppLogger.log("$tag ::trackEvent evenRequest: $request")
    }

    private fun addInitialIdsToClientsId() {
        // These values pass through addCommonProperty, so null, empty or non-String ids are not
        // stored.
        with(initialAccountProvider.get()) {
            addCommonProperty("last_anonymous_id", getLastAnonymousProfileId())
            addCommonProperty("last_known_profile_id", getLastKnowProfileId())
            addCommonProperty("ajs_anonymous_id", getAjsAnonymousId())
            addCommonProperty("dcg_profile_id", getDcgProfileId())
        }
    }

    private suspend fun fetchManufactureIdAsync() {
        manufactureId = appSetIdProvider.fetchAppSetId()
        AppLogger.log("$tag ::fetchManufactureIdAsync uniqueId: $manufactureId")
    }

    private fun fetchRemainingClientIds() {
        launchWithProvider(dispatcher) {
            // This runs outside getAsyncIdsJob, so an event sent before it finishes carries an
            // empty advertising id.
            initialAccountProvider.get().getAdvertisingId().let {
                addCommonProperty("advertising_id", it)
            }

            // Trigger client id update only after all the above ids are fetched
            triggerClientIdUpdate()
            AppLogger.log("$tag ::fetchRemainingClientIds completed")
        }
    }

    private suspend fun fetchUniqueIdAsync() {
        try {
            // A Failure is rethrown so that it reaches the same catch as any other exception; both
            // cases only log and leave uniqueId unchanged.
            when (val result = profileXFProvider.get().fetchUniqueId()) {
                is Data.Success -> {
                    val fileId: UniqueIdResponse = result.data
                    AppLogger.log("$tag ::fetchUniqueId uniqueId: ${fileId.uniqueId}")
                    // A null unique id in the response is stored as an empty string.
                    uniqueId = fileId.uniqueId.orEmpty()
                }
                is Data.Failure -> {
                    throw result.exception
                }
            }
        } catch (exception: Exception) {
            AppLogger.logException(exception, "Exception in $tag ::fetchUniqueId")
        }
    }

    private fun generateSupportedClientsIds(): Map<String, Boolean> {
        return buildMap<String, Boolean> {
            this["advertising_id"] = true
            this["ajs_anonymous_id"] = true
            this["last_anonymous_id"] = true
            this["last_known_profile_id"] = true
            this["dcg_profile_id"] = true
        }
    }

    /**
     * Each call launches its own coroutine; if the id job has already finished, the join returns
     * at once.
     */
    private fun sendXfLoadEvent() {
        launchWithProvider(dispatcher) {
            // wait until all the async APIs are complete
            getAsyncIdsJob?.join()
            AppLogger.log("$tag ::sendXfLoadEvent initiated")
            try {
                // Ids missing from the map are sent as empty strings, and the privacy string is
                // sent as empty when the helper returns null.
                GetXIdEventRequest(
                    origin = "xf:profile_sdk",
                    scheme = "default",
                    originBu = "acmestream",
                    eventType = EventType.LOAD.value,
                    dcgProfileId = clientIds["dcg_profile_id"].orEmpty(),
                    segmentAnonymousId = clientIds["ajs_anonymous_id"].orEmpty(),
                    advertisingId = clientIds["advertising_id"].orEmpty(),
                    xid = uniqueId,
                    manufacturerId = manufactureId,
                    lastKnownProfileId = clientIds["last_known_profile_id"].orEmpty(),
                    usPrivacy = remoteCCPAHelper.getUSPrivacyString().orEmpty()
                ).run {
                    AppLogger.log("$tag ::sendXfLoadEvent request object: $this")
                    // run returns the result of sendEvent, which the following let checks; a
                    // Failure is thrown into the catch below.
                    profileXFProvider.get().sendEvent(this)
                }.let { result ->
                    when (result) {
                        is Data.Success -> AppLogger.log("$tag ::sendXfLoadEvent completed")
                        is Data.Failure -> throw result.exception
                    }
                }
            } catch (exception: Exception) {
                // The log label says initialise even though the failure came from the load event.
                AppLogger.logException(exception, "Exception in $tag ::initialise")
            }
        }
    }

    /**
     * This only logs how many client ids are held; it does not send them anywhere.
     */
    private fun triggerClientIdUpdate() {
        AppLogger.log("$tag ::triggerClientIdUpdate completed. clientIdsSize = ${clientIds.size}")
    }

    override fun doTrackScreen(request: ScreenTrackRequest, vararg tracker: AnalyticsProvider) {
        try {
            // The outer try only covers launching; exceptions inside the coroutine are caught by
            // the inner try.
            launchWithProvider(dispatcher) {
                // wait until all the async APIs are complete
                getAsyncIdsJob?.join()
                try {
                    // This builds the same request as the load event, but with the VIEW event
                    // type; no field of the incoming screen request goes into it.
                    GetXIdEventRequest(
                        origin = "xf:profile_sdk",
                        scheme = "default",
                        originBu = "acmestream",
                        eventType = EventType.VIEW.value,
                        dcgProfileId = clientIds["dcg_profile_id"].orEmpty(),
                        segmentAnonymousId = clientIds["ajs_anonymous_id"].orEmpty(),
                        advertisingId = clientIds["advertising_id"].orEmpty(),
                        xid = uniqueId,
                        manufacturerId = manufactureId,
                        lastKnownProfileId = clientIds["last_known_profile_id"].orEmpty(),
                        usPrivacy = remoteCCPAHelper.getUSPrivacyString().orEmpty()
                    ).run {
                        // This logs the incoming screen request, not the event object being sent.
                        AppLogger.log("$tag ::doTrackScreen request object: $request")
                        profileXFProvider.get().sendEvent(this)
                    }.let { result ->
                        when (result) {
                            is Data.Success -> AppLogger.log("$tag ::doTrackScreen completed")
                            is Data.Failure -> throw result.exception
                        }
                    }
                } catch (exception: Exception) {
                    AppLogger.logException(exception, "Exception in $tag ::doTrackScreen")
                }
            }
        } catch (exception: Exception) {
            AppLogger.logException(exception, "Exception in $tag ::doTrackScreen")
        }
    }

    override fun addGlobalProperty(key: String, value: Any?, vararg tracker: AnalyticsProvider) {
        // NOOP
    }

    override fun addCommonProperty(key: String, value: Any?, vararg tracker: AnalyticsProvider) {
        AppLogger.log("$tag ::addCommonProperty key=$key, value = $value, supportedClientIdsSize = ${supportedClientIds.size}")
        // Unsupported keys, non-String values and null are dropped; an empty string clears the
        // id stored under the key, as the logged-out profile id does.
        if (key in supportedClientIds) {
            // For example, ("dcg_profile_id", "") removes that id, ("advertising_id", 42) is
            // ignored, and ("foo", "x") is ignored because the key is not supported.
            when (value) {
                is String -> if (value.isNotEmpty()) clientIds[key] = value else clientIds.remove(key)
            }
        }
    }

    override fun doOnActivityResume(
        activity: Activity,
        profileId: String?,
        vararg tracker: AnalyticsProvider
    ) {
        // NOOP
    }

    override fun doOnActivityPause(vararg tracker: AnalyticsProvider) {
        // NOOP
    }

    override fun updateSessionID(sessionId: String, vararg tracker: AnalyticsProvider) {
        // NOOP
    }

    override fun updateConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
        // NOOP
    }

    override fun useConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
        // Any other action is ignored; ClientIdUpdate only leads to the log in
        // triggerClientIdUpdate.
        if (config is AnalyticsAction.ClientIdUpdate) {
            triggerClientIdUpdate()
        }
    }

    override fun getCachedValue(key: String, tracker: AnalyticsProvider): Any? {
        // NOOP
        return null
    }

    override fun exposeStateFlow(tracker: AnalyticsProvider): Flow<AnalyticsState> {
        // Nothing in this class assigns the state, so collectors only ever see the initial idle
        // value.
        return _state
    }

    override fun getUniqueUserId(tracker: AnalyticsProvider): String {
        // runBlocking blocks the calling thread until both id fetches finish. After a failed fetch
        // the result is an empty string, and if the job was never created the current value is
        // returned at once.
        return runBlocking {
            getAsyncIdsJob?.join()
            return@runBlocking uniqueId
        }
    }
}
