/*
 * Loads the EPG cache once, in a coroutine launched on the receiving scope's own context,
 * resolving the provider only when that coroutine runs.
 */
package app.startup3

import cache.EpgCacheProvider
import com.privoza.delta.application.coroutine.ScopeConfigurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the EPG cache in the receiving [CoroutineScope].
 */
internal class EpgCacheInitializer(
    private val epgCacheProvider: dagger.Lazy<EpgCacheProvider>
) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch {
            epgCacheProvider.get().load()
        }
    }
}
