/*
 * Builds one ItemImages holder from any AbstractItem by choosing a branch on the item's runtime
 * type. VideoItem, ShowItem, SeasonItem and CategoryItem carry an image map that is queried with
 * the string keys declared here, while Member exposes typed image fields that are read directly.
 * Each branch also splits the item's autoPlayStill into landscape, handset-portrait and
 * tablet-portrait URLs. Slots a branch does not pass keep the ItemImages constructor defaults, and
 * an item of any other type gets an ItemImages built only from those defaults.
 */
package com.privoza.delta.network.adapter

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Keys for the image map. In each map-based branch, the lookup for a key goes into the ItemImages
 * field of similar name, so changing a value changes which map entry fills that field for video,
 * show, season and category items.
 */
const val IMAGE_TYPE_HEADER = "header"
const val IMAGE_TYPE_HEADER_IMAGE_NO_TEXT = "headerImageNoText"
/**
 * Read into still.
 */
const val IMAGE_TYPE_STILL = "still"
/**
 * Fills seriesDetail for map-based items, while Member reads its own seriesDetail field instead of
 * this key.
 */
const val IMAGE_TYPE_SERIES_DETAIL = "seriesDetail"
/**
 * Read into videoDetail, not into still.
 */
const val IMAGE_TYPE_VIDEO_DETAIL = "videoDetail"
/**
 * Fills only logo; logoCenter has its own key below, so the two slots can hold different URLs for
 * the same item.
 */
const val IMAGE_TYPE_LOGO = "logo"
const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"
/**
 * The value uses underscores and lowercase, while the field it fills is keyArtTabletPortrait.
 */
const val IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT = "keyart_tablet_portrait"
const val IMAGE_TYPE_LOGO_TAB_ALT = "logo-tab-alt"
const val IMAGE_TYPE_MAIN_IMAGE = "mainImage"
const val IMAGE_TYPE_SERIES_STILL = "seriesStill"
/**
 * Goes into markPoster; for Member the same slot comes from the dcgMarkPoster field.
 */
const val IMAGE_TYPE_MARK_POSTER = "dcg-mark-poster"
/**
 * Only the VideoItem branch looks this key up, so show, season and category items leave
 * videoPoster at its constructor default.
 */
const val IMAGE_TYPE_VIDEO_POSTER = "video-poster"
const val IMAGE_TYPE_PROMO = "promoImage"
const val IMAGE_TYPE_SERIES_SQUARE = "seriesSquare"
const val IMAGE_TYPE_SERIES_LIST = "seriesList"
const val IMAGE_TYPE_VIDEO_LIST = "videoList"
const val IMAGE_TYPE_SHOWCASE_SQUARE = "showcaseSquare"

/**
 * Returns a new ItemImages on every call and caches nothing, so callers that need the images again
 * either call this again or keep the result.
 */
fun AbstractItem.getItemImages(): ItemImages {
    // A when with no subject tests its branches from top to bottom and stops at the first match,
    // so if an item passes more than one is check, the earlier branch decides which slots get
    // filled.
    return when {
        // If autoPlayStill is null, all three autoPlayStill slots become null. If it is present
        // but one orientation is missing, only that slot is null. Here and in the show and season
        // branches, images is called without ?., unlike the category branch.
        this is VideoItem -> ItemImages(
            autoPlayStill = autoPlayStill?.landscape, autoPlayStillPortraitHandset = autoPlayStill?.portraitHandset,
            autoPlayStillPortraitTablet = autoPlayStill?.portraitTablet,
            seriesList = images.getImage(IMAGE_TYPE_SERIES_LIST),
            videoList = images.getImage(IMAGE_TYPE_VIDEO_LIST),
            header = images.getImage(IMAGE_TYPE_HEADER),
            headerImageNoText = images.getImage(IMAGE_TYPE_HEADER_IMAGE_NO_TEXT),
            still = images.getImage(IMAGE_TYPE_STILL),
            seriesDetail = images.getImage(IMAGE_TYPE_SERIES_DETAIL),
            logo = images.getImage(IMAGE_TYPE_LOGO),
            logoCenter = images.getImage(IMAGE_TYPE_LOGO_CENTER),
            keyArtTabletPortrait = images.getImage(IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT),
            mainImage = images.getImage(IMAGE_TYPE_MAIN_IMAGE),
            seriesStill = images.getImage(IMAGE_TYPE_SERIES_STILL),
            markPoster = images.getImage(IMAGE_TYPE_MARK_POSTER), videoPoster = images.getImage(IMAGE_TYPE_VIDEO_POSTER),
            promoImage = images.getImage(IMAGE_TYPE_PROMO),
            seriesSquare = images.getImage(IMAGE_TYPE_SERIES_SQUARE),
            videoDetail = images.getImage(IMAGE_TYPE_VIDEO_DETAIL),
            showcaseSquare = images.getImage(IMAGE_TYPE_SHOWCASE_SQUARE))
        // Only ShowItem fills imageSet, looking it up by the item's own imageSet key rather
        // than by a fixed type constant.
        this is ShowItem -> ItemImages(
            autoPlayStill = autoPlayStill?.landscape, autoPlayStillPortraitHandset = autoPlayStill?.portraitHandset,
            autoPlayStillPortraitTablet = autoPlayStill?.portraitTablet,
            seriesList = images.getImage(IMAGE_TYPE_SERIES_LIST),
            videoList = images.getImage(IMAGE_TYPE_VIDEO_LIST),
            header = images.getImage(IMAGE_TYPE_HEADER),
            headerImageNoText = images.getImage(IMAGE_TYPE_HEADER_IMAGE_NO_TEXT),
            still = images.getImage(IMAGE_TYPE_STILL),
            seriesDetail = images.getImage(IMAGE_TYPE_SERIES_DETAIL),
            logo = images.getImage(IMAGE_TYPE_LOGO),
            logoCenter = images.getImage(IMAGE_TYPE_LOGO_CENTER),
            keyArtTabletPortrait = images.getImage(IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT),
            imageSet = images.getImage(imageSet),
            mainImage = images.getImage(IMAGE_TYPE_MAIN_IMAGE),
            seriesStill = images.getImage(IMAGE_TYPE_SERIES_STILL),
            markPoster = images.getImage(IMAGE_TYPE_MARK_POSTER),
            promoImage = images.getImage(IMAGE_TYPE_PROMO),
            seriesSquare = images.getImage(IMAGE_TYPE_SERIES_SQUARE),
            videoDetail = images.getImage(IMAGE_TYPE_VIDEO_DETAIL),
            showcaseSquare = images.getImage(IMAGE_TYPE_SHOWCASE_SQUARE))
        // Season items fill the same key-based slots as show items except imageSet, and like shows
        // they leave videoPoster at its default.
        this is SeasonItem -> ItemImages(
            autoPlayStill = autoPlayStill?.landscape, autoPlayStillPortraitHandset = autoPlayStill?.portraitHandset,
            autoPlayStillPortraitTablet = autoPlayStill?.portraitTablet,
            seriesList = images.getImage(IMAGE_TYPE_SERIES_LIST),
            videoList = images.getImage(IMAGE_TYPE_VIDEO_LIST),
            header = images.getImage(IMAGE_TYPE_HEADER),
            headerImageNoText = images.getImage(IMAGE_TYPE_HEADER_IMAGE_NO_TEXT),
            still = images.getImage(IMAGE_TYPE_STILL),
            seriesDetail = images.getImage(IMAGE_TYPE_SERIES_DETAIL),
            logo = images.getImage(IMAGE_TYPE_LOGO),
            logoCenter = images.getImage(IMAGE_TYPE_LOGO_CENTER),
            keyArtTabletPortrait = images.getImage(IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT),
            mainImage = images.getImage(IMAGE_TYPE_MAIN_IMAGE),
            seriesStill = images.getImage(IMAGE_TYPE_SERIES_STILL),
            markPoster = images.getImage(IMAGE_TYPE_MARK_POSTER),
            promoImage = images.getImage(IMAGE_TYPE_PROMO),
            seriesSquare = images.getImage(IMAGE_TYPE_SERIES_SQUARE),
            videoDetail = images.getImage(IMAGE_TYPE_VIDEO_DETAIL),
            showcaseSquare = images.getImage(IMAGE_TYPE_SHOWCASE_SQUARE))
        // images may be null here, so every lookup uses ?. and gives null when the item carries no
        // image map. imageSet is always null for categories.
        this is CategoryItem -> ItemImages(
            autoPlayStill = autoPlayStill?.landscape, autoPlayStillPortraitHandset = autoPlayStill?.portraitHandset,
            autoPlayStillPortraitTablet = autoPlayStill?.portraitTablet,
            seriesList = images?.getImage(IMAGE_TYPE_SERIES_LIST),
            videoList = images?.getImage(IMAGE_TYPE_VIDEO_LIST),
            header = images?.getImage(IMAGE_TYPE_HEADER),
            headerImageNoText = images?.getImage(IMAGE_TYPE_HEADER_IMAGE_NO_TEXT),
            still = images?.getImage(IMAGE_TYPE_STILL),
            seriesDetail = images?.getImage(IMAGE_TYPE_SERIES_DETAIL),
            logo = images?.getImage(IMAGE_TYPE_LOGO),
            logoCenter = images?.getImage(IMAGE_TYPE_LOGO_CENTER),
            keyArtTabletPortrait = images?.getImage(IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT),
            imageSet = null,
            mainImage = images?.getImage(IMAGE_TYPE_MAIN_IMAGE),
            seriesStill = images?.getImage(IMAGE_TYPE_SERIES_STILL),
            markPoster = images?.getImage(IMAGE_TYPE_MARK_POSTER),
            promoImage = images?.getImage(IMAGE_TYPE_PROMO),
            seriesSquare = images?.getImage(IMAGE_TYPE_SERIES_SQUARE),
            videoDetail = images?.getImage(IMAGE_TYPE_VIDEO_DETAIL),
            showcaseSquare = images?.getImage(IMAGE_TYPE_SHOWCASE_SQUARE))
        // Member reads typed image fields instead of looking them up by key, so it never fills
        // header, headerImageNoText, seriesStill, videoPoster, videoDetail or
        // imageSet. promoImage and the three burnt-in URLs are taken as they are, without a raw
        // field.
        this is Member -> ItemImages(
            autoPlayStill = autoPlayStill?.landscape, autoPlayStillPortraitHandset = autoPlayStill?.portraitHandset,
            autoPlayStillPortraitTablet = autoPlayStill?.portraitTablet,
            seriesList = images.seriesList?.raw,
            videoList = images.videoList?.raw,
            still = images.still?.raw,
            seriesDetail = images.seriesDetail?.raw,
            logo = images.logo?.raw,
            logoCenter = images.logoCenter?.raw,
            keyArtTabletPortrait = images.keyArtTabletPortrait?.raw,
            mainImage = images.mainImage?.raw,
            markPoster = images.dcgMarkPoster?.raw,
            promoImage = images.promoImage,
            seriesSquare = images.seriesSquare?.raw,
            promoBurntInPhone = images.burntInMobile,
            promoBurntInPortrait = images.burntInPortrait,
            promoBurntInLandscape = images.burntInLandscape,
            showcaseSquare = images.showcaseSquare?.raw
        )
        else -> ItemImages()
    }
}
