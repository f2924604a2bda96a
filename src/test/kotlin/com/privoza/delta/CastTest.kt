package com.privoza.delta

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.framework.CastContext
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.inject.videoPlayerComponent
import com.privoza.delta.videoplayer.mpf.loadMediaMetadata
import com.privoza.delta.videoplayer.mpf.withVideoItem
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog

/**
 * Casting on a phone with Google Play services and no cast device around (PlayServicesShadows): the Cast framework's
 * context is made for the config's receiver, the home's cast button stays unset as no device is found, and the cast
 * facade listens to the session manager. Behind the key, a tapped episode is weighed against the cast state and plays
 * on the phone; the expanded controls and the smart-TV loading screen open with the media they are handed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class CastTest : AppStartTest() {

    @Test
    fun castingFindsNoDeviceAndTheVideoPlaysOnThePhone() {
        val main = AppStart.launch().last() as FragmentActivity

        // the cast framework's context, made from the manifest's options provider with the config's chromecast id
        val castContext = CastContext.getSharedInstance()!!
        assertEquals("CC1AD845", castContext.castOptions.receiverApplicationId)
        val home = descendants(main).filterIsInstance<HomeFragment>().single()
        val states = mutableListOf<CastConnectedState>()
        home.castViewModel!!.castConnectionState.observeForever { states += it }
        AppStart.idle(2)
        assertEquals(CastConnectedState.NoDevicesAvailable, states.last())
        assertNull(home.mediaRouteButton!!.tag)
        val sessionManager = Shadow.extract<ShadowSessionManager>(castContext.sessionManager)
        assertEquals(1, sessionManager.listeners.size)
        assertEquals(1, Shadow.extract<ShadowCastContext>(castContext).castStateListeners.size)

        // behind the key: the Pilot, tapped on Show One's page, plays on the phone
        AppStart.installPoliciesBehindTheKey()
        val player = RuntimeEnvironment.getApplication().videoPlayerComponent
        val sessions = player.getVideoSessionInteractor().allVideoSessions.test()
        val homePage = AppStart.shown(main).single() as HomeCategoryFragment
        val rows = homePage.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val cards = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)
        var episode: View = textViews(main.window.decorView).first { it.text.contains("Pilot") }
        while (!episode.hasOnClickListeners()) episode = episode.parent as View
        episode.performClick()
        AppStart.idle(10)
        val session = sessions.values().last().single()
        assertTrue("$session", session is VideoSession.PlayVideo && !session.shouldPlayOnChromecast)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.player_fragment_container) is MpfWatchFragment)

        // the cast screens, opened as VideoSessionViewDelegate opens them, with the episode's media
        val loaded = player.getMediaLoader()
            .loadMediaMetadata(player.getMediaLoaderConfigurationBuilder().withVideoItem((session as VideoSession.PlayVideo).videoItem).build())
            .test()
        AppStart.idle(5)
        val media = loaded.values().single()
        fun handed(activity: Class<out Activity>) = Intent(main, activity)
            .putExtra(StreamMedia::class.java.simpleName, ParcelableStreamMedia(media) as Parcelable)
        val expanded = Robolectric.buildActivity(FoxExpandedControlsActivity::class.java, handed(FoxExpandedControlsActivity::class.java)).setup().get()
        AppStart.idle(2)
        assertEquals(media.title, expanded.findViewById<TextView>(com.valroto.android.video.player.ext.cast.R.id.casting_title).text.toString())
        // no session: the expanded controls close
        assertTrue(expanded.isFinishing)
        val loading = Robolectric.buildActivity(BelsarioCastLoadingActivity::class.java, handed(BelsarioCastLoadingActivity::class.java)).setup().get()
        AppStart.idle(5)
        // it asks for the episode's cast playback, hands it to the smart-TV SDK's smart play (no TV: the phone) and closes
        assertTrue(ShadowLog.getLogsForTag("DEBUG_LOG_TAG_BELSARIO").any { it.msg.startsWith("Belsario smartPlay invoked") && "video id = ${media.videoId} " in it.msg })
        assertTrue(loading.isFinishing)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun descendants(activity: FragmentActivity): List<Fragment> = activity.supportFragmentManager.fragments.flatMap { descendants(it) }

    private fun descendants(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { descendants(it) }

    private fun textViews(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
