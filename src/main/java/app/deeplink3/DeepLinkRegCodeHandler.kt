/*
 * Converts deep-link registration codes into registration results for one shared channel. Each
 * call launches a coroutine on the supplied dispatcher before sending, and getState exposes what
 * arrives.
 */
package app.deeplink3

import com.privoza.delta.application.coroutine.launchWithProvider
import app.di5.Supplier
import logging.AppLogger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.CoroutineDispatcher
import ui.RegistrationResult
import ui.RegistrationStore
import user.UserStateSource

class DeepLinkRegCodeHandler(
        private val dispatcher: Supplier<CoroutineDispatcher>,
        private val loginSource: Supplier<UserStateSource>
) : RegistrationStore {

    /**
     * Holds one result: a newer send drops an unread older one, so sends never suspend and late
     * collectors see only the latest.
     */
    private val stateFlow = Channel<RegistrationResult>(1, BufferOverflow.DROP_OLDEST)

    override fun addDeepLinkRegCode(regCode: String, source: String?) {
        launchWithProvider(dispatcher){
            AppLogger.log("DeepLinkExternalPartyHandler ::addDeepLinkRegCode regCode=$regCode")
            // Login state is read inside the coroutine, not when the method is called.
            val isLogged = loginSource.get().getUserState().isAlreadyLogged()
            stateFlow.send(RegistrationResult.Success(regCode, source, isLogged))
        }
    }

    override fun clear() {
        launchWithProvider(dispatcher){
            AppLogger.log("DeepLinkExternalPartyHandler ::clear")
            stateFlow.send(RegistrationResult.Pending)
        }

    }

    /**
     * With several collectors, each value reaches only one of them.
     */
    override fun getState(): Flow<RegistrationResult> = stateFlow.receiveAsFlow()
}
