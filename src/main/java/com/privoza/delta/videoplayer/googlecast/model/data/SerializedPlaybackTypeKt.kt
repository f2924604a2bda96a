/*
 * Converts playback-type values to and from a JSON-friendly form built from a type string and
 * named field keys. Reading starts from a JSONObject in toPlaybackTypeWithData, which picks a
 * subclass by its "type" string and fills that subclass's constructor from the matching keys,
 * using defaults for absent ones. Writing goes through toSerializableType, which maps each
 * subclass back to the same type string plus a map of its non-null properties. The private key and
 * type constants are the only shared state, so both directions must agree on them for a value to
 * round-trip. Missing or unknown types read back as Empty.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.PlaybackTypeWithData.Empty
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveEdge
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveRestart
import com.valroto.playbacktypemodels.PlaybackTypeWithData.OnDemand
import org.json.JSONObject

/**
 * The value under this key chooses the branch in toPlaybackTypeWithData, while toSerializableType
 * passes the type string separately as SerializedPlaybackType's type rather than among the fields.
 */
private const val KEY_TYPE: String = "type"

private const val KEY_PLAYER_SCREEN_URL: String = "playerScreenUrl"

private const val KEY_AUDIO_ONLY: String = "audioOnly"

private const val KEY_NETWORK: String = "network"

private const val KEY_CONTENT_LANGUAGE: String = "contentLanguage"

private const val KEY_ASPECT_RATIO: String = "aspectRatio"

private const val KEY_RESUME_POSITION: String = "resumePosition"

private const val KEY_ASSET_ID: String = "assetId"

private const val KEY_LIVE_PLAYER_SCREEN_URL: String = "livePlayerScreenUrl"

private const val KEY_IS_USER_PRESSED: String = "isUserPressed"

private const val KEY_ID: String = "id"

private const val KEY_TIME_SHIFTED_LIVE_RESTART: String = "timeShiftedLiveRestart"

/**
 * Each TYPE_ value is both written by toSerializableType and matched by toPlaybackTypeWithData, so
 * renaming one changes which JSON reads back as that subclass, and JSON carrying an old name falls
 * to Empty.
 */
private const val TYPE_ON_DEMAND_RESUME: String = "OnDemandResume"

private const val TYPE_ON_DEMAND_PLAY_ENDCARD: String = "OnDemandPlayEndCard"

private const val TYPE_ON_DEMAND_RESTART: String = "OnDemandRestart"

private const val TYPE_ON_DEMAND_WATCH: String = "OnDemandWatch"

private const val TYPE_ON_DEMAND_WATCH_DOWNLOAD: String = "OnDemandWatchDownload"

private const val TYPE_ON_DEMAND_RESUME_DOWNLOAD: String = "OnDemandResumeDownload"

private const val TYPE_LIVE_EDGE_WITH_RESTART_RIGHTS: String = "LiveEdgeWithRestartRights"

private const val TYPE_LIVE_EDGE_WITH_NO_RESTART_RIGHTS: String = "LiveEdgeWithNoRestartRights"

private const val TYPE_LIVE_RESTART_WITH_TIME_SHIFTED_LIVE_STREAM: String = "LiveRestartWithTimeShiftedLiveStream"

private const val TYPE_LIVE_RESTART_WITH_ON_DEMAND: String = "LiveRestartWithOnDemand"

/**
 * Returns null only for a null receiver, and any non-null object yields some PlaybackTypeWithData,
 * at worst Empty. Constructor arguments are positional, so their order must match each subclass's
 * parameter order.
 */
public fun JSONObject?.toPlaybackTypeWithData(): PlaybackTypeWithData? {
  if (this == null) return null
  // optString with no fallback yields "" for a missing key, which matches no TYPE_ constant, so an
  // object without "type", or with the "Empty" written by toSerializableType, becomes Empty.
  return when (optString(KEY_TYPE)) {
      TYPE_ON_DEMAND_WATCH -> {
              // URL-like strings use optString without a fallback and read "" when absent, while
              // network, language, ratio and id pass null as the fallback so an absent key stays
              // null. Because fieldsOf omits null fields on write, those nulls round-trip as null.
              // Booleans default to false.
              OnDemand.OnDemandWatch(optString(KEY_PLAYER_SCREEN_URL),
                      optBoolean(KEY_AUDIO_ONLY, false), optString(KEY_NETWORK, null),
                      optString(KEY_CONTENT_LANGUAGE, null), optString(KEY_ASPECT_RATIO, null),
                      optString(KEY_ID, null))
          }
          // A missing resume position reads as 0L; for example {"type":"OnDemandResume"} gives a
          // resume position of 0 and an empty player screen URL.
          TYPE_ON_DEMAND_RESUME -> {
              OnDemand.OnDemandResume(optString(KEY_PLAYER_SCREEN_URL),
                      optBoolean(KEY_AUDIO_ONLY, false), optString(KEY_NETWORK, null),
                      optString(KEY_CONTENT_LANGUAGE, null), optString(KEY_ASPECT_RATIO, null),
                      optLong(KEY_RESUME_POSITION, 0L), optString(KEY_ID, null))
          }
          TYPE_ON_DEMAND_RESTART -> {
              OnDemand.OnDemandRestart(optString(KEY_PLAYER_SCREEN_URL),
                      optBoolean(KEY_AUDIO_ONLY, false), optString(KEY_NETWORK, null),
                      optString(KEY_CONTENT_LANGUAGE, null), optString(KEY_ASPECT_RATIO, null),
                      optString(KEY_ID, null))
          }
          // An absent isUserPressed reads as false, the same as a value that was explicitly false.
          TYPE_ON_DEMAND_PLAY_ENDCARD -> {
              OnDemand.OnDemandPlayEndCard(optString(KEY_PLAYER_SCREEN_URL),
                      optBoolean(KEY_AUDIO_ONLY, false), optString(KEY_NETWORK, null),
                      optString(KEY_CONTENT_LANGUAGE, null), optString(KEY_ASPECT_RATIO, null),
                      optBoolean(KEY_IS_USER_PRESSED, false), optString(KEY_ID, null))
          }
          // Download types read only the asset id, matching the write side, which stores nothing
          // but assetId for this subclass.
          TYPE_ON_DEMAND_WATCH_DOWNLOAD -> OnDemand.OnDemandWatchDownload(assetId = optString(KEY_ASSET_ID))
          TYPE_ON_DEMAND_RESUME_DOWNLOAD -> {
              OnDemand.OnDemandResumeDownload(assetId = optString(KEY_ASSET_ID),
                      resumePosition = optLong(KEY_RESUME_POSITION, 0L))
          }
          TYPE_LIVE_EDGE_WITH_RESTART_RIGHTS -> {
              // The time-shift flag is the second argument, placed between the two URLs, and both
              // URLs read "" when missing.
              LiveEdge.LiveEdgeWithRestartRights(optString(KEY_PLAYER_SCREEN_URL),
                      optBoolean(KEY_TIME_SHIFTED_LIVE_RESTART,
                          false), optString(KEY_LIVE_PLAYER_SCREEN_URL),
                      optBoolean(KEY_AUDIO_ONLY, false), optString(KEY_NETWORK, null),
                      optString(KEY_ID, null))
          }
          // Only the live URL is read here, with no playerScreenUrl, mirroring the write branch
          // for this subclass, which stores no playerScreenUrl either.
          TYPE_LIVE_EDGE_WITH_NO_RESTART_RIGHTS -> LiveEdge.LiveEdgeWithNoRestartRights(optString(KEY_LIVE_PLAYER_SCREEN_URL),
                  optBoolean(KEY_AUDIO_ONLY, false), optString(KEY_NETWORK, null),
                  optString(KEY_ID, null))
          // Both LiveRestart subtypes read the same five keys in the same order, so only the type
          // string tells them apart, and a change to one branch usually needs the same change in
          // the other.
          TYPE_LIVE_RESTART_WITH_TIME_SHIFTED_LIVE_STREAM -> {
              LiveRestart.LiveRestartWithTimeShiftedLiveStream(optString(KEY_LIVE_PLAYER_SCREEN_URL),
                      optString(KEY_PLAYER_SCREEN_URL), optBoolean(KEY_AUDIO_ONLY, false),
                      optString(KEY_NETWORK, null), optString(KEY_ID, null))
          }
          TYPE_LIVE_RESTART_WITH_ON_DEMAND -> {
              LiveRestart.LiveRestartWithOnDemand(optString(KEY_LIVE_PLAYER_SCREEN_URL),
                      optString(KEY_PLAYER_SCREEN_URL), optBoolean(KEY_AUDIO_ONLY, false),
                      optString(KEY_NETWORK, null), optString(KEY_ID, null))
          }
          else -> Empty
      }
}

/**
 * Each branch pairs a subclass with its TYPE_ constant and passes its properties through fieldsOf,
 * so null properties leave no key and read back through the defaults in toPlaybackTypeWithData.
 * Anything matched by no branch, including Empty, is written as type "Empty" with an empty map,
 * and the reader's else branch turns that back into Empty.
 */
public fun PlaybackTypeWithData.toSerializableType(): SerializedPlaybackType {
  return when {
      this is OnDemand.OnDemandResume -> {
              SerializedPlaybackType(type = TYPE_ON_DEMAND_RESUME,
                      fields = fieldsOf(KEY_PLAYER_SCREEN_URL to playerScreenUrl,
                      KEY_AUDIO_ONLY to audioOnly, KEY_NETWORK to network,
                      KEY_CONTENT_LANGUAGE to contentLanguage, KEY_ASPECT_RATIO to aspectRatio,
                      KEY_RESUME_POSITION to resumePosition, KEY_ID to id))
          }
          this is OnDemand.OnDemandPlayEndCard -> {
              SerializedPlaybackType(type = TYPE_ON_DEMAND_PLAY_ENDCARD,
                      fields = fieldsOf(KEY_PLAYER_SCREEN_URL to playerScreenUrl,
                      KEY_AUDIO_ONLY to audioOnly, KEY_NETWORK to network,
                      KEY_CONTENT_LANGUAGE to contentLanguage, KEY_ASPECT_RATIO to aspectRatio,
                      KEY_IS_USER_PRESSED to isUserPressed, KEY_ID to id))
          }
          this is OnDemand.OnDemandRestart -> {
              SerializedPlaybackType(type = TYPE_ON_DEMAND_RESTART,
                      fields = fieldsOf(KEY_PLAYER_SCREEN_URL to playerScreenUrl,
                      KEY_AUDIO_ONLY to audioOnly, KEY_NETWORK to network,
                      KEY_CONTENT_LANGUAGE to contentLanguage, KEY_ASPECT_RATIO to aspectRatio,
                      KEY_ID to id))
          }
          this is OnDemand.OnDemandWatch -> {
              SerializedPlaybackType(type = TYPE_ON_DEMAND_WATCH,
                      fields = fieldsOf(KEY_PLAYER_SCREEN_URL to playerScreenUrl,
                      KEY_AUDIO_ONLY to audioOnly, KEY_NETWORK to network,
                      KEY_CONTENT_LANGUAGE to contentLanguage, KEY_ASPECT_RATIO to aspectRatio,
                      KEY_ID to id))
          }
          // Only assetId is stored, so a watch download round-trips with nothing else to restore.
          this is OnDemand.OnDemandWatchDownload -> {
              SerializedPlaybackType(type = TYPE_ON_DEMAND_WATCH_DOWNLOAD,
                      fields = fieldsOf(KEY_ASSET_ID to assetId))
          }
          this is OnDemand.OnDemandResumeDownload -> {
              // The asset id and resumePosition are both written, so toPlaybackTypeWithData
              // restores the position and playback resumes where it left off.
              SerializedPlaybackType(type = TYPE_ON_DEMAND_RESUME_DOWNLOAD,
                      fields = fieldsOf(KEY_ASSET_ID to assetId,
                      KEY_RESUME_POSITION to resumePosition))
          }
          // The keys written here are the same six that the reader takes for this type, so the
          // flag and both URLs survive a round trip.
          this is LiveEdge.LiveEdgeWithRestartRights -> {
              SerializedPlaybackType(type = TYPE_LIVE_EDGE_WITH_RESTART_RIGHTS,
                      fields = fieldsOf(KEY_PLAYER_SCREEN_URL to playerScreenUrl,
                      KEY_AUDIO_ONLY to audioOnly, KEY_NETWORK to network,
                      KEY_LIVE_PLAYER_SCREEN_URL to livePlayerScreenUrl,
                      KEY_TIME_SHIFTED_LIVE_RESTART to timeShiftedLiveRestart, KEY_ID to id))
          }
          // No playerScreenUrl is written, because this subclass's reader builds it from the live
          // URL alone.
          this is LiveEdge.LiveEdgeWithNoRestartRights -> {
              SerializedPlaybackType(type = TYPE_LIVE_EDGE_WITH_NO_RESTART_RIGHTS,
                      fields = fieldsOf(KEY_AUDIO_ONLY to audioOnly, KEY_NETWORK to network,
                      KEY_LIVE_PLAYER_SCREEN_URL to livePlayerScreenUrl, KEY_ID to id))
          }
          // The field set is identical to the LiveRestartWithOnDemand branch below; the two are
          // distinguished on read only by their type strings.
          this is LiveRestart.LiveRestartWithTimeShiftedLiveStream -> {
              SerializedPlaybackType(type = TYPE_LIVE_RESTART_WITH_TIME_SHIFTED_LIVE_STREAM,
                      fields = fieldsOf(KEY_PLAYER_SCREEN_URL to playerScreenUrl,
                      KEY_AUDIO_ONLY to audioOnly, KEY_NETWORK to network,
                      KEY_LIVE_PLAYER_SCREEN_URL to livePlayerScreenUrl, KEY_ID to id))
          }
          this is LiveRestart.LiveRestartWithOnDemand -> {
              SerializedPlaybackType(type = TYPE_LIVE_RESTART_WITH_ON_DEMAND,
                      fields = fieldsOf(KEY_PLAYER_SCREEN_URL to playerScreenUrl,
                      KEY_AUDIO_ONLY to audioOnly, KEY_NETWORK to network,
                      KEY_LIVE_PLAYER_SCREEN_URL to livePlayerScreenUrl, KEY_ID to id))
          }
          else -> SerializedPlaybackType("Empty", emptyMap())
      }
}

/**
 * A null value leaves its key out, as JSONObject.put does with null.
 */
private fun fieldsOf(vararg pairs: Pair<String, Any?>): Map<String, Any> =
    pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
