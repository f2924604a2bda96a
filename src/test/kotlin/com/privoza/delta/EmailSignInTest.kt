package com.privoza.delta

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.fragment.EmailSignInFragment
import com.privoza.delta.fragment.EmailSignUpFragment
import com.privoza.delta.fragment.ResetPasswordFragment
import com.privoza.delta.myaccount.MyAccountFragment
import com.privoza.delta.myaccount.MyProfileFragment
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.utilities.deeplink.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Email sign-in from the sign-up link: an account is signed up on the identity stand-in and signed in, signed out
 * from the account tab's profile screen, then signed in again (the taken email leads there), past a wrong password and
 * a reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class EmailSignInTest : AppStartTest() {

    private val email = "ann@example.com"
    private val profile get() = ProfileManagerProvider.getProfileManagerInstance(RuntimeEnvironment.getApplication())

    @Test
    fun signUpSignOutAndSignInAgain() {
        val main = AppStart.launch().last() as FragmentActivity

        // sign up: a malformed email keeps the form from being sent
        var signUp = openSignUpLink()
        var form = AppStart.shown(signUp).single() as EmailSignUpFragment
        type(form.requireView(), R.id.first_name_edit_text to "Ann", R.id.last_name_edit_text to "Lee",
            R.id.email_edit_text to "ann@example", R.id.password_edit_text to "secret1")
        val register = form.requireView().findViewById<TextView>(R.id.email_signup_register_button)
        assertEquals(main.getString(R.string.email_signup_button_register_text), register.text.toString())
        assertFalse(register.isEnabled)
        assertTrue(form.requireView().findViewById<TextInputLayout>(R.id.email_text_input_layout).isErrorEnabled)
        type(form.requireView(), R.id.email_edit_text to email)
        assertTrue(register.isEnabled)
        register.performClick()
        AppStart.idle(10)
        val thanks = signUp.supportFragmentManager.findFragmentByTag("confirmationDialog") as DialogFragment
        thanks.requireDialog().findViewById<View>(R.id.buttonSignupConfirmDone).performClick()
        AppStart.idle(3)
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        assertTrue(signUp.isFinishing)
        assertTrue(profile.isLoggedInUser())
        assertEquals(email, profile.getEmail())

        // the account tab (made with the purchase client: behind the key, the test's own call): its profile row shows the
        // email and opens the profile screen, which signs out and closes; the profile row keeps what it showed (the tab
        // sets it for a registered account only) until the tab is opened again, anonymous
        AppStart.installPoliciesBehindTheKey()
        main.findViewById<View>(R.id.myaccount).performClick()
        AppStart.idle(5)
        val tab = AppStart.shown(main).single() as MyAccountFragment
        assertEquals(email, tab.requireView().findViewById<TextView>(R.id.text_my_profile_email).text.toString())
        tab.requireView().findViewById<View>(R.id.my_profile_layout).performClick()
        AppStart.idle(3)
        val profileScreen = AppStart.shown(main).single() as MyProfileFragment
        assertEquals(email, profileScreen.requireView().findViewById<TextView>(R.id.profile_email).text.toString())
        profileScreen.requireView().findViewById<View>(R.id.button_sign_out).performClick()
        AppStart.idle(2)
        val confirm = tab.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        confirm.requireDialog().findViewById<View>(R.id.button_sign_out).performClick()
        AppStart.idle(10)
        assertFalse(profile.isLoggedInUser())
        assertEquals(listOf(tab), AppStart.shown(main))
        main.findViewById<View>(R.id.home).performClick()
        AppStart.idle(3)
        main.findViewById<View>(R.id.myaccount).performClick()
        AppStart.idle(5)
        val anonymous = AppStart.shown(main).single() as MyAccountFragment
        println("Account tab, signed out: ${texts(anonymous.requireView())}")
        assertEquals("", anonymous.requireView().findViewById<TextView>(R.id.text_my_profile_email).text.toString())

        // the same email again: taken, and the dialog leads to sign-in
        signUp = openSignUpLink()
        form = AppStart.shown(signUp).single() as EmailSignUpFragment
        type(form.requireView(), R.id.first_name_edit_text to "Ann", R.id.last_name_edit_text to "Lee",
            R.id.email_edit_text to email, R.id.password_edit_text to "secret1")
        form.requireView().findViewById<View>(R.id.email_signup_register_button).performClick()
        AppStart.idle(10)
        val taken = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(taken.window!!.decorView).contains(main.getString(R.string.register_exception_exists_title)))
        taken.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle(3)
        var signIn = AppStart.shown(signUp).single() as EmailSignInFragment

        // a wrong password: the stand-in's 401 shows the bad-request error
        type(signIn.requireView(), R.id.email_edit_text to email, R.id.password_edit_text to "wrong-1")
        signIn.requireView().findViewById<View>(R.id.sign_in_button).performClick()
        AppStart.idle(10)
        val error = signUp.supportFragmentManager.findFragmentByTag("Bad sign in request") as DialogFragment
        assertTrue(texts(error.requireDialog().window!!.decorView).contains(main.getString(R.string.signinProfileException_badRequest)))
        error.dismiss()
        assertTrue(profile.isLoggedIn() && !profile.isLoggedInUser())

        // reset: the request is answered and the modal leads back to sign-in
        signIn.requireView().findViewById<View>(R.id.forgot_password_button).performClick()
        AppStart.idle(2)
        val reset = AppStart.shown(signUp).single() as ResetPasswordFragment
        type(reset.requireView(), R.id.email_edit_text to email)
        reset.requireView().findViewById<View>(R.id.reset_password_button).performClick()
        AppStart.idle(8)
        val modal = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(modal.window!!.decorView).contains(main.getString(R.string.resetPassword_modalTitle)))
        modal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle(3)

        // the right password signs in
        signIn = AppStart.shown(signUp).single() as EmailSignInFragment
        type(signIn.requireView(), R.id.email_edit_text to email, R.id.password_edit_text to "secret1")
        signIn.requireView().findViewById<View>(R.id.sign_in_button).performClick()
        AppStart.idle(10)
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        assertTrue(profile.isLoggedInUser())
        assertEquals(email, profile.getEmail())
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }

    /** The sign-up link, as an outside link opens it: the launcher hands it to SignUpActivity over the main screen. */
    private fun openSignUpLink(): FragmentActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("delta://profile/create"))
            .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
        val launcher = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        AppStart.idle(5)
        val started = generateSequence { shadowOf(launcher).nextStartedActivity }.toList()
        val intent = started.single { it.component?.className == SignUpActivity::class.java.name }
        return Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get().also { AppStart.idle(3) }
    }

    /** Types each text into its field, then waits out the form's checks (each field's 800 ms debounce). */
    private fun type(view: View, vararg fields: Pair<Int, String>) {
        fields.forEach { (id, text) -> view.findViewById<EditText>(id).setText(text) }
        AppStart.idle(6)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
