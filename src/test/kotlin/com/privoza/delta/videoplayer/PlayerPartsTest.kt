/*
 * One test builds a pre-play URL from an ordered set holding an escaped value and a raw query
 * append, then reads the query back. The other parses an empty up-next panel with Gson and looks
 * up an unknown id in both the browse and end-card renderings.
 */
package com.privoza.delta.videoplayer

import com.google.gson.Gson
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.videoplayer.playback.model.BasePreplayUrlWithQueryParams
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import com.privoza.delta.videoplayer.playback.preplay.adapter.PreplayUrlQueryParamAdapter
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRendering
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRendering
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pieces a player is built from: its pre-play URL's query and the up-next panel's lookup. */
@RunWith(RobolectricTestRunner::class)
class PlayerPartsTest {

    @Test
    fun aRawAppendKeepsAnEarlierEscapedValueWhole() {
        val url = PreplayUrlQueryParamAdapter().adaptQueryParams(
            BasePreplayUrlWithQueryParams(
                "https://preplay.example/video",
                QueryParamSet(linkedSetOf(QueryParam.WithValue("ad", "a&b=c"), QueryParam.RawQueryAppend("&debug=1")))
            )
        ).url

        // Put in raw, the & in "a&b=c" would split it into ad=a and b=c. Getting the whole value
        // back with no b shows it was percent-encoded, while the later "&debug=1" was appended
        // unchanged.
        assertEquals("a&b=c", url.queryParameter("ad"))
        assertNull(url.queryParameter("b"))
        assertEquals("1", url.queryParameter("debug"))
    }

    @Test
    fun anIdOutsideTheUpNextPanelFindsNoVideo() {
        // The JSON gives an empty member list, so no id can match in either rendering.
        val panel = Gson().fromJson("""{"member": []}""", UpNextPanel::class.java)

        assertNull(MpfBrowseRendering.Enabled(null, null, null, false, emptyList(), panel).getVideoInPanelById("other"))
        assertNull(MpfEndCardRendering.Enabled("", "", "", "", "", 0, 0, {}, {}, false, panel).getVideoInPanelById("other"))
    }
}
