/*
 * Builds auth objects by direct construction; the @JvmStatic companion methods let Java callers
 * reach them as static methods of ProviderListFactory.
 */
package auth.injection

import app.resources13.AuthManager
import app.resources13.AuthRepositoryImpl
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler
import app.error2.ErrorMessageProvider

abstract class ProviderListFactory {

    companion object {

        @JvmStatic
        fun createScreenModel(): AuthManager {
            // Returns a new AuthRepositoryImpl, typed as AuthManager, on each call, so separate
            // callers share no state.
            return AuthRepositoryImpl()
        }


        @JvmStatic
        fun createProviderListScreenEventHandler(
            isPostAuthenticationPending: Boolean,
            dalreRoHelper: ErrorMessageProvider
        ): ProviderListScreenEventHandler {
            return ProviderListScreenEventHandler(isPostAuthenticationPending, dalreRoHelper)
        }
    }
}
