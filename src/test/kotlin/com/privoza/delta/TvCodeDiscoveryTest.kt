package com.privoza.delta

import android.widget.EditText
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.fragment.EmailSignInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
 * identity stand-in and the prompt is asked for (it is made behind the purchase key); signing in through the prompt's
 * destination signs the TV in.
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
        AppStart.launch()
        val application = RuntimeEnvironment.getApplication()
        post("profile/v2.0/register", """{"email":"tv@example.com","password":"secret1","firstName":"T","lastName":"V"}""")

        // the TV asks the identity service for a code and announces it on the local network
        val code = Regex("\"code\":\"([^\"]+)\"").find(post("profile/v2.0/accountregcode", """{"deviceID":"tv-1","isRegister":false}"""))!!.groupValues[1]
        val announcement = "com.valroto.now:ctv:session-1:Living room TV:$code".toByteArray()
        DatagramSocket().use { it.send(DatagramPacket(announcement, announcement.size, InetAddress.getLoopbackAddress(), 18350)) }
        // the server checks the code and the prompt is asked for; the prompt's view model needs the billing client
        val prompt = runCatching { AppStart.idle(10) }.exceptionOrNull()
        assertEquals("Failed to read Base64PublicKey. This field can not be empty.", prompt?.message)
        val discovery = application.commonComponent.discoveryLoginStatusInteractor
        assertEquals(DiscoveryLoginState.RequestSignIn(code), discovery.discoveryLoginState.blockingFirst())

        // the prompt's destination, the sign-in: signing in signs the TV's code in too
        val intent = application.commonComponent.frontDoorPlugin.frontDoorDiscoveryConfiguration.discoveryLoginIntent!!
        assertEquals(SignUpActivity::class.java.name, intent.component!!.className)
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get() as FragmentActivity
        AppStart.idle(3)
        val signIn = AppStart.shown(signUp).single() as EmailSignInFragment
        signIn.requireView().findViewById<EditText>(R.id.email_edit_text).setText("tv@example.com")
        signIn.requireView().findViewById<EditText>(R.id.password_edit_text).setText("secret1")
        AppStart.idle(6)
        signIn.requireView().findViewById<View>(R.id.sign_in_button).performClick()
        AppStart.idle(10)
        assertEquals(DiscoveryLoginState.ProfileSignedIn(code), discovery.discoveryLoginState.blockingFirst())
        // the TV's poll: signed in
        assertTrue(post("profile/v2.0/accountregcode/poll", """{"regcode":"$code","deviceID":"tv-1"}""").contains("\"status\":\"success\""))
        // the one left: the prompt that the key kept from being made cannot be removed when the confirmation follows
        assertEquals(listOf("DiscoveryLoginPromptFragment"), AppStart.unexpectedExceptions().map { it.cause!!.message!!.substringAfter("component ").substringBefore("{") })
    }

    private fun post(path: String, body: String): String {
        val request = URL("http://127.0.0.1:8765/$path").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.outputStream.use { it.write(body.toByteArray()) }
        return request.inputStream.use { it.readBytes().decodeToString() }
    }
}
