/*
 * Builds the primary call to action that sends a showcase item to its category screen. The
 * primaryCta getter is recomputed on every read. It returns null when the item's detail screen URL
 * is missing or blank. Otherwise it pairs a category navigation target with text from the injected
 * getCtaText lambda and an accessibility description formatted from the item title. The companion
 * factory fixes the text to a category string resource, which is looked up only when primaryCta is
 * read.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class CategoryPrimaryCtaDelegate constructor(
    private val item: CollectionItem,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val stringProvider: StringProvider,
    private val getCtaText: () -> String
) : PrimaryCtaDelegate {

    override val primaryCta: ShowcaseCta?
        get() {
        // orEmpty turns a null URL into an empty string, so the blank check below rejects both
        // null and empty values.
        val detailScreenUrl = item.detailScreenUrl.orEmpty()
        return if (detailScreenUrl.isNotBlank()) {
            ShowcaseCta(NavigationDelegate.Category(detailScreenUrl), getCtaText(), getCtaContentDescription())
        } else {
            null
        }
    }

    private fun getCtaContentDescription(): String? {
        return if (item.title == null) {
            null
        } else {
            val infoIconCTA = stringProvider.getString(R.string.accessibility_infoIconCTA)
            String.format(infoIconCTA, item.title)
        }
    }

    companion object {
        fun withDeepLinkButton(
            item: CollectionItem,
            analyticBundleProvider: AnalyticBundleProvider,
            stringProvider: StringProvider
        ): CategoryPrimaryCtaDelegate {
            return CategoryPrimaryCtaDelegate(
                item,
                analyticBundleProvider,
                stringProvider,
                getCtaText = { stringProvider.getString(R.string.showcase_cta_type_category) }
            )
        }
    }
}
