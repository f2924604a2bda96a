/*
 * Exposes the configuration stream reduced to the about section's title and links, plus a factory
 * that builds this view model from a ConfigRepository whatever modelClass is asked for.
 */
package app.about2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import config.mapping.ConfigRepository

internal class HelpViewModel(configRepo: ConfigRepository) : ViewModel() {

    val config = configRepo.getConfig()
        .map<HelpContent> {
            val config = it.aboutConfig
            HelpContent(config.title, config.links)
        }

    class Factory(private val configRepo: ConfigRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HelpViewModel(configRepo) as T
        }
    }
}
