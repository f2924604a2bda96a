package com.privoza.delta

import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.Uri
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.ParcelableParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * Watching a video, behind the purchase key: tapping the episode "Pilot" on Show One's page opens the player over the
 * page, which asks the watch api for the episode's stream (a short HLS stream the stand-in serves) and plays it; back
 * closes it, over the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class WatchTest : AppStartTest() {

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
    }

    @Test
    fun thePilotPlaysFromTheStart() {
        val main = AppStart.launch().last() as FragmentActivity
        AppStart.installPoliciesBehindTheKey()

        val home = AppStart.shown(main).single() as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val cards = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)

        var episode: View = textViews(main.window.decorView).first { it.text.contains("Pilot") }
        while (!episode.hasOnClickListeners()) episode = episode.parent as View
        episode.performClick()
        AppStart.idle(15)

        val watch = main.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MpfWatchFragment
        val player = descendants(watch).filterIsInstance<FoxPlayerBaseFragment>().single()
        assertNotNull(player.requireView().findViewById<ImageView>(R.id.image_full_screen).drawable)
        // the stream that the watch api names (localserver/WatchRoute) plays
        val position = player.currentPosition
        AppStart.idle(10)
        assertTrue("position ${player.currentPosition} after $position", player.currentPosition > position)
        assertTrue(player.foxPlayerForTesting.exoPlayer.isPlaying)
        // the playback start reaches the video metrics facade's reporters: Segment queues it for its api
        val queue = RuntimeEnvironment.getApplication().getDir("segment-disk-queue", 0)
        var queued = ""
        for (wait in 1..20) {
            queued = queue.listFiles()!!.joinToString { String(it.readBytes(), Charsets.ISO_8859_1) }
            if (queued.contains("\"Video Playback Started\"")) break
            Thread.sleep(100)
        }
        assertTrue(queued.take(2000), queued.contains("\"Video Playback Started\""))
        // the player's parameters, saved with its arguments, come back from a Parcel with their settings, loader and listeners
        val sent = player.requireArguments().getParcelable<ParcelableParameters>("ARGS_PARAMETERS")!!
        val parcel = Parcel.obtain()
        parcel.writeParcelable(sent, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<ParcelableParameters>(ParcelableParameters::class.java.classLoader)!!
        assertEquals(sent.contentTickIntervalMs(), restored.contentTickIntervalMs())
        assertEquals(sent.mediaPlaybackLoader()!!.javaClass, restored.mediaPlaybackLoader()!!.javaClass)
        assertEquals(sent.eventListeners()!!.map { it.javaClass }, restored.eventListeners()!!.map { it.javaClass })
        // a player whose view is rebuilt (detached and attached again, as from the back stack) keeps its host's listeners
        player.parentFragmentManager.beginTransaction().detach(player).commitNow()
        player.parentFragmentManager.beginTransaction().attach(player).commitNow()
        AppStart.idle(2)
        val clientProperties = FoxPlayerFragment::class.java.getDeclaredMethod("getClientProperties").apply { isAccessible = true }
        assertEquals(main, clientProperties.invoke(player))

        // back closes the player, over the page it was opened from
        main.onBackPressed()
        AppStart.idle(5)
        assertNull(main.supportFragmentManager.findFragmentById(R.id.player_fragment_container))
        assertEquals(View.GONE, main.findViewById<View>(R.id.player_fragment_container).visibility)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.detailScreenFragment, host.navController.currentDestination?.id)

        // a watch link, as Android sends a tapped one: the video by its id (the content api's video lookup) plays
        val application = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streamsite.example/watch/show-one-s1e1"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(application.packageName)
        var next: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var linked: Activity? = null
        while (next != null) {
            linked = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            AppStart.idle(15)
            next = shadowOf(linked).nextStartedActivity
        }
        val linkedWatch = (linked as FragmentActivity).supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MpfWatchFragment
        val linkedPlayer = descendants(linkedWatch).filterIsInstance<FoxPlayerBaseFragment>().single()
        val linkedPosition = linkedPlayer.currentPosition
        AppStart.idle(10)
        assertTrue("position ${linkedPlayer.currentPosition} after $linkedPosition", linkedPlayer.currentPosition > linkedPosition)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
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
