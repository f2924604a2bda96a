package com.privoza.delta

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.countdown.CountdownCollectionItemViewHolder
import com.privoza.delta.home.episode.EpisodeViewHolder
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.home.previews.PreviewItemViewHolder
import com.privoza.delta.home.showcase.view.LivePlayerBannerViewHolder
import com.privoza.delta.home.showcase.view.ShowcaseCarouselViewHolder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeSubscript
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewHolder
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timing.ElapsedTimer

/**
 * The home screen draws each panel kind of the content server's home screen (content/screens/home.json, after its
 * "Featured" collection): the showcase carousel, Continue Watching, previews, a countdown and an upcoming program; a
 * preview opens the previews sheet and the upcoming card its details overlay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class HomePanelsTest : AppStartTest() {

    // One method: the application starts once a process (a second start in the same JVM finds Picasso's singleton set)
    @Test
    fun eachPanelKindShowsItsItemsAndOpensItsScreen() {
        val main = AppStart.launch().last() as FragmentActivity
        val rows = homeRows(main)
        assertTrue(texts(rows.first().itemView).contains("Featured"))
        // each tab of the bottom navigation has its title and its picture
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu
        assertTrue((0 until tabs.size()).all { !tabs.getItem(it).title.isNullOrEmpty() && tabs.getItem(it).icon != null })

        val carousel = rows.filterIsInstance<ShowcaseCarouselViewHolder>().single().itemView
            .findViewById<RecyclerView>(R.id.showcase_carousel_rv)
        // the two series, with the wrap-around copies at either end
        assertEquals(4, carousel.adapter!!.itemCount)
        assertTrue(carousel.getChildViewHolder(carousel.getChildAt(0)) is ShowcaseViewHolder)

        val continueWatching = cards(rows.single { "Continue Watching" in texts(it.itemView) })
        assertTrue(continueWatching.all { it is EpisodeViewHolder })
        assertTrue(continueWatching.any { texts(it.itemView).any { text -> text.endsWith("Pilot") } })

        val preview = cards(rows.single { "Previews" in texts(it.itemView) }).first()
        assertTrue(preview is PreviewItemViewHolder)

        // the live player banner (the config's mvpdSubscription sign-in is on)
        val banner = rows.single { "Live Now" in texts(it.itemView) }
        assertTrue(banner is LivePlayerBannerViewHolder)

        assertTrue(rows.filterIsInstance<CountdownCollectionItemViewHolder>().single().let { "Countdown" in texts(it.itemView) })

        val upcoming = cards(rows.single { "Coming Up" in texts(it.itemView) }).single()
        assertTrue(upcoming is UpcomingProgramCollectionItemViewHolder)
        assertTrue("The Final" in texts(upcoming.itemView))

        // the upcoming program's card opens its details overlay, with the program's title
        upcoming.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(2)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(UpcomingProgramDetailsOverlayActivity::class.java.name, started.component!!.className)
        val overlay = Robolectric.buildActivity(UpcomingProgramDetailsOverlayActivity::class.java, started).setup().get()
        AppStart.idle(2)
        assertTrue(texts(overlay.window.decorView).any { it.contains("The Final") })
        overlay.finish()
        AppStart.idle(1)

        // a preview opens the previews sheet
        preview.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(5)
        val sheet = main.supportFragmentManager.findFragmentByTag("PreviewsFragmentTag")
        // app/detail/preview/PreviewsBottomSheetFragment (internal to its file)
        assertEquals("app.detail.preview.PreviewsBottomSheetFragment", sheet?.javaClass?.name)
        assertTrue(sheet!!.isAdded)
        (sheet as DialogFragment).dismiss()
        AppStart.idle(2)

        // a card of each other page kind in "Featured" (a movie, a sporting event, an upcoming special, a personality)
        // opens its page with its title
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        for ((position, title) in listOf(2 to "Movie One", 3 to "Match Day", 4 to "Premiere Night", 5 to "Jane Host")) {
            val categories = (AppStart.shown(main).single() as HomeCategoryFragment).requireView()
                .findViewById<RecyclerView>(R.id.categoryRecyclerView)
            categories.scrollToPosition(0)
            AppStart.idle(1)
            val featured = categories.findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
            featured.scrollToPosition(position)
            AppStart.idle(1)
            featured.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
            AppStart.idle(15)
            assertEquals(title, R.id.detailScreenFragment, host.navController.currentDestination?.id)
            assertTrue(title, texts(host.requireView()).contains(title))
            main.onBackPressed()
            AppStart.idle(5)
        }
        // an episode tile without a name reads "S2 • E5", with no " - null" after it
        val unnamed = EpisodeCollectionItem(contentBadgeLabel = null, seasonNumber = 2, episodeNumber = 5, episodeName = null)
        assertEquals("S2 • E5", EpisodeSubscript(unnamed).getSubscript(false))
        // the home tab's load timer reports each load, not only the first
        var loads = 0
        val loadTimer = ElapsedTimer.createRepeating { loads++ }
        repeat(2) { loadTimer.start(); loadTimer.stop() }
        assertEquals(2, loads)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** Each row of the home's first page, scrolled to in turn. */
    private fun homeRows(main: FragmentActivity): List<RecyclerView.ViewHolder> {
        val home = AppStart.shown(main).single() as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        return (0 until rows.adapter!!.itemCount).map { position ->
            rows.scrollToPosition(position)
            AppStart.idle(1)
            rows.findViewHolderForAdapterPosition(position)!!
        }
    }

    private fun cards(row: RecyclerView.ViewHolder): List<RecyclerView.ViewHolder> {
        val cards = row.itemView.findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        return (0 until cards.childCount).map { cards.getChildViewHolder(cards.getChildAt(it)) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
