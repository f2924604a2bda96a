package com.privoza.delta

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.valroto.android.video.playback.player.FoxPlayerForegroundService
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.views.FoxDeviceAdPlayerView
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import ad.manifest.HlsManifestParser2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.util.ReflectionHelpers

/**
 * A video with ads, behind the purchase key: tapping the episode "The Sponsor" on Show One's page opens the player.
 * The watch api gives it a stream of the "mcvod" pipeline, so the player's ad SDK (vast2) asks for the ad decision, a
 * VMAP (localserver/YospaceRoute): the break, 4 s in, plays (the player shows its ad view, "Ad 1 of 1"), the SDK sends
 * the ad's beacons, then the rest of the episode plays. With the audio-only switch on, the app goes to the background
 * and the episode plays on in the player's foreground service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class AdTest : AppStartTest() {

    /** The device's decoders are the host's: Robolectric's codecs, for the streams' H.264 video and AAC audio. */
    @Before
    fun registerDecoders() {
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.host.avc.decoder").setCapabilities(
                CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                    .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }))
                    .setColorFormats(intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                    .build()
            ).build()
        )
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.host.aac.decoder").setCapabilities(
                CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2)).build()
            ).build()
        )
        // the host's AAC decoder gives each access unit's 1024 samples, in 16-bit PCM, as a decoder does; Robolectric's
        // stand-in codec would pass the few coded bytes on, and the audio clock that they drive would hardly move
        ShadowMediaCodec.addDecoder("c2.host.aac.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, object : ShadowMediaCodec.CodecConfig.Codec {
            private var channels = 1
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            }
            override fun process(input: ByteBuffer, output: ByteBuffer) {
                if (!input.hasRemaining()) return
                input.position(input.limit())
                output.put(ByteArray(1024 * channels * 2))
            }
        }))
    }

    @Test
    fun theAdBreakPlaysBeforeTheEpisode() {
        val main = AppStart.launch().last() as FragmentActivity
        AppStart.installPoliciesBehindTheKey()

        val home = AppStart.shown(main).single() as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val cards = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)

        var episode: View = textViews(main.window.decorView).first { it.text.contains("The Sponsor") }
        while (!episode.hasOnClickListeners()) episode = episode.parent as View
        episode.performClick()

        AppStart.idle(5)
        val watch = main.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MpfWatchFragment
        val player = descendants(watch).filterIsInstance<FoxPlayerBaseFragment>().single()

        // the ad decision's break, 4 s in, plays: the player shows its ad view, which counts the ad, in place of the video
        val adView = descendantViews(main.window.decorView).filterIsInstance<FoxDeviceAdPlayerView>().single()
        var rounds = 0
        while (!adView.isShown && rounds++ < 60) play(200)
        assertTrue("no ad view shown at ${player.currentPosition}", adView.isShown)
        assertTrue(allTexts(adView).toString(), "Ad 1 of 1" in allTexts(adView))
        assertTrue("position ${player.currentPosition} in the ad", player.currentPosition in 4000..8000)

        // then the episode goes on: the break ends and the position goes on past it
        rounds = 0
        while ((player.currentPosition < 9000 || adView.isShown) && rounds++ < 60) play(200)
        assertTrue("position ${player.currentPosition} after the ad", player.currentPosition >= 9000)
        assertTrue(!adView.isShown)
        assertTrue(player.foxPlayerForTesting.exoPlayer.isPlaying)
        // and the ad SDK reported the ad as it played: its beacons (the ad's impression and tracking events, the last as
        // the SDK sees the break end) reached the ad server's stand-in
        rounds = 0
        while ("complete" !in beacons() && rounds++ < 20) {
            Thread.sleep(300)
            play(10)
        }
        assertEquals(listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete"), beacons())

        // background audio: with the player's audio-only switch on (shown: the config's backgroundPlay is on), the app
        // goes to the background while it plays: the player binds its foreground service (as Android would, the bind
        // hands over the service's binder), whose playback notification names the show, and it plays on
        val application = RuntimeEnvironment.getApplication()
        val serviceIntent = Intent(application, FoxPlayerForegroundService::class.java)
        val service = Robolectric.buildService(FoxPlayerForegroundService::class.java, serviceIntent).create().get()
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
            ComponentName(application, FoxPlayerForegroundService::class.java), service.onBind(serviceIntent))
        val audioOnly = descendantViews(main.window.decorView).filterIsInstance<SwitchCompat>().single { it.id == R.id.audio_switch && it.isShown }
        audioOnly.performClick()
        AppStart.idle(1)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performStop",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true), ReflectionHelpers.ClassParameter.from(String::class.java, "stop"))
        AppStart.idle(3)
        assertEquals(Lifecycle.State.CREATED, main.lifecycle.currentState)
        // (Play services' own clients bind to it too: One Tap's sign-out of the anonymous user)
        assertEquals(1, shadowOf(application).boundServiceConnections.filterNot { it.javaClass.name.startsWith("com.google.android.gms.") }.size)
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Show One"), notifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
        assertTrue(player.foxPlayerForTesting.exoPlayer.isPlaying)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())

        // an ad manifest with Windows line ends and a blank line before its variant's address still gives its session
        val manifest = "#EXTM3U\r\n#EXT-X-STREAM-INF:BANDWIDTH=1\r\n\r\nhttp://localhost:8765/a/b/c.m3u8;jsessionid=abc\r\n"
        assertNotNull(HlsManifestParser2.parse("http://localhost:8765/a/b.m3u8", manifest))
    }

    /**
     * Lets the player play for a while of the looper's clock, in 10 ms steps: the player's own thread renders one step
     * for each time its clock moves on, so the 1 s steps of AppStart.idle would play ~one audio buffer a second.
     */
    private fun play(millis: Long) = repeat((millis / 10).toInt()) {
        Thread.sleep(2)
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    }

    /** The events of the beacons that the ad server's stand-in (localserver/YospaceRoute) received, in order. */
    private fun beacons(): List<String> =
        URL("http://localhost:8765/yospace/beacons").readText().lines().filter { it.isNotEmpty() }.map { it.substringAfter(' ') }

    private fun descendants(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { descendants(it) }

    private fun descendantViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendantViews(view.getChildAt(it)) } else emptyList()

    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textViews(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
