/*
 * Registers itself with the Belsario analytics manager when constructed, then turns three callback
 * types into AnalyticsEventData posted on the shared MutableLiveData. The three builders each fill
 * a map with a source of "Deeplink" and a campaign id read from the optional CampaignTracker under
 * one fixed key; the two play events also add a playback destination. The play events post only
 * when their attrs flag a smart-notification origin. setValue on LiveData must run on the main
 * thread, so these callbacks are expected to arrive there.
 */
package analytics.belsario

import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import tv.belsario.api.BelsarioContext
import tv.belsario.api.analytics.BelsarioAnalyticsListener
import tv.belsario.api.analytics.BelsarioAnalyticsManager
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioScreen
import campaign.CampaignTracker
import analytics.events.AnalyticsEventData
import logging.AppLog

/**
 * Passes three Belsario analytics event types on as AnalyticsEventData with a fixed event name and
 * key map. Every other event type is only logged.
 */
class BelsarioAnalyticsHandler(
    private val _belsarioAnalyticsLiveData: MutableLiveData<AnalyticsEventData>,
    private val campaignProvider : CampaignTracker?
    ) : BelsarioAnalyticsListener{

    /**
     * Registration happens once per instance; if analyticsManager is null the handler is never
     * attached and posts nothing.
     */
    init {
        BelsarioContext.getInstance().analyticsManager?.addAnalyticsListener(this)
    }

    /**
     * Not an override and has an empty body, so calling it does nothing; the same holds for the
     * session and video-status methods below.
     */
    fun onScreenChanged(screen: BelsarioScreen?) {}

    fun onSessionStarted() {}

    fun onSessionEnded() {}

    override fun onAnalyticsEvent(
        event: BelsarioAnalyticsManager.VZBAnalyticsEventType?,
        attrs: JSONObject?
    ) {
        // Every callback is logged here, including a null event or attrs.
        AppLog.i("BelsarioAnalyticsHandler::onAnalyticsEvent event = $event, attrs = $attrs ")

        // A null event matches no branch and falls through to else.
        when (event) {
            BelsarioAnalyticsManager.VZBAnalyticsEventType.VZBAnalyticsEventTypeSmartNotificationDeviceSelectionCardShown -> {
                sendTapToTvCardShown(attrs)
            }
            BelsarioAnalyticsManager.VZBAnalyticsEventType.VZBAnalyticsEventTypePlayOnTVSelected -> {
                playOnTv(attrs)
            }
            BelsarioAnalyticsManager.VZBAnalyticsEventType.VZBAnalyticsEventTypePlayOnPhoneSelected -> {
                playOnPhone(attrs)
            }
            else -> {}
        }
    }

    fun onVideoStatusChanged(status: VideoStatus?) {}

    private fun sendTapToTvCardShown(attrs: JSONObject?){

        AppLog.i("smartNotificationDeviceSelectionCardShown: attrs = $attrs")

        val analyticsMap = HashMap<String, Any>()

        analyticsMap[AnalyticsKey.SOURCE.value] = AnalyticsValue.DEEPLINK.value

        // Declared as Any? because getValue may return any type; only a String is forwarded.
        var belsarioCampaignId : Any? = null

        if (this@BelsarioAnalyticsHandler.campaignProvider != null) {
            belsarioCampaignId = this@BelsarioAnalyticsHandler.campaignProvider.getValue("vzb_cmpid_sn")
        }

        // A missing tracker, a null value or a non-String value such as the number 42 all store ""
        // under campaign_id, so the key is present in every map this handler posts.
        if (belsarioCampaignId != null && belsarioCampaignId is String) {
            AppLog.log("BelsarioAnalyticsHandler acmeBelsarioCampaignId = ${belsarioCampaignId}")
            analyticsMap[AnalyticsKey.CAMPAIGN_ID.value] = belsarioCampaignId
        } else {
            analyticsMap[AnalyticsKey.CAMPAIGN_ID.value] = ""
        }

        // Posts the card-shown event whatever attrs holds, even null, because attrs is used here
        // only for logging.
        _belsarioAnalyticsLiveData.setValue(
            AnalyticsEventData(
                event = AnalyticsEvent.BELSARIO_TAP_TO_TV_CARD_SHOWN.value,
                data = analyticsMap
            )
        )
    }

    private fun playOnTv(attrs: JSONObject?) {
        attrs?.let {
            AppLog.i("playOnTV: attrs = $attrs")

            // optBoolean treats an absent or non-boolean key as false. Only
            // selections flagged as coming from a smart notification are reported. Null attrs
            // report nothing.
            if (attrs.optBoolean(ExtraKey.IS_FROM_SMARTNOTIFICATION.value)) {

                val analyticsMap = HashMap<String, Any>()

                analyticsMap[AnalyticsKey.SOURCE.value] = AnalyticsValue.DEEPLINK.value
                // getString throws JSONException when the key is absent. That exception escapes
                // onAnalyticsEvent, and no event is posted.
                analyticsMap[AnalyticsKey.PLAYBACK_DESTINATION.value] = attrs.getString(ExtraKey.SCREEN_DEVICE_TYPE.value)

                var belsarioCampaignId : Any? = null

                if (this@BelsarioAnalyticsHandler.campaignProvider != null) {
                    belsarioCampaignId = this@BelsarioAnalyticsHandler.campaignProvider.getValue("vzb_cmpid_sn")
                }

                if (belsarioCampaignId != null && belsarioCampaignId is String) {
                    AppLog.log("BelsarioAnalyticsHandler acmeBelsarioCampaignId = ${belsarioCampaignId}")
                    analyticsMap[AnalyticsKey.CAMPAIGN_ID.value] = belsarioCampaignId
                } else {
                    analyticsMap[AnalyticsKey.CAMPAIGN_ID.value] = ""
                }

                _belsarioAnalyticsLiveData.setValue(
                    AnalyticsEventData(
                        event = AnalyticsEvent.BELSARIO_ACTION_WATCH_ON_TV.value,
                        data = analyticsMap
                    )
                )
            }
        }
    }

    private fun playOnPhone(attrs: JSONObject?) {
        attrs?.let {
            AppLog.i("playOnPhone: attrs = ${attrs}")

            // Same gate as playOnTv: attrs must be non-null and the flag true; otherwise nothing
            // is posted.
            if (attrs.optBoolean(ExtraKey.IS_FROM_SMARTNOTIFICATION.value)) {
                val analyticsMap = HashMap<String, Any>()

                analyticsMap[AnalyticsKey.SOURCE.value] = AnalyticsValue.DEEPLINK.value
                // Unlike playOnTv, the destination is fixed rather than read from attrs, so
                // SCREEN_DEVICE_TYPE is not needed here.
                analyticsMap[AnalyticsKey.PLAYBACK_DESTINATION.value] =
                    AnalyticsValue.PLAYBACK_DESTINATION_PHONE.value

                var belsarioCampaignId : Any? = null

                if (this@BelsarioAnalyticsHandler.campaignProvider != null) {
                    belsarioCampaignId = this@BelsarioAnalyticsHandler.campaignProvider.getValue("vzb_cmpid_sn")
                }

                if (belsarioCampaignId != null && belsarioCampaignId is String) {
                    AppLog.log("BelsarioAnalyticsHandler acmeBelsarioCampaignId = ${belsarioCampaignId}")
                    analyticsMap[AnalyticsKey.CAMPAIGN_ID.value] = belsarioCampaignId
                } else {
                    analyticsMap[AnalyticsKey.CAMPAIGN_ID.value] = ""
                }

                _belsarioAnalyticsLiveData.setValue(
                    AnalyticsEventData(
                        event = AnalyticsEvent.BELSARIO_ACTION_WATCH_ON_PHONE.value,
                        data = analyticsMap
                    )
                )
            }
        }
    }

    /**
     * Keys read from the attrs JSON that Belsario passes to onAnalyticsEvent.
     */
    enum class ExtraKey(val value: String) {
        /**
         * Each key string equals the constant's name and is looked up in attrs exactly as written.
         */
        IS_FROM_SMARTNOTIFICATION("IS_FROM_SMARTNOTIFICATION"),
        SCREEN_DEVICE_TYPE("SCREEN_DEVICE_TYPE"),
    }

    /**
     * Event names emitted on the analytics stream, one for each handled Belsario event type.
     */
    enum class AnalyticsEvent(val value: String) {
        BELSARIO_TAP_TO_TV_CARD_SHOWN("Belsario Tap to TV Card Shown"), //smartNotificationDeviceSelectionCardShown:
        BELSARIO_ACTION_WATCH_ON_TV("Belsario Action Watch on TV"), //playOnTVSelected:
        BELSARIO_ACTION_WATCH_ON_PHONE("Belsario Action Watch on Phone") // playOnPhoneSelected:
    }

    /**
     * Keys of the data map sent with each event; campaign_id is present in every map.
     */
    enum class AnalyticsKey(val value: String) {
        SOURCE("source"),
        PLAYBACK_DESTINATION("playback_destination"),
        CAMPAIGN_ID("campaign_id")
    }

    enum class AnalyticsValue(val value: String) {
        DEEPLINK("Deeplink"),
        /**
         * Fixed destination value sent for the phone case.
         */
        PLAYBACK_DESTINATION_PHONE("android")
    }
}
