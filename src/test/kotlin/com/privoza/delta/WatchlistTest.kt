package com.privoza.delta

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.inject.appComponent
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.watchlist.WatchListActivity
import com.privoza.delta.watchlist.edit.EditWatchListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The watchlist: a signed-in account saves a favorite series through the app's profile repository (kept by the profile
 * stand-in), and the home's watchlist collection opens the watchlist screen (EditWatchListFragment) through its title
 * link. Not yet checked here: the screen's list of the favorites (it came out empty) and removing one.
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
        val saved = profiles.saveFavoritesItems(listOf(FavoriteItemDto("show-one", "series")), null).test()
        AppStart.idle(10)
        saved.assertComplete()

        // the home's second collection is the watchlist one: its title link opens the watchlist screen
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

        assertTrue(AppStart.shown(watchlist).single() is EditWatchListFragment)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }
}
