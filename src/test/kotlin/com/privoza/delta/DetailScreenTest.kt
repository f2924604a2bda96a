package com.privoza.delta

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Tapping the first "Featured" card of the home screen opens its series' detail page, titled from the content server;
 * the page's share item sends the series' link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class DetailScreenTest : AppStartTest() {

    @Test
    fun theFirstFeaturedCardOpensItsSeriesDetailPage() {
        val main = AppStart.launch().last() as FragmentActivity

        val home = AppStart.shown(main).single() as HomeCategoryFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val cards = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.home_category_collection_items_rv)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_touch_target).performClick()
        AppStart.idle(15)

        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.detailScreenFragment, host.navController.currentDestination?.id)
        val detail = host.childFragmentManager.primaryNavigationFragment as DetailScreenFragment
        assertEquals(Lifecycle.State.RESUMED, detail.lifecycle.currentState)
        // content/shows/show-one.json (the card's screenUrl): the title of its showBranding panel's series ...
        assertEquals("Show One", detail.requireView().findViewById<TextView>(R.id.toolbar_text_view).text.toString())
        // ... and its episodes panel, on the page's one tab
        assertTrue(texts(detail.requireView()).any { it.contains("Pilot") })
        // the action tray's favorite item, labelled as the config's detailScreen block names it
        assertEquals("Dalbe bex favorites", detail.requireView().findViewById<TextView>(R.id.favorite_icon_text).text.toString())

        // its share item sends the series' link (its branding item's url) through the chooser
        detail.requireView().findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" http://localhost:8765/shows/show-one"))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
