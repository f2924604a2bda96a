/*
 * Builds an overlay Hero model once, at construction, from a category item: a prioritised main
 * image, a showcase image, and accessibility text from the chosen image's alt text.
 */
package app.sylanor

import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.adapter.findFirstAltText
import imageurls.resolveUrl

class CategoryCollectionItemModel(item: CategoryCollectionItem, imageWidth: Int) : CollectionItemModel {

    private val imageAndAltText = pickImageAndAltText(item)

    private val model = Hero(
        createImageUri(imageAndAltText.first, imageWidth),
        Hero.HeroStyle.Overlay,
        createImageUri(pickShowcaseImage(item) ?: "", imageWidth),
        item.resolveAccessibilityText(imageAndAltText.second)
    )

    override fun getModel() = model

    /**
     * Picks autoPlayStill if it is non-blank, else seriesList if it is non-blank, else videoList
     * even when that is blank or missing. The alt text is that field's own alt text unless it is
     * null or empty, in which case the first alt text found is used, computed lazily and at most
     * once.
     */
    private fun pickImageAndAltText(item: CollectionItem): Pair<String, String> {
        val lazy = lazy { item.itemAltTexts.findFirstAltText() }
        val itemImages = item.itemImages
        return when {
            itemImages?.autoPlayStill.isNullOrBlank().not() ->
                itemImages?.autoPlayStill.orEmpty() to (item.itemAltTexts?.autoPlayStill.takeIf { it.isNullOrEmpty().not() } ?: lazy.getFirstAltText())
            itemImages?.seriesList.isNullOrBlank().not() ->
                itemImages?.seriesList.orEmpty() to (item.itemAltTexts?.seriesList.takeIf { it.isNullOrEmpty().not() } ?: lazy.getFirstAltText())
            else ->
                itemImages?.videoList.orEmpty() to (item.itemAltTexts?.videoList.takeIf { it.isNullOrEmpty().not() } ?: lazy.getFirstAltText())
        }
    }

    private fun Lazy<String>.getFirstAltText() = value

    /**
     * Prefers the resolved showcaseSquare URL over seriesDetail's.
     */
    private fun pickShowcaseImage(item: CollectionItem) =
            item.itemImages?.let { it.showcaseSquare.resolveUrl() ?: it.seriesDetail.resolveUrl() }
}
