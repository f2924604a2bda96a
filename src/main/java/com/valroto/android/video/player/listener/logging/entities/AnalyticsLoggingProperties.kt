/*
 * Holds the string attributes of a playback session, covering app, device, stream and viewer
 * details, and flattens them into one comma-separated list of key:value tags. Every field defaults
 * to null. A field that was never set shows up in the output as the text null, because string
 * templates print null that way.
 */
package com.valroto.android.video.player.listener.logging.entities

data class AnalyticsLoggingProperties (
    val env:String? = null,
    val appName:String? = null,
    val appVersion:String? = null,
    val platform:String? = null,
    val playerVersion:String? = null,
    val assetName:String? = null,
    val streamType:String? = null,
    val cdn:String? = null,
    val pipeline:String? = null,
    val viewerId:String? = null,
    val deviceName:String? = null,
    val deviceModel:String? = null,
    val os:String? = null,
    val osv:String? = null,
    val drm:String? = null,
    val region:String? = null,
    val logType:String? = null,
    val epgListing:String? = null,
    val sessionId:String? = null,
    val currentRes:String? = null,
    val isPip:String? = null,
    val contentType:String? = null,
    val streamCapabilities:String? = null,
    val retry:String? = null) {
    /**
     * This is rebuilt on each access, with keys in a fixed order and values inserted as they are.
     * The browser and browserv keys always carry the text null, and loggingversion:v1 always ends
     * the string. For example, if only sessionId = "abc" is set, the result starts with
     * sessionid:abc,env:null,appname:null.
     */
    val datadogTags: String
    get() {
        var datadogTag = "sessionid:${sessionId},env:${env},appname:${appName},appversion:${appVersion},platform:${platform},playerversion:${playerVersion},assetname:${assetName},"
        datadogTag +="streamtype:${streamType},cdn:${cdn},pipeline:${pipeline},viewerid:${viewerId},devicename:${deviceName},devicemodel:${deviceModel},"
        datadogTag +="os:${os},osv:${osv},browser:${"null"},browserv:${"null"},drm:${drm},region:${region},logtype:${logType},epglisting:${epgListing},"
        datadogTag +="currentres:${currentRes},ispip:${isPip},contenttype:${contentType},streamcapa:${streamCapabilities},retry:${retry},loggingversion:v1"
        return datadogTag
    }
}
