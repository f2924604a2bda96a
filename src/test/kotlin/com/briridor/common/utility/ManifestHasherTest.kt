/*
 * Checks ManifestHasher against DASH manifests served by LocalServer from a temporary directory.
 * Each test writes an MPD and zero-filled segment files of chosen sizes, and the expected hash is
 * the segment count, a dash, and the summed sizes of the sampled segments. JUnit builds a new
 * instance per test, so each test starts its own server and stops it afterwards.
 */
package com.briridor.common.utility

import java.nio.file.Files
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManifestHasherTest {

    private val root = Files.createTempDirectory("dash")
    /**
     * The request URL in hash uses the same fixed PORT, so server and request always agree.
     */
    private val server = LocalServer.start(root, LocalServer.PORT)

    @After
    fun stopServer() = server.stop()

    /** Serves the MPD and segment files of the given sizes, and hashes the MPD as the download SDK does. */
    private fun hash(mpd: String, segmentSizes: Map<String, Int>): String {
        // The MPD literals use % in place of $ so Kotlin raw strings need no escaping; this
        // restores $Number$, $Time$ and $RepresentationID$ before writing.
        Files.writeString(root.resolve("manifest.mpd"), mpd.trimIndent().replace("%", "$"))
        // The files are all zero bytes, so only their lengths feed the expected figures.
        segmentSizes.forEach { (name, size) -> Files.write(root.resolve(name), ByteArray(size)) }
        return ManifestHasher().calculateManifestHash("http://127.0.0.1:${LocalServer.PORT}/manifest.mpd")
    }

    /**
     * $Number$ starts at 1, so segment 0 is v-hd-1 (100 bytes) and segment 1 is v-hd-2 (200);
     * samples 0, 0, 1, 1, 1 add 100+100+200+200+200 = 800, giving 2-800.
     */
    @Test
    fun aDashAssetIsHashedFromItsVideoTemplateSegments() {
        // the audio set is skipped; the video set's template gives 8 s / 4 s = 2 segments, and the
        // five samples across them are segments 0, 0, 1, 1 and 1
        assertEquals("2-800", hash("""
            <?xml version="1.0" encoding="UTF-8"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT8S">
              <Period>
                <AdaptationSet mimeType="audio/mp4">
                  <Representation id="en" bandwidth="64000"><SegmentTemplate media="a-%Number%.m4s" duration="2"/></Representation>
                </AdaptationSet>
                <AdaptationSet mimeType="video/mp4">
                  <SegmentTemplate media="v-%RepresentationID%-%Number%.m4s" initialization="init.mp4" duration="4000" timescale="1000"/>
                  <Representation id="hd" bandwidth="3000000"/>
                </AdaptationSet>
              </Period>
            </MPD>
        """, mapOf("v-hd-1.m4s" to 100, "v-hd-2.m4s" to 200)))
    }

    /**
     * The three timeline segments are v-0, v-2000 and v-4000 (10, 20 and 30 bytes); samples 0, 0,
     * 1, 2, 2 add 10+10+20+30+30 = 100, giving 3-100.
     */
    @Test
    fun aSegmentTimelineGivesOneSegmentPerRepeatAtItsTime() {
        // r="2" repeats the first entry twice: segments at 0, 2000 and 4000; samples 0, 0, 1, 2, 2
        assertEquals("3-100", hash("""
            <?xml version="1.0" encoding="UTF-8"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT6S">
              <Period>
                <AdaptationSet mimeType="video/mp4">
                  <Representation id="hd" bandwidth="3000000">
                    <SegmentTemplate media="v-%Time%.m4s" timescale="1000">
                      <SegmentTimeline><S t="0" d="2000" r="2"/></SegmentTimeline>
                    </SegmentTemplate>
                  </Representation>
                </AdaptationSet>
              </Period>
            </MPD>
        """, mapOf("v-0.m4s" to 10, "v-2000.m4s" to 20, "v-4000.m4s" to 30)))
    }
}
