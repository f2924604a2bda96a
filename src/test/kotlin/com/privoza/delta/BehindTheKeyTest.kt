package com.privoza.delta

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.inject.videoPlayerComponent
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.valroto.android.velsavio.epg.api.provider.VelsaVioEpgApiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start's step that the missing purchase key cuts off, installed by the tests' own call (AppStart): the guide's
 * client gets the config's address and the anonymous login's token, the player's client the content api, and a
 * requested video is taken up by PendingVideoSessionPolicy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class BehindTheKeyTest : AppStartTest() {

    @Test
    fun thePoliciesBehindTheKeyRunAfterTheStart() {
        AppStart.launch()
        AppStart.installPoliciesBehindTheKey()

        // the anonymous login's answer (profile/v2.0/login) and the config's epg and content apis
        val token = Regex("\"accessToken\": \"([^\"]+)\"").find(File("stubs/localserver/data/profile/v2.0/login").readText())!!.groupValues[1]
        val guide = VelsaVioEpgApiProvider.getInstance().getClientConfiguration()
        assertEquals("http://localhost:8765/epg/", guide.baseUrl)
        assertEquals("Bearer $token", guide.jwtAccessToken)
        val player = RuntimeEnvironment.getApplication().videoPlayerComponent
        assertEquals("http://localhost:8765/content/", player.getMpfConfiguration().clientConfiguration.baseApiUrl)

        // a video with no player screen to ask is taken up and marked so
        val sessions = player.getVideoSessionInteractor().allVideoSessions.test()
        player.getVideoSessionInteractor().requestPlayback(VideoItem())
        AppStart.idle(3)
        assertTrue(sessions.values().last().single() is VideoSession.NonPlayableContent)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }
}
