/*
 * Switches the app's environment: logs the user out, clears the profile, then fetches a config
 * over the network and saves it locally. zenveLiaFlow runs these steps in that order and emits a
 * status string before each phase. getActiveConfig returns the selected environment, or a default
 * one when none is selected.
 */
package zenvelia

import android.content.Context
import app.account.AuthService
import app.config3.NetworkConfigSource
import app.config3.SavedConfigSource
import profile.ProfileAccountInteractor
import com.privoza.delta.common.EnvironmentOverride
import com.privoza.delta.common.Environment2
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.ConfigService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class EnvironmentSwitcher(
    private val profileRepository: AuthService,
    private val profileInteract: ProfileAccountInteractor,
    private val context: Context,
    private val service: ConfigService,
    private val parser: JsonConverter,
    private val frontDoorPlugin: EnvironmentSettings,
) {

    private suspend fun doSwitchEnvironment() {
        val savedSource = SavedConfigSource(context, parser)
        val networkSource = NetworkConfigSource(
            frontDoorPlugin,
            service,
            parser
        )
        // The fetch runs on the IO dispatcher; a null result saves nothing, otherwise both halves
        // of the pair go to saveConfig.
        withContext(Dispatchers.IO) {
            networkSource.fetch()?.let { pair -> savedSource.saveConfig(pair.first, pair.second) }
        }
    }

    private fun getDefaultConfig(): EnvironmentOverride {
        val environments = frontDoorPlugin.getEnvironmentList()
        // Falls back to the first entry when none matches PROD's id; first() throws on an empty
        // list.
        return environments.firstOrNull { it.nameResId == Environment2.PROD.envId } ?: environments.first()
    }

    fun zenveLiaFlow(): Flow<String> {

        return flow {
            emit("Logging out users")
            // Waits for logout to finish, so a logout error ends the flow before the profile is
            // cleared or configs are fetched.
            profileRepository.logout().await()
            profileInteract.clearProfile()
            emit("Fetching configs")
            doSwitchEnvironment()
        }
    }

    fun getActiveConfig() = frontDoorPlugin.getSelectedEnvironment() ?: getDefaultConfig()
}
