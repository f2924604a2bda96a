package app.startup3

import com.privoza.delta.application.coroutine.ScopeConfigurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.flow.exec.SwitchContextExecutor

/**
 * Launches the start config use case in the receiving [CoroutineScope].
 */
internal class StartConfigInitializer(
    private val startConfigUseCase: dagger.Lazy<SwitchContextExecutor<Unit, *>>
) : ScopeConfigurer {

    /**
     * The use case is resolved only inside the launched coroutine, so building it does not block
     * the caller's thread.
     */
    override fun CoroutineScope.apply() {
        launch {
            startConfigUseCase.get().execute(Unit)
        }
    }
}
