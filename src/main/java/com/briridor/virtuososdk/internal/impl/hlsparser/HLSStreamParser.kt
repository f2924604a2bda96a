package com.briridor.virtuososdk.internal.impl.hlsparser

import com.briridor.common.utility.Logger2
import app.stream.AudioSubManifest
import app.stream.EmptyVariantStream
import app.stream.ManifestStreamItem
import app.stream.SubtitleSubManifest
import app.stream.VariantStream
import app.stream.basePath
import app.stream.id
import app.stream.sourceUrl
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import hls.playlist.UrlUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import okio.BufferedSource
import java.net.URI
import kotlin.coroutines.coroutineContext

/**
 * Parses HLS playlists, both Master and Media and allows parsing services access to split out manifests items for parsing
 */
internal class HLSStreamParser(
    private val data: BufferedSource,
    private val streamItem: ManifestStreamItem,
    private val isStrict: Boolean,
    private val playlistIndex: Int) {

    /**
     * Thrown when the playlist content itself is invalid, so it can be told apart from other
     * failures in parse.
     */
    class ParseException(message: String) : Exception(message)

    private val multiStreamFlow = MutableSharedFlow<ManifestStreamItem>(replay = 0)
    val multiStreamFlowView = multiStreamFlow as SharedFlow<ManifestStreamItem>

    private val lineFlow = MutableSharedFlow<String>(replay = 0)

    /** Exposes the raw playlist lines processed by this parser so callers can inspect the original input. */
    val lineFlowView = lineFlow as SharedFlow<String>

    private val baseUrl: String = UrlUtils.baseUri(streamItem.sourceUrl)

    private val lines: MutableList<String> = mutableListOf()

    /** Returns the lines that define the resulting playlist */
    val result: List<String> = lines

    private var errors: MutableList<String> = mutableListOf()

    init {
        streamItem.basePath = baseUrl
    }

    /**
     * Parses a media playlist and adds its lines to the result.
     */
    private suspend fun parsePlaylist(source: BufferedSource) {
        val variantStream = EmptyVariantStream(
            UrlUtils.baseUri(streamItem.sourceUrl),
            streamItem.id,
            isStrict,
            playlistIndex
        )

        val playlistParser = PlaylistParser(source, variantStream, isStrict, playlistIndex, lineFlow)
        val result = playlistParser.parse()

        if (!result.success) {
            // The error is recorded before throwing; parse turns the exception into an
            // unsuccessful result.
            errors.add(result.errorMessage)
            throw ParseException("Inline playlist parse failed: ${result.errorMessage}")
        } else {
            // The variant is emitted before its lines are added, so a collector sees the stream
            // before the result holds its lines.
            multiStreamFlow.emit(variantStream)
            lines.addAll(playlistParser.resultLines)
        }
    }

    private suspend fun parseMultiStream(line: String, source: BufferedSource) {
        val streamInf: VariantStream
        // case multi-stream .. add it
        val streamHashMap = M3u8ParserUtils.parseStreamInfLine(line)
        // The URI line that follows STREAM-INF is read straight from the source, so the main loop
        // never sees it; input that ends right after the tag is rejected.
        val rawUri = source.readUtf8Line() ?: throw IllegalStateException("Video stream with invalid manifest uri")
        // construct the new uri, it could be relative
        val uri = resolveUri(rawUri)
        // The raw URI goes to line listeners as it was written, while the stream itself gets the
        // resolved form.
        lineFlow.emit(rawUri)

        streamInf = VariantStream(uri, streamHashMap, isStrict, playlistIndex)
        multiStreamFlow.emit(streamInf)
        // The result gets a marker line and not the URI, so consumers can later match this spot to
        // the emitted stream by id.
        emitStreamItem(streamInf)
    }

    private fun appendLine(line: String) {
        lines.add(line)
    }

    private fun emitStreamItem(streamItem: ManifestStreamItem) {
        // tag that the following stream is the one represented by streamItem.uuid
        lines.add("//MANIFEST_STREAM_ITEM=" + streamItem.id)
    }

    fun resolveUri(uri: String): String {
        var resolved = uri
        // Anything that starts with "http" counts as absolute and is only checked for
        // parseability; an empty string fails at index 0 here.
        if (!resolved.startsWith("http")) {
            var initial = baseUrl

            // relative urls resolve against the source url, root urls against the base url
            if (resolved[0] != '/')
                initial = streamItem.sourceUrl
            val parsedUri = URI(initial)
            // Port 80 and an unset port (-1) are left out of the rebuilt base; any other port is
            // kept. Query and fragment are dropped.
            val base = if (parsedUri.port == 80 || parsedUri.port <= 0)
                parsedUri.scheme + "://" + parsedUri.host + parsedUri.rawPath
            else
                parsedUri.scheme + "://" + parsedUri.host + ":" + parsedUri.port + parsedUri.rawPath

            resolved = URI.create(base).resolve(resolved).toString()
        } else {
            try {
                URI.create(resolved)
            } catch (e1: IllegalArgumentException) {
                try {
                    // Braces make URI.create throw, so they are percent-encoded and parsing is
                    // tried once more before giving up.
                    resolved = resolved.replace("\\{".toRegex(), "%7B")
                    resolved = resolved.replace("\\}".toRegex(), "%7D")
                    URI.create(resolved)
                } catch (e2: IllegalArgumentException) {
                    throw IllegalArgumentException("URI cannot be parsed")
                }
            }
        }
        return resolved
    }

    /**
     * Parse the playlist returning the result
     * @return the parse result state holding the success flag and the message of the parse attempt
     */
    suspend fun parse(): ParserResultState {

        var parseResultMessage = "No message"
        var success = false
        try {
            // Detection reads from a peek of the source, so nothing is consumed and the real parse
            // below starts again from the first line.
            val peekSource = data.peek()
            var isMediaPlaylist = true
            var line: String?
            peek@while (true) {
                line = peekSource.readUtf8Line()
                if (line == null) {
                    break@peek
                }
                // A master playlist is recognised by its first STREAM-INF or MEDIA tag; if neither
                // appears before end of input, the text is treated as a media playlist, and that
                // includes empty input.
                if (line.startsWith("#EXT-X-STREAM-INF") || line.startsWith("#EXT-X-MEDIA:")) {
                    isMediaPlaylist = false
                    break@peek
                }

                // A PLAYLIST-TYPE tag before any variant tag settles the question early, so later
                // lines are never scanned.
                if (line.startsWith("#EXT-X-PLAYLIST-TYPE")) {
                    isMediaPlaylist = true
                    break@peek
                }
            }

            if (isMediaPlaylist) {
                // parsing a piece of media playlist
                parsePlaylist(data)

            } else {

                //start parsing the manifest again from the beginning analyzing the
                //accepted tags..
                //We will be creating streamItems like HlsVideoStreamItem, HlsAudioStreamItem and HlsSubtitleStreamItem
                inspecting@ while (coroutineContext.isActive) {

                    line = data.readUtf8Line()
                    if (line == null) {
                        break@inspecting
                    }

                    // make line available to them
                    lineFlow.emit(line)

                    when {
                        line.startsWith("#EXT-X-MEDIA") -> parseMediaTag(line)
                        line.startsWith("#EXT-X-STREAM-INF") -> parseMultiStream(line, data)
                        // I-frame streams are dropped entirely: they are neither emitted nor
                        // copied into the result.
                        line.startsWith("#EXT-X-I-FRAME-STREAM-INF") -> {}
                        else -> addLine(line)
                    }
                }
            }
            parseResultMessage = ""
            success = true

        } catch (pe: ParseException) {
            // Failures never propagate; they end up in the returned state. A cancelled coroutine
            // leaves the loop quietly and still reports success.
            parseResultMessage = pe.message ?: "No message"
            success = false
            Logger2.error("Parse error in parser ${pe.message}")
        } catch (e: Exception) {
            parseResultMessage = e.message ?: "No message"
            success = false
            Logger2.error("Issue in parser ${e.message}")
        }

        // Always emit the stream item, whether or not parsing succeeded
        multiStreamFlow.emit(streamItem)

        return ParserResultState(success, parseResultMessage)
    }

    fun addLine(line: String) {
        appendLine(line)
    }

    suspend fun parseGroupID(line: String, type: ManifestType) {

        var uri = ""
        var mediaInfHashMap: Map<String, String>

        mediaInfHashMap = M3u8ParserUtils.parseMediaInfLine(line)

        // read the required properties GROUP-ID and NAME
        if (!mediaInfHashMap.containsKey("group-id")) {
            Logger2.info("GROUP-ID property is expected")
            throw ParseException("GROUP-ID property is expected")
        }
        // URI is not necessary for ManifestTypeCC but it is for ManifestTypeSubtitles
        mediaInfHashMap["uri"].let {
            // use defensive url construction
            uri = if (it != null) {
                resolveUri(it)
            } else {
                ""
            }

            // Subtitles need a URI and closed captions must not have one; audio accepts either
            // way.
            if (uri.isEmpty()) {
                if (type == ManifestType.ManifestTypeSubtitles)
                    throw ParseException("EXT-X-MEDIA subtitles missing URI: $line")
            } else {
                if (type == ManifestType.ManifestTypeCC)
                    throw ParseException("EXT-X-MEDIA CC has a URI: $line")
            }
        }

        var name = mediaInfHashMap["name"]
        // NAME is required, but a missing NAME throws IllegalArgumentException, not
        // ParseException; parse still catches it as a general failure.
        name ?: throw IllegalArgumentException("MediaInf missing name")

        // clean up the name
        name = name.replace(" ", "")
        name = name.replace("/", "")
        // Subtitles are also logged as "cc".
        val subType = if (type == ManifestType.ManifestTypeAudio) "audio" else "cc"

        Logger2.info("Parsing HLS $subType with name $name")

        when (type) {
            ManifestType.ManifestTypeAudio -> {
                val audioSubManifest = AudioSubManifest(uri, mediaInfHashMap, isStrict, playlistIndex)
                multiStreamFlow.emit(audioSubManifest)
                emitStreamItem(audioSubManifest)
            }

            ManifestType.ManifestTypeCC, ManifestType.ManifestTypeSubtitles -> {
                // create subtitle manifest
                val subtitleSubManifest = SubtitleSubManifest(uri, type, mediaInfHashMap, isStrict, playlistIndex)

                multiStreamFlow.emit(subtitleSubManifest)
                emitStreamItem(subtitleSubManifest)
            }
            else -> Logger2.warning("unhandled manifest type in parseGroupId")
        }
    }

    /**
     * Anyone wanting to do custom processing of tags can call parseMediaTag to wherever their processing is happening
     * @param line String tag
     */
    @Suppress("JoinDeclarationAndAssignment")
    suspend fun parseMediaTag(line: String) {

        when {
            // Order matters because contains() matches substrings, so the first TYPE value that
            // appears decides the branch.
            line.contains("TYPE=SUBTITLES") -> parseGroupID(line, ManifestType.ManifestTypeSubtitles)
            line.contains("TYPE=CLOSED-CAPTIONS") -> parseGroupID(line, ManifestType.ManifestTypeCC)
            line.contains("TYPE=AUDIO") -> parseGroupID(line, ManifestType.ManifestTypeAudio)
            else -> addLine(line) // just add back these parameters to keep original properties
        }
    }

    companion object {
        /**
         * @return the url up to and including its last '/', or the url itself when it has none.
         */
        fun removeLastPathComponent(url: String): String {
            val index = url.lastIndexOf('/')
            return if (index >= 0) url.substring(0, index + 1) else url
        }
    }
}
