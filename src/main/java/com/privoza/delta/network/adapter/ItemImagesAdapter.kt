package com.privoza.delta.network.adapter

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * These strings are the keys passed to getImage. Renaming one changes which image is found for
 * every item type that reads it.
 */
const val IMAGE_TYPE_HEADER = "header"
const val IMAGE_TYPE_HEADER_IMAGE_NO_TEXT = "headerImageNoText"
/**
 * Read into videoDetailImageUrl, not into a field named after still images.
 */
const val IMAGE_TYPE_STILL = "still"
const val IMAGE_TYPE_SERIES_DETAIL = "seriesDetail"
/**
 * Read into backdropImage, not into videoDetailImageUrl.
 */
const val IMAGE_TYPE_VIDEO_DETAIL = "videoDetail"
const val IMAGE_TYPE_LOGO = "logo"
const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"
const val IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT = "keyart_tablet_portrait"
const val IMAGE_TYPE_LOGO_TAB_ALT = "logo-tab-alt"
const val IMAGE_TYPE_MAIN_IMAGE = "mainImage"
const val IMAGE_TYPE_SERIES_STILL = "seriesStill"
const val IMAGE_TYPE_MARK_POSTER = "dcg-mark-poster"
const val IMAGE_TYPE_VIDEO_POSTER = "video-poster"
const val IMAGE_TYPE_PROMO = "promoImage"
const val IMAGE_TYPE_SERIES_SQUARE = "seriesSquare"
const val IMAGE_TYPE_SERIES_LIST = "seriesList"
const val IMAGE_TYPE_VIDEO_LIST = "videoList"
const val IMAGE_TYPE_SHOWCASE_SQUARE = "showcaseSquare"

/**
 * Maps any item to one ItemImages, picking each image by its type key. Subtypes are checked in
 * order, so an item matching none of them gets an ItemImages built with no arguments, leaving
 * every field at its default.
 */
fun AbstractItem.getItemImages(): ItemImages {
    return when {
        // VideoItem is the only branch that fills videoPoster. The three wide URLs come from
        // autoPlayStill and are null when it is absent.
        this is VideoItem -> ItemImages(
            wideImageUrl = autoPlayStill?.landscape, widePortraitHandsetImageUrl = autoPlayStill?.portraitHandset,
            widePortraitTableImageUrl = autoPlayStill?.portraitTablet,
            seriesListImageUrl = images.getImage(IMAGE_TYPE_SERIES_LIST),
            videoListImageUrl = images.getImage(IMAGE_TYPE_VIDEO_LIST),
            headerImageUrl = images.getImage(IMAGE_TYPE_HEADER),
            headerNoTextImageUrl = images.getImage(IMAGE_TYPE_HEADER_IMAGE_NO_TEXT),
            videoDetailImageUrl = images.getImage(IMAGE_TYPE_STILL),
            seriesDetailImageUrl = images.getImage(IMAGE_TYPE_SERIES_DETAIL),
            logoImageUrl = images.getImage(IMAGE_TYPE_LOGO),
            logoCenterImageUrl = images.getImage(IMAGE_TYPE_LOGO_CENTER),
            heroTabletImageUrl = images.getImage(IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT),
            mainImageUrl = images.getImage(IMAGE_TYPE_MAIN_IMAGE),
            seriesStillImage = images.getImage(IMAGE_TYPE_SERIES_STILL),
            darkMarkPoster = images.getImage(IMAGE_TYPE_MARK_POSTER), videoPoster = images.getImage(IMAGE_TYPE_VIDEO_POSTER),
            promoImage = images.getImage(IMAGE_TYPE_PROMO),
            seriesSquareImage = images.getImage(IMAGE_TYPE_SERIES_SQUARE),
            backdropImage = images.getImage(IMAGE_TYPE_VIDEO_DETAIL),
            showcaseSquareImage = images.getImage(IMAGE_TYPE_SHOWCASE_SQUARE))
        // Only ShowItem fills imageSetUrl, looking it up by the item's own imageSet key rather
        // than by a fixed type constant.
        this is ShowItem -> ItemImages(
            wideImageUrl = autoPlayStill?.landscape, widePortraitHandsetImageUrl = autoPlayStill?.portraitHandset,
            widePortraitTableImageUrl = autoPlayStill?.portraitTablet,
            seriesListImageUrl = images.getImage(IMAGE_TYPE_SERIES_LIST),
            videoListImageUrl = images.getImage(IMAGE_TYPE_VIDEO_LIST),
            headerImageUrl = images.getImage(IMAGE_TYPE_HEADER),
            headerNoTextImageUrl = images.getImage(IMAGE_TYPE_HEADER_IMAGE_NO_TEXT),
            videoDetailImageUrl = images.getImage(IMAGE_TYPE_STILL),
            seriesDetailImageUrl = images.getImage(IMAGE_TYPE_SERIES_DETAIL),
            logoImageUrl = images.getImage(IMAGE_TYPE_LOGO),
            logoCenterImageUrl = images.getImage(IMAGE_TYPE_LOGO_CENTER),
            heroTabletImageUrl = images.getImage(IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT),
            imageSetUrl = images.getImage(imageSet),
            mainImageUrl = images.getImage(IMAGE_TYPE_MAIN_IMAGE),
            seriesStillImage = images.getImage(IMAGE_TYPE_SERIES_STILL),
            darkMarkPoster = images.getImage(IMAGE_TYPE_MARK_POSTER),
            promoImage = images.getImage(IMAGE_TYPE_PROMO),
            seriesSquareImage = images.getImage(IMAGE_TYPE_SERIES_SQUARE),
            backdropImage = images.getImage(IMAGE_TYPE_VIDEO_DETAIL),
            showcaseSquareImage = images.getImage(IMAGE_TYPE_SHOWCASE_SQUARE))
        this is SeasonItem -> ItemImages(
            wideImageUrl = autoPlayStill?.landscape, widePortraitHandsetImageUrl = autoPlayStill?.portraitHandset,
            widePortraitTableImageUrl = autoPlayStill?.portraitTablet,
            seriesListImageUrl = images.getImage(IMAGE_TYPE_SERIES_LIST),
            videoListImageUrl = images.getImage(IMAGE_TYPE_VIDEO_LIST),
            headerImageUrl = images.getImage(IMAGE_TYPE_HEADER),
            headerNoTextImageUrl = images.getImage(IMAGE_TYPE_HEADER_IMAGE_NO_TEXT),
            videoDetailImageUrl = images.getImage(IMAGE_TYPE_STILL),
            seriesDetailImageUrl = images.getImage(IMAGE_TYPE_SERIES_DETAIL),
            logoImageUrl = images.getImage(IMAGE_TYPE_LOGO),
            logoCenterImageUrl = images.getImage(IMAGE_TYPE_LOGO_CENTER),
            heroTabletImageUrl = images.getImage(IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT),
            mainImageUrl = images.getImage(IMAGE_TYPE_MAIN_IMAGE),
            seriesStillImage = images.getImage(IMAGE_TYPE_SERIES_STILL),
            darkMarkPoster = images.getImage(IMAGE_TYPE_MARK_POSTER),
            promoImage = images.getImage(IMAGE_TYPE_PROMO),
            seriesSquareImage = images.getImage(IMAGE_TYPE_SERIES_SQUARE),
            backdropImage = images.getImage(IMAGE_TYPE_VIDEO_DETAIL),
            showcaseSquareImage = images.getImage(IMAGE_TYPE_SHOWCASE_SQUARE))
        // images may be null here, so every lookup uses ?. and gives null when the item carries no
        // image map. imageSetUrl is always null for categories.
        this is CategoryItem -> ItemImages(
            wideImageUrl = autoPlayStill?.landscape, widePortraitHandsetImageUrl = autoPlayStill?.portraitHandset,
            widePortraitTableImageUrl = autoPlayStill?.portraitTablet,
            seriesListImageUrl = images?.getImage(IMAGE_TYPE_SERIES_LIST),
            videoListImageUrl = images?.getImage(IMAGE_TYPE_VIDEO_LIST),
            headerImageUrl = images?.getImage(IMAGE_TYPE_HEADER),
            headerNoTextImageUrl = images?.getImage(IMAGE_TYPE_HEADER_IMAGE_NO_TEXT),
            videoDetailImageUrl = images?.getImage(IMAGE_TYPE_STILL),
            seriesDetailImageUrl = images?.getImage(IMAGE_TYPE_SERIES_DETAIL),
            logoImageUrl = images?.getImage(IMAGE_TYPE_LOGO),
            logoCenterImageUrl = images?.getImage(IMAGE_TYPE_LOGO_CENTER),
            heroTabletImageUrl = images?.getImage(IMAGE_TYPE_KEY_ART_TABLET_PORTRAIT),
            imageSetUrl = null,
            mainImageUrl = images?.getImage(IMAGE_TYPE_MAIN_IMAGE),
            seriesStillImage = images?.getImage(IMAGE_TYPE_SERIES_STILL),
            darkMarkPoster = images?.getImage(IMAGE_TYPE_MARK_POSTER),
            promoImage = images?.getImage(IMAGE_TYPE_PROMO),
            seriesSquareImage = images?.getImage(IMAGE_TYPE_SERIES_SQUARE),
            backdropImage = images?.getImage(IMAGE_TYPE_VIDEO_DETAIL),
            showcaseSquareImage = images?.getImage(IMAGE_TYPE_SHOWCASE_SQUARE))
        // Member reads typed image fields instead of looking them up by key, so it never fills
        // headerImageUrl, headerNoTextImageUrl, seriesStillImage, videoPoster, backdropImage or
        // imageSetUrl. promoImage and the three burnt-in URLs are taken as they are, without a raw
        // field.
        this is Member -> ItemImages(
            wideImageUrl = autoPlayStill?.landscape, widePortraitHandsetImageUrl = autoPlayStill?.portraitHandset,
            widePortraitTableImageUrl = autoPlayStill?.portraitTablet,
            seriesListImageUrl = images.seriesList?.raw,
            videoListImageUrl = images.videoList?.raw,
            videoDetailImageUrl = images.still?.raw,
            seriesDetailImageUrl = images.seriesDetail?.raw,
            logoImageUrl = images.logo?.raw,
            logoCenterImageUrl = images.logoCenter?.raw,
            heroTabletImageUrl = images.keyArtTabletPortrait?.raw,
            mainImageUrl = images.mainImage?.raw,
            darkMarkPoster = images.dcgMarkPoster?.raw,
            promoImage = images.promoImage,
            seriesSquareImage = images.seriesSquare?.raw,
            burntInMobileImageUrl = images.burntInMobile,
            burntInPortraitImageUrl = images.burntInPortrait,
            burntInLandscapeImageUrl = images.burntInLandscape,
            showcaseSquareImage = images.showcaseSquare?.raw
        )
        else -> ItemImages()
    }
}
