/*
 * Builds a string-to-string map of media and page analytics values from one AdData, filled once
 * when the map is constructed. The init block calls computeValue for each tracked key, and
 * computeValue picks that key's value and stores it with put. When the source value is null or
 * empty, a "no …" placeholder text is stored instead. Several values also depend on the ENABLE_TVE
 * feature flag and the interceptor's user agent as read at construction, so later changes to data
 * or the flag are not reflected in an existing map.
 */
package app.ads

import app.analytics3.AnalyticsInterceptor
import com.privoza.delta.featureflag.FeatureFlagKey
import app.support.TaggedLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import app.util6.toMinutes
import sd.AdData
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader

class AnalyticsDataMap(private val data: AdData) : HashMap<String, String>() {

    /**
     * Returns what put returns: the previous value for the key, which is null on the first fill. A
     * key not listed here returns null and stores nothing; the init block ignores the result
     * either way.
     */
    private fun computeValue(key: String): String? {
        // Season and episode numbers pass through takeIf { it > 0 }, so season 3 is stored as "3"
        // while 0 or a negative number gives the placeholder.
        return when (key) {
            "a.media.show" ->
                put(key, data.showName
                        ?.let { show ->
                            if (show.startsWith("FNI", ignoreCase = true)) {
                                // A show name starting with FNI, in any letter case, reports the
                                // program title instead; if that title is null or empty, "no show"
                                // is stored.
                                data.programTitle
                            } else {
                                show
                            }
                        }.replaceIfNullOrEmpty("no show")
                )

            "a.media.season" ->
                put(key, data.seasonNumber?.toInt()?.takeIf { it > 0 }?.toString()
                        .replaceIfNullOrEmpty("no season")
                )

            "a.media.episode" ->
                put(key, data.episodeNumber?.toInt()?.takeIf { it > 0 }?.toString()
                        .replaceIfNullOrEmpty("no episode")
                )

            "a.media.asset" ->
                put(key, data.assetId.replaceIfNullOrEmpty("no asset id"))

            "a.media.network" ->
                put("a.media.network", data.network.replaceIfNullOrEmpty("no network"))

            "a.media.genre" ->
                put(key, data.genres?.firstOrNull()?.takeIf { it.isNotEmpty() }
                        .replaceIfNullOrEmpty("no genre")
                )

            "a.media.airDate" ->
                put(key, data.firstAirDate?.formatToYearMonthDayDashes()
                        .replaceIfNullOrEmpty("no first air date")
                )

            "a.media.digitalDate" ->
                put(key, data.firstDigitalDate?.formatToYearMonthDayDashes()
                        .replaceIfNullOrEmpty("no first digital date")
                )

            "a.media.rating" ->
                put(key, data.rating?.takeIf { it.isNotEmpty() }?.uppercase()
                        .replaceIfNullOrEmpty("no rating")
                )

            "a.media.originator" ->
                put(key, "acme-media")

            "a.media.adLoad" ->
                put(key, if (data.adLoadType?.uppercase() == "CLEAN") "2" else "1")

            "a.media.pass.mvpd" ->
                put(key, if (StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                    // With ENABLE_TVE off, the empty string falls through to "no mvpd". With it
                    // on, a temp pass takes precedence over the MVPD name.
                    when {
                        // For example, if toMinutes gives 30 for the duration, the value is
                        // "TempPass_acmemedia_30min".
                        data.isTempPass -> String.format("TempPass_acmemedia_%smin", data.tempPassDuration.toMinutes())
                        else ->
                            data.mvpd
                    }
                } else {
                    ""
                }.replaceIfNullOrEmpty("no mvpd"))

            "a.media.pass.auth" ->
                put(key, data.isSubscription
                        ?.takeIf { isSubscriptionType -> isSubscriptionType && StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) }
                        ?.let {
                            // Reached only when isSubscription is true and ENABLE_TVE is on;
                            // otherwise the chain yields null and the value becomes "no
                            // subscription type".
                            when (data.isUnlocked) {
                                true -> "unlocked"
                                false -> "locked"
                            }
                        }.replaceIfNullOrEmpty("no subscription type")
                )

            "a.media.feed" ->
                put(key, data.feed.replaceIfNullOrEmpty("no feed"))

            "a.media.format" ->
                put(key, when (data.isLongForm) {
                    // Only true gives "1"; false and any other value give "0".
                    true -> "1"
                    false -> "0"
                    else -> "0"
                })
            "page.buildVersion" -> {
                // The build version comes from the user agent reported by AnalyticsInterceptor,
                // not from data.
                val userAgent = AnalyticsInterceptor.getUserAgent()
                put(key, userAgent.replaceIfNullOrEmpty("no build version"))
            }
            "page.authentication_state" -> {
                // Both the data flag and ENABLE_TVE must be true, so with the feature flag off
                // every map reports "not authenticated".
                val isAuthenticated = data.isAuthenticated && StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
                put(key, if (isAuthenticated) "authenticated" else "not authenticated")
            }

            else -> null
        }
    }

    /**
     * Null and empty input both yield the fallback, so a placeholder is stored rather than a blank
     * value.
     */
    private fun String?.replaceIfNullOrEmpty(replace: String) =
            if (isNullOrEmpty()) replace else this

    /**
     * Produces a zero-padded year, month and day joined by dashes, using the default locale and
     * time zone. A new formatter is built on each call, so no SimpleDateFormat instance is shared.
     * On IllegalArgumentException it logs and returns null, which the caller turns into its
     * placeholder.
     */
    private fun Date.formatToYearMonthDayDashes(): String? {
        return try {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            formatter.format(this)
        } catch (exception: IllegalArgumentException) {
            TaggedLogger.log("Failed to format dates")
            return null
        }
    }

    /**
     * Runs after the HashMap constructor, so put is usable here. Each key is computed from data
     * alone, so the call order does not change the result.
     */
    init {
        // Populate the map with a value for every tracked key.
        computeValue("a.media.show")
        computeValue("a.media.season")
        computeValue("a.media.episode")
        computeValue("a.media.asset")
        computeValue("a.media.genre")
        computeValue("a.media.airDate")
        computeValue("a.media.digitalDate")
        computeValue("a.media.rating")
        computeValue("a.media.originator")
        computeValue("a.media.network")
        computeValue("a.media.adLoad")
        computeValue("a.media.pass.mvpd")
        computeValue("a.media.pass.auth")
        computeValue("a.media.feed")
        computeValue("a.media.format")
        computeValue("page.buildVersion")
        computeValue("page.authentication_state")
    }
}
