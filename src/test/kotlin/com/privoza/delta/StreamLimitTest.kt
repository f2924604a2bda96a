/*
 * Drives the app from launch to playback and checks the local concurrency route's sessions as they
 * open and close. The single test launches, installs the policies, signs in with the TV provider,
 * then plays "Pilot"; these steps must run in that order. It then opens a session for the same
 * account directly over HTTP so that the next stream, "The Sponsor", meets a full account and must
 * be refused. signInWithTheProvider walks the login and web activities by hand, and
 * sessionsKeptByTheStandIn reads the route's private state by reflection. tap, textViews and
 * descendants locate the views and fragments the steps act on and check.
 */
package com.privoza.delta

import android.app.Activity
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.resources13.ResourceIds
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.authentication.activity.AuthWebActivity
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.main.MainActivity
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import org.junit.Assert.assertEquals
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * The stream limit, behind the purchase key, for a user signed in with a TV provider: the player's concurrency monitor
 * starts a session with the concurrency monitoring service (its stand-in, localserver/ConcurrencyRoute, allows one
 * stream an account) as "Pilot" plays and ends it as the player closes; a second stream while another (the same
 * account's, on another device) lives is refused, and the player gives way to the stream-limit dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class StreamLimitTest : AppStartTest() {

    /** The device's decoders are the host's: Robolectric's codecs, for the stream's H.264 video and AAC audio. */
    @Before
    fun registerDecoders() {
        // An H.264 decoder for up to 1920x1080 at High profile, level 5.1, with a flexible YUV
        // output format, so the player's codec lookup finds one for the stream's video.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.host.avc.decoder").setCapabilities(
                CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                    .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }))
                    .setColorFormats(intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                    .build()
            ).build()
        )
        // The matching AAC decoder for 48 kHz stereo audio.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.host.aac.decoder").setCapabilities(
                CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2)).build()
            ).build()
        )
    }

    @Test
    fun aSecondStreamOverTheLimitIsRefused() {
        // launch returns the activities the start steps reached, and the last one is the main
        // screen.
        val main = AppStart.launch().last() as MainActivity
        AppStart.installPoliciesBehindTheKey()
        signInWithTheProvider(main)

        // the first stream: "Pilot" plays
        val home = AppStart.shown(main).single() as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        // Position 0 of the category list and of its item list is the first card of the first row;
        // both view holders must already be laid out, or the !! throws.
        val cards = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)
        tap(main, "Pilot")
        AppStart.idle(10)
        // The player's current position is sampled before and after idling, and a strictly larger
        // value shows playback advancing, not just a player existing.
        val watch = main.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MpfWatchFragment
        val player = descendants(watch).filterIsInstance<FoxPlayerBaseFragment>().single()
        val position = player.currentPosition
        AppStart.idle(5)
        assertTrue("position ${player.currentPosition} after $position", player.currentPosition > position)
        assertTrue(watch.childFragmentManager.findFragmentByTag("Conflict DialogFragment") == null)
        // Exactly one account may hold sessions here; destructuring keeps that account's id for
        // the lookups after closing.
        val (account, sessions) = sessionsKeptByTheStandIn().entries.single { it.value.isNotEmpty() }
        assertEquals(1, sessions.size)

        // closed: the monitor ends its session at the service
        main.onBackPressed()
        AppStart.idle(5)
        // getValue throws if the account's entry is gone, so this also requires the route to keep
        // the account with an empty session map.
        assertEquals(0, sessionsKeptByTheStandIn().getValue(account).size)

        // the same account streams on another device, then a second stream here: "The Sponsor", refused; the player is
        // taken away and the stream-limit dialog shows
        val elsewhere = (URL("http://127.0.0.1:8765/concurrency/sessions/$account").openConnection() as HttpURLConnection)
            .apply { requestMethod = "POST" }
        // 201 means the route opened a session for the account itself, which fills the one allowed
        // stream before the app asks for its own.
        assertEquals(201, elsewhere.responseCode)
        tap(main, "The Sponsor")
        AppStart.idle(15)
        // The watch fragment is fetched again because the back press closed the first one; if the
        // refusal dialog is missing, the cast on the next line fails.
        val secondWatch = main.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MpfWatchFragment
        val refusal = secondWatch.childFragmentManager.findFragmentByTag("Conflict DialogFragment") as ACMConflictDialogFragment
        assertTrue(refusal.dialog!!.isShowing)
        val message = RuntimeEnvironment.getApplication().getString(R.string.concurrencyMonitoring_errorMessage)
        assertEquals(message, refusal.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // An empty list shows the player fragment is gone from the watch fragment's whole child
        // tree, not only hidden.
        assertEquals(listOf<FoxPlayerBaseFragment>(), descendants(secondWatch).filterIsInstance<FoxPlayerBaseFragment>())
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** The TV provider's sign-in, as ProviderSignInTest does it: Skyline TV, its sign-in page's form sent. */
    private fun signInWithTheProvider(main: MainActivity) {
        // The sign-in intent is only recorded, so the login activity is built from it by hand.
        main.startSignIn("settings")
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get() as FragmentActivity
        AppStart.idle(3)
        val providers = login.findViewById<RecyclerView>(ResourceIds.providerRecyclerView)!!
        // Measuring and laying out the list at 1080x1920 makes it bind its items, without which
        // findViewWithTag finds no provider row.
        providers.measure(0, 0)
        providers.layout(0, 0, 1080, 1920)
        providers.findViewWithTag<View>("tvProviderPickerScreen_tvProviderItem_skyline").performClick()
        // The web sign-in is started for a result; its intent is kept so the result can be
        // delivered against it later.
        val forWeb = shadowOf(login).nextStartedActivityForResult
        val web = Robolectric.buildActivity(AuthWebActivity::class.java, forWeb.intent).setup().get()
        AppStart.idle(3)
        val webView = web.findViewById<WebView>(com.privoza.delta.authentication.R.id.webView)!!
        // The shadow web view loads no page, so the test posts the sign-in form to the last loaded
        // URL itself, with redirects off so the Location header can be read.
        val signedIn = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("username=ann&password=secret".toByteArray()) }
        }
        assertEquals(302, signedIn.responseCode)
        // The redirect target is handed to the app's web client as if the web view had navigated
        // there, before the login activity gets RESULT_OK.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, signedIn.getHeaderField("Location"))
        shadowOf(login).receiveResult(forWeb.intent, Activity.RESULT_OK, null)
        AppStart.idle(5)
        assertTrue(RuntimeEnvironment.getApplication().authenticationComponent.authManager.isAuthenticated())
    }

    /** Each account's sessions that the concurrency service's stand-in keeps (its ends, by session id). */
    private fun sessionsKeptByTheStandIn(): Map<String, Map<*, *>> {
        // Reads a field declared on the object's own class only; inherited fields are not found.
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        val server = field(AppStart, "server")
        val route = (field(server, "routes") as List<*>).single { it!!.javaClass.simpleName == "ConcurrencyRoute" }!!
        // Copies each account's sessions into a new HashMap while holding the route's monitor, so
        // the snapshot stays fixed while the server handles later requests.
        return synchronized(route) { (field(route, "accounts") as Map<*, *>).entries.associate { it.key as String to HashMap(it.value as Map<*, *>) } }
    }

    private fun tap(main: FragmentActivity, title: String) {
        // Takes the first shown text containing the title, then climbs to the nearest ancestor
        // with a click listener, the row that reacts to a tap.
        var episode: View = textViews(main.window.decorView).first { it.text.contains(title) }
        while (!episode.hasOnClickListeners()) episode = episode.parent as View
        episode.performClick()
    }

    /**
     * Depth-first, with each fragment listed before its children.
     */
    private fun descendants(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { descendants(it) }

    private fun textViews(view: View): List<TextView> = when {
        // isShown is false if the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
