package com.privoza.delta

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookActivity
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.authentication.facebook.model.FacebookData
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.facebook.FacebookLoginHelper
import com.privoza.delta.fragment.EmailSignInFragment
import com.privoza.delta.fragment.SocialProfileLinkFragment
import com.privoza.delta.network.ProfileManagerProvider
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
 * Facebook sign-in: the button starts the Facebook SDK's login activity (Facebook's service is a host); the token it
 * would return, handed in with the email Facebook would give, links the account on the identity stand-in, after
 * which that token alone signs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class FacebookSignInTest : AppStartTest() {

    @Test
    fun theFacebookTokenLinksAndThenSignsIn() {
        val main = AppStart.launch().last()
        val email = "fb@example.com"
        register(email, "secret1")

        // the sign-in screen, as the resume upsell opens it; its Facebook button goes as far as the SDK's login
        val screen = Robolectric.buildActivity(SignUpActivity::class.java, SignUpActivity.getStartIntent(main, "upsell", true))
        val signUp = screen.setup().get() as FragmentActivity
        AppStart.idle(3)
        val signIn = AppStart.shown(signUp).single() as EmailSignInFragment
        signIn.requireView().findViewById<View>(R.id.facebook_sign_in_button).performClick()
        assertEquals(FacebookActivity::class.java.name, shadowOf(signUp).nextStartedActivityForResult.intent.component!!.className)

        // the returned token, for an email that has an account: the app asks for its password and links them
        FacebookLoginHelper().openLinkProfileFragment("fb-token-1", facebookData(email), "upsell", signUp.supportFragmentManager)
        AppStart.idle(2)
        val link = AppStart.shown(signUp).single() as SocialProfileLinkFragment
        assertEquals(email, link.requireView().findViewById<TextView>(R.id.email_text).text.toString())
        // the app goes to the background and comes back: the password check starts again
        screen.pause().stop().restart().resume()
        AppStart.idle(1)
        // a wrong password is refused: the error dialog shows, and the screen stays for another try
        link.requireView().findViewById<EditText>(R.id.password_edit_text).setText("wrong11")
        AppStart.idle(6)
        link.requireView().findViewById<View>(R.id.link_profile_button).performClick()
        AppStart.idle(10)
        assertTrue(signUp.supportFragmentManager.findFragmentByTag("Bad sign in request") != null)
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
        link.requireView().findViewById<EditText>(R.id.password_edit_text).setText("secret1")
        AppStart.idle(6)
        val linkButton = link.requireView().findViewById<View>(R.id.link_profile_button)
        assertTrue(linkButton.isEnabled)
        linkButton.performClick()
        AppStart.idle(10)
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        val profile = ProfileManagerProvider.getProfileManagerInstance(RuntimeEnvironment.getApplication())
        assertTrue(profile.isLoggedInUser())
        assertEquals(email, profile.getEmail())

        // from now on the token alone signs in (200); a token no account holds is not linked yet (202)
        val linked = profile.checkFacebookProfileLoginStatus(email, "fb-token-1").test()
        AppStart.idle(5)
        assertEquals(listOf(200), linked.values())
        val unknown = profile.checkFacebookProfileLoginStatus(email, "fb-token-2").test()
        AppStart.idle(5)
        assertEquals(listOf(202), unknown.values())
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun facebookData(email: String) = FacebookData(1, null, "Fay", "Bee", null, null, null, "Fay Bee", email, 0, true)

    /** An account made on the identity stand-in, as the email sign-up makes it. */
    private fun register(email: String, password: String) {
        val request = URL("http://127.0.0.1:8765/profile/v2.0/register").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.outputStream.use { it.write("""{"email":"$email","password":"$password","firstName":"Fay","lastName":"Bee"}""".toByteArray()) }
        assertEquals(200, request.responseCode)
    }
}
