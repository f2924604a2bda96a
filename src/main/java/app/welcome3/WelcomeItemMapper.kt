/*
 * Fetches panels from the supplied PanelSource after warming it up, then maps the first item of
 * the first panel into a WelcomeScreenResult.
 */
package app.welcome3

import com.privoza.delta.entity.Data as Result
import app.data.Loader
import app.di5.Supplier
import app.panels.PanelSource
import app.subscription.ImageResult
import app.subscription.WelcomeScreenResult
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem

class WelcomeItemMapper(private val repository: Supplier<PanelSource>) : Loader {
    override suspend fun load(): Result<WelcomeScreenResult> {
        repository.get().warmUp()
        val screenPanels = repository.get().screenPanels().await()
        // An empty panel list or item list throws NoSuchElementException, and a first item that is
        // not a D2CWelcomeItem throws ClassCastException.
        val item = screenPanels.first().items.members.first() as D2CWelcomeItem
        val autoPlay = item.autoPlayVideo
        val autoPlayStill = item.autoPlayStill
        // Any absent video, description or still URL becomes an empty string, so every returned
        // value is Success.
        return Result.Success(
            WelcomeScreenResult(
                videoUrl = autoPlay?.portraitHandset ?: "",
                title = item.description ?: "",
                imageResult = ImageResult(
                    autoPlayStill?.portraitHandset ?: "",
                    autoPlayStill?.portraitTablet ?: "",
                    autoPlayStill?.landscape ?: ""
                )
            )
        )
    }
}
