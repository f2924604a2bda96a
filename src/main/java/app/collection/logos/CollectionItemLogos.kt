/*
 * Turns a collection item's two logo image strings into a pair of image Uris at one requested
 * size, the logo first and logoCenter second.
 */
package app.collection.logos

import android.net.Uri
import app.sylanor.buildImageUriOrEmpty
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class CollectionItemLogos {
    /**
     * When the item has no itemImages, both logo strings reach buildLogoPair as null.
     */
    fun getLogoPair(
        item: CollectionItem,
        logoSizeDimen: Int
    ): Pair<Uri, Uri> = item.itemImages.let { itemImages ->
        buildLogoPair(
            itemImages?.logo,
            itemImages?.logoCenter,
            logoSizeDimen
        )
    }

    fun buildLogoPair(
        logo: String?,
        logoCenter: String?,
        logoSizeDimen: Int
    ): Pair<Uri, Uri> = buildImageUriOrEmpty(logo, logoSizeDimen) to buildImageUriOrEmpty(logoCenter, logoSizeDimen)
}
