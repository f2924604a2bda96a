/*
 * Immutable value holder for one playlist item selection, which reporters such as
 * SegmentPlaylistReporter read through its getters to build a tracking payload. Every field is set
 * once by the constructor and exposed only through explicit getter methods. equals, hashCode and
 * toString are written by hand over the same 21 fields in the same order, so two instances are
 * equal only when every field matches. The nested UiElement and Location enums carry the text
 * labels that the reporter sends as the interaction element and location.
 */
package app.click

import com.privoza.delta.analytics.model.PageActionType

/**
 * Only actionType (defaulting to GENERAL) and the String and Boolean fields have defaults.
 * location, uiElementUsed and the four Int? fields (both positions, playlistLength,
 * collectionCount) have none, so every caller must pass them, the Ints at least as null. Nothing
 * is validated, so a negative position or an empty title is stored as given.
 */
class PlaylistItemSelectedData(
    private val actionType: PageActionType = PageActionType.GENERAL,
    private val collectionTitle: String? = null,
    private val itemTitle: String? = null,
    private val itemSubtitle: String? = null,
    private val location: Location,
    private val uiElementUsed: UiElement,
    private val itemVerticalPosition: Int?,
    private val itemHorizontalPosition: Int?,
    private val playlistLength: Int?,
    private val collectionCount: Int?,
    private val collectionId: String? = null,
    private val videoUid: String? = null,
    private val pageRecsSourceId: String? = null,
    private val pageRecsConfigurationId: String? = null,
    private val pageRecsResultSetId: String? = null,
    private val showCode: String? = null,
    private val pageRecsCollection: Boolean? = null,
    private val pageRecsCollectionModelId: String? = null,
    private val pageRecsCollectionRequestId: String? = null,
    private val pageRecsCollectionSourceId: String? = null,
    private val pageRecsCollectionRequestSetId: String? = null
) {
    /**
     * Reporters read state only through these getters, because each constructor parameter is a
     * private val with no public accessor of its own.
     */
    fun getActionType(): PageActionType {
        return actionType
    }

    fun getCollectionCount(): Int? {
        return collectionCount
    }

    fun getCollectionId(): String? {
        return collectionId
    }

    // Getters
    fun getCollectionTitle(): String? {
        return collectionTitle
    }

    fun getItemHorizontalPosition(): Int? {
        return itemHorizontalPosition
    }

    fun getItemSubtitle(): String? {
        return itemSubtitle
    }

    /**
     * May be null or empty, in which case SegmentPlaylistReporter.resolveItemTitle falls back to
     * the subtitle.
     */
    fun getItemTitle(): String? {
        return itemTitle
    }

    fun getItemVerticalPosition(): Int? {
        return itemVerticalPosition
    }

    /**
     * Non-null, so the reporter can read its label without a null check.
     */
    fun getLocation(): Location {
        return location
    }

    /**
     * Nullable Boolean: null stays distinct from false, here and in equals.
     */
    fun getPageRecsCollection(): Boolean? {
        return pageRecsCollection
    }

    fun getPageRecsCollectionModelId(): String? {
        return pageRecsCollectionModelId
    }

    fun getPageRecsCollectionRequestId(): String? {
        return pageRecsCollectionRequestId
    }

    fun getPageRecsCollectionRequestSetId(): String? {
        return pageRecsCollectionRequestSetId
    }

    fun getPageRecsCollectionSourceId(): String? {
        return pageRecsCollectionSourceId
    }

    fun getPageRecsConfigurationId(): String? {
        return pageRecsConfigurationId
    }

    fun getPageRecsResultSetId(): String? {
        return pageRecsResultSetId
    }

    fun getPageRecsSourceId(): String? {
        return pageRecsSourceId
    }

    fun getPlaylistLength(): Int? {
        return playlistLength
    }

    fun getShowCode(): String? {
        return showCode
    }

    fun getUiElementUsed(): UiElement {
        return uiElementUsed
    }

    /**
     * When this is null or empty, SegmentPlaylistReporter.resolveVideoUid substitutes showCode.
     */
    fun getVideoUid(): String? {
        return videoUid
    }

    @Override
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit first, then a type check. After that, each field is compared with
        // Kotlin ==, which treats two nulls as equal and otherwise calls equals.
        if (this === other) return true
        if (other !is PlaylistItemSelectedData) return false
        // The field order here matches hashCode and toString. A field added to the constructor
        // needs a line in all three so that equal objects still hash alike.
        if (actionType != other.actionType) return false
        if (collectionTitle != other.collectionTitle) return false
        if (itemTitle != other.itemTitle) return false
        if (itemSubtitle != other.itemSubtitle) return false
        if (location != other.location) return false
        if (uiElementUsed != other.uiElementUsed) return false
        if (itemVerticalPosition != other.itemVerticalPosition) return false
        if (itemHorizontalPosition != other.itemHorizontalPosition) return false
        if (playlistLength != other.playlistLength) return false
        if (collectionCount != other.collectionCount) return false
        if (collectionId != other.collectionId) return false
        if (videoUid != other.videoUid) return false
        if (pageRecsSourceId != other.pageRecsSourceId) return false
        if (pageRecsConfigurationId != other.pageRecsConfigurationId) return false
        if (pageRecsResultSetId != other.pageRecsResultSetId) return false
        if (showCode != other.showCode) return false
        if (pageRecsCollection != other.pageRecsCollection) return false
        if (pageRecsCollectionModelId != other.pageRecsCollectionModelId) return false
        if (pageRecsCollectionRequestId != other.pageRecsCollectionRequestId) return false
        if (pageRecsCollectionSourceId != other.pageRecsCollectionSourceId) return false
        return pageRecsCollectionRequestSetId == other.pageRecsCollectionRequestSetId
    }

    @Override
    override fun hashCode(): Int {
        // Standard 31-multiplier fold: each step multiplies the running value by 31 and adds the
        // next field's hash, or 0 for null. For example, if actionType hashes to 5 and
        // collectionTitle is null, the value after the second step is 31 * 5 + 0 = 155. Int
        // arithmetic wraps silently on overflow, which is harmless for a hash.
        var result: Int = if (actionType != null) actionType.hashCode() else 0
        result = 31 * result + if (collectionTitle != null) collectionTitle.hashCode() else 0
        result = 31 * result + if (itemTitle != null) itemTitle.hashCode() else 0
        result = 31 * result + if (itemSubtitle != null) itemSubtitle.hashCode() else 0
        result = 31 * result + if (location != null) location.hashCode() else 0
        result = 31 * result + if (uiElementUsed != null) uiElementUsed.hashCode() else 0
        result = 31 * result + if (itemVerticalPosition != null) itemVerticalPosition.hashCode() else 0
        result = 31 * result + if (itemHorizontalPosition != null) itemHorizontalPosition.hashCode() else 0
        result = 31 * result + if (playlistLength != null) playlistLength.hashCode() else 0
        result = 31 * result + if (collectionCount != null) collectionCount.hashCode() else 0
        result = 31 * result + if (collectionId != null) collectionId.hashCode() else 0
        result = 31 * result + if (videoUid != null) videoUid.hashCode() else 0
        result = 31 * result + if (pageRecsSourceId != null) pageRecsSourceId.hashCode() else 0
        result = 31 * result + if (pageRecsConfigurationId != null) pageRecsConfigurationId.hashCode() else 0
        result = 31 * result + if (pageRecsResultSetId != null) pageRecsResultSetId.hashCode() else 0
        result = 31 * result + if (showCode != null) showCode.hashCode() else 0
        result = 31 * result + if (pageRecsCollection != null) pageRecsCollection.hashCode() else 0
        result = 31 * result + if (pageRecsCollectionModelId != null) pageRecsCollectionModelId.hashCode() else 0
        result = 31 * result + if (pageRecsCollectionRequestId != null) pageRecsCollectionRequestId.hashCode() else 0
        result = 31 * result + if (pageRecsCollectionSourceId != null) pageRecsCollectionSourceId.hashCode() else 0
        result = 31 * result + if (pageRecsCollectionRequestSetId != null) pageRecsCollectionRequestSetId.hashCode() else 0
        return result
    }

    @Override
    override fun toString(): String {
        // Concatenation prints null fields as the text null and enums by constant name rather than
        // label. Values are not quoted or escaped.
        return "PlaylistItemSelectedData(" +
                "actionType=" + actionType + ", " +
                "collectionTitle=" + collectionTitle + ", " +
                "itemTitle=" + itemTitle + ", " +
                "itemSubtitle=" + itemSubtitle + ", " +
                "location=" + location + ", " +
                "uiElementUsed=" + uiElementUsed + ", " +
                "itemVerticalPosition=" + itemVerticalPosition + ", " +
                "itemHorizontalPosition=" + itemHorizontalPosition + ", " +
                "playlistLength=" + playlistLength + ", " +
                "collectionCount=" + collectionCount + ", " +
                "collectionId=" + collectionId + ", " +
                "videoUid=" + videoUid + ", " +
                "pageRecsSourceId=" + pageRecsSourceId + ", " +
                "pageRecsConfigurationId=" + pageRecsConfigurationId + ", " +
                "pageRecsResultSetId=" + pageRecsResultSetId + ", " +
                "showCode=" + showCode + ", " +
                "pageRecsCollection=" + pageRecsCollection + ", " +
                "pageRecsCollectionModelId=" + pageRecsCollectionModelId + ", " +
                "pageRecsCollectionRequestId=" + pageRecsCollectionRequestId + ", " +
                "pageRecsCollectionSourceId=" + pageRecsCollectionSourceId + ", " +
                "pageRecsCollectionRequestSetId=" + pageRecsCollectionRequestSetId + ")"
    }

    /**
     * Specifies what visual element of the item card the user interacted with.
     */
    enum class UiElement(val label: String?) {
        /**
         * label is what SegmentPlaylistReporter sends as page_ui_element. The type allows null,
         * but each constant supplies text.
         */
        THUMBNAIL("thumbnail"),
        INFO_ICON("info icon");
    }

    /**
     * Specifies where the interaction occurred.
     */
    enum class Location(val label: String?) {
        /**
         * label feeds page_action_location; for example, DETAIL sends detail page.
         */
        PLAYLIST("playlist item"), DETAIL("detail page"), HOME("home page");
    }
}
