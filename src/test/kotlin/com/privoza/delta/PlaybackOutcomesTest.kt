package com.privoza.delta

import android.app.AlertDialog
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.resumeupsell.ResumeUpsellFragment
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * What playback leads to, behind the purchase key, for an anonymous user: the pilot played past the config's
 * `mobileAppReviewPrompt` threshold makes the home ask for a review as it opens again, once; the pilot's bookmark
 * (the player's, at its content tick) makes the next tap on "Pilot" a resume, which shows the resume upsell (the
 * config's `profileRoadBlockUpsell`), whose sign-up button opens the sign-up screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class PlaybackOutcomesTest : AppStartTest() {

    /** The device's decoders are the host's: Robolectric's codecs, for the stream's H.264 video and AAC audio. */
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
        // the host's AAC decoder gives each access unit's 1024 samples of PCM, so that the audio clock moves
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
    fun theReviewPromptAndTheResumeUpsellFollowPlayback() {
        val main = AppStart.launch().last() as FragmentActivity
        AppStart.installPoliciesBehindTheKey()
        // nothing watched yet: the home asks for no review
        assertEquals(0, ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().size)

        // Show One's pilot plays past its content tick at 10 s (the player's bookmark; 10 s watched, over the threshold)
        openShowOne(main)
        tapEpisode(main, "Pilot")
        AppStart.idle(5)
        val watch = main.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MpfWatchFragment
        val player = descendants(watch).filterIsInstance<FoxPlayerBaseFragment>().single()
        var rounds = 0
        while (player.currentPosition < 11000 && rounds++ < 80) play(200)
        assertTrue("position ${player.currentPosition}", player.currentPosition >= 11000)

        // back closes the player, back again shows the home, which asks for a review
        main.onBackPressed()
        AppStart.idle(3)
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(5)
        val prompts = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        assertEquals(1, prompts.size)
        assertEquals("Mobile app review prompt enjoying app alert title", shadowOf(prompts.single()).message.toString())
        prompts.single().cancel()
        AppStart.idle(1)

        // the pilot again: a resume of its bookmark, which for an anonymous user shows the resume upsell, not the player
        openShowOne(main)
        tapEpisode(main, "Pilot")
        AppStart.idle(5)
        assertNull(main.supportFragmentManager.findFragmentById(R.id.player_fragment_container))
        val upsell = main.supportFragmentManager.findFragmentByTag(ResumeUpsellFragment::class.qualifiedName) as ResumeUpsellFragment
        val signUp = upsell.requireView().findViewById<TextView>(R.id.resume_upsell_sign_up_button)
        assertEquals("Profile signup button", signUp.text.toString())
        signUp.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, started.component!!.className)

        // the review prompt ran once: the home opening again asks no more
        upsell.dismiss()
        AppStart.idle(1)
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(5)
        assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().size)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** The first "Featured" card of the home opens Show One's page. */
    private fun openShowOne(main: FragmentActivity) {
        val home = AppStart.shown(main).single() as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val cards = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)
    }

    private fun tapEpisode(main: FragmentActivity, name: String) {
        var episode: View = textViews(main.window.decorView).first { it.text.contains(name) }
        while (!episode.hasOnClickListeners()) episode = episode.parent as View
        episode.performClick()
    }

    /** Lets the player play in 10 ms steps of the looper's clock (its thread renders one step each time the clock moves). */
    private fun play(millis: Long) = repeat((millis / 10).toInt()) {
        Thread.sleep(2)
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    }

    private fun descendants(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { descendants(it) }

    private fun textViews(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
