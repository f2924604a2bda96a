/*
 * Turns a collection item into a web-URL call to action, and returns none when the item's detail
 * screen URL is missing or blank.
 */
package app.sylanor

import app.callback.Transformer
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class ShowcaseCtaModel(
    private val item: CollectionItem,
    private val analyticBundleProvider: Transformer,
    private val stringProvider: StringProvider,
    private val getCtaText: () -> String?
) : FallbackImage {

    override fun toCallToAction(): CallToAction? {
        val url = item.detailScreenUrl.orEmpty()

        return if (url.isNotBlank()) {
            CallToAction(CtaAction.WebUrl(url), getCtaText(), getAccessibilityText())
        } else null
    }

    /**
     * Fills the title into the localized info-icon format string; with no title there is no
     * accessibility text.
     */
    private fun getAccessibilityText(): String? {
        return if (item.title == null) {
            null
        } else {
            String.format(stringProvider.getString(StringResources.accessibility_infoIconCTA), item.title)
        }
    }

    companion object {
        /**
         * The factory's CTA text is read from the category CTA string each time toCallToAction
         * runs.
         */
        fun create(
            item: CollectionItem,
            analyticBundleProvider: Transformer,
            stringProvider: StringProvider
        ) = ShowcaseCtaModel(item, analyticBundleProvider, stringProvider, { stringProvider.getString(StringResources.showcase_cta_type_category) } )
    }
}
