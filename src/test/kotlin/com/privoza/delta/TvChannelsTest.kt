package com.privoza.delta

import android.content.Context
import android.database.Cursor
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.media.tv.TvContract
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.privoza.delta.common.DefaultVideoBookmarkManager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import java.util.concurrent.FutureTask
import tvlauncher.TvProvider

/**
 * TV home channels on a device with a TV launcher (its TV provider is the stand-in tvlauncher.TvProvider): the home's
 * first section schedules the preview channel's sync, which publishes the home's items to the app's channel; a
 * bookmark (playing the Pilot, behind the purchase key) schedules the Watch Next sync, which publishes the episode.
 * WorkManager does not run work under Robolectric here (its greedy scheduler stays off), so the test runs the
 * scheduled work as WorkManager would: the worker its factory makes for the enqueued work spec, with its input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class TvChannelsTest : AppStartTest() {

    /** The device's TV provider and decoders (the host's, as WatchTest has them). */
    @Before
    fun device() {
        Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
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
    fun theHomeChannelGetsTheHomesItemsAndWatchNextTheBookmarkedEpisode() {
        val application = RuntimeEnvironment.getApplication()
        val main = AppStart.launch().last() as FragmentActivity
        AppStart.installPoliciesBehindTheKey()
        AppStart.shown(main).single() as HomeCategoryFragment

        // the preview channel: the home's first section scheduled its sync
        assertEquals(ListenableWorker.Result.success(), runScheduledWork(GooglePreviewChannelSynchronizer.jobIdFor(application.packageName)))
        AppStart.idle(5)
        val channels = rows(TvContract.Channels.CONTENT_URI)
        println("Channels: $channels")
        val channel = channels.single()
        assertEquals(application.getString(R.string.app_name), channel[TvContract.Channels.COLUMN_DISPLAY_NAME])
        val programs = rows(TvContract.buildPreviewProgramsUriForChannel(channel["_id"]!!.toLong()))
        println("Preview programs: $programs")
        // the home's episodes (Continue Watching), titled with their series, each linking to its watch page; the
        // series cards carry no series name, which the channel's programs are titled with, so the code skips them
        assertEquals(listOf("show-one-s1e1", "show-one-second"), programs.map { it[TvContract.PreviewPrograms.COLUMN_CONTENT_ID] })
        assertTrue(programs.all { it[TvContract.PreviewPrograms.COLUMN_TITLE] == "Show One" })
        assertTrue(programs[0][TvContract.PreviewPrograms.COLUMN_INTENT_URI]!!.endsWith("://watch/show-one-s1e1"))

        // Watch Next: the Pilot, played from Show One's page; its bookmark schedules the sync
        val home = AppStart.shown(main).single() as HomeCategoryFragment
        val rowsView = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        rowsView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)
        var episode: View = textViews(main.window.decorView).first { it.text.contains("Pilot") }
        while (!episode.hasOnClickListeners()) episode = episode.parent as View
        episode.performClick()
        AppStart.idle(15)
        // the user scrubs to 0:09: the player reports the content position every 10 s, and the report is bookmarked
        val player = descendants(main.supportFragmentManager.findFragmentById(R.id.player_fragment_container)!!)
            .filterIsInstance<FoxPlayerBaseFragment>().single()
        player.foxPlayerForTesting.exoPlayer.seekTo(9_000)
        for (round in 1..60) {
            if (DefaultVideoBookmarkManager.getBookmarkCount() > 0) break
            AppStart.idle(1)
        }
        main.onBackPressed()
        AppStart.idle(5)
        assertEquals(ListenableWorker.Result.success(), runScheduledWork(GoogleWatchNextSynchronizer.getJobId(application.packageName)))
        AppStart.idle(5)
        val watchNext = rows(TvContract.WatchNextPrograms.CONTENT_URI)
        println("Watch Next: $watchNext")
        val pilot = watchNext.single()
        assertEquals("show-one-s1e1", pilot[TvContract.WatchNextPrograms.COLUMN_CONTENT_ID])
        assertEquals("Show One", pilot[TvContract.WatchNextPrograms.COLUMN_TITLE])
        assertEquals("1", pilot[TvContract.WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER])
        assertTrue(pilot[TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS]!!.toLong() > 0)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** Does what WorkManager does with the enqueued work of that unique name: its factory's worker, run with its input. */
    private fun runScheduledWork(uniqueName: String): ListenableWorker.Result {
        val context: Context = RuntimeEnvironment.getApplication()
        val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get()
        val info = infos.single { it.state == WorkInfo.State.ENQUEUED }
        val workManager = WorkManagerImpl.getInstance(context)
        val database = workManager.workDatabase
        val configuration = workManager.configuration
        // WorkManager reads its database and runs a worker on its background executor, never on the main thread
        fun <T> inBackground(work: () -> T): T = FutureTask(work).also { configuration.executor.execute(it) }.get()
        val spec = inBackground { database.workSpecDao().getWorkSpec(info.id.toString())!! }
        val parameters = WorkerParameters(
            info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), spec.runAttemptCount, spec.generation,
            configuration.executor, workManager.workTaskExecutor, configuration.workerFactory,
            WorkProgressUpdater(database, workManager.workTaskExecutor),
            WorkForegroundUpdater(database, workManager.processor, workManager.workTaskExecutor)
        )
        val worker = configuration.workerFactory.createWorkerWithDefaultFallback(context, spec.workerClassName, parameters) as Worker
        return inBackground { worker.doWork() }
    }

    /** What a TV launcher reads from the TV provider: each row's columns as text. */
    private fun rows(uri: Uri): List<Map<String, String?>> =
        RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null)!!.use { cursor: Cursor ->
            generateSequence { if (cursor.moveToNext()) (0 until cursor.columnCount).associate { cursor.getColumnName(it) to cursor.getString(it) } else null }.toList()
        }

    private fun descendants(fragment: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { descendants(it) }

    private fun textViews(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
