/*
 * Builds the opt-out screen's title and item list from the cookie-policy part of the repository
 * config. Each configured entry becomes a Text item, with null id, title or body replaced by empty
 * strings. Entries with one of three known analytics ids become a Toggle instead. A Toggle wraps
 * the Text and carries that interactor's opted-out check and status update as function references.
 */
package com.privoza.delta.legal.optout

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.legal.optout.OptOutItem.Text
import com.privoza.delta.legal.optout.OptOutItem.Toggle

import io.reactivex.Single

import javax.inject.Inject

@FragmentScope
class OptOutViewModel @Inject constructor(
        configRepo: DcgConfigRepository,
        private val appsFlyerPrivacyInteractor: AppsFlyerPrivacyInteractor,
        private val localyticsPrivacyInteractor: LocalyticsPrivacyInteractor,
        private val adobePrivacyInteractor: AdobePrivacyInteractor,
) {

    val title: Single<String> = configRepo.config.map { it.cookiePolicyConfig.title }

    val items: Single<List<OptOutItem>> = configRepo.config.map { dcgConfig ->
        dcgConfig.cookiePolicyConfig.items.map { item ->
            val textItem = Text(
                    id = item.id.orEmpty(),
                    title = item.title.orEmpty(),
                    body = item.body.orEmpty()
            )
            // Matching uses the raw, possibly null id, so a null id or an unlisted one such as
            // "firebase" falls to else and stays a plain Text item.
            when (item.id) {
                "appsflyer" -> Toggle(textItem, appsFlyerPrivacyInteractor::hasOptedOut, appsFlyerPrivacyInteractor::updatePrivacyStatus)
                "localytics" -> Toggle(textItem, localyticsPrivacyInteractor::hasOptedOut, localyticsPrivacyInteractor::updatePrivacyStatus)
                "adobe" -> Toggle(textItem, adobePrivacyInteractor::hasOptedOut, adobePrivacyInteractor::updatePrivayStatus)

                else -> textItem
            }
        }
    }
}
