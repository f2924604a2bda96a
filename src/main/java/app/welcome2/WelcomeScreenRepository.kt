/*
 * Loads the welcome screen's panel members, falling back to a screen parsed from a bundled JSON
 * string when the remote load fails. observePanelMembers subscribes to the DataManager call on the
 * IO scheduler, replaces any error with the fallback screen, then maps the screen to its panel
 * members; refresh clears the cache shared through ContentScreenRepository.
 */
package app.welcome2

import android.content.Context
import app.content2.ContentScreenRepository
import app.content2.DataManager
import app.content.R
import app.di5.Supplier
import logging.AppLogger
import app.util6.ResourceStrings
import app.welcome.WelcomeRepository
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.PanelMember
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Repository for retrieving welcome page related data.
 */
class WelcomeScreenRepository(
        private val dataManager: DataManager,
        private val jsonParser: Supplier<JsonConverter>,
        private val context: Context) : WelcomeRepository {

    override fun refresh() {
        // Clears a cache reached through the ContentScreenRepository type, so it affects every
        // user of that cache.
        ContentScreenRepository.clearCachedScreen()
    }

    override fun observePanelMembers(): Single<List<PanelMember>> {
        return dataManager.getD2CWelcomeScreen()
                .onErrorReturn {
                    AppLogger.logError(it, "Error loading welcome screen. Loading fallback screen.")
                    // Load errors are logged and replaced, but an exception thrown while parsing
                    // the fallback still reaches subscribers.
                    loadFallbackScreen()
                }
                .subscribeOn(Schedulers.io())
                .map { it.panels.members }
    }

    private fun loadFallbackScreen(): AbstractScreen {
        val fallbackJson = ResourceStrings.getString(context, R.string.iap_welcome_fallback)
        // Uses AbstractScreen.EMPTY when the parser returns null.
        return jsonParser.get().fromJson(fallbackJson, AbstractScreen::class.java) ?: AbstractScreen.EMPTY
    }
}
