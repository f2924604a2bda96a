/*
 * Builds the map of video analytics variables for one piece of playback content. Each value is
 * computed from the wrapped AdData, a static feature-flag reader, the analytics user agent and the
 * stored configuration status. loadAll drives the work by passing each variable name to
 * resolveValue, whose when-branch computes the value and puts it into the map itself. The derived
 * getters at the bottom are shared by several branches, so season, for example, feeds both
 * video.season and video.concattitle. Most missing data becomes a fixed placeholder text rather
 * than an absent key, and the ENABLE_TVE flag, read on each lookup, switches several user and
 * entitlement values.
 */
package app.ads

import app.analytics3.AnalyticsTracker
import app.analytics8.AnalyticsContextImpl
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import playback.AdData
import app.support.TaggedLogger
import java.text.SimpleDateFormat

/**
 * A HashMap of video analytics variable names mapped to the values
 * reported for the current video.
 */
class VideoMetadata2(private val data: AdData) : HashMap<String, String>() {
    /**
     * Taken once per instance from the static reader, but each branch queries the flag when it
     * resolves, so a flag change between loadAll calls on the same instance is picked up.
     */
    private val featureFlags: FeatureFlagReader = StaticFeatureFlagReader.reader

    /**
     * Computes the value for the given key and stores it in this map, returning the
     * previously stored value, or null when nothing was stored.
     */
    private fun resolveValue(key: String): Any? = when(key) {
        "video.lvs" -> put("video.lvs", contentForm)
        "page.buildVersion" -> put("page.buildVersion", AnalyticsTracker.getUserAgent())

        "video.network" -> put("video.network", network)
        "video.source" -> {
            // Reads the same data.F() as the network getter but falls back to its own placeholder,
            // so video.source and video.network differ only when that value is missing.
            put("video.source", data.F().takeIf { !it.isNullOrEmpty() } ?: "no source")
        }

        "video.stationid" -> {
            put("video.stationid", data.x().takeIf { !it.isNullOrEmpty() } ?: "no stationid")
        }

        "video.show" -> put("video.show", showName)
        "video.episode" -> {
            // A null episode indicator counts as not episode content, so video.episode becomes the
            // placeholder even when an episode number exists.
            if (isEpisodeContent()) {
                put("video.episode", episodeNumber)
            } else {
                put("video.episode", "no episode")
            }
        }
        "video.season" -> put("video.season", season)
        "video.concattitle" -> {
            // Joins seven pieces with pipes, e.g. show "Show", title "Title", season 2, episode 5,
            // no air date, 1800 seconds and long-form give "Show|Title|s2|e5|no
            // airdate|1800.0|long-form"; placeholders pass through unprefixed.
            put("video.concattitle", listOf(
                showName,
                title,
                season.run {
                    if (equals("no season", true)) {
                        this
                    } else {
                        String.format("s%S", this)
                    }
                },
                episodeNumber.run {
                    if (equals("no episode", true)) this
                    else String.format("e%S", this)
                },
                airdate,
                durationSeconds,
                contentForm)
                .joinToString("|"))
        }

        "video.assetType" -> {
            // For a live stream this branch puts nothing and returns null, so video.assetType is
            // left out of the map entirely rather than given a placeholder.
            if (!isLiveStream()) {
                put("video.assetType", data.L().takeIf { !it.isNullOrEmpty() } ?: "no type")
            } else null
        }

        "video.title" -> put("video.title", title + "|" + durationSeconds)

        "video.assettype" -> {
            // Worked case: a live stream with data.c() null fails the first test because c() is
            // not false, then matches the second because it is live, giving "movie"; a non-live
            // item with l() and c() both null gives "clip".
            put("video.assettype", if (data.B() != null) {
                when {
                    (data.l() == true || isLiveStream()) && data.c() == false -> "episode"
                    isLiveStream() || data.c() == true -> "movie"
                    else -> "clip"
                }
            } else {
                "no type"
            })
        }

        "video.isResume" -> put("video.isResume", data.isResume().toString())

        "video.authorizing_network" -> put("video.authorizing_network",
            run {
                if (featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                    // With TVE on, an empty authorizing network falls back to the network default
                    // passed second, and then to the placeholder text.
                    authorizingNetworkOrDefault(
                        data.getAuthorizingNetwork(),
                        network
                    )
                } else {
                    // A null status or any non-Success status falls through to the placeholder
                    // below.
                    AnalyticsContextImpl.getDalvoLioStatus()?.let {
                        if (it is DalvoLioStatus.Success) {
                            // return@run leaves only the run lambda, so its value becomes the map
                            // entry; an empty or missing appId still yields the placeholder.
                            return@run it.dalvoLio.products?.appId?.takeIf { appId -> appId.isNotEmpty() }
                                ?: "no authorizing network"
                        }
                    }

                    return@run "no authorizing network"
                }
            })

        "video.crossDevicePlay" -> {
            // data.E() also gates video.castSource, so the two entries always agree on whether
            // cross-device play is on.
            val crossDevicePlay =  data.E()
            put("video.crossDevicePlay", if (crossDevicePlay) "true" else "false")
        }

        "user.network_entitlement_list" -> {
            put("user.network_entitlement_list", data.U().takeIf { it.isNotEmpty() } ?: "no entitlements")
        }

        "video.contentsubscriptiontype" -> {
            val contentSubscriptionType = data.Z()
            put("video.contentsubscriptiontype",
                if (contentSubscriptionType != null) {
                    // A non-null subscription value is reported as locked or unlocked only with
                    // TVE on; with TVE off it is treated the same as null.
                    if (featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                        when (contentSubscriptionType) {
                            true -> "locked"
                            false -> "unlocked"
                        }
                    } else {
                        "no subscription type"
                    }
                } else {
                    "no subscription type"
                })
        }

        "video.mvpd" -> {
            // With TVE off the value is discarded even if present, so video.mvpd is always the
            // placeholder.
            val mvpd = data.m().takeIf { it.isNotEmpty() && featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) }
            put("video.mvpd", mvpd ?: "no mvpd")
        }

        "video.authorizing_network_list" -> {
            val authorizingNetworkList = data.f()
            put("video.authorizing_network_list",
                if (authorizingNetworkList.isNotEmpty()) {
                    authorizingNetworkList
                } else {
                    "no authorizing network"
                })
        }

        "video.tms_id" -> {
            put("video.tms_id", data.W().takeIf { !it.isNullOrEmpty() } ?: "no tms id")
        }

        "video.wpr" -> {
            put("video.wpr",
                data.G().takeIf { !it.isNullOrEmpty() } ?: "no wpr")
        }

        "video.feedname" -> {
            put("video.feedname",
                data.g().takeIf { !it.isNullOrEmpty() } ?: "no feed name")
        }

        "video.affwin" -> {
            if (!isLiveStream()) {
                put("video.affwin",
                    data.Q().takeIf { !it.isNullOrEmpty() } ?: "no affiliate window")
            } else null
        }

        "video.sponsor" -> put("video.sponsor", "no sponsor")

        "video.screenLayout" -> put("video.screenLayout", "no multiview")

        "video.genre" -> {
            // Only the first genre is reported; a null or empty list, or an empty first entry,
            // gives the placeholder even if later entries have text.
            val genre = data.A().takeIf { !it.isNullOrEmpty() && it[0].isNotEmpty() }
            put("video.genre", genre?.get(0) ?: "no genre")
        }

        "video.playerid" -> put("video.playerid", data.R())
        "video.rating" -> {
            put("video.rating", data.K().takeIf { !it.isNullOrEmpty() } ?: "no rating")
        }

        "video.closedcaptionoptions" -> {
            // The presence of data.C() alone picks the fixed option string; its contents are never
            // read.
            put("video.closedcaptionoptions",
                if (data.C() != null) {
                    "language=en|color=#000000|weight=12"
                } else {
                    "no closed captions options"
                })
        }

        "video.airdate" -> {
            put("video.airdate", airdate)
        }

        "video.contentadtype" -> {
            put("video.contentadtype", data.O().takeIf { !it.isNullOrEmpty() } ?: "no video type")
        }

        "video.url" -> {
            put("video.url",
                data.h().takeIf { !it.isNullOrEmpty() } ?: "no url")
        }

        "user.dcg_profile_id" -> {
            // Unlike most keys, the fallback here is an empty value, not a placeholder text.
            put("user.dcg_profile_id", data.d().takeIf { !it.isNullOrEmpty() } ?: "")
        }

        "video.embeddedhost" -> {
            put("video.embeddedhost", data.n())
        }

        "video.ugcclip" -> put("video.ugcclip", "none")
        "video.sportstype" -> put("video.sportstype", "no sport")
        "video.autoplay" -> put("video.autoplay", "true")

        "page.authentication_state" -> put("page.authentication_state",
            run {
                // With TVE off the user is reported as not authenticated regardless of data.w().
                if (featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                    when (data.w()) {
                        true -> "authenticated"
                        false -> "not authenticated"
                    }
                } else {
                    "not authenticated"
                }
            })

        "video.isContinuous" -> put("video.isContinuous", data.r().toString())
        "video.isRestart" -> put("video.isRestart", data.u().toString())

        "video.castSource" -> put("video.castSource",
            if (data.E() && data.q().isNotEmpty()) data.q() else "no cast source")

        else -> null
    }

    /**
     * Returns the first non-empty of the two candidates, checking network before default.
     */
    private fun authorizingNetworkOrDefault(network: String, default: String): String {
        return when {
            network.isNotEmpty() -> network
            default.isNotEmpty() -> default
            else -> "no authorizing network"
        }
    }

    /**
     * A null stream type is treated as not live, so the live-only skips in resolveValue do not
     * apply.
     */
    private fun isLiveStream(): Boolean {
        // 1104 is the stream type code of a live stream
        return data.a()?.let {
            it == 1104
        } ?: false
    }

    private fun isEpisodeContent(): Boolean {
        return data.l() == true
    }

    /**
     * Resolves every known key once and returns this map for chaining. Each value is computed from
     * data, flags and getters, never from other map entries, so the call order does not change any
     * value. Calling it again recomputes and overwrites every entry.
     */
    fun loadAll(): VideoMetadata2 {
        resolveValue("user.dcg_profile_id")
        resolveValue("video.concattitle")
        resolveValue("video.tms_id")
        resolveValue("video.genre")
        resolveValue("video.assettype")
        resolveValue("video.contentadtype")
        resolveValue("video.lvs")
        resolveValue("video.rating")
        resolveValue("video.source")
        resolveValue("video.network")
        resolveValue("video.playerid")
        resolveValue("video.title")
        resolveValue("video.wpr")
        resolveValue("video.closedcaptionoptions")
        resolveValue("video.show")
        resolveValue("video.season")
        resolveValue("video.episode")
        resolveValue("video.embeddedhost")
        resolveValue("video.contentsubscriptiontype")
        resolveValue("video.url")
        resolveValue("video.ugcclip")
        resolveValue("video.mvpd")
        resolveValue("video.airdate")
        resolveValue("video.isResume")
        resolveValue("video.sportstype")
        resolveValue("video.autoplay")
        resolveValue("video.sponsor")
        resolveValue("video.feedname")
        resolveValue("video.stationid")
        resolveValue("video.affwin")
        resolveValue("video.assetType")
        resolveValue("video.isContinuous")
        resolveValue("video.screenLayout")
        resolveValue("page.buildVersion")
        resolveValue("page.authentication_state")
        resolveValue("video.isRestart")
        resolveValue("user.network_entitlement_list")
        resolveValue("video.authorizing_network_list")
        resolveValue("video.authorizing_network")
        resolveValue("video.crossDevicePlay")
        resolveValue("video.castSource")

        return this
    }

    /**
     * Computed on every read rather than cached, so repeated use in concattitle and airdate
     * formats the date twice.
     */
    val airdate: String
        get() {
            val date = data.D()
            return if (date != null) {
                try {
                    // A date that SimpleDateFormat cannot format throws IllegalArgumentException,
                    // which is logged and turned into the placeholder instead of failing the whole
                    // load.
                    SimpleDateFormat("MM/dd/yyyy").format(date)
                } catch (e: IllegalArgumentException) {
                    TaggedLogger.logInfo("Unable to format air date.")
                    "no airdate"
                }
            } else {
                "no airdate"
            }
        }

    /**
     * A missing duration defaults to 3600.0 seconds, and the Double type is why concattitle and
     * video.title show values like "1800.0".
     */
    val durationSeconds: Double
        get() = data.o()?.toDouble() ?: 3600.0

    val title: String
        get() = data.k().takeIf { !it.isNullOrEmpty() } ?: "no title"

    /**
     * An empty or missing format gives "no format". Episode content, a format equal to "movie" in
     * any letter case, or a live stream gives "long-form". Anything else, such as a non-empty
     * format for a non-live, non-episode item, gives "short-form".
     */
    val contentForm: String
        get() {
            val contentForm = data.B()
            return if (contentForm.isNullOrEmpty()) {
                "no format"
            } else if (data.l() == true || data.B().equals("movie", true) || isLiveStream()) {
                "long-form"
            } else {
                "short-form"
            }
        }

    /**
     * Only positive values are kept, e.g. 3 becomes "3" while 0 or a negative value gives "no
     * season".
     */
    val season: String
        get() = data.N()?.takeIf { it.toInt() > 0 }?.toInt()?.toString()
            ?: "no season"

    /**
     * Follows the same rule as season: 5 becomes "5", and 0, negative or missing gives "no
     * episode", which concattitle then leaves without the e prefix.
     */
    val episodeNumber: String
        get() = data.X()?.takeIf { it.toInt() > 0 }?.toInt()?.toString()
            ?: "no episode"

    /**
     * Never returns an empty string, which is why it can serve as the fallback in
     * authorizingNetworkOrDefault.
     */
    val network: String
        get() = data.F().takeIf { !it.isNullOrEmpty() } ?: "no network"

    val showName: String
        get() = data.I().takeIf { !it.isNullOrEmpty() } ?: "no show name"

    companion object
}
