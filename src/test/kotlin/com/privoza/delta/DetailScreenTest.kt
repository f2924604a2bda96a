package com.privoza.delta

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.fragment.EmailSignUpFragment
import com.privoza.delta.fragment.SearchVideosFragment
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.utilities.deeplink.DeepLinkActivity
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Detail pages: the first "Featured" card of the home screen opens its series' page; the find tab's search results open
 * a movie's, a sporting event's, an upcoming special's and a personality's (category) page; on a page, favorite saves
 * through the profile api and share sends the page's link.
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
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    @Test
    fun aMovieASportingEventAnUpcomingSpecialAndAPersonalityOpenTheirPagesFromSearch() {
        val main = AppStart.launch().last() as FragmentActivity
        main.findViewById<View>(R.id.findscreen).performClick()
        AppStart.idle(10)
        // content/movies/movie-one.json, specials/match-day.json, upcoming/premiere-night.json, categories/jane-host.json
        for ((query, title) in listOf("movie" to "Movie One", "match" to "Match Day", "premiere" to "Premiere Night", "jane" to "Jane Host")) {
            val detail = openFromSearch(main, query)
            assertEquals(title, detail.requireView().findViewById<TextView>(R.id.toolbar_text_view).text.toString())
            main.onBackPressedDispatcher.onBackPressed()
            AppStart.idle(5)
        }
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    @Test
    fun favoriteIsSavedOnTheProfileAndShareSendsThePagesLink() {
        val main = AppStart.launch().last() as FragmentActivity
        signUp("fan@example.com")
        main.findViewById<View>(R.id.findscreen).performClick()
        AppStart.idle(10)
        val detail = openFromSearch(main, "movie")

        // the config's detailScreen block: the page's action tray shows favorite and share
        val favorite = detail.requireView().findViewById<View>(R.id.favorites)
        val share = detail.requireView().findViewById<View>(R.id.share)
        assertTrue(favorite.isShown && share.isShown)
        favorite.performClick()
        AppStart.idle(10)
        assertEquals("""{"favorites":[{"id":"series:movie-one","order":0,"domains":["Nation"]}]}""", savedFavorites())
        favorite.performClick()
        AppStart.idle(10)
        assertEquals("""{"favorites":[]}""", savedFavorites())

        share.performClick()
        AppStart.idle(2)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http://localhost:8765/movies/movie-one"))
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** Types the query into the find tab's search box and taps its one result, whose page then shows. */
    private fun openFromSearch(main: FragmentActivity, query: String): DetailScreenFragment {
        val field = main.findViewById<View>(R.id.searchview).findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        field.requestFocus()
        AppStart.idle(3)
        field.setText(query)
        AppStart.idle(15)
        val search = AppStart.shown(main).single() as SearchVideosFragment
        val row = rows(search.requireView()).single { it.visibility == View.VISIBLE }
        row.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.search_item_container).performClick()
        AppStart.idle(15)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.detailScreenFragment, host.navController.currentDestination?.id)
        return host.childFragmentManager.primaryNavigationFragment as DetailScreenFragment
    }

    private fun rows(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view).filter { it.id == R.id.search_recycler_view }
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs up through the sign-up link, as a user does (EmailSignInTest), so that the profile is an account's. */
    private fun signUp(email: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("delta://profile/create"))
            .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
        val launcher = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        AppStart.idle(5)
        val intent = generateSequence { shadowOf(launcher).nextStartedActivity }.toList()
            .single { it.component?.className == SignUpActivity::class.java.name }
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        AppStart.idle(3)
        val form = AppStart.shown(signUp).single() as EmailSignUpFragment
        for ((id, text) in listOf(R.id.first_name_edit_text to "Fan", R.id.last_name_edit_text to "One",
                R.id.email_edit_text to email, R.id.password_edit_text to "secret1")) {
            form.requireView().findViewById<EditText>(id).setText(text)
        }
        AppStart.idle(6)
        form.requireView().findViewById<View>(R.id.email_signup_register_button).performClick()
        AppStart.idle(10)
        (signUp.supportFragmentManager.findFragmentByTag("confirmationDialog") as DialogFragment)
            .requireDialog().findViewById<View>(R.id.buttonSignupConfirmDone).performClick()
        AppStart.idle(3)
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
    }

    /** What the profile stand-in keeps as the signed-in account's favorites. */
    private fun savedFavorites(): String {
        val token = ProfileManagerProvider.getProfileManagerInstance(RuntimeEnvironment.getApplication()).getAccessToken()!!.accessToken
        val connection = URL("http://127.0.0.1:${LocalServer.PORT}/profile/v2.0/favorites/v4").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
