/*
 * Sends analytics to the Adobe Mobile SDK. Construction sets the SDK context, turns on debug
 * logging from a resource flag, and sets an opt-in privacy status. Lifecycle, screen and event
 * calls then forward their data to Config, Analytics and Visitor. String global properties
 * collected by addGlobalProperty are merged last into every lifecycle, screen and event map, so
 * they override keys of the same name. The vararg tracker arguments are ignored by every method
 * here.
 */
package com.valroto.analytics.impl.adobe

import android.app.Activity
import android.content.Context
import com.valroto.analytics.R
import com.valroto.analytics.extensions.mapEventRequest
import com.valroto.analytics.mapping.domain.EventAnalyticsMapper
import com.valroto.analytics.mapping.extension.beautifyString
import com.valroto.analytics.provider.MvpdStateProvider
import com.valroto.analytics.provider.date.DateFormatProvider
import com.google.gson.Gson
import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.adobe.mobile.Analytics
import com.adobe.mobile.Visitor
import com.adobe.mobile.Config
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import app.analytics.model.ScreenTrackRequest
import com.privoza.delta.analytics.appsflyer.PrivacyStatus
import state.AnalyticsState
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.analytics6.StateProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.ConcurrentHashMap

class AdobeAnalyticsTrackerImpl(
    private val context: Context,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val mvpdStateProvider: Supplier<MvpdStateProvider>,
    private val eventAnalyticsMapper: Supplier<EventAnalyticsMapper>,
    private val gson: Supplier<Gson>,
) : AnalyticsTracker, ActivityTracker, StateProvider {

    private val tag = AdobeAnalyticsTrackerImpl::class.simpleName

    /**
     * Written by addGlobalProperty and copied into each outgoing payload; as a ConcurrentHashMap
     * it can be read and written from different threads.
     */
    private val globalPropertiesMap = ConcurrentHashMap<String, String>()

    /**
     * Runs before _state below is initialized, because initializers run in declaration order, so
     * nothing reached from init() may read _state; globalPropertiesMap is already set by this
     * point.
     */
    init {
        init()
    }

    /**
     * Get AdvertisingId, this ID if by external library and not part of Adobe lib
     */
    private fun getAdvertisingId(): String {
        // Returns an empty string when the ads flag is off, when the SDK gives no id, or when the
        // lookup throws, so callers never receive null.
        return if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_ADS)) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
            } catch (e: Exception) {
                Logger.appLogger.error(e, "Exception while getting getAdvertisingIdInfo")
                ""
            }
        } else {
            ""
        }
    }

    /**
     * initialize adobe tracker lib
     */
    private fun init() {
        Config.setContext(context)
        Config.setDebugLogging(context.resources.getBoolean(R.bool.isDebugBuild))
        // Every new instance starts opted in; a later updateConfig with OptOutConfig can change
        // that status.
        updateConfig(AnalyticsAction.OptOutConfig(privacyStatus = PrivacyStatus.OPT_IN))
    }

    private val _state = MutableStateFlow<AnalyticsState>(AnalyticsState.ScreenStateIdle)
    /**
     * Returns the same flow for any provider; nothing in this class changes it, so it stays at
     * ScreenStateIdle.
     */
    override fun exposeStateFlow(tracker: AnalyticsProvider) = _state

    override fun getCachedValue(key: String, tracker: AnalyticsProvider): Any? {
        return null
    }

    override fun addGlobalProperty(key: String, value: Any?, vararg tracker: AnalyticsProvider) {
        // Non-String values, including null, are dropped without notice, and an existing key is
        // overwritten.
        if (value is String) {
            globalPropertiesMap[key] = value
        }
    }

    override fun doOnActivityPause(vararg tracker: AnalyticsProvider) {
        Config.pauseCollectingLifecycleData()
    }

    override fun doOnActivityResume(
        activity: Activity,
        profileId: String?,
        vararg tracker: AnalyticsProvider,
    ) {
        // With map plus, later entries win, so a global property named "user.testname", for
        // example, replaces the empty default.
        val analyticsDataSet = mutableMapOf(
            "user.dcg_profile_id" to (profileId ?: ""),
            "user.testname" to "",
            "page.testname" to "",
            "user.network_entitlement_list" to "no entitlements",
        ) + globalPropertiesMap

        // The id lookup is passed as a function reference for the SDK to run; it is not called
        // here.
        Config.submitAdvertisingIdentifierTask(::getAdvertisingId)
        Config.collectLifecycleData(activity, analyticsDataSet)
        // A null or empty profile id still goes into the lifecycle data as an empty string, but it
        // triggers no identifier sync.
        if ((profileId ?: "").isNotEmpty()) {
            Visitor.syncIdentifiers(mapOf("DCGProfile" to (profileId ?: "")))
        }
    }

    override fun getUniqueUserId(tracker: AnalyticsProvider): String {
        val visitorId: String? = Config.getUserIdentifier()
        // A null id and an empty id both become an empty string.
        return if (visitorId.isNullOrEmpty()) {
            ""
        } else {
            visitorId
        }
    }

    override fun trackEvent(request: TrackEventRequest, vararg tracker: AnalyticsProvider) {
        try {
            val mappedRequest = eventAnalyticsMapper.mapEventRequest(
                request,
                AnalyticsProvider.ADOBE
            )
            Logger.appLogger.debug("$tag ::trackEvent request=${gson.get().beautifyString(mappedRequest)}")
            // Globals are added after the mapped attributes, so they win when a key clashes.
            val eventAttributes = (mappedRequest.attributes) + globalPropertiesMap.toMap()
            Analytics.trackAction(mappedRequest.eventName, eventAttributes)
        } catch (e: Exception) {
            Logger.appLogger.error(e, "$tag ::trackEvent Exception")
        }
    }

    override fun doTrackScreen(request: ScreenTrackRequest, vararg tracker: AnalyticsProvider) {
        val extraContent = request.extraContents
        // Missing content levels become empty strings: extraContents ["shows","drama"] fills
        // levels 1 and 2 and leaves levels 3 and 4 as "". "page.action" is null when that
        // attribute is absent.
        val analyticsDataSet = hashMapOf(
            "page.name" to request.name,
            "page.action" to request.attributes["page.action"],
            "page.type" to request.screenType,
            "page.contentLevel1" to extraContent.getOrNull(0).orEmpty(),
            "page.contentLevel2" to extraContent.getOrNull(1).orEmpty(),
            "page.contentLevel3" to extraContent.getOrNull(2).orEmpty(),
            "page.contentLevel4" to extraContent.getOrNull(3).orEmpty(),
            "user.testname" to "",
            "page.testname" to "",
            "page.timePartingDay" to DateFormatProvider.getDayFormat(),
            "page.timePartingHour" to DateFormatProvider.getHourFormat(),
            "TempPass_fbcfox_%smin" to DateFormatProvider.getHourFormat(),
            "page.authentication_state" to mvpdStateProvider.get()
                .getMvpdState(request.profileScreenData.isAuthenticated),
            "page.mvpd" to mvpdStateProvider.get().getMvpdName(
                request.profileScreenData.isLoggedInTorleRio,
                request.profileScreenData.currentMvpdDisplayName,
                request.profileScreenData.torleRioFacadeTime
            ),
            "page.bu" to context.getString(R.string.adobe_page_bu),
        )

        // The profile id is added only when it is non-empty, and before the globals are merged, so
        // a global with the same key still replaces it.
        request.profileScreenData.takeIf { it.profileId.isNotEmpty() }
            ?. let {
                analyticsDataSet.put("user.dcg_profile_id", it.profileId)
            }

        val screenAttributes = analyticsDataSet + globalPropertiesMap.toMap()

        Analytics.trackState(request.name, screenAttributes)
    }

    override fun updateSessionID(sessionId: String, vararg tracker: AnalyticsProvider) {
        //NOP
    }

    override fun updateConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
        // Only OptOutConfig has an effect, and other actions are ignored; PrivacyStatus.UNKNOWN
        // maps to Adobe opt-in.
        when (config) {
            is AnalyticsAction.OptOutConfig -> {
                Config.setPrivacyStatus(config.privacyStatus.toAdobePrivacyStatus())
            }
            else -> Unit
        }
    }


}
