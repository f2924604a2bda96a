package com.privoza.delta

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privoza.delta.adapter.search.SearchVideosAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.findscreen.FindScreenFragment
import com.privoza.delta.findscreen.FindSectionFragment
import com.privoza.delta.fragment.SearchVideosFragment
import com.privoza.delta.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Find and search: the find tab shows the sections of the content server's find screen (content/screens/find.json);
 * typing into its search box shows the server's results for the query (content/search), or the no-results message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class SearchTest : AppStartTest() {

    @Test
    fun aQueryShowsTheServersResults() {
        val activity = AppStart.launch().last()
        assertTrue(activity is MainActivity)

        activity.findViewById<View>(R.id.findscreen).performClick()
        AppStart.idle(10)
        // the user taps the search box and types (the app waits 500 ms after the last keystroke)
        val field = activity.findViewById<View>(R.id.searchview).findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        field.requestFocus()
        AppStart.idle(3)
        field.setText("show")
        AppStart.idle(15)

        val search = AppStart.shown(activity).single() as SearchVideosFragment
        val row = search.requireView().findViewById<RecyclerView>(R.id.search_recycler_view)
        val adapter = row.adapter as SearchVideosAdapter
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals("Find search results header shows",
            (row.parent as View).findViewById<TextView>(R.id.search_row_title_text).text.toString())
        assertEquals(listOf("Show One", "Show Two"), adapter.currentModel.searchItemList.map { it.name })
        assertEquals(2, row.childCount)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    @Test
    fun theFindTabShowsItsSections() {
        val activity = AppStart.launch().last() as MainActivity
        activity.findViewById<View>(R.id.findscreen).performClick()
        AppStart.idle(10)

        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val find = host.childFragmentManager.primaryNavigationFragment as FindScreenFragment
        val tabs = find.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Shows", "Movies & Specials", "Personalities"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the first section shows its panel's items
        val section = AppStart.shown(activity).filterIsInstance<FindSectionFragment>().single()
        assertEquals(2, section.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    @Test
    fun aQueryNoTitleHoldsShowsNoResults() {
        val activity = AppStart.launch().last()
        activity.findViewById<View>(R.id.findscreen).performClick()
        AppStart.idle(10)
        val field = activity.findViewById<View>(R.id.searchview).findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        field.requestFocus()
        AppStart.idle(3)
        field.setText("no such title")
        AppStart.idle(15)

        val search = AppStart.shown(activity).single() as SearchVideosFragment
        val message = search.requireView().findViewById<TextView>(R.id.search_message_text)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(activity.getString(R.string.find_noSearchResultsText), message.text.toString())
        assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.search_recycler_view).visibility)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }
}
