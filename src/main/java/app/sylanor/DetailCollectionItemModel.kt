/*
 * Builds an overlay Hero model once, at construction, from a collection item, passing each image
 * path with the width and a third argument of 0 through a replaceable URI transformation. The main
 * image comes from a prioritised pick, and the secondary image comes from
 * SeriesImageFinder.FACTORY, with an empty path when nothing is found.
 */
package app.sylanor

import android.net.Uri
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.adapter.findFirstAltText

class DetailCollectionItemModel(
        item: CollectionItem,
        imageWidth: Int,
        uriTransformation: (String, Int, Int) -> Uri = ::createImageUri
) : CollectionItemModel {

    private val altImageAndText = pickImageAndAltText(item)

    private val model = Hero(
            uriTransformation(altImageAndText.first, imageWidth, 0),
            Hero.HeroStyle.Overlay,
            uriTransformation(SeriesImageFinder.FACTORY.find(item) ?: "", imageWidth, 0),
            item.resolveAccessibilityText(altImageAndText.second)
    )

    override fun getModel() = model

    private fun pickImageAndAltText(item: CollectionItem): Pair<String, String> {
        val lazy = lazy { item.itemAltTexts.findFirstAltText() }
        val itemImages = item.itemImages
        // With no images at all, the path is empty and only the first alt text found is used.
        // Otherwise autoPlayStill, then seriesDetail, then videoDetail wins when non-blank, with
        // videoList as the last resort, and each uses its own alt text unless that is empty.
        return if (itemImages == null) "" to lazy.getFirstAltText() else {
            when {
                itemImages.autoPlayStill.isNullOrBlank().not() ->
                    itemImages.autoPlayStill.orEmpty() to (item.itemAltTexts?.autoPlayStill.takeIf { it.isNullOrEmpty().not() } ?: lazy.getFirstAltText())
                itemImages.seriesDetail.isNullOrBlank().not() ->
                    itemImages.seriesDetail.orEmpty() to (item.itemAltTexts?.seriesDetail.takeIf { it.isNullOrEmpty().not() } ?: lazy.getFirstAltText())
                itemImages.videoDetail.isNullOrBlank().not() ->
                    itemImages.videoDetail.orEmpty() to (item.itemAltTexts?.videoDetail.takeIf { it.isNullOrEmpty().not() } ?: lazy.getFirstAltText())
                else ->
                    itemImages.videoList.orEmpty() to (item.itemAltTexts?.videoList.takeIf { it.isNullOrEmpty().not() } ?: lazy.getFirstAltText())
            }
        }
    }

    private fun Lazy<String>.getFirstAltText() = value
}
