/*
 * Declares a loader that asynchronously obtains a stream id or a VOD DAI stream URL and reports
 * the outcome through success or failure callbacks. The two property holders carry each mode's
 * inputs, and isVODDAI and isStreamID report which mode applies. streamType defaults to STREAM_ID
 * and VOD_DAI respectively, and @JvmOverloads gives Java callers constructors that omit the
 * optional trailing parameters.
 */
package com.valroto.android.video.player.loaders

interface ImaStreamIdLoader {
    enum class ImaStreamType {
        STREAM_ID,
        VOD_DAI,
        NOT_SET
    }

    data class ImaStreamProperties @JvmOverloads constructor(
        val networkCode: String,
        val customAssetKey: String,
        val apiKey: String,
        val cmsId: String? = null,
        val iu: String? = null,
        val streamType: ImaStreamType = ImaStreamType.STREAM_ID,
        val customParams: String? = null
    )

    data class ImaVODDAIStreamProperties @JvmOverloads constructor(
        val videoId: String,
        val cmsId : String,
        val iu: String? = null,
        val streamType: ImaStreamType = ImaStreamType.VOD_DAI,
        val customParams: String? = null
    )

    interface ImaStreamIdCallback {
        fun onSuccess(streamId: String)
        fun onFailure(description: String)
    }

    interface ImaStreamUrlCallback {
        fun onSuccess(streamUrl: String)
        fun onFailure(description: String)
    }

    fun requestImaStreamId(
        isLimitedAdTracking: Boolean? = null,
        streamIdCallback: ImaStreamIdCallback
    )

    /**
     * Unlike requestImaStreamId, this accepts a null callback, so a caller may request without
     * receiving the result.
     */
    fun requestVODDAIUrl(
        isLimitedAdTracking: Boolean? = null,
        streamUrlCallback: ImaStreamUrlCallback?
    )

     var imaMediaStreamProperties: ImaStreamProperties?
     var imaVODDAIStreamProperties: ImaVODDAIStreamProperties?

     val isVODDAI: Boolean

     val isStreamID: Boolean

     fun addAdTagParametersListener()
}
