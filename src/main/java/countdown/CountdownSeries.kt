/*
 * Supplies the tile header as an overlay hero whose two image URIs come from the first event's
 * series detail and square images.
 */
package countdown

import app.sylanor.CollectionItemModel
import app.sylanor.Hero
import app.sylanor.ImageUrls
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

internal class CountdownSeries(
    item: CountdownCollectionItem,
    imageSize: Int,
) : CollectionItemModel {

    /**
     * Built once at construction; when there are no events, both URIs are derived from empty
     * strings by buildImageUriOrEmpty.
     */
    private val header = Hero(
        ImageUrls.buildImageUriOrEmpty(this.firstEventSeriesDetail(item), imageSize),
        Hero.HeroStyle.Overlay,
        ImageUrls.buildImageUriOrEmpty(this.firstEventSeriesSquare(item), imageSize)
    )

    override fun getHeader(): Hero = this.header

    private fun firstEventSeriesSquare(item: CountdownCollectionItem): String =
        item.events.firstOrNull()?.seriesSquare.orEmpty()

    private fun firstEventSeriesDetail(item: CountdownCollectionItem): String =
        item.events.firstOrNull()?.seriesDetail.orEmpty()
}
