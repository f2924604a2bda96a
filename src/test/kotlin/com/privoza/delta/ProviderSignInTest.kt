package com.privoza.delta

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.activation.ProviderListFragment
import app.resources13.ResourceIds
import com.privoza.delta.activity.ActivationPromptActivity
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.activity.AuthWebActivity
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.util.concurrent.TimeUnit

/**
 * The TV provider: the sign-in's provider list, a provider's own sign-in page (the stand-in's) completing the
 * activation, and the app signed in with that provider; and the temp pass starting its countdown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class ProviderSignInTest : AppStartTest() {

    private val authManager get() = RuntimeEnvironment.getApplication().authenticationComponent.authManager

    @Test
    fun aProviderIsPickedAndSignsInThenTheTempPassCountsDown() {
        val main = AppStart.launch().last() as MainActivity
        // the policies behind the key hand the app's token to the auth client (the sign-out is the token's) and the
        // temp pass's config to its facade
        AppStart.installPoliciesBehindTheKey()
        // the TV provider sign-in, as the screens start it
        main.startSignIn("settings")
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val login = loginScreen.get() as FragmentActivity
        AppStart.idle(3)
        assertTrue(AppStart.shown(login).single() is ProviderListFragment)
        val providers = login.findViewById<RecyclerView>(ResourceIds.providerRecyclerView)!!
        providers.measure(0, 0)
        providers.layout(0, 0, 1080, 1920)
        providers.findViewWithTag<View>("tvProviderPickerScreen_tvProviderItem_skyline").performClick()

        // the provider's sign-in page, given its activation code
        val forWeb = shadowOf(login).nextStartedActivityForResult
        assertEquals(AuthWebActivity::class.java.name, forWeb.intent.component!!.className)
        // the page covers the sign-in screen, which stops until the page finishes
        loginScreen.pause().stop()
        val web = Robolectric.buildActivity(AuthWebActivity::class.java, forWeb.intent).setup().get()
        AppStart.idle(3)
        val webView = web.findViewById<WebView>(R.id.webView)!!
        // the list shows the provider's logo (the stand-in's data/auth/logos)
        assertNotNull(providers.findViewWithTag<View>("tvProviderPickerScreen_tvProviderItem_skyline").findViewById<ImageView>(ResourceIds.imageViewTopMvpdLogo).drawable)
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(page, page.contains("signin?code="))
        // not signed in until the page's form is sent: a wrong (empty) password is refused
        assertEquals(401, submit(page, "username=ann&password=").responseCode)
        val signedIn = submit(page, "username=ann&password=secret")
        assertEquals(302, signedIn.responseCode)
        // the page sends the web view to the app's success address
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, signedIn.getHeaderField("Location")))
        assertTrue(web.isFinishing)
        loginScreen.restart()
        shadowOf(login).receiveResult(forWeb.intent, Activity.RESULT_OK, null)
        loginScreen.resume()
        AppStart.idle(5)

        // activation confirmed: signed in with the provider
        assertTrue(login.supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_VISIBLE_AUTH") is ActivationConfirmationFragment)
        assertTrue(authManager.isAuthenticated())
        assertEquals("skyline", authManager.getCurrentMvpdProviderId())

        // signed out of the provider (the settings' sign-out), then the temp pass
        authManager.logoutOfCurrentProvider()
        AppStart.idle(2)
        assertFalse(authManager.isAuthenticated())
        val facade = RuntimeEnvironment.getApplication().authenticationComponent.torleRioFacade
        assertTrue(facade.isTorleRioAvailable)
        // a locked program's "watch with a temp pass", as the screens' callbacks take it; the pass's token arrives after
        // the login's answer, and the temp pass's policy starts the countdown then
        facade.login().subscribe()
        AppStart.idle(3)
        assertTrue(authManager.isLoggedInTorleRio())
        assertTrue(facade.shouldShowCountDown())
        // the one-time pass lasts an hour (the config's torleRio): its countdown has begun
        val left = facade.countDownTimeUpdates.blockingFirst()
        assertTrue("$left ms left", left in TimeUnit.MINUTES.toMillis(55)..TimeUnit.MINUTES.toMillis(60))
        // the activation prompt that a locked video opens: its first screen's second button reads the prompt's label
        val prompt = Robolectric.buildActivity(ActivationPromptActivity::class.java).setup().get()
        AppStart.idle(3)
        assertEquals("Auth prompt button 2", prompt.findViewById<TextView>(com.privoza.delta.dcgdelta.R.id.buttonOnboardingProviderNegativeButton).text.toString())
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun submit(page: String, form: String): HttpURLConnection =
        (URL(page).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
        }
}
