/*
 * Gathers the values for one RemoteCcpaParams. Construction starts a job that fetches the app set
 * id and the XF unique user id into fields. getUrlParams then reads the Segment id, the profile
 * values and the ad id, waits for that job, reads the Zennonex config and merges both sets of
 * values. The two fields are written only by the init job, so reading them after the join gives
 * whatever the fetches stored.
 */
package app.zennonex

import app.analytics.SegmentWrapper
import analytics.core.AnalyticsProvider
import app.analytics6.StateProvider
import app.di5.Supplier
import ext.launchAll
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launchWithProvider
import config.mapping.ConfigRepository
import advertising2.AdIdProvider
import appset.AppSetIdProvider
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import privacy.ZennonexParams
import ccpa.RemoteCcpaParams

/**
 * Builds the Zennonex URL parameters from two sources: identifier names taken from remote config and
 * the device, profile and analytics values read here.
 */
class ZennonexUrlParamsProvider(
    private val dcgConfigRepository: Supplier<ConfigRepository>,
    private val adIdProvider: Supplier<AdIdProvider>,
    private val appSetIdProvider: Supplier<AppSetIdProvider>,
    private val segmentWrapper: Supplier<SegmentWrapper>,
    private val foxAnalyticsProvider: Supplier<StateProvider>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val profileXFProvider: Supplier<*>,
) : ZennonexParams {
    private val tag = ZennonexUrlParamsProvider::class.simpleName
    /**
     * Set by fetchAppSetIdAsync and sent as appSetIdParam. It stays null if that fetch returns
     * nothing.
     */
    private var appSetId: String? = null
    private var xfId: String? = null
    /**
     * Holds the init job. getUrlParams joins it and does not cancel it, so later calls return at
     * once once the job has finished.
     */
    private var job: Job? = null

    init {
        job = launchWithProvider(dispatcher) {
            launchAll(::fetchAppSetIdAsync, ::fetchXfIdAsync)
        }
    }

    private suspend fun fetchAppSetIdAsync() {
        appSetId = appSetIdProvider.get().getAppSetId()
        Logger.log("$tag ::fetchAppSetIdAsync appSetId: $appSetId")
    }

    /**
     * Not suspending, unlike fetchAppSetIdAsync, but it still runs inside the init job, so
     * getUrlParams sees its result only after the join.
     */
    private fun fetchXfIdAsync() {
        val xId = foxAnalyticsProvider.get().getUniqueUserId(AnalyticsProvider.XF)
        xfId = xId
        Logger.log("$tag ::fetchXfIdAsync xId: $xId")
    }

    override suspend fun getUrlParams(): RemoteCcpaParams =
        withContext(dispatcher.get().defaultDispatcher) {

            val segmentId = foxAnalyticsProvider.get().getUniqueUserId(AnalyticsProvider.SEGMENT)

            // With as?, a missing value or one that is not a String, such as a Boolean, becomes
            // null instead of throwing.
            val lastKnownProfileId: String? = segmentWrapper.get().getValue("lastKnownProfileId") as? String

            val anonymousProfileId: String? = segmentWrapper.get().getValue("lastAnonymousProfileId") as? String

            val isSignedIntoProfile: String? = segmentWrapper.get().getValue("isSignedIntoProfile") as? String
            val adId = adIdProvider.get().getAdId()

            // Wait for the app set id and XF id fetches started in init
            job?.join()

            // The config is read synchronously after the join, on the default dispatcher, so
            // getUrlParams blocks that thread until the config is available.
            val config = dcgConfigRepository.get().getConfigSync()
            val zennonexConfig = config.zennonexConfig
            val webURL = zennonexConfig.webURL
            // When identifiers is null, every identifier name below is null, but webURL is still
            // read from the config.
            val configAnonymousProfileId = zennonexConfig.identifiers?.lastAnonymousProfileId
            val configLastKnownProfileId = zennonexConfig.identifiers?.lastKnownProfileId
            val segmentAnonymousId = zennonexConfig.identifiers?.segmentAnonymousId
            val aaid = zennonexConfig.identifiers?.aaid
            val xid = zennonexConfig.identifiers?.xid
            val appSetIdDcg = zennonexConfig.identifiers?.appSetId

            // Fields without the Param suffix hold values from the Zennonex config identifiers. The
            // Param fields and segmentId, adId and isSignedIntoProfile hold this device's values.
            val remoteParams = RemoteCcpaParams(
                webUrl = webURL,
                lastKnownProfileId = configLastKnownProfileId,
                lastAnonymousProfileId = configAnonymousProfileId,
                segmentAnonymousId = segmentAnonymousId,
                aaid = aaid,
                xid = xid,
                appSetId = appSetIdDcg,
                lastKnownProfileIdParam = lastKnownProfileId,
                lastAnonymousProfileIdParam = anonymousProfileId,
                segmentId = segmentId,
                adId = adId,
                isSignedIntoProfile = isSignedIntoProfile,
                xidParam = xfId,
                appSetIdParam = appSetId
            )
            // The log includes every identifier in the params.
            Logger.log("$tag ::getUrlParams remoteParams: $remoteParams")
            remoteParams
        }
}
