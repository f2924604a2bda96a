/*
 * Builds the cookie policy title and list items from the config, each property mapping its own
 * getConfig() Single. Items whose id is "adobe" or "appsflyer" become toggle rows bound to the
 * matching interactor.
 */
package cookiepolicy

import app.privacy.PrivacyInteractor
import app.privacy2.OptOutInteractor
import config.mapping.ConfigRepository
import io.reactivex.Single

class CookiePolicyViewModel(
    configRepo: ConfigRepository,
    private val appsFlyerPrivacyInteractor: OptOutInteractor,
    private val adobePrivacyInteractor: PrivacyInteractor
) {
    val title: Single<String> = configRepo
        .getConfig()
        .map { it.cookiePolicyConfig.title }

    val items: Single<List<LegalOptOutItem>> = configRepo
        .getConfig()
        .map { c ->
            c.cookiePolicyConfig.items.map { item ->
                val textItem = LegalOptOutItem.TextItem(item.id.orEmpty(), item.title.orEmpty(), item.body.orEmpty())
                // A toggle row reads its state from hasOptedOut and writes through the update
                // method. Any other id, including null, stays a plain text item whose null fields
                // were replaced via orEmpty().
                when (item.id) {
                    "adobe" -> LegalOptOutItem.ToggleItem(textItem, adobePrivacyInteractor::hasOptedOut, adobePrivacyInteractor::updatePrivayStatus)
                    "appsflyer" -> LegalOptOutItem.ToggleItem(textItem, appsFlyerPrivacyInteractor::hasOptedOut, appsFlyerPrivacyInteractor::updatePrivacyStatus)
                    else -> textItem
                }
            }
        }
}
