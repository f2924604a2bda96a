/*
 * Turns a Request into an intent for AuthWebActivity and turns that activity's finish back into a
 * Models value. A caller registers this contract for an activity result and launches it with a
 * Request.
 */
package app.zenralix.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.privoza.delta.authentication.activity.AuthWebActivity
import config.LoginViewConfig.LoginViewType

class AuthWebResultContract : ActivityResultContract<Request, Models>() {

    override fun createIntent(context: Context, input: Request) = buildIntent(context, input)

    /**
     * Any code other than RESULT_OK, including a cancel, becomes NumberedLabel. If no intent came
     * back, both fields are null. If the code extra is absent, code falls back to 0.
     */
    override fun parseResult(resultCode: Int, result: Intent?) =
        if (resultCode == Activity.RESULT_OK) {
            Models.Unspecified
        } else {
            Models.NumberedLabel(
                code = result?.getIntExtra("EXTRA_ERROR_RESPONSE_CODE", 0),
                message = result?.getStringExtra("EXTRA_ERROR_RESPONSE_BODY")
            )
        }

    fun buildIntent(context: Context, request: Request): Intent {
        val (adobePassId, loginView, isTveEnabled) = request
        // This is an exact, case-sensitive match against the enum constant's name. Any other
        // string, including a blank one, sends false.
        val isChromeCustomTabs = LoginViewType.ChromeCustomTabs.name == loginView

        return AuthWebActivity.createIntent(
            context,
            adobePassId,
            isChromeCustomTabs,
            isTveEnabled
        )
    }
}
