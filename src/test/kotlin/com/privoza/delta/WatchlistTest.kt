package com.privoza.delta

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.inject.appComponent
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.profile.login.NewBookmark
import com.privoza.delta.watchlist.WatchListActivity
import com.privoza.delta.watchlist.edit.EditWatchListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The watchlist: a signed-in account favorites a series on its detail page (the profile stand-in keeps it), and the
 * home's watchlist collection opens the watchlist screen (EditWatchListFragment) through its title link; the screen
 * lists the saved series, and its remove button drops it and saves the removal (the stand-in no longer lists it). A
 * bookmark the account saved comes back, when the main screen starts again, as its card's progress in Continue Watching.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class WatchlistTest : AppStartTest() {

    @Test
    fun theHomeWatchlistLinkOpensTheWatchlistScreen() {
        val main = AppStart.launch().last() as FragmentActivity
        val profiles = RuntimeEnvironment.getApplication().appComponent.profileRepository
        val signUp = profiles.signUp("wendy@example.com", "secret1", "Wendy", "List").test()
        AppStart.idle(10)
        signUp.assertComplete()
        // the player's save of a bookmark (VideoBookmarker): Show One's pilot, 10 s into its 20
        val bookmarked = ProfileManagerProvider.getProfileManager(main).flatMapObservable { it.addBookmark(NewBookmark("show-one-s1e1", 10)) }.test()
        AppStart.idle(5)
        bookmarked.assertComplete()

        // the first "Featured" card opens Show One's page; its favorite item saves the series: the profile stand-in keeps it
        val featured = (AppStart.shown(main).single() as HomeCategoryFragment).requireView()
            .findViewById<RecyclerView>(R.id.categoryRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        featured.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val detail = host.childFragmentManager.primaryNavigationFragment as DetailScreenFragment
        val favorite = detail.requireView().findViewById<View>(R.id.favorites)
        assertEquals(View.VISIBLE, favorite.visibility)
        favorite.performClick()
        AppStart.idle(10)
        assertEquals(listOf("series:show-one"), keptByTheProfileStandIn())
        // the item turns on
        assertEquals(R.drawable.ic_action_tray_favorite_on, shadowOf(favorite.findViewById<ImageView>(R.id.favorite_icon).drawable).createdFromResId)

        // back home, the home's second collection is the watchlist one: its title link opens the watchlist screen
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.idle(5)
        val home = AppStart.shown(main).single() as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        rows.scrollToPosition(1)
        AppStart.idle(2)
        val link = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.home_category_collection_cta)
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WatchListActivity::class.java.name, intent.component!!.className)
        val watchlist = Robolectric.buildActivity(WatchListActivity::class.java, intent).setup().get()
        AppStart.idle(10)

        val screen = AppStart.shown(watchlist).single() as EditWatchListFragment
        assertEquals(listOf("series:show-one"), keptByTheProfileStandIn())
        // the saved series is listed by its name
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Show One", row.findViewById<TextView>(R.id.title).text.toString())

        // its remove button drops the row, shows the empty message and saves the removal: the profile stand-in no longer lists it
        row.findViewById<View>(R.id.btn_remove).performClick()
        AppStart.idle(10)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.empty_view).visibility)
        assertEquals(listOf<Any>(), profiles.getFavoriteItems().blockingGet())
        assertEquals(listOf<String>(), keptByTheProfileStandIn())

        // back from the watchlist the home comes to the front again (it fetches the account's bookmarks as it starts):
        // Continue Watching shows the pilot's bookmark as its progress
        watchlist.finish()
        // Robolectric's controller over the running main screen (AppStart keeps none), to stop and start it as Android does
        val mainController = ActivityController::class.java.getDeclaredConstructor(Activity::class.java, Intent::class.java)
            .apply { isAccessible = true }.newInstance(main, main.intent) as ActivityController<*>
        mainController.pause().stop().restart().start().resume()
        AppStart.idle(10)
        val continueWatching = (0 until rows.adapter!!.itemCount).map { position ->
            rows.scrollToPosition(position)
            AppStart.idle(1)
            rows.findViewHolderForAdapterPosition(position)!!.itemView
        }.single { "Continue Watching" in texts(it) }
        val cards = continueWatching.findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 600)
        val pilot = cards.findViewHolderForAdapterPosition(0)!!.itemView
        val progress = pilot.findViewById<ProgressBar>(R.id.video_progress_bookmark)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(50, progress.progress)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The favorites the profile stand-in keeps, of every session. */
    private fun keptByTheProfileStandIn(): List<String> {
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        val server = field(AppStart, "server")
        val profile = (field(server, "routes") as List<*>).single { it!!.javaClass.simpleName == "ProfileRoute" }!!
        return (field(profile, "favorites") as Map<*, *>).values.flatMap { it as Set<*> }.map { it.toString() }
    }
}
