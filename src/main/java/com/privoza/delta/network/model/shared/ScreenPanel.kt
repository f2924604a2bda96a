/*
 * A mutable model for one screen panel whose fields map to JSON keys through Gson's
 * SerializedName, with further keys named explicitly where the JSON name is prefixed. It can be
 * copied, with the secondary constructors setting only a few fields, and sent between Android
 * components as a Parcelable. Equality and hashing depend on refId alone, so copies and panels
 * rebuilt from a Parcel match the panel they came from. writeToParcel and the Parcel constructor
 * handle the same fields in the same order and must be changed together.
 */
package com.privoza.delta.network.model.shared

import android.os.Parcel
import android.os.Parcelable

import com.privoza.delta.network.model.shared.item.Images

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * The primary constructor takes no arguments and every secondary constructor delegates to it, so
 * each field starts from the default declared here before any assignments run.
 */
open class ScreenPanel() : Parcelable {
    /***
     * panel metadata
     */
    @SerializedName("@id")
    var refId: String = ""
        internal set

    @SerializedName("@type")
    var refType: String? = null
        internal set

    var externalId: List<String>? = null
        internal set

    /**
     * optional panel metadata
     **/

    var panelType: String? = null
    var imageTypes: List<String>? = null
        internal set

    /**
     * Content list
     */
    var items: Items = Items.EMPTY

    internal var showAllItems = false
    /**
     * Defaults to 0 when the source data does not set it; it travels through the Parcel as a plain
     * int.
     */
    var itemsPerPage = 0
        internal set

    var headline: String? = null
        internal set
    var name: String? = null
        internal set

    /**
     * Visibility attributes indicators
     **/
    var hideIfLoggedIn = false
        internal set
    var hideIfNotLoggedIn = false
        internal set
    var areBadgesDisabled = false
        internal set

    var customViews: List<CustomView> = listOf()
        internal set

    @SerializedName("validFor")
    var validFor: Long = 0
        internal set

    /**
     * The getter replaces a null backing field with a new Images on each read, so callers never
     * get null, but changes to that returned object are not kept while the field stays null.
     */
    var images: Images? = Images()
        get() = field ?: Images()
        internal set

    var callSign: String? = null
        internal set
    var id: String? = null
        internal set
    var scrubbingEnabled = false
        internal set
    var autoPlayStill: AutoPlay? = null
        internal set
    var autoPlayVideo: AutoPlay? = null
        internal set

    internal var headerTextOnly: String? = null

    /**
     * availableDate and expirationDate are stored in the Parcel as epoch milliseconds, with -1
     * standing for null.
     */
    var availableDate: Date? = null
        internal set
    var expirationDate: Date? = null
        internal set
    var collectionCTA: List<CollectionCTA> = listOf()
        internal set
    var collectionType: String? = null
        internal set
    var contentSKU: List<String>? = null
        internal set
    var description: String? = null

    var ctaText: String? = null
        internal set

    var alternativeHeadline: String? = null
        internal set

    var promoType: String? = null
        internal set

    /**
     * Nested panels of the same type; they are shared by reference in copies and written and read
     * recursively in the Parcel.
     */
    var members: List<ScreenPanel>? = null
        internal set

    /**
     * Unlike most fields, isStale, recommended, panelType and description have public setters, so
     * code outside this module can change them.
     */
    var isStale = false

    @SerializedName("displayTemplate")
    var displayTemplate: String? = null
        internal set

    /**
     * Title providing an optional CTA link
     */
    @SerializedName("collectionTitleCTA")
    var collectionTitleCta: CollectionTitleCta? = null
        internal set

    var recommended: Boolean = false

    /**
     * A flag to indicate that this panel is actually an overrun panel.
     */
    var isOverrunPanel: Boolean = false
        /**
         * Set only by the copy constructor, the Parcel constructor and copyAsOverrunPanel, so
         * outside code cannot mark a panel as an overrun panel by assignment.
         */
        private set

    /**
     * Makes a shallow copy: lists, items, images, dates, autoplay settings and members are the
     * same objects as in other, so changing a Date or a mutable list through the copy also changes
     * the original. Because images is read through its getter, a null images in other becomes a
     * new Images in the copy.
     */
    constructor(other: ScreenPanel) : this() {
        refId = other.refId
        refType = other.refType
        externalId = other.externalId
        panelType = other.panelType
        imageTypes = other.imageTypes
        showAllItems = other.showAllItems
        itemsPerPage = other.itemsPerPage
        headline = other.headline
        name = other.name
        hideIfLoggedIn = other.hideIfLoggedIn
        hideIfNotLoggedIn = other.hideIfNotLoggedIn
        areBadgesDisabled = other.areBadgesDisabled
        items = other.items
        customViews = other.customViews
        validFor = other.validFor
        images = other.images
        callSign = other.callSign
        id = other.id
        scrubbingEnabled = other.scrubbingEnabled
        autoPlayStill = other.autoPlayStill
        autoPlayVideo = other.autoPlayVideo
        headerTextOnly = other.headerTextOnly
        availableDate = other.availableDate
        expirationDate = other.expirationDate
        collectionCTA = other.collectionCTA
        collectionType = other.collectionType
        contentSKU = other.contentSKU
        description = other.description
        ctaText = other.ctaText
        alternativeHeadline = other.alternativeHeadline
        promoType = other.promoType
        members = other.members
        isStale = other.isStale
        displayTemplate = other.displayTemplate
        collectionTitleCta = other.collectionTitleCta
        isOverrunPanel = other.isOverrunPanel
        recommended = other.recommended
    }

    /**
     * Only id is set; refId stays empty, and since equality uses refId alone, every panel built
     * this way equals every other panel whose refId is empty.
     */
    constructor(id: String) : this() {
        this.id = id
    }

    /**
     * Sets six fields and leaves the rest, refId included, at their defaults, so the same
     * refId-based equality applies.
     */
    constructor(
        id: String,
        headline: String,
        name: String,
        panelType: String,
        customViews: List<CustomView>,
        items: Items
    ) : this() {
        this.id = id
        this.headline = headline
        this.name = name
        this.panelType = panelType
        this.customViews = customViews
        this.items = items
    }

    /**
     * Makes a copy of the current [ScreenPanel] object making it possible for us to modify and
     * add a different [Items] object to that copy.
     *
     * @param newItems Items to add to the copied screen panel.
     *
     * @return A **new screen panel** which contains the other items.
     */
    open fun copy(newItems: Items): ScreenPanel {
        // The copy keeps refId, so it is equal to this panel and has the same hash even though its
        // items differ.
        return ScreenPanel(this).also { copiedPanel -> copiedPanel.items = newItems }
    }

    fun copyAsOverrunPanel(newItems: Items): ScreenPanel {
        // Calls the open copy, so a subclass override of copy also shapes the overrun copy before
        // the flag is set.
        return copy(newItems).also { it.isOverrunPanel = true }
    }

    /**
     * Only refId is compared: two panels with the same refId are equal even if every other field
     * differs, which also makes them collapse into one entry in hash-based sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenPanel) return false

        return refId == other.refId
    }

    /**
     * Hashes refId alone, matching equals, so equal panels always share a hash code.
     */
    override fun hashCode(): Int {
        return refId.hashCode()
    }

    /**
     * Lists most fields, printing members recursively; availableDate, expirationDate,
     * collectionTitleCta and isOverrunPanel are not included.
     */
    override fun toString(): String {
        return "ScreenPanel{" +
            "refId='" + refId + '\''.toString() +
            ", refType='" + refType + '\''.toString() +
            ", externalId=" + externalId +
            ", panelType='" + panelType + '\''.toString() +
            ", imageTypes=" + imageTypes +
            ", showAllItems=" + showAllItems +
            ", itemsPerPage=" + itemsPerPage +
            ", headline='" + headline + '\''.toString() +
            ", name='" + name + '\''.toString() +
            ", hideIfLoggedIn=" + hideIfLoggedIn +
            ", hideIfNotLoggedIn=" + hideIfNotLoggedIn +
            ", areBadgesDisabled=" + areBadgesDisabled +
            ", items=" + items +
            ", customViews=" + customViews +
            ", validFor=" + validFor +
            ", images=" + images +
            ", callSign='" + callSign + '\''.toString() +
            ", id='" + id + '\''.toString() +
            ", scrubbingEnabled=" + scrubbingEnabled +
            ", autoPlayStill=" + autoPlayStill +
            ", autoPlayVideo=" + autoPlayVideo +
            ", headerTextOnly='" + headerTextOnly + '\''.toString() +
            ", collectionCTA=" + collectionCTA +
            ", collectionType='" + collectionType + '\''.toString() +
            ", description='" + description + '\''.toString() +
            ", members=" + members +
            ", contentSKU=" + contentSKU +
            ", ctaText='" + ctaText + '\''.toString() +
            ", alternativeHeadline='" + alternativeHeadline + '\''.toString() +
            ", promoType='" + promoType + '\''.toString() +
            ", displayTemplate='" + displayTemplate + '\''.toString() +
            ", isStale=" + isStale +
            ", recommended=" + recommended +
            '}'.toString()
    }

    /**
     * Returns 0 because the written data carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as single bytes, 1 for true and 0 for false, and the field order here
     * must match the Parcel constructor exactly, or each later read picks up the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refId)
        dest.writeString(refType)
        dest.writeStringList(externalId)
        dest.writeString(panelType)
        dest.writeStringList(imageTypes)
        dest.writeByte((if (showAllItems) 1 else 0).toByte())
        dest.writeInt(itemsPerPage)
        dest.writeString(headline)
        dest.writeString(name)
        dest.writeByte((if (hideIfLoggedIn) 1 else 0).toByte())
        dest.writeByte((if (hideIfNotLoggedIn) 1 else 0).toByte())
        dest.writeByte((if (areBadgesDisabled) 1 else 0).toByte())
        dest.writeParcelable(items, flags)
        dest.writeTypedList(customViews)
        dest.writeLong(validFor)
        // Goes through the images getter, so a null backing field is written as an empty Images.
        dest.writeParcelable(images, flags)
        dest.writeString(callSign)
        dest.writeString(id)
        dest.writeByte((if (scrubbingEnabled) 1 else 0).toByte())
        dest.writeParcelable(autoPlayStill, flags)
        dest.writeParcelable(autoPlayVideo, flags)
        dest.writeString(headerTextOnly)
        // Null becomes -1 milliseconds; a Date whose time is exactly -1 ms would therefore be read
        // back as null.
        dest.writeLong(availableDate?.time ?: -1)
        dest.writeLong(expirationDate?.time ?: -1)
        dest.writeTypedList(collectionCTA)
        dest.writeString(collectionType)
        dest.writeStringList(contentSKU)
        dest.writeString(description)
        dest.writeString(ctaText)
        dest.writeString(alternativeHeadline)
        dest.writeString(promoType)
        // Writes nested panels through their own writeToParcel, so deep member trees produce a
        // Parcel of matching depth.
        dest.writeTypedList(members)
        dest.writeByte((if (isStale) 1 else 0).toByte())
        dest.writeString(displayTemplate)
        dest.writeParcelable(collectionTitleCta, flags)
        dest.writeByte((if (recommended) 1 else 0).toByte())
        dest.writeByte((if (isOverrunPanel) 1 else 0).toByte())
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a missing refId becomes an empty string,
     * missing items become Items.EMPTY, and missing customViews or collectionCTA become empty
     * lists, while the other nullable fields may stay null.
     */
    protected constructor(`in`: Parcel) : this() {
        refId = `in`.readString() ?: ""
        refType = `in`.readString()
        externalId = `in`.createStringArrayList()
        panelType = `in`.readString()
        imageTypes = `in`.createStringArrayList()
        showAllItems = `in`.readByte().toInt() != 0
        itemsPerPage = `in`.readInt()
        headline = `in`.readString()
        name = `in`.readString()
        hideIfLoggedIn = `in`.readByte().toInt() != 0
        hideIfNotLoggedIn = `in`.readByte().toInt() != 0
        areBadgesDisabled = `in`.readByte().toInt() != 0
        items = `in`.readParcelable(Items::class.java.classLoader) ?: Items.EMPTY
        customViews = `in`.createTypedArrayList(CustomView.CREATOR) ?: listOf()
        validFor = `in`.readLong()
        images = `in`.readParcelable(Images::class.java.classLoader)
        callSign = `in`.readString()
        id = `in`.readString()
        scrubbingEnabled = `in`.readByte().toInt() != 0
        autoPlayStill = `in`.readParcelable(AutoPlay::class.java.classLoader)
        autoPlayVideo = `in`.readParcelable(AutoPlay::class.java.classLoader)
        headerTextOnly = `in`.readString()
        // -1 restores null; any other value, for example 0, becomes Date(0).
        availableDate = `in`.readLong().let { if (it == -1L) null else Date(it) }
        expirationDate = `in`.readLong().let { if (it == -1L) null else Date(it) }
        collectionCTA = `in`.createTypedArrayList(CollectionCTA.CREATOR) ?: listOf()
        collectionType = `in`.readString()
        contentSKU = `in`.createStringArrayList()
        description = `in`.readString()
        ctaText = `in`.readString()
        alternativeHeadline = `in`.readString()
        promoType = `in`.readString()
        // Uses this class's CREATOR, so nested panels are rebuilt recursively; a null list written
        // by writeToParcel stays null.
        members = `in`.createTypedArrayList(CREATOR)
        // isStale and recommended test for 1 while the other flags test for nonzero; since the
        // writer only writes 0 or 1, both forms give the same result.
        isStale = `in`.readByte().toInt() == 1
        displayTemplate = `in`.readString()
        collectionTitleCta = `in`.readParcelable(CollectionTitleCta::class.java.classLoader)
        recommended = `in`.readByte().toInt() == 1
        isOverrunPanel = `in`.readByte().toInt() != 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by name when rebuilding a panel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScreenPanel> {
            override fun createFromParcel(`in`: Parcel): ScreenPanel {
                return ScreenPanel(`in`)
            }

            override fun newArray(size: Int): Array<ScreenPanel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One instance is created when the companion object is first used and then shared; any
         * code that reads empty gets that same object, so changes to its fields are visible to all
         * of it, while empty() builds a new one on each call.
         */
        var empty = empty()

        /**
         * Differs from the no-arg constructor by giving a non-null Images, a mutable empty
         * imageTypes list and default AutoPlay objects for both stills and video.
         */
        fun empty(): ScreenPanel {
            return ScreenPanel().apply {
                items = Items.EMPTY
                images = Images()
                imageTypes = mutableListOf()
                autoPlayVideo = AutoPlay()
                autoPlayStill = AutoPlay()
            }
        }

        /**
         * Checks if the panel is of type as seen in [ScreenPanelType]
         */
        fun isOfType(panelType: ScreenPanelType, panel: ScreenPanel?) =
            panel?.panelType?.let { panelType == ScreenPanelType.from(it) } == true
    }
}
