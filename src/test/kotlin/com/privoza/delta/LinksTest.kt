package com.privoza.delta

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.utilities.deeplink.DeepLinkActivity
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
 * Links into the app, sent as Android sends a tapped link: a VIEW intent that the manifest's filters resolve. (One
 * method: the application's start can't run twice in one process.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class LinksTest : AppStartTest() {

    /** The activities a link starts: the one the manifest resolves it to, then each one started from there. */
    private fun open(link: String): Activity {
        val application = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(application.packageName)
        val resolved = application.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(DeepLinkActivity::class.java.name, resolved.name)
        return follow(intent.setClassName(application, resolved.name))
    }

    /** A link of the app's own authority form, which no filter takes (the code names no scheme): an explicit intent. */
    private fun openInApp(link: String): Activity =
        follow(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java.name))

    private fun follow(intent: Intent): Activity {
        var next: Intent? = intent
        var activity: Activity? = null
        while (next != null) {
            val activityClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(activityClass, next).setup().get()
            AppStart.idle(8)
            next = shadowOf(activity).nextStartedActivity
        }
        return activity!!
    }

    private fun destination(activity: Activity): Int? =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun outsideLinksOpenTheirScreensAndAnUnknownOneTheHomeScreen() {
        assertEquals(R.id.epgFragment, destination(open("https://www.streamsite.example/live")))
        assertEquals(R.id.findScreenFragment, destination(open("https://www.streamsite.example/find")))
        // a find link names its tab after "category": the find feed's Movies tab, the second, is shown
        val find = open("https://www.streamsite.example/find/category/movies")
        assertEquals(R.id.findScreenFragment, destination(find))
        assertEquals(1, find.findViewById<ViewPager>(R.id.container).currentItem)
        assertEquals(R.id.homeFragment, destination(open("https://www.streamsite.example/featured")))
        // a series' page by its name on the site: the config's seriesDetail endpoint (content/shows/show-one.json)
        assertEquals(R.id.detailScreenFragment, destination(open("https://www.streamsite.example/show-one")))
        // a movie's and a special's page by id (the config's movieDetail and specialDetail endpoints), and a page by its
        // address: each with its title
        for ((link, title) in listOf("delta://movieDetail/movie-one" to "Movie One", "delta://specialDetail/match-day" to "Match Day",
                "delta://detail?url=http%3A%2F%2Flocalhost%3A8765%2Fcontent%2Fupcoming%2Fpremiere-night.json" to "Premiere Night")) {
            val activity = openInApp(link)
            assertEquals(R.id.detailScreenFragment, destination(activity))
            assertTrue(title, texts(activity.findViewById(R.id.fragment_container)).contains(title))
        }
        // the settings link opens the account tab (made with the purchase client: behind the key, the test's own call)
        AppStart.installPoliciesBehindTheKey()
        assertEquals(R.id.accountFragment, destination(openInApp("delta://settings")))
        // a link the parsers do not know (no path on a site they know) opens the home screen
        assertEquals(R.id.homeFragment, destination(open("https://www.streamsite.example")))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
