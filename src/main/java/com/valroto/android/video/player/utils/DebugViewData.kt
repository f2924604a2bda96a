/*
 * Keeps a fixed set of 24 playback diagnostics, each as a "• Label: value" string, plus a
 * newest-first log of ID3 tags, and renders them as HTML font markup for a debug overlay. Setters
 * rebuild one labelled string each, filled in bulk by setAllFromStreamMedia or setAllFromConviva
 * or one by one by the caller. The two render methods split each string at its first colon into a
 * bold header and a plain value, with rows alternating white and grey. The ID3 lists are filled by
 * addID3Tag and drained by getID3String, so each tag is returned once.
 */
package com.valroto.android.video.player.utils

import android.util.Log
import com.valroto.android.video.player.args.StreamMedia
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DebugViewData {
    /**
     * Each field starts as its bare label, so a row that no setter has touched renders with an
     * empty value rather than being left out.
     */
    private var playerVersion: String = "• Player Version: "
    private var streamName: String = "• Stream Name: "
    private var tMSID: String = "• TMSID: "
    private var contentType: String = "• Content Type: "
    private var streamType: String = "• Stream Type: "
    private var streamID: String  = "• Stream ID: "
    private var dRM: String = "• DRM: "
    private var restartEnabled: String = "• Restart Enabled: "
    private var playerCapabilities: String = "• Player Capabilities: "
    private var streamCapabilities: String = "• Stream Capabilities: "
    private var videoPipeline: String = "• Video Pipeline: "
    private var cDN: String = "• CDN: "
    private var region: String = "• Region: "
    private var currentResolution: String  = "• Current Resolution: "
    private var maxVideoResolution: String  = "• Max Video Resolution: "
    private var deviceHDRCapability: String  = "• Device HDR Capability: "
    private var currentFrameRate: String = "• Current Frame Rate: "
    private var userProfileID: String = "• User Profile ID: "
    private var playbackSessionID: String = "• Playback Session ID: "
    private var viewportResolution: String = "• Viewport Resolution: "
    private var aPIKey: String = "• API Key: "
    private var timestamp: String = "• Timestamp: "
    private var deviceIP: String = "• Device IP: "
    private var dMA: String = "• DMA: "
    /**
     * Kept index-aligned with timeTags: both lists insert at index 0 in the same call, so entry i
     * of one matches entry i of the other.
     */
    private val iD3Tags = arrayListOf<String>()
    private val timeTags = arrayListOf<String>()

    fun addID3Tag(iD3tag: String) {
        // Wall-clock arrival time of the tag, in the device's default locale.
        var currentDate = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
        iD3Tags.add(0, "<font color=\"#A9A9A9\">$iD3tag</font><br/>")
        timeTags.add(0, "<font color=\"#A9A9A9\">$currentDate</font><br/>")
    }


    /**
     * Builds one HTML block with all 24 rows in the fixed order of the cells array below, each row
     * ending in a line break.
     */
    fun createDebugString(): String {
        // Even rows are white, odd rows grey
        var styles = arrayOfNulls<String> (24)
        // Everything starts white; the next loop then overwrites the odd indices.
        for (i in 0 until 24) styles[i] = "color=\"#FFFFFF\""
        // j runs 25, 27, … 47, so j-24 is 1, 3, … 23: every odd row becomes grey, for example j=25
        // marks row 1 (the API key).
        for (j in 25 until 48 step 2) styles[j-24] = "color=\"#A9A9A9\""
        var cells = arrayOf(
            timestamp,
            aPIKey,
            cDN,
            contentType,
            currentFrameRate,
            currentResolution,
            dMA,
            dRM,
            deviceHDRCapability,
            deviceIP,
            maxVideoResolution,
            playbackSessionID,
            playerCapabilities,
            playerVersion,
            region,
            restartEnabled,
            streamCapabilities,
            streamID,
            streamName,
            streamType,
            tMSID,
            userProfileID,
            videoPipeline,
            viewportResolution
        )
        var headers = arrayOfNulls<String> (24)
        // Only the first colon splits the row, so a timestamp like "• Timestamp: 10:20:30" gets
        // header "• Timestamp" and value " 10:20:30" with the time's own colons kept.
        for (i in 0 until 24) headers[i] = cells[i]?.substringBefore(":")
        var values = arrayOfNulls<String> (24)
        for (i in 0 until 24) values[i] = cells[i]?.substringAfter(":")
        var dataString: String = ""
        for (x in 0 until 24)
            // The colon removed by the split is put back between the bold header and the value.
            dataString += "<font ${styles[x]}><b>${headers[x]}</b>:${values[x]}</font><br/>"
        return dataString;
    }
    /**
     * Same 24 rows and colours as createDebugString, split into two columns of 12 returned as a
     * two-element array.
     */
    fun createTwoColDebugString(): Array<String>  {
        // Even rows are white, odd rows grey
        var styles = arrayOfNulls<String> (24)
        for (i in 0 until 24) styles[i] = "color=\"#FFFFFF\""
        for (j in 25 until 48 step 2) styles[j-24] = "color=\"#A9A9A9\""
        var cells = arrayOf(
            timestamp,
            aPIKey,
            cDN,
            contentType,
            currentFrameRate,
            currentResolution,
            dMA,
            dRM,
            deviceHDRCapability,
            deviceIP,
            maxVideoResolution,
            playbackSessionID,
            playerCapabilities,
            playerVersion,
            region,
            restartEnabled,
            streamCapabilities,
            streamID,
            streamName,
            streamType,
            tMSID,
            userProfileID,
            videoPipeline,
            viewportResolution
        )
        var headers = arrayOfNulls<String> (24)
        for (i in 0 until 24) headers[i] = cells[i]?.substringBefore(":")
        var values = arrayOfNulls<String> (24)
        for (i in 0 until 24) values[i] = cells[i]?.substringAfter(":")
        var firstColumn: String = ""
        var secondColumn: String = ""
        // Rows 0–11 go to the first column and rows 12–23 to the second; since 12 is even, row x
        // and row x+12 share a colour, so both columns alternate in step.
        for (x in 0 until 12) {
            firstColumn += "<font ${styles[x]}><b>${headers[x]}</b>:${values[x]}</font><br/>"
            secondColumn += "<font ${styles[x+12]}><b>${headers[x+12]}</b>:${values[x+12]}</font><br/>"
        }
        return arrayOf(firstColumn, secondColumn)
    }
    /**
     * Returns copies of the time list and then the tag list, in that order, and then empties both,
     * so a second call without new tags returns two empty lists.
     */
    fun getID3String(): ArrayList<ArrayList<String>> {
        var tagLists: ArrayList<ArrayList<String>> = arrayListOf(ArrayList(timeTags), ArrayList(iD3Tags))
        iD3Tags.clear()
        timeTags.clear()
        return tagLists
    }
    fun setAPIKey(aPIKey: String?) {
        // String.format writes a null argument as "null", so a missing value shows up literally in
        // the overlay; the other %s setters behave the same.
        this.aPIKey = String.format("• API Key: %s", aPIKey)
    }

    /**
     * Uses only the "sessionId" entry of the additional map; every other key in either map is just
     * logged under the "unused key" tag.
     */
    fun setAllFromConviva(contentInfo: Map<String, Any?>, contentInfoAdditional: Map<String, Any?>) {
        for ((key, _) in contentInfo) {
            Log.d("unused key", key)
        }
        for ((key, _) in contentInfoAdditional) {
            if (key == "sessionId"){
                setPlaybackSessionID(contentInfoAdditional["sessionId"] as String)
                continue
            }
            Log.d("unused key", key)
        }
    }

    /**
     * Fills 19 of the 24 rows from the stream description; stream type, frame rate, current
     * resolution, viewport resolution and playback session ID are left for their own setters.
     */
    fun setAllFromStreamMedia(streamMedia: StreamMedia) {
        setPlayerVersion()
        setStreamName(streamMedia.trackingData?.properties?.assetName)
        setTMSID(streamMedia.tmsId)
        setContentType(streamMedia.trackingData?.properties?.contentType)
        setStreamID(streamMedia.id)
        setDRM(streamMedia.trackingData?.properties?.drm)
        setRestartEnabled(streamMedia.restartEnabled)
        // The capability rows are only replaced when the lists are present, so a null list keeps
        // whatever was there before instead of printing "null".
        streamMedia.streamCapabilities?.let { setStreamCapabilities(it) }
        streamMedia.capabilities?.let { setPlayerCapabilities(it) }
        setCDN(streamMedia.trackingData?.properties?.cdn)
        setDeviceHDRCapability(streamMedia.trackingData?.properties?.hdrSupport)
        setMaxVideoResolution(streamMedia.trackingData?.properties?.maxVideoResolution)
        setRegion(streamMedia.trackingData?.properties?.region)
        setDeviceIP(streamMedia.trackingData?.context?.ip)
        setDMA(streamMedia.trackingData?.context?.location?.dma)
        setUserProfileID(streamMedia.trackingData?.properties?.viewerId)
        setVideoPipeline(streamMedia.trackingData?.properties?.muxSubPropertyId)
        // The API Key row is taken from the tracking properties' platform value.
        setAPIKey(streamMedia.trackingData?.properties?.platform)
        // Stamps the moment of the bulk update in a fixed US-locale month/day/year pattern.
        setTimestamp(SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(Calendar.getInstance().time))
    }


    fun setCDN(cDN: String?) {
        this.cDN = String.format("• CDN: %s", cDN)
    }

    fun setContentType(contentType: String?) {
        this.contentType = String.format("• Content Type: %s", contentType)
    }

    fun setCurrentFrameRate(currentFrameRate: String?) {
        this.currentFrameRate = String.format("• Current Frame Rate: %s", currentFrameRate)
    }

    fun setCurrentResolution(currentResolution: String?) {
        this.currentResolution = String.format("• Current Resolution: %s", currentResolution)
    }

    fun setDMA(dMA: String?) {
        this.dMA = String.format("• DMA: %s", dMA)
    }

    fun setDRM(dRM: String?) {
        this.dRM = String.format("• DRM: %s", dRM)
    }

    fun setDeviceHDRCapability(deviceHDRCapability: String?) {
        this.deviceHDRCapability = String.format("• Device HDR Capability: %s", deviceHDRCapability)
    }

    fun setDeviceIP(deviceIP: String?) {
        this.deviceIP = String.format("• Device IP: %s", deviceIP)
    }

    fun setMaxVideoResolution(maxVideoResolution: String?) {
        this.maxVideoResolution = String.format("• Max Video Resolution: %s", maxVideoResolution)
    }

    fun setPlaybackSessionID(playbackSessionID: String?) {
        this.playbackSessionID = String.format("• Playback Session ID: %s", playbackSessionID)
    }

    /**
     * Resets to the bare label first so repeated calls replace rather than extend the row; each
     * item is followed by ", ", and an empty list leaves the value empty.
     */
    fun setPlayerCapabilities(playerCapabilities: List<String>) {
        this.playerCapabilities = "• Player Capabilities: "
        playerCapabilities.forEach() { this.playerCapabilities += "$it, "}
    }

    fun setPlayerVersion() {
        // Takes no argument: the version text is a constant inside the format string.
        this.playerVersion = String.format("• Player Version: 5.9.29.1-release")
    }
    fun setRegion(region: String?) {
        this.region = String.format("• Region: %s", region)
    }

    fun setRestartEnabled(restartEnabled: Boolean?) {
        // Uses string interpolation instead of %s, so a null Boolean is shown as "null" in the
        // same way.
        this.restartEnabled = String.format("• Restart Enabled: $restartEnabled")
    }

    /**
     * Same reset-then-append pattern as setPlayerCapabilities.
     */
    fun setStreamCapabilities(streamCapabilities: List<String>) {
        this.streamCapabilities = "• Stream Capabilities: "
        streamCapabilities.forEach() { this.streamCapabilities += "$it, "}
    }

    fun setStreamID(streamID: String?) {
        this.streamID = String.format("• Stream ID: %s", streamID)
    }

    fun setStreamName(streamName: String?) {
        this.streamName = String.format("• Stream Name: %s", streamName)
    }

    fun setStreamType(streamType: String?) {
        this.streamType = String.format("• Stream Type: %s", streamType)
    }

    fun setTMSID(tMSID: String?) {
        this.tMSID = String.format("• TMSID: %s", tMSID)
    }

    fun setTimestamp(timestamp: String?) {
        this.timestamp = String.format("• Timestamp: %s", timestamp)
    }
    fun setUserProfileID(userProfileID: String?) {
        this.userProfileID = String.format("• User Profile ID: %s", userProfileID)
    }

    fun setVideoPipeline(videoPipeline: String?) {
        this.videoPipeline = String.format("• Video Pipeline: %s", videoPipeline)
    }

    fun setViewportResolution(viewportResolution: String?) {
        this.viewportResolution = String.format("• Viewport Resolution: %s", viewportResolution)
    }
}
