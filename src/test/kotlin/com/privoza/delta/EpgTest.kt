package com.privoza.delta

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.epg.channels.EpgChannelsFragment
import com.privoza.delta.epg.channels.EpgChannelsProgramItem
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramBottomSheetFragment
import com.privoza.delta.epg.producer.ChannelVisibilityProducer
import com.privoza.delta.modeladaptation.epg.model.Listing
import com.google.android.exoplayer2.Timeline
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The live TV guide: the user picks the live tab of the bottom navigation and gets the guide (EpgFragment) with its
 * channels schedule (EpgChannelsFragment): a row for each channel of the guide's stand-in (stubs/localserver/EpgRoute
 * over data/epg/schedule.json, laid from the hour of the request), its program on now first and the next one after it.
 * The guide's client gets its base URL and token from EpgTokenUpdatePolicy, one of the application's policies behind
 * the purchase key (README), so the test installs them as AppStart does. The program on now of a channel, tapped,
 * plays live in the player above the guide (the watch api's live answer and stream: stubs/localserver/LiveRoute), and
 * a channel that can restart plays the program from its start with the player's restart button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class EpgTest : AppStartTest() {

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
    fun theLiveTabShowsTheChannelsProgramsNowAndNextAndPlaysOneLive() {
        val activity = AppStart.launch().last() as FragmentActivity
        assertEquals("com.privoza.delta.main.MainActivity", activity.javaClass.name)
        AppStart.installPoliciesBehindTheKey()

        activity.findViewById<View>(R.id.live_tv).performClick()
        AppStart.idle(10)

        // the guide, and above it the player (the guide plays its first channel as it opens)
        val channels = AppStart.shown(activity).filterIsInstance<EpgChannelsFragment>().single()
        assertEquals(EpgFragment::class.java, channels.requireParentFragment().javaClass)
        assertNotNull(activity.findViewById<ImageView>(R.id.belsario_remote_button_epg).drawable)
        val grid = channels.requireView().findViewById<RecyclerView>(R.id.rvGrid)
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) }
        fun title(cell: View) = cell.findViewById<TextView>(R.id.epg_channel_program_title).text.toString()
        // Channel One's row: Morning News on now, Cooking Hour next; Channel Two's row below it: Evening Movie on now
        val rows = cells.filter { it.isShown }.groupBy { it.top }.toSortedMap().values.map { row -> row.sortedBy { it.left }.map(::title) }
        assertEquals(listOf(listOf("Morning News", "Cooking Hour"), listOf("Evening Movie")), rows)

        // a program not yet begun opens its sheet
        cells.single { title(it) == "Cooking Hour" }.performClick()
        AppStart.idle(3)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<EpgUpcomingProgramBottomSheetFragment>().single()
        assertTrue(texts(sheet.requireView()).contains("Cooking Hour"))
        sheet.dismiss()
        AppStart.idle(2)

        // the guide plays the first channel as it opens: Channel One's program on now, live; that channel cannot restart
        val items = (grid.adapter as ListAdapter<*, *>).currentList.filterIsInstance<EpgChannelsProgramItem>()
        val first = players(activity).single()
        assertEquals(items.first { it.callSign == "CHANONE" && it.hasBegun() }.id, first.tag)
        assertEquals(View.GONE, first.requireView().findViewById<View>(R.id.player_image_restart_live).visibility)

        // Channel Two's program on now (its CTA rules give it a watch-live button), tapped in the guide
        val program = items.first { it.callSign == "CHANTWO" && it.hasBegun() }
        assertEquals("Evening Movie", program.programName)
        cells.single { title(it) == "Evening Movie" }.performClick()
        AppStart.idle(15)

        // the player above the guide plays the program's live stream (localserver/LiveRoute), near the live edge
        val player = players(activity).single()
        assertEquals(program.id, player.tag)
        val position = player.currentPosition
        AppStart.idle(10)
        assertTrue("position ${player.currentPosition} after $position", player.currentPosition > position)
        assertTrue(player.foxPlayerForTesting.exoPlayer.isPlaying)
        val now = System.currentTimeMillis()
        val live = playedAt(player)
        assertTrue("plays $live, now $now", live in now - 60_000..now)

        // the channel can restart: the player's restart button plays the program from its start
        val restart = player.requireView().findViewById<View>(R.id.player_image_restart_live)
        assertEquals(View.VISIBLE, restart.visibility)
        restart.performClick()
        AppStart.idle(15)
        val restarted = players(activity).single()
        assertTrue(restarted.foxPlayerForTesting.exoPlayer.isPlaying)
        val start = program.startTime!!.time
        val fromStart = playedAt(restarted)
        assertTrue("plays $fromStart, program from $start", fromStart in start..start + 60_000)

        // the guide's grid reports its visible channels again when a scroll moves only one edge of the visible rows
        val visible = PublishSubject.create<Set<String>>()
        val reported = visible.test()
        val listings = listOf(Listing("a", span = 1, channelId = "one"), Listing("b", span = 1, channelId = "two"))
        val producer = ChannelVisibilityProducer(RecyclerView(activity), listings, visible)
        producer.produceVisibleChannelIds(0, 0)
        producer.produceVisibleChannelIds(0, 1)
        assertEquals(listOf(setOf("one"), setOf("one", "two")), reported.values())
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** The wall-clock time of what the player plays: its live window's start (the segments' dates) and its position. */
    private fun playedAt(player: FoxPlayerBaseFragment): Long {
        val exoPlayer = player.foxPlayerForTesting.exoPlayer
        val window = exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window())
        return window.windowStartTimeMs + exoPlayer.currentPosition
    }

    private fun players(main: FragmentActivity) =
        main.supportFragmentManager.fragments.flatMap { descendants(it) }.filterIsInstance<FoxPlayerBaseFragment>()

    private fun descendants(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { descendants(it) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
