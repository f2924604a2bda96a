/*
 * Wraps a category item for a home row and picks its image and tracking name by display template.
 * The two nation channel templates use the centre-logo image and alt text, and every other
 * template uses the series list ones. Availability comes only from the isEnabled flag passed in.
 */
package app.collection.view

import android.net.Uri
import app.collection.CollectionItemModel
import app.playback.Playback2
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate

/**
 * A category tile of a home row; channel templates show the centred logo over the series list
 * image, all others the series list image alone.
 */
class CategoryItemModel(item: CategoryCollectionItem,
                        override val imageWidth: Int,
                        private val stringProvider: StringProvider,
                        val displayTemplate: DisplayTemplate,
                        private val isEnabled: Boolean) : CollectionItemModel(item, imageWidth, stringProvider) {
    /**
     * The item is narrowed to CategoryCollectionItem so its itemImages and itemAltTexts can be
     * read.
     */
    override val item: CategoryCollectionItem = item

    override fun getStringProvider(): StringProvider {
        return stringProvider
    }

    /**
     * Categories never start playback themselves.
     */
    override val playbackType: Playback2
        get() = Playback2.NullPlayback

    val imageUri: Uri?
        get() = buildImageUri(
            when (displayTemplate) {
                DisplayTemplate.NATION_CHANNELS,
                DisplayTemplate.NATION_CHANNELS_STACKED -> item.itemImages?.logoCenter
                else -> item.itemImages?.seriesList
            }
        )

    val stillImageUri: Uri?
        get() = buildImageUri(item.itemImages?.seriesList)

    override val isAvailable: Boolean
        get() = isEnabled

    /**
     * A channel template without a centre-logo alt text gets the title, a space and the channel
     * string, so that branch is never null. Other templates fall back to videoTitle when the
     * series list alt text is missing. For example, title "News" on a channel template gives "News
     * " followed by the channel string.
     */
    override val trackingName: String
        get() = when (displayTemplate) {
            DisplayTemplate.NATION_CHANNELS,
            DisplayTemplate.NATION_CHANNELS_STACKED ->
                item.itemAltTexts?.logoCenter ?: (videoTitle + " " + stringProvider.getString(StringResources.channel))
            else -> item.itemAltTexts?.seriesList
        } ?: videoTitle

}
