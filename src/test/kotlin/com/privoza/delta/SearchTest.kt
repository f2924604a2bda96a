package com.privoza.delta

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.adapter.search.SearchVideosAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.fragment.SearchVideosFragment
import com.privoza.delta.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search: the user opens the find tab, types into its search box and sees the content server's results for the query
 * (content/search), or, for a query no title holds, the no-results message.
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

        // a query that no title holds: the server's empty lists, and the no-results message
        field.setText("no such title")
        AppStart.idle(15)
        val message = search.requireView().findViewById<TextView>(R.id.search_message_text)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(activity.getString(R.string.find_noSearchResultsText), message.text.toString())
        assertEquals(View.GONE, row.visibility)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }
}
