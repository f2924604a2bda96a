package com.briridor.common.utility

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import http.RemoteSizeFetcher
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import loader.ManifestLoader
import app.manifest.Segment2

/**
 * Utility class to calculate a hash for adaptive asset manifests
 * Uses the number of segments in the asset and the sizes of sampled segments, taken from 180 seconds
 * into the playlist up to 300 seconds before its end. If the segment duration is not known or that range
 * does not span more than 100 segments, the samples are taken across the whole segment list.
 *
 * @property fetcher RemoteSizeFetcher used to fetch segment sizes when the manifest does not contain them.
 */
internal class ManifestHasher(private val fetcher: RemoteSizeFetcher? = null) {
    /**
     * Used for every size lookup, so passing a fetcher in lets callers control how sizes are
     * requested.
     */
    private val defaultFetcher = fetcher ?: RemoteSizeFetcher(1,1)

    /**
     * Calculates manifest hash for the given asset
     *
     * @param manifestUrl manifest url of the asset, this is used to follow the playlists
     * @return calculated hash or "unknown" if anything goes wrong in the process
     *
     * <Results>
     *     <total_Number_Of_Segments>-<sampled_segments_size>
     *     492-2785087
     *
     *     unknown
     */
    fun calculateManifestHash(manifestUrl: String): String {
        // Stays "unknown" when loading throws or the manifest has no segments, so callers always
        // get a string.
        var hash = "unknown"
        try {
            runBlocking(Dispatchers.IO) {
                val loader = ManifestLoader()
                loader.load(manifestUrl)

                // Sampling needs at least one segment, since the fallback reads first() and
                // last().
                if (!loader.segments.isEmpty()) {
                    hash = hashSampledSegments(loader.segments, loader.segmentDuration)
                }
            }

        } catch (e: Exception) {
            Logger2.Entry.v("  ${e.message}")
        }
        return hash
    }

    /**
     * Samples five segments based on the segment duration and sums their sizes.
     * With a segment duration <= 0, or too few segments between 180 seconds into the playlist
     * and 300 seconds before its end, the samples are taken across the whole segment list.
     *
     * @param segments all segments of the asset
     * @param segmentDuration duration of one segment in seconds
     * @return "<number of segments>-<sampled size>" or "unknown"
     */
    suspend fun hashSampledSegments(segments: List<Segment2>, segmentDuration: Int) : String {

        try {
            val sampledSegments = mutableListOf<Segment2>()
            var hash = "unknown"
            if (segmentDuration > 0) {
                // With 6-second segments, start is 180 / 6 = 30; clamped so a short list never
                // starts past its size.
                val sampleStart = min(segments.size, 180 / segmentDuration)
                // With 500 six-second segments, end is 500 - 50 = 450; clamped to a valid index,
                // never below 0.
                val sampleEnd = min(max(0, segments.size - 300 / segmentDuration), segments.size - 1)
                val sampleLength = sampleEnd - sampleStart
                // Fewer than 101 segments in the window means the five samples would crowd
                // together, so the whole list is used instead.
                if (sampleLength > 100) {
                    // good length for sampling, sample these items:
                    // first segment after 180s of playlist time
                    sampledSegments.add(segments[sampleStart])
                    // 25% sample
                    sampledSegments.add(segments[(sampleLength * 0.25).toInt() + sampleStart])
                    // 50% sample
                    sampledSegments.add(segments[(sampleLength * 0.5).toInt() + sampleStart])
                    // 75% sample
                    sampledSegments.add(segments[(sampleLength * 0.75).toInt() + sampleStart])
                    // last segment
                    sampledSegments.add(segments[sampleEnd])
                }
            }
            // Also reached when segmentDuration is zero or negative, which would otherwise divide
            // by zero above.
            if (sampledSegments.isEmpty()) {
                // fall back to sampling across the whole segment list
                val sz = segments.size
                sampledSegments.add(segments.first())
                // With 492 segments the samples are indices 0, 123, 246, 369 and 491; a short list
                // may repeat a segment.
                sampledSegments.add(segments[(sz * 0.25).toInt()])
                sampledSegments.add(segments[(sz * 0.5).toInt()])
                sampledSegments.add(segments[(sz * 0.75).toInt()])
                sampledSegments.add(segments.last())
            }
            // sum of the sampled segment sizes
            val assetSize = computeTotalSize(sampledSegments)

            // A zero sum means some size could not be read, so the result stays "unknown" rather
            // than hashing partial data.
            if (assetSize > 0) {
                hash = "${segments.size}-$assetSize"
            }
            return hash
        }
        catch (e: IOException) {
            Logger2.Entry.e("Failed to calculate manifest hash for asset: ${e.message}")
            return "unknown"
        }
    }



    /**
     * A positive endTime is added as the segment size; only otherwise is the size asked for over
     * the network.
     */
    private suspend fun computeTotalSize(sampledSegments: List<Segment2>): Long {

        var assetSize = 0L
        sampledSegments.forEach { segment ->
            if (segment.endTime > 0)
                assetSize += segment.endTime
            else {
                var segmentSize = defaultFetcher.fetchContentLength(segment.segmentUrl)
                Logger2.Entry.d("sumSegmentSizes: $segmentSize $ ${segment.segmentUrl}")
                // A non-positive length means the first request gave no usable size, so a second
                // request is tried.
                if (segmentSize <= 0L) {
                    Logger2.Entry.w("Segment size invalid for segment URL ${segment.segmentUrl}. Retrying with GET request for Content-Length.")
                    segmentSize = defaultFetcher.fetchRangeSize(segment.segmentUrl)
                    if (segmentSize <= 0L){
                        Logger2.Entry.w("Segment size invalid for segment URL ${segment.segmentUrl}. GET request for Content-Length failed, giving up.")
                        // One unreadable segment makes the whole sum 0, which the caller treats as
                        // failure.
                        return 0L
                    }
                    Logger2.Entry.d("sumSegmentSizes: $segmentSize $ ${segment.segmentUrl}")
                }
                assetSize += segmentSize
            }
        }
        return assetSize
    }
}
