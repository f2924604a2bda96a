/*
 * Converts app video objects into the data a cast SDK asks for. Each object arrives as a Pair of
 * StreamMedia and CastConfigKt, and the adapter builds metadata or stream info from it and returns
 * the result through the SDK callback. Both paths derive the same GUID string from the cast config
 * JSON and the live state, so getCachedPlayable can match a reported GUID back to its pair. Only
 * getStreamingInfoFromVideo caches pairs. getVideoInfoByGUID always reports failure, and local
 * playback does nothing.
 */
package com.privoza.delta.videoplayer.vizbeecast.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.CastConfigKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import tv.belsario.api.ISmartPlayAdapter
import tv.belsario.api.ScreenType
import tv.belsario.api.VideoMetadata
import tv.belsario.api.VideoStreamInfo
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.BelsarioError
import java.util.LinkedList
import java.util.Queue

class BelsarioAppAdapter : ISmartPlayAdapter, CoroutineScope by MainScope() {

    /**
     * Holds recently streamed pairs, oldest first. Every access locks on the queue itself, and
     * addCachedPlayable keeps it at no more than five entries.
     */
    private val cachedPlayables: Queue<Pair<*, *>> = LinkedList()

    override fun getMetadataFromVideo(appVideoObject: Any, callback: ICommandCallback<VideoMetadata>) {
        // These casts throw ClassCastException if the object is not a Pair of StreamMedia and
        // CastConfigKt, because no type check runs first.
        val playablePair = appVideoObject as Pair<*, *>
        val steamMedia = playablePair.first as StreamMedia
        val helloCastConfig = playablePair.second as CastConfigKt
        val helloCastConfigJson = getCastConfigJson(helloCastConfig)

        val isLive = steamMedia.isLiveNow()
        val guid = getGuid(helloCastConfig, steamMedia)
        val metadata = VideoMetadata()
        metadata.setGUID(guid)
        metadata.setTitle(steamMedia.title)
        metadata.setSubtitle(steamMedia.subTitle)
        metadata.setImageURL(steamMedia.castKeyArtImageUrl)
        metadata.setLive(isLive)
        // The whole parsed cast config goes out as custom metadata. If the config failed to parse,
        // this value is null.
        metadata.setCustomMetadata(helloCastConfigJson)
        Timber.d("Sending media metadata = {guid = ${metadata.getGUID()} title = ${metadata.getTitle()} subtitle = ${metadata.getSubtitle()} imageUrl = ${metadata.getImageURL()} isLive = ${metadata.isLive()} customMetadata = ${metadata.getCustomMetadata()}}")
        callback.onSuccess(metadata)
    }

    override fun getStreamingInfoFromVideo(
        appVideoObject: Any,
        screenType: ScreenType,
        callback: ICommandCallback<VideoStreamInfo>
    ) {
        Timber.d("getStreamingInfoFromVideo invoked")
        val playablePair = appVideoObject as Pair<*, *>
        val steamMedia = playablePair.first as StreamMedia
        val helloCastConfig = playablePair.second as CastConfigKt
        Timber.d("getStreamingInfoFromVideo steamMedia = $steamMedia and castConfig = $helloCastConfig")
        val guid = getGuid(helloCastConfig, steamMedia)
        val videoStreamInfo = VideoStreamInfo()
        videoStreamInfo.setGUID(guid)
        Timber.d("Sending streaming info $videoStreamInfo")
        // The pair is cached before the success callback runs, so it can already be found by this
        // GUID while the callback is handled.
        addCachedPlayable(playablePair)
        callback.onSuccess(videoStreamInfo)
    }

    override fun getVideoInfoByGUID(guid: String, callback: ICommandCallback<Any>) {
        callback.onFailure(BelsarioError.newError("Not implemented"))
    }

    override fun playOnLocalDevice(activityContext: Context?, appVideoObject: Any, position: Long, autoPlay: Boolean) {
        // Intentionally empty
    }

    private fun addCachedPlayable(playable: Pair<*, *>) {
        synchronized(cachedPlayables) {
            // With five entries, the oldest is removed and the new one is added, so five remain.
            // With four entries, nothing is removed and the count becomes five.
            if (cachedPlayables.size > 4) {
                cachedPlayables.remove()
            }
            cachedPlayables.add(playable)
        }
    }

    /**
     * Scans from oldest to newest and returns the first pair whose recomputed GUID equals the one
     * given. An empty GUID or no match returns null. Because each GUID is rebuilt here, isLiveNow
     * at lookup time decides its category part.
     */
    fun getCachedPlayable(guid: String): Pair<*, *>? {
        if (TextUtils.isEmpty(guid)) {
            return null
        }
        synchronized(cachedPlayables) {
            val iterator = cachedPlayables.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next() as Pair<*, *>
                val streamMedia = next.first as StreamMedia
                val helloCastConfig = next.second as CastConfigKt
                if (guid == getGuid(helloCastConfig, streamMedia)) {
                    return next
                }
            }
        }
        return null
    }

    /**
     * Builds a string of the form "category:<live or vod>::media:<id>". For example, a live stream
     * whose watch.streamId is "abc" gives "category:live::media:abc".
     */
    private fun getGuid(castConfig: CastConfigKt, streamMedia: StreamMedia): String {
        var guid = ""
        var mediaGuid = ""
        try {
            val castConfigJson = getCastConfigJson(castConfig)
            // A missing or empty "watch" object or "streamId" key yields null, so the video ID is
            // then used instead.
            val streamId = castConfigJson?.optJSONObject("watch")?.optString("streamId")?.takeIf { it.isNotEmpty() }
            val videoId = castConfigJson?.optString("videoID")?.takeIf { it.isNotEmpty() }
            // streamId takes priority over videoID. If neither is present, or the config could not
            // be parsed, the media part is empty.
            mediaGuid = streamId ?: videoId ?: ""
            guid = if (streamMedia.isLiveNow()) {
                "live"
            } else {
                "vod"
            }
        } catch (e: JSONException) {
            Timber.e("JSON Exception occurred while parsing Cast Config for streamid or videoid", e)
        }
        return "category:$guid::media:$mediaGuid"
    }

    /**
     * Returns null instead of throwing when toJson output is not valid JSON, so every caller must
     * handle a null result.
     */
    private fun getCastConfigJson(castConfig: CastConfigKt): JSONObject? {
        var castConfigJSONObject: JSONObject? = null
        try {
            castConfigJSONObject = JSONObject(castConfig.toJson())
        } catch (e: JSONException) {
            Timber.e("JSON Exception occurred while parsing Cast Config", e)
        }
        return castConfigJSONObject
    }
}
