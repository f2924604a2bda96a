/*
 * Downloads an HLS master manifest and the playlists it points to, and reports the parsed results
 * to an HlsParserListener. processHLSAssetFromManifest is the entry point: it resolves and opens
 * the top-level URL, parses it into parsedItems, lets the track selector mark items active, then
 * fetches each active sub-manifest. Sub-manifests that are themselves multivariant are handled by
 * processSecondaryManifest, which calls processSubManifest again for their own active items.
 * currentManifestURL, rootItem, adManifest and parsedItems are mutable state filled during one run
 * and read by later steps and by callers. ManifestIOException, IOException and HLSParseException
 * failures end up as a PlaylistHolder carrying a mapped error instead of escaping.
 */
package com.briridor.virtuososdk.manifestparsing

import android.net.TrafficStats
import android.text.TextUtils
import com.briridor.common.utility.ErrorCodeMapper
import com.briridor.common.utility.SdkSettings.RedirectFollower
import com.briridor.common.utility.SdkSettings.RedirectFollower.openConfiguredConnection
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.ManifestHasher
import com.briridor.virtuososdk.internal.impl.hlsparser.HLSStreamParser
import com.briridor.virtuososdk.internal.impl.hlsparser.PlaylistParser
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItemProcessingStatus
import com.briridor.virtuososdk.utility.CommonUtil
import dai.cue.AdBreak2
import dai.cue.CueProcessor
import hls.HlsParserListener
import hls.ads.HlsTrackSelectorBase
import app.neterror.ManifestParserError
import hls.playlist.UrlUtils
import app.stream.EmptyVariantStream
import app.stream.ManifestStreamItem
import app.stream.MasterManifest
import app.stream.VariantStream
import app.stream.active
import app.stream.basePath
import app.stream.id
import app.stream.manifestType
import app.stream.processingStatus
import app.stream.segments
import app.stream.sourceUrl
import app.stream.subItems
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Comparator
import java.util.Scanner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.BufferedSource
import okio.buffer
import okio.source

/**
 * One instance holds the state of one parse: parsedItems and currentManifestURL are never reset,
 * so processHLSAssetFromManifest is meant to run once per instance.
 */
open class HlsManifestParser(
    /** The url for the manifest */
    val originalManifestURL: URL,
    private val assetUuid: String,
    val trackSelector: HlsTrackSelectorBase,
    val observer: HlsParserListener,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Set only by resolveDaiManifest when the POST response is a JSON ad document, and handed to
     * observer.setAdBreak before the master manifest is reported.
     */
    var adManifest: AdBreak2? = null
        private set
    /**
     * Filled by the top-level item collector in processTopLevelManifest. It is also read by
     * processSecondaryManifest for bitrate copies, so the top-level parse must finish first.
     */
    private val parsedItems: MutableList<ManifestStreamItem> = mutableListOf()
    /**
     * Starts as the original URL and is replaced by fetchManifest with the resolved URL and then
     * with the URL the connection actually reached.
     */
    var currentManifestURL = originalManifestURL
        private set
    /**
     * Represents the top-level manifest. Its id lets the top-level item collector tell an emitted
     * root item apart from child streams, and its basePath is moved when the connection is
     * redirected.
     */
    val rootItem = MasterManifest(originalManifestURL.toString(), assetUuid, trackSelector.isEligible, trackSelector.priority)

    /**
     * Orders items by ascending ManifestType ordinal, so types with lower ordinals are fetched
     * before later ones; items of equal type keep their relative order because sortedWith is
     * stable.
     */
    private val itemComparator: Comparator<ManifestStreamItem>
            = Comparator { si1, si2 -> si1.manifestType.ordinal - si2.manifestType.ordinal }

    /**
     * Fetches one child manifest, peeks at it to decide whether it is a media playlist or another
     * multivariant manifest, parses it accordingly, and hands the resulting lines to
     * observer.onSubManifest.
     */
    private suspend fun processSubManifest(streamItem: ManifestStreamItem) {
        try {
            val url = URL(streamItem.sourceUrl)
            val connection = openConnection(url)
            // Only a 200 is treated as success here; other codes go to the error branches below.
            if (connection.responseCode == 200) {
                connection.connectedUrl?.let { urlVal ->
                    val connectedUrlString = urlVal.toString()
                    // When the request was redirected, the item's basePath follows the final
                    // location so that relative URIs in the child are resolved against where it
                    // was actually served.
                    if (streamItem.sourceUrl != connectedUrlString) {
                        streamItem.basePath = UrlUtils.baseUri(connectedUrlString)
                    }
                }
                connection.source.use { source ->
                    var lastLine = true
                    if (source == null)
                        throw ManifestIOException("Manifest not available from http connection", connection.connectedUrl?.toString(), 334)
                    // peek() reads ahead without consuming, so the full body is still available to
                    // whichever parser is chosen below.
                    source.peek().let {
                        val peekedSource = it
                        var line = peekedSource.readUtf8Line()
                        while (line != null) {
                            // Whichever marker appears first decides the type. For example, a body
                            // whose first tag match is "#EXT-X-PLAYLIST-TYPE:VOD" is parsed as a
                            // playlist, while one reaching "#EXT-X-MEDIA:" first is parsed as a
                            // secondary manifest. If neither marker appears, lastLine stays true
                            // and the body is treated as a playlist.
                            if (line.startsWith("#EXT-X-STREAM-INF") || line.startsWith("#EXT-X-MEDIA:")) {
                                lastLine = false
                                break
                            } else if (line.startsWith("#EXT-X-PLAYLIST-TYPE")) {
                                lastLine = true
                                break
                            }
                            line = peekedSource.readUtf8Line()
                        }
                    }

                    // Both branches return the lines that stand in for this item in the expanded
                    // output.
                    val results = if (lastLine) {
                        processPlaylist(streamItem, source)
                    } else {
                        processSecondaryManifest(streamItem, source)
                    }
                    // Called only after a successful parse; parse failures throw before reaching
                    // the observer.
                    observer.onSubManifest(streamItem, results)
                }
            } else if (connection.errorCode > 0) {
                // A positive errorCode comes from openConnection's status mapping; an errorCode of
                // zero or less falls through to the plain I/O error below.
                throw HLSParseException(connection.errorCode, "HTTP error", connection.responseCode, "", streamItem.sourceUrl, 288)
            } else {
                throw ManifestIOException("Could not open url", streamItem.sourceUrl, 290)
            }
        } catch (e: MalformedURLException) {
            // Raised when streamItem.sourceUrl cannot be turned into a URL, before any connection
            // is opened.
            throw HLSParseException(7, "EXT-X-MEDIA malformed URI: ${streamItem.subItems.joinToString(",")}", 0, e.message ?: "", streamItem.sourceUrl, 294)
        }
    }

    /**
     * Parses a media playlist with PlaylistParser and returns its result lines, or throws
     * HLSParseException code 5 carrying the parser's error message.
     */
    private suspend fun processPlaylist(streamItem: ManifestStreamItem, source : BufferedSource): List<String?> {
        val playlistParser = PlaylistParser(source, streamItem,
            trackSelector.isEligible, trackSelector.priority)

        // parse() reports whether parsing succeeded
        val sw = playlistParser.parse()
        // on success the parsed lines are available from the parser
        if (sw.success)
            return playlistParser.resultLines
        else
            throw HLSParseException(5, sw.errorMessage, 0, streamItem.sourceUrl, streamItem.sourceUrl, 348)
    }

    /**
     * URLs whose host and file do not both match the test are returned unchanged. Matching URLs
     * are downloaded as a page and the real manifest URL is taken from the main_url variable in
     * it.
     */
    private fun resolveUplynkUrl(url: URL) : URL {
        // Both checks are plain substring tests on the host and on the file part of the URL.
        if (url.host.contains("uplynk.com") && url.file.contains("html")) {
            try {
                val connection = openConnection(url)
                connection.source.use { source ->
                    if (source == null)
                        throw HLSParseException(16, "Uplynk configuration issue", ManifestParserError.ConfigurationErrorCode.UPLYNK_DOWNLOAD_ERROR.value, "Failed to connect to uplynk URL: ${connection.responseCode}", url.toString(), 557)
                    // Lines are appended without separators, so the page becomes one string; the
                    // single-quoted value read below must therefore not span a line break.
                    val buffer = StringBuffer()
                    var line = source.readUtf8Line()
                    while (line != null) {
                        buffer.append(line)
                        line = source.readUtf8Line()
                    }
                    // Three tokens are read. For the text "A var main_url = 'B';", the first
                    // next() returns "A ", the second, with "'" as delimiter, returns "var
                    // main_url = ", and the third returns "B", which becomes the URL.
                    val scanner = Scanner(buffer.toString())
                    // If the marker is absent, the scanner runs out of tokens and throws
                    // NoSuchElementException, which is caught below.
                    scanner.useDelimiter("var main_url = '")
                    scanner.next()
                    scanner.useDelimiter("'")
                    scanner.next()
                    return URL(scanner.next())
                }
            } catch (e: MalformedURLException) {
                //  reported as an invalid uplynk manifest below
            } catch (e: NoSuchElementException) {
                //  reported as an invalid uplynk manifest below
            }
            // Reached when the page was read but no valid URL could be scanned out of it. A null
            // source throws earlier with the download error code instead and is not caught here.
            throw HLSParseException(16, "Uplynk configuration issue", ManifestParserError.ConfigurationErrorCode.UPLYNK_MANIFEST_INVALID.value, "Failed to parse URL from uplynk", url.toString(), 566)
        } else {
            return url
        }
    }

    /**
     * When loading a aggregate manifests, the top level playlist will have STREAM_INF items that
     * point to the actual playlists instead of variant streams. So post process the resulting
     * manifest and tokenize the new playlist directly in place of the redirecting variant stream inf
     */
    private fun expandStreamItems(lines: List<String>, streamItems: List<ManifestStreamItem>): List<String?> {
        // Lines that are not markers are copied as they are; a marker whose id matches no item is
        // dropped without a replacement.
        val expandedLines = mutableListOf<String?>()
         for (line in lines) {
            // The prefix is 23 characters long, so for "//MANIFEST_STREAM_ITEM=abc" the id looked
            // up is "abc".
            if (line.startsWith("//MANIFEST_STREAM_ITEM=")) {
                // link to playlist, so find the playlist for tokenization
                val playlistId = line.substring(23)
                // Only the first item with that id is used, and its subItems are inserted in the
                // marker's place.
                streamItems.firstOrNull { it.id == playlistId}?.let {
                    expandedLines.addAll(it.subItems)
                }
            } else {
                // just copy
                expandedLines.add(line)
            }
        }
        return expandedLines
    }

    /**
     * Resolves the page-based URL, opens the manifest and returns an open connection whose source
     * holds the manifest body, or throws.
     */
    private fun fetchManifest(): ParserConnection {
        //  do we need to handle uplynk urls?
        currentManifestURL = resolveUplynkUrl(originalManifestURL)
        // A failing status with a positive errorCode can still recover through the 405 path; any
        // other failure throws below.
        var connection = openConnection(currentManifestURL)
        if (connection.responseCode != 200) {
            if (connection.errorCode > 0) {
                // A 405 to the default request is retried as a POST to the same URL.
                if (connection.responseCode == 405) {
                    connection = openConnection(currentManifestURL, "POST")
                    // A 201 to the POST carries either a JSON ad document or the manifest itself;
                    // resolveDaiManifest returns a connection for the manifest in both cases.
                    if (connection.responseCode == 201) {
                        // this is DAI manifest
                        connection = resolveDaiManifest(connection)
                    } else if (connection.errorCode > 0) {
                        throw HLSParseException(connection.errorCode, "HTTP error", connection.responseCode, "", currentManifestURL.toString(), 466)
                    } else {
                        throw ManifestIOException("Cannot parse url, request failed with code ${connection.responseCode}", currentManifestURL.toString(), 473)
                    }
                } else {
                    throw HLSParseException(connection.errorCode, "HTTP error", connection.responseCode, "", currentManifestURL.toString(), 479)
                }
            } else {
                throw ManifestIOException("Cannot parse url, request failed with code ${connection.responseCode}", currentManifestURL.toString(), 489)
            }
        }
        // connectedUrl is set by openConnection only on success, so after the checks above it
        // reflects the final, possibly redirected, location.
        val truUrl = connection.connectedUrl
        truUrl?.let {
            if (currentManifestURL.toString() != truUrl.toString()) {
                currentManifestURL = it
                rootItem.basePath = UrlUtils.baseUri(currentManifestURL.toString())
            }
        }
        return connection
    }

    /**
     * Opens the url, following a single redirect. When the server reports no
     * error code, error code 3 is used.
     */
    private fun openConnection(url: URL, requestMethod: String? = null): ParserConnection {
        // Tags traffic on the current thread so it can be attributed in network statistics; the
        // same tag is set at the start of processHLSAssetFromManifest.
        TrafficStats.setThreadStatsTag(-301989888)
        var connection = url.openConfiguredConnection
        if (requestMethod != null) {
            connection.requestMethod = requestMethod
        }
        // Reading responseCode sends the request, so the request method must be set before this
        // point.
        var responseCode = connection.responseCode
        var errorCode = 0
        var source: BufferedSource? = null
        var connectedUrl: URL? = null
        // Only 200 and 201 produce a body source and a connectedUrl; for other direct codes both
        // stay null.
        if (responseCode == 200 || responseCode == 201) {
            connectedUrl = connection.url
            source = connection.inputStream.source().buffer()
            errorCode = 0
        } else if (responseCode == 301 || responseCode == 302) {
            // After the redirect is followed, responseCode and connectedUrl describe the final
            // connection, not the first one.
            connection = RedirectFollower.followRedirects(connection, null)
            responseCode = connection.responseCode
            connectedUrl = connection.url
            if (connection.responseCode == 200 || connection.responseCode == 201) {
                source = connection.inputStream.source().buffer()
            } else {
                // A mapping result of -1 is replaced by error code 3, so callers always see a
                // positive errorCode for failures on this path.
                errorCode = CommonUtil.mapHttpStatus(connection)
                if (errorCode == -1) {
                    errorCode = 3
                }
            }
        } else {
            errorCode = CommonUtil.mapHttpStatus(connection)
            if (errorCode == -1) {
                errorCode = 3
            }
        }
        // The caller owns the returned source and must close it; callers here do that with use.
        return ParserConnection(responseCode, source, connection, errorCode, connectedUrl)
    }

    /**
     * Given a successful POST response, returns a connection whose body is the HLS manifest.
     * Bodies that do not start with "{" are treated as the manifest itself and returned as they
     * are.
     */
    private fun resolveDaiManifest(connection: ParserConnection) : ParserConnection {
        try {
            // A null source throws ManifestIOException, which escapes this method because it is
            // not handled here.
            connection.source?.let { source ->
                if (!source.peek().readUtf8(4).startsWith("{")) {
                    // The original connection is returned with its source unread, because only a
                    // peeked copy was consumed.
                    return connection
                }
                // this is json playlist
                source.use { source ->
                    val cueProcessor = CueProcessor()
                    // The JSON body is parsed as an ad document; its sourceId must name the master
                    // manifest to load next.
                    adManifest = cueProcessor.parse(source, currentManifestURL.toString())
                    adManifest?.let { adManifest ->
                        if (TextUtils.isEmpty(adManifest.sourceId))
                            throw HLSParseException(5, "DAI Ad definitions do not have a valid master manifest url", 0, "", currentManifestURL.toString(), 532)
                        // A sourceId that is not a valid URL throws MalformedURLException, which
                        // is not caught here.
                        val manifestUrl = URL(adManifest.sourceId)
                        // This request uses the default method, unlike the POST that produced the
                        // ad document.
                        val plainConnection = openConnection(manifestUrl)
                        if (plainConnection.responseCode == 200) {
                            return plainConnection
                        } else if (plainConnection.errorCode > 0) {
                            throw HLSParseException(3, "HTTP error", plainConnection.responseCode, "", manifestUrl.toString(), 504)
                        } else {
                            throw ManifestIOException("Could not open url, request failed with code ${plainConnection.responseCode}", manifestUrl.toString(), 476)
                        }
                    } ?: throw HLSParseException(5, "Invalid DAI Ad document", 0, "", currentManifestURL.toString(), 554)
                }
            } ?: throw ManifestIOException("Source missing from connection for peek", connection.connectedUrl.toString(), 518)
        } catch (ignore: IOException) {
            // Reached on any IOException, including okio's EOFException when the body is shorter
            // than four bytes. The POST connection is closed before retrying.
            try {
                connection.source?.close()
                connection.httpConnection?.disconnect()
            } catch (ignored: IOException) {
            }
        }
        // Fallback: the manifest URL is requested again with the default method, and that result
        // is returned as it is, even when it failed.
        return openConnection(currentManifestURL)
    }

    /**
     * Runs the whole parse synchronously and always returns a PlaylistHolder. Success is marked
     * with setFailure("Success", 0); each failure path builds a holder with an error from
     * ErrorCodeMapper.
     */
    fun processHLSAssetFromManifest() : PlaylistHolder {
        var result : PlaylistHolder? = null
        // runBlocking waits for its launched children, so the hash job started below completes
        // before this call returns, even after an early return@runBlocking.
        runBlocking(ioDispatcher) {
            try {
                TrafficStats.setThreadStatsTag(-301989888)
                val connection = fetchManifest()
                val lines = processTopLevelManifest(connection)
                // The hash is computed concurrently with the sub-manifest work; its failures are
                // only logged and never change the result.
                launch {
                    try {
                        val hash = ManifestHasher().calculateManifestHash(currentManifestURL.toString())
                        observer.onManifestHash(hash)
                    } catch (e: Exception) {
                        Logger2.log("Exception in manifest hash calculation: ${e.message}")
                    }
                }
                // An empty list means the top-level parse emitted no child items.
                if (parsedItems.isEmpty()) {
                    result = PlaylistHolder(ErrorCodeMapper.fromErrorEvent(6, trackSelector.isEligible, originalManifestURL.toString(), 0, null, "HlsManifestParser", 73), originalManifestURL.toString())
                    return@runBlocking
                }
                // An EmptyVariantStream in first place stands for a single media playlist; it is
                // reported directly and no sub-manifests are fetched.
                if (parsedItems[0] is EmptyVariantStream) {
                    val tmpItem = parsedItems[0]
                    if (tmpItem.segments.isNotEmpty()) {
                        observer.onSubManifest(tmpItem, emptyList())
                    } else {
                        result = PlaylistHolder(ErrorCodeMapper.fromErrorEvent(6, trackSelector.isEligible, tmpItem.sourceUrl, 0, null, "HlsManifestParser", 92), tmpItem.sourceUrl)
                        return@runBlocking
                    }
                } else {
                    // Track selection marks items active before anything is fetched, so only
                    // selected streams are downloaded.
                    trackSelector.selectStreams(parsedItems)
                    // Bitrate items are left out of the segments handed to the observer.
                    observer.setSegments(parsedItems.filter { it.manifestType != ManifestType.ManifestTypeBitrate })
                    // Counts every active item, including ones skipped below, so zero means the
                    // selector activated nothing.
                    var count = 0
                    // Items are fetched one at a time, in comparator order.
                    for (streamItem in parsedItems.filter { it.active }.sortedWith(itemComparator)) {
                        count++
                        if ((streamItem is VariantStream && streamItem.hasMasterUrl) || streamItem.sourceUrl.isEmpty()) {
                            continue
                        }
                        // Throws on network or parse errors; those are caught by the handlers at
                        // the end of this block.
                        processSubManifest(streamItem)
                        // A sub-manifest that yields no segments fails the whole asset at the
                        // first such item, and later items are not fetched.
                        if (streamItem.segments.isEmpty()) {
                            result = PlaylistHolder(ErrorCodeMapper.fromErrorEvent(6, trackSelector.isEligible, streamItem.sourceUrl, 0, null, "HlsManifestParser", 136), streamItem.sourceUrl)
                            return@runBlocking
                        }
                    }
                    // With no active item there is nothing playable, so the run reports error 6.
                    if (count == 0) {
                        result = PlaylistHolder(ErrorCodeMapper.fromErrorEvent(6, trackSelector.isEligible, originalManifestURL.toString(), 0, null, "HlsManifestParser", 153), originalManifestURL.toString())
                        return@runBlocking
                    }
                }
                // Marker lines in the top-level output are replaced by the sub-item lines of the
                // matching parsed items.
                val expandedLines = expandStreamItems(lines, parsedItems)
                adManifest?.let {
                    observer.setAdBreak(it)
                }
                // Subclasses get this hook after the ad break is set and before the expanded
                // master manifest is reported.
                onManifestParsed()
                observer.onMasterManifest(expandedLines)
                result = PlaylistHolder(null, originalManifestURL.toString())
                // The holder is built with a null error and then explicitly marked with a success
                // status and code 0.
                result?.setFailure("Success", 0)
                return@runBlocking
            } catch (se: ManifestIOException) {
                // The exception's own URL and source details are used when it carries them, with
                // "HlsManifestParser" as the fallback source name.
                result = PlaylistHolder(ErrorCodeMapper.fromIOExceptionWithCode(se, trackSelector.isEligible, se.url, se.sourceFile
                    ?: "HlsManifestParser", se.sourceLine), se.message)
                return@runBlocking
            } catch (se: IOException) {
                Logger2.log("IOException in manifest parsing: ${se.message}")
                result = PlaylistHolder(ErrorCodeMapper.fromIOExceptionWithCode(se, trackSelector.isEligible, originalManifestURL.toString(), null, null), originalManifestURL.toString())
                return@runBlocking
            } catch (pe: HLSParseException) {
                Logger2.log("Parse exception in manifest parsing: ${pe.message}")
                val error = ErrorCodeMapper.fromErrorEvent(pe.errorCode, trackSelector.isEligible, pe.url, pe.subErrorCode, pe.subErrorMessage, pe.sourceFile
                    ?: "HlsManifestParser", pe.sourceLine)
                result = PlaylistHolder(error, pe.errorCode,  error.eventError.errorMessage, pe.url)
                return@runBlocking
            }

        }

        // Used only if no branch assigned result, reported as error 8.
        return result ?: PlaylistHolder(ErrorCodeMapper.fromErrorEvent(8, trackSelector.isEligible, originalManifestURL.toString(), null, "Completed with invalid state", "HlsManifestParser", 215), originalManifestURL.toString())
    }

    /**
     * Parses the top-level manifest from the connection's source and returns the parser's result
     * lines. Child items are added to parsedItems as they are emitted.
     */
    suspend fun processTopLevelManifest(connection: ParserConnection): List<String> {
        // coroutineScope keeps both collectors inside this call, so none outlive the method.
        return coroutineScope {
            // The source is closed by use whether parsing succeeds or throws; a null source raises
            // IOException instead.
            connection.source?.use { source ->
                val parser = HLSStreamParser(source, rootItem, trackSelector.isEligible, trackSelector.priority)
                val lines = mutableListOf<String>()
                // Raw lines are gathered for observer.onOriginalManifest; if this collector is
                // cancelled, only the lines gathered before cancellation are reported.
                val collectLines = launch {
                    parser.lineFlowView.collect {
                        lines.add(it)
                    }
                }
                // Every emitted item other than the root is appended to the shared parsedItems.
                val collectItems = launch {
                    parser.multiStreamFlowView.collect {
                        if (it.id == rootItem.id && it !is EmptyVariantStream) {
                            // If first line != HLS header, we parse the singular media manifest
                            this.cancel()
                            collectLines.cancelAndJoin()
                        } else {
                            parsedItems.add(it)
                        }
                    }
                }
                // parse() drives both flows; awaiting it before the joins lets the collectors
                // drain what it emitted.
                val result = async {
                    parser.parse()
                }.await()
                // Both joins are needed so that parsedItems and lines are complete before they are
                // used below.
                collectItems.join()
                collectLines.join()
                // On success the root is marked ParseComplete before the observer sees the
                // original lines; on failure HLSParseException code 5 is thrown.
                if (result.success) {
                    rootItem.processingStatus = StreamItemProcessingStatus.ParseComplete
                    observer.onOriginalManifest(lines)
                } else {
                    throw HLSParseException(5, result.errorMessage, 0, "", rootItem.sourceUrl, 269)
                }
                // These result lines may still contain marker lines that expandStreamItems later
                // replaces.
                parser.result
            } ?: throw IOException("Manifest not available from http connection: ${connection.connectedUrl}")
        }
    }

    /**
     * Parses a child multivariant manifest, runs track selection on its items, fetches its active
     * children in turn, and returns its lines with markers expanded.
     */
    private suspend fun processSecondaryManifest(
        item: ManifestStreamItem,
        instream : BufferedSource
    ): List<String?> {
        return coroutineScope {
            // Local to this manifest; items emitted here are not added to parsedItems.
            val streamList = mutableListOf<ManifestStreamItem>()
            val parser = HLSStreamParser(instream, item,
                trackSelector.isEligible, trackSelector.priority)
            // Same collection pattern as the top-level parse, but without line collection.
            val collectItems = launch {
                parser.multiStreamFlowView.collect {
                    // Note that this test checks item, the manifest being parsed, and not the
                    // emitted element.
                    if (it.id == item.id && item !is EmptyVariantStream) {
                        // If first line != HLS header, we parse the singular media manifest
                        this.cancel()
                    } else {
                        streamList.add(it)
                    }
                }
            }
            // The result is awaited before joining the collector so that streamList holds every
            // emitted item before it is read.
            val result = async {
                parser.parse()
            }.await()
            collectItems.join()
            if (result.success) {
                item.processingStatus = StreamItemProcessingStatus.ParseComplete
            } else {
                throw HLSParseException(5, result.errorMessage, 0, item.sourceUrl, item.sourceUrl, 392)
            }
            // Selection works on this combined list, while only streamList items are fetched and
            // expanded afterwards.
            val items: MutableList<ManifestStreamItem> = mutableListOf()
            items.addAll(streamList)
            // clone the bitrate stream items from the parsed collection to ensure
            // we have them for track selection
            val hasBitrate = streamList.firstOrNull { it.manifestType == ManifestType.ManifestTypeBitrate }
            if (hasBitrate == null) {
                // Only active top-level bitrate items are included, each as a copy made by copy().
                items.addAll(parsedItems.filter { it.manifestType == ManifestType.ManifestTypeBitrate && it.active }.map { it.copy() })
            }
            // Selection must precede the active filter below, since it decides which children get
            // fetched.
            trackSelector.selectStreams(items)
            //  now we must process sub items if needed
            val subItems = streamList.filter { it.active }.sortedWith(itemComparator)
            for (streamItem in subItems) {
                processSubManifest(streamItem)
            }
            // The markers in this manifest's output are resolved against its own items only.
            expandStreamItems(parser.result, streamList)
        }
    }

    /**
     * Empty by default; processHLSAssetFromManifest calls it once on success, before
     * observer.onMasterManifest.
     */
    open fun onManifestParsed() {

    }

    /**
     * Returns the live parsedItems list itself, so changes made through it are seen by the parser.
     */
    val selectedItems: MutableList<ManifestStreamItem>
        get() {
            return parsedItems
        }
}
