/*
 * Builds per-item alt-text records from image metadata and picks one alt text from them.
 * getItemAltTexts reads the images of each supported item subtype into an ItemAltTexts, and
 * findFirstAltText then walks that record's slots in a fixed priority order. It returns the first
 * non-null value, or "" when the receiver is null or every slot is null. None of the branches here
 * set the autoPlayStill slots, so for items built by this function the chain effectively starts at
 * seriesList.
 */
package com.privoza.delta.network.adapter

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

//This function will go through the different image slots returned
//from the service and pick the first alt text it can find, returning ""
//by default
fun ItemAltTexts?.findFirstAltText() = this?.autoPlayStill
        ?: this?.autoPlayStillPortraitHandset
        ?: this?.autoPlayStillPortraitTablet
        ?: this?.seriesList
        ?: this?.videoList
        ?: this?.header
        ?: this?.headerImageNoText
        ?: this?.logo
        ?: this?.logoCenter
        ?: this?.mainImage
        ?: this?.seriesStill
        ?: this?.still
        ?: this?.seriesDetail
        ?: this?.markPoster
        ?: this?.videoPoster
        ?: this?.seriesSquare
        ?: this?.promoImage
        ?: this?.promoBurntInPhone
        ?: this?.promoBurntInPortrait
        ?: this?.promoBurntInLandscape
        ?: this?.videoDetail
        ?: ""

/**
 * Each branch fills only the slots its subtype supports. For example, a ShowItem whose images hold
 * only still and logo alt texts gives a record in which findFirstAltText returns the logo text,
 * because logo comes before still in the chain.
 */
fun AbstractItem.getItemAltTexts(): ItemAltTexts {
    // The when is used as a statement, and every branch returns from the function itself. The
    // return sits inside the apply lambda, which works because apply is inline, so the return
    // exits getItemAltTexts and not just the lambda.
    when (this) {
        is VideoItem -> images.apply {
            // Inside apply, getAltText resolves against the item's images. VideoItem is the only
            // branch that fills videoPoster, read under the "video-poster" key. Keys are mixed:
            // some are camel case, and others, such as "keyart_tablet_portrait" and
            // "dcg-mark-poster", use other separators, so they must match the service's keys
            // exactly.
            return ItemAltTexts(
                seriesList = getAltText("seriesList"),
                videoList = getAltText("videoList"),
                header = getAltText("header"),
                headerImageNoText = getAltText("headerImageNoText"),
                still = getAltText("still"),
                seriesDetail = getAltText("seriesDetail"),
                logo = getAltText("logo"),
                logoCenter = getAltText("logoCenter"),
                keyArtTabletPortrait = getAltText("keyart_tablet_portrait"),
                mainImage = getAltText("mainImage"),
                seriesStill = getAltText("seriesStill"),
                markPoster = getAltText("dcg-mark-poster"),
                videoPoster = getAltText("video-poster"),
                promoImage = getAltText("promoImage"),
                videoDetail = getAltText("videoDetail")
            )
        }
        is ShowItem -> images.apply {
            // Shows add imageSet, whose key comes from the show's own imageSet value rather
            // than a fixed name, and they omit videoPoster.
            return ItemAltTexts(
                seriesList = getAltText("seriesList"),
                videoList = getAltText("videoList"),
                header = getAltText("header"),
                headerImageNoText = getAltText("headerImageNoText"),
                still = getAltText("still"),
                seriesDetail = getAltText("seriesDetail"),
                logo = getAltText("logo"),
                logoCenter = getAltText("logoCenter"),
                keyArtTabletPortrait = getAltText("keyart_tablet_portrait"),
                // alt text of the image set the show itself is configured with
                imageSet = getAltText(this@getItemAltTexts.imageSet),
                mainImage = getAltText("mainImage"),
                seriesStill = getAltText("seriesStill"),
                markPoster = getAltText("dcg-mark-poster"),
                promoImage = getAltText("promoImage"),
                videoDetail = getAltText("videoDetail")
            )
        }
        is SeasonItem -> images.apply {
            // Seasons read the same keys as shows, except imageSet, and they also omit
            // videoPoster.
            return ItemAltTexts(
                seriesList = getAltText("seriesList"),
                videoList = getAltText("videoList"),
                header = getAltText("header"),
                headerImageNoText = getAltText("headerImageNoText"),
                still = getAltText("still"),
                seriesDetail = getAltText("seriesDetail"),
                logo = getAltText("logo"),
                logoCenter = getAltText("logoCenter"),
                keyArtTabletPortrait = getAltText("keyart_tablet_portrait"),
                mainImage = getAltText("mainImage"),
                seriesStill = getAltText("seriesStill"),
                markPoster = getAltText("dcg-mark-poster"),
                promoImage = getAltText("promoImage"),
                videoDetail = getAltText("videoDetail")
            )
        }
        is CategoryItem -> images.apply {
            // Here images is nullable, so each lookup goes through this?. and every field becomes
            // null when a category has no images. This is also the only branch that fills
            // seriesSquare.
            return ItemAltTexts(
                seriesList = this?.getAltText("seriesList"),
                videoList = this?.getAltText("videoList"),
                header = this?.getAltText("header"),
                headerImageNoText = this?.getAltText("headerImageNoText"),
                still = this?.getAltText("still"),
                seriesDetail = this?.getAltText("seriesDetail"),
                logo = this?.getAltText("logo"),
                logoCenter = this?.getAltText("logoCenter"),
                keyArtTabletPortrait = this?.getAltText("keyart_tablet_portrait"),
                mainImage = this?.getAltText("mainImage"),
                seriesStill = this?.getAltText("seriesStill"),
                markPoster = this?.getAltText("dcg-mark-poster"),
                promoImage = this?.getAltText("promoImage"),
                videoDetail = this?.getAltText("videoDetail"),
                seriesSquare = this?.getAltText("seriesSquare")
            )
        }
        is Member -> images.apply {
            // Member images expose typed properties instead of key lookups. The main slots take
            // each property's altText, while promoImage and the three burnt-in values are passed
            // through directly. This is the only branch that fills the promoBurntIn slots, and it
            // leaves header, headerImageNoText, seriesStill, markPoster and videoDetail unset.
            return ItemAltTexts(
                seriesList = seriesList?.altText,
                videoList = videoList?.altText,
                still = still?.altText,
                seriesDetail = seriesDetail?.altText,
                logo = logo?.altText,
                logoCenter = logoCenter?.altText,
                keyArtTabletPortrait = keyArtTabletPortrait?.altText,
                mainImage = mainImage?.altText,
                promoImage = promoImage,
                promoBurntInPortrait = burntInPortrait,
                promoBurntInLandscape = burntInLandscape,
                promoBurntInPhone = burntInMobile
            )
        }
        else -> return ItemAltTexts()
    }
}
