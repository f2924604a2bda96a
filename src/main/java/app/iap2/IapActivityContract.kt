/*
 * Translates between the in-app purchase screen and its callers. Outgoing requests become an
 * IapActivity intent, and the activity's result code and extras come back as an IapScreenResult.
 * parseResult branches on the result code first and then on the extras. Only RESULT_OK looks at
 * extras at all.
 */
package app.iap2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.iap3.IapScreenLaunchRequest
import app.iap3.IapScreenResult
import app.iap3.IapScreenResult.Completed as Empty2
import app.iap3.IapScreenResult.NoError
import app.iap3.IapScreenResult.ScreenErrorResult as ScreenError
import app.iap3.IapScreenResult.LaunchSignInScreenWithEmail as SignInWithEmail
import app.iap3.IapScreenResult.UserSubscriptionFailed
import app.ext.getBooleanOr
import com.privoza.delta.d2c.activity.IapActivity

class IapActivityContract : ActivityResultContract<IapScreenLaunchRequest, IapScreenResult>() {

    override fun createIntent(context: Context, input: IapScreenLaunchRequest) = buildIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): IapScreenResult = when (resultCode) {
        Activity.RESULT_OK -> {
            val extras = intent?.extras
            val actionType = extras?.getString("actionType")
            // The "signInAccountExists" action yields a sign-in result carrying the
            // "toBeFilledEmail" extra, or an empty email when that extra is absent.
            when (actionType) {
                "signInAccountExists" -> {
                    SignInWithEmail(
                        email = extras!!.getString("toBeFilledEmail") ?: ""
                    )
                }

                else -> {
                    // Any other action, including none, reads the subscription flag with a false
                    // default. For example, RESULT_OK with no "ARGS_SOURCE" and a false flag gives
                    // UserSubscriptionFailed with source "welcome free trial".
                    val isSuccess = extras.getBooleanOr("ARGS_IS_USER_SUBSCRIBED", false)
                    val source = extras?.getString("ARGS_SOURCE") ?: "welcome free trial"
                    when (isSuccess) {
                        true -> Empty2
                        false -> UserSubscriptionFailed(profileSource = source)
                    }
                }
            }
        }

        // Codes 0 (RESULT_CANCELED), 424 and 500 become a ScreenError holding that code; any other
        // code, such as 1, gives NoError.
        0,
        424,
        500 -> ScreenError(resultCode)

        else -> NoError
    }

    private fun buildIntent(context: Context, request: IapScreenLaunchRequest): Intent {
        return IapActivity.newIntent(
            context,
            isUserLoggedInProfile = request.isLoggedInProfile,
            source = request.source,
            selectionPlanSku = request.selectedPlanSku
        ).apply {
            // The purchase flag is the inverse of isNewUser, so a new user's intent carries false.
            putExtra(IapActivity.hasPurchaseExtraKey, !request.isNewUser)
        }
    }

}
