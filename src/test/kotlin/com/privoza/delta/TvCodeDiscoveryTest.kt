package com.privoza.delta

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptFragment
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptFragment
import com.privoza.delta.fragment.EmailSignInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

/**
 * The device's Wi-Fi, which the tests' network (loopback alone) lacks: its broadcast address is this machine's
 * loopback, so that a TV on the same machine reaches the discovery server.
 */
@Implements(className = "com.privoza.delta.discovery.server.DiscoveryServer")
class LoopbackWifi {
    @Implementation
    fun `getBroadcastAddress$dcgdelta`(): InetAddress = InetAddress.getLoopbackAddress()
}

/**
 * The TV code over the local network: a TV's announcement reaches the discovery server, its code is checked on the
 * identity stand-in and the prompt shows on the main screen; its sign-in (the email sign-in) signs the TV in, and the
 * confirmation shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DeltaApplication::class, shadows = [InstallShadowApplication::class, LoopbackWifi::class],
    instrumentedPackages = ["com.privoza.delta.discovery.server"]
)
class TvCodeDiscoveryTest : AppStartTest() {

    @Test
    fun aTvsCodeIsSignedInFromThePhone() {
        AppStart.launch()
        AppStart.installPoliciesBehindTheKey()
        // the app opened again: the discovery callbacks, installed behind the key, see the launcher hand on
        val main = AppStart.launch().last()
        post("profile/v2.0/register", """{"email":"tv@example.com","password":"secret1","firstName":"T","lastName":"V"}""")

        // the TV asks the identity service for a code and announces it on the local network
        val code = Regex("\"code\":\"([^\"]+)\"").find(post("profile/v2.0/accountregcode", """{"deviceID":"tv-1","isRegister":false}"""))!!.groupValues[1]
        val announcement = "com.valroto.now:ctv:session-1:Living room TV:$code".toByteArray()
        DatagramSocket().use { it.send(DatagramPacket(announcement, announcement.size, InetAddress.getLoopbackAddress(), 18350)) }
        // the server checks the code and the prompt shows on the main screen
        AppStart.idle(10)
        val prompt = AppStart.shown(main).filterIsInstance<DiscoveryLoginPromptFragment>().single().requireView()
        assertEquals("Ctv discovery sign in prompt title", prompt.findViewById<TextView>(R.id.title_text_view).text.toString())

        // its sign-in: the front door's discovery login, the email sign-in; signing in signs the TV's code in too
        prompt.findViewById<View>(R.id.cta_pulse_background).performClick()
        AppStart.idle(3)
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppStart.idle(3)
        val signIn = (AppStart.shown(signUp).single() as EmailSignInFragment).requireView()
        signIn.findViewById<EditText>(R.id.email_edit_text).setText("tv@example.com")
        signIn.findViewById<EditText>(R.id.password_edit_text).setText("secret1")
        AppStart.idle(6)
        signIn.findViewById<View>(R.id.sign_in_button).performClick()
        AppStart.idle(10)
        // the TV's poll: signed in
        assertTrue(post("profile/v2.0/accountregcode/poll", """{"regcode":"$code","deviceID":"tv-1"}""").contains("\"status\":\"success\""))
        // the prompt gives way to the confirmation
        val confirmation = AppStart.shown(main).single { it is DiscoveryLoginPromptFragment || it is DiscoveryConfirmationPromptFragment } as DiscoveryConfirmationPromptFragment
        assertEquals("Ctv discovery sign in confirmation", confirmation.requireView().findViewById<TextView>(R.id.confirmation_text_view).text.toString())
        assertEquals(emptyList<Throwable>(), AppStart.unexpectedExceptions())
    }

    private fun post(path: String, body: String): String {
        val request = URL("http://127.0.0.1:8765/$path").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.outputStream.use { it.write(body.toByteArray()) }
        return request.inputStream.use { it.readBytes().decodeToString() }
    }
}
