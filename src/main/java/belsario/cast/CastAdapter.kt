/*
 * Converts the app's video objects, each a Pair of StreamMedia and CastConfigKt, into the metadata
 * and stream info that the casting SDK requests, and returns them through the SDK callback. Both
 * SDK lookups build the same GUID from the cast config's stream id plus a live or vod category, so
 * metadata and stream info for one video carry matching GUIDs. getStreamingInfoFromVideo also
 * records each pair in a small recent queue, which findPairByGuid searches by rebuilding every
 * entry's GUID. That queue is the only shared state, and all access to it is synchronized on the
 * queue itself.
 */
package belsario.cast

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.CastConfigKt
import logging.AppLogger
import java.util.LinkedList
import java.util.Queue
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import tv.belsario.api.ISmartPlayAdapter
import tv.belsario.api.ScreenType
import tv.belsario.api.VideoMetadata
import tv.belsario.api.VideoStreamInfo
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.BelsarioError

/**
 * Adapter between the Belsario casting SDK and the app's video objects. Every appVideoObject it
 * receives is expected to be a Pair of StreamMedia and CastConfigKt, and any other type fails with
 * a cast exception.
 */
class CastAdapter : ISmartPlayAdapter, CoroutineScope by (MainScope()) {

    /**
     * Stores a maximum of 5 pairs - StreamMedia and its CastConfig
     */
    private val recentPairs: Queue<Pair<*, *>> = LinkedList()

    /**
     * Evicts the oldest pair before adding when five are already held, so the queue never grows
     * past five: at size 5, one is removed and the new one makes it 5 again.
     */
    private fun addRecentPair(recentPair: Pair<*, *>) {
        synchronized(recentPairs) {

            // allow for a maximum of 5 recent pair objects
            if (recentPairs.size > 4) {
                recentPairs.remove()
            }

            recentPairs.add(recentPair)
        }
    }

    fun findPairByGuid(guid: String): Pair<*, *>? {

        // An empty GUID returns null without searching.
        if (TextUtils.isEmpty(guid)) {
            return null
        }

        synchronized(recentPairs) {
            for (pair in recentPairs) {

                // Entries only come from getStreamingInfoFromVideo, after its own casts have
                // succeeded, so these casts match what was stored.
                val media = pair.first as StreamMedia
                val cast = pair.second as CastConfigKt

                // GUIDs are not stored, so each lookup rebuilds them and compares them in
                // insertion order, and the first match wins.
                val candidateGuid = buildGuid(cast, media)

                if (guid == candidateGuid) {
                    return pair
                }
            }
        }

        return null
    }

    /**
     * Returns null when the config JSON can't be parsed, so callers get no custom metadata and an
     * empty stream id.
     */
    private fun toCastJson(castConfig: CastConfigKt): JSONObject? {
        return try {
            JSONObject(castConfig.toJson())
        } catch (e: JSONException) {
            AppLogger.logWithArgs("JSON Exception occurred while parsing Cast Config", e)
            null
        }
    }

    private fun buildGuid(castConfig: CastConfigKt, streamMedia: StreamMedia): String {
        var streamId = ""
        var category = ""
        try {
            val jsonCastConfig = toCastJson(castConfig)
            // optJSONObject and optString do not throw when a key is missing; empty values are
            // treated as absent so that videoID is tried when there is no watch streamId.
            val watchStreamId = jsonCastConfig?.optJSONObject("watch")?.optString("streamId")?.takeIf { it.isNotEmpty() }
            val videoID = jsonCastConfig?.optString("videoID")?.takeIf { it.isNotEmpty() }
            // The watch streamId is preferred and videoID is the fallback: watch.streamId "abc"
            // gives "abc"; with no watch streamId and videoID "v1" it gives "v1"; with neither it
            // gives an empty string.
            streamId = watchStreamId ?: videoID ?: ""

            val isLive = streamMedia.isLiveNow
            category = if (isLive) "live" else "vod"
        } catch (e: JSONException) {
            AppLogger.logWithArgs("JSON Exception occurred while parsing Cast Config for streamid or videoid", e)
        }

        // For example, a live stream with id "abc" yields "category:live::media:abc". If the catch
        // block runs before category is set, the category part stays empty.
        return "category:$category::media:$streamId"
    }

    override fun getMetadataFromVideo(appVideoObject: Any, callback: ICommandCallback) {
        val recentPair = appVideoObject as Pair<*, *>
        val streamMedia = recentPair.first as StreamMedia
        val castConfig = recentPair.second as CastConfigKt
        val castConfigJson = toCastJson(castConfig)
        val isLive = streamMedia.isLiveNow
        val guid = buildGuid(castConfig, streamMedia)
        // subTitle, when present, becomes the title and the plain title moves to the subtitle:
        // subTitle "Ep 3" with title "Show" gives "Ep 3" / "Show". Without a subTitle it gives
        // "Show" and an empty subtitle.
        var title = streamMedia.subTitle
        if (title == null) {
            title = streamMedia.title
        }

        val subtitle = if (title != streamMedia.title) streamMedia.title else ""
        val videoMetadata = VideoMetadata()
        videoMetadata.setGUID(guid)
        videoMetadata.setTitle(title)
        videoMetadata.setSubtitle(subtitle)
        videoMetadata.setImageURL(streamMedia.castKeyArtImageUrl)
        videoMetadata.setLive(isLive)
        videoMetadata.setCustomMetadata(castConfigJson)

        AppLogger.logInfo("Sending media metadata = {guid = " + videoMetadata.getGUID() + " title = " + videoMetadata.getTitle() +
                " subtitle = " + videoMetadata.getSubtitle() + " imageUrl = " + videoMetadata.getImageURL() + " isLive = " + videoMetadata.isLive() +
                " customMetadata = " + videoMetadata.getCustomMetadata() + "}")
        callback.onSuccess(videoMetadata)
    }

    override fun getStreamingInfoFromVideo(appVideoObject: Any, screenType: ScreenType, callback: ICommandCallback) {
        AppLogger.logInfo("getStreamingInfoFromVideo invoked")
        val pair = appVideoObject as Pair<*, *>
        val media = pair.first as StreamMedia
        val castConfig = pair.second as CastConfigKt

        AppLogger.logInfo("getStreamingInfoFromVideo steamMedia = $media and castConfig = $castConfig")
        val guid = buildGuid(castConfig, media)
        val videoStreamInfo = VideoStreamInfo()
        videoStreamInfo.setGUID(guid)

        AppLogger.logInfo("Sending streaming info $videoStreamInfo")
        // The pair is recorded before the callback fires, so findPairByGuid can resolve this GUID
        // once the SDK has it.
        addRecentPair(pair)
        callback.onSuccess(videoStreamInfo)
    }

    override fun getVideoInfoByGUID(guid: String, callback: ICommandCallback) {
        // Every GUID lookup from the SDK is answered with a failure.
        callback.onFailure(BelsarioError.newError("Not implemented"))
    }


    override fun playOnLocalDevice(context: Context?, appVideoObject: Any, playHeadTime: Long, shouldPlay: Boolean) {
    }
}
