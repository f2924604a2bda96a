/*
 * Turns a search Member into a display model chosen by SearchItemType: adapt sends sporting
 * events, clips and episodes to their own builders and every other type to a generic one. Each
 * builder starts from its result type's EMPTY value and copies in fields. When the member is null,
 * it returns that EMPTY value unchanged. The public helpers getThumbnailAsset, getNetworkAsset and
 * getFormattedDateAsset map optional strings to AssetType values, falling back to text or NoAsset.
 * The two date formatters are built once per adapter and reused by every past-event result.
 */
package com.privoza.delta.modeladaptation.search

import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.network.model.search.Images
import com.privoza.delta.network.model.search.Member
import java.text.SimpleDateFormat

class SearchResultItemAdapter {

    /**
     * The pattern quotes the trailing Z as a literal, so parsing does not read it as a zone and
     * uses the formatter's default time zone instead.
     */
    private val responseDateFormatter =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private val presentationDateFormatter = SimpleDateFormat("MM-dd-yyyy")

    /**
     * A null member still yields the EMPTY result of the chosen subtype. The else branch passes
     * the type on so that getThumbnailAsset can pick the movie image list.
     */
    fun adapt(member: Member?, searchItemType: SearchItemType): SearchItemResultType =
        when (searchItemType) {
            SearchItemType.SPORTING_EVENT -> getPastEventSearchResult(
                member
            )
            SearchItemType.CLIP -> getClipSearchResult(
                member
            )
            SearchItemType.EPISODE -> getEpisodeSearchResult(
                member
            )
            else -> getGenericSearchResult(
                member,
                searchItemType
            )
        }

    /**
     * Unlike the other builders, the badge here shows the clip length built from
     * durationInSeconds, not the member's badgeText.
     */
    private fun getClipSearchResult(member: Member?): SearchItemResultType.GenericSearchResultItem =
        member?.run {
            SearchItemResultType.GenericSearchResultItem.EMPTY.copy(
                imageUrlAsset = getThumbnailAsset(
                    SearchItemType.CLIP,
                    images,
                    name
                ),
                networkLogoAsset = getNetworkAsset(
                    networkLogo
                ),
                badgeText = TimeFormatter.secondsToTimeString(
                    durationInSeconds.toLong()
                ),
                searchTitle = name ?: ""
            )
        }
            ?: SearchItemResultType.GenericSearchResultItem.EMPTY

    /**
     * The subtitle wraps seriesName directly in a TextAsset, without the empty-string fallback
     * used for the title and badge.
     */
    private fun getEpisodeSearchResult(member: Member?): SearchItemResultType.EpisodeSearchResultItem =
        member?.run {
            SearchItemResultType.EpisodeSearchResultItem.EMPTY.copy(
                imageUrlAsset = getThumbnailAsset(
                    SearchItemType.EPISODE,
                    images,
                    name
                ),
                networkLogoAsset = getNetworkAsset(
                    networkLogo
                ),
                badgeText = badgeText ?: "",
                searchTitle = name ?: "",
                searchSubTitle = AssetType.TextAsset(
                    seriesName
                )
            )
        }
            ?: SearchItemResultType.EpisodeSearchResultItem.EMPTY

    private fun getGenericSearchResult(member: Member?, searchItemType: SearchItemType): SearchItemResultType.GenericSearchResultItem =
        member?.run {
            SearchItemResultType.GenericSearchResultItem.EMPTY.copy(
                imageUrlAsset = getThumbnailAsset(
                    searchItemType,
                    images,
                    name
                ),
                networkLogoAsset = getNetworkAsset(
                    networkLogo
                ),
                badgeText = badgeText ?: "",
                searchTitle = name ?: ""
            )
        }
            ?: SearchItemResultType.GenericSearchResultItem.EMPTY

    /**
     * Only past events carry an aired date, which is converted from the response pattern to
     * month-day-year.
     */
    private fun getPastEventSearchResult(member: Member?): SearchItemResultType.PastEventSearchResultItem =
        member?.run {
            SearchItemResultType.PastEventSearchResultItem.EMPTY.copy(
                imageUrlAsset = getThumbnailAsset(
                    SearchItemType.SPORTING_EVENT,
                    images,
                    name
                ),
                networkLogoAsset = getNetworkAsset(
                    networkLogo
                ),
                badgeText = badgeText ?: "",
                searchTitle = name ?: "",
                airedDate = getFormattedDateAsset(
                    originalAirDate,
                    responseDateFormatter,
                    presentationDateFormatter
                )
            )
        }
            ?: SearchItemResultType.PastEventSearchResultItem.EMPTY

    /**
     * Null or empty input gives NoAsset. Text the response pattern cannot parse gives ErrorOnAsset
     * carrying the exception. Otherwise the parsed date is reformatted as MM-dd-yyyy and wrapped
     * in a TextAsset.
     */
    fun getFormattedDateAsset(originalAirDate: String?, responseDateFormatter: SimpleDateFormat, presentationDateFormatter: SimpleDateFormat): AssetType =
        when {
            !originalAirDate.isNullOrEmpty() -> try {
                val formattedDate: String
                val date = responseDateFormatter.parse(originalAirDate)
                formattedDate = presentationDateFormatter.format(date)
                AssetType.TextAsset(formattedDate)
            } catch (e: Exception) {
                AssetType.ErrorOnAsset(e)
            }
            else -> AssetType.NoAsset
        }

    fun getNetworkAsset(networkLogo: String?): AssetType =
        when {
            !networkLogo.isNullOrEmpty() -> AssetType.ImageUrlAsset(networkLogo)
            else -> AssetType.NoAsset
        }

    /**
     * Picks videoList for MOVIE and seriesList for every other type, and treats Images.EMPTY, an
     * absent group, or a null or empty raw value as blank. A blank thumbnail falls back to
     * fallbackText as a TextAsset, then to NoAsset. For example, a MOVIE whose videoList.raw is
     * empty and whose name is non-empty returns TextAsset(name).
     */
    fun getThumbnailAsset(searchItemType: SearchItemType, images: Images, fallbackText: String?): AssetType {
        val imageGroup = when {
            images != Images.EMPTY -> when (searchItemType) {
                SearchItemType.MOVIE -> images.videoList
                else -> images.seriesList
            }
            else -> null
        }
        val thumbnailIsBlank = imageGroup?.raw?.isEmpty() ?: true

        return when {
            thumbnailIsBlank && !fallbackText.isNullOrEmpty() -> AssetType.TextAsset(fallbackText)
            !thumbnailIsBlank -> AssetType.ImageUrlAsset(imageGroup?.raw ?: "")
            else -> AssetType.NoAsset
        }
    }
}
