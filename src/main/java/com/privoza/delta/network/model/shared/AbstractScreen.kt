/*
 * Holds one screen's data as parsed by Gson, reading the reference fields from keys that start
 * with @, and offers copies that swap in new panels. Both copy methods build on the copy
 * constructor, which carries every field except images across by reference. Identity rests on
 * refId alone. The companion supplies one shared default instance and a factory for screens that
 * carry a load failure, which hasError reports.
 */
package com.privoza.delta.network.model.shared

import com.privoza.delta.network.model.shared.item.Images
import com.google.gson.annotations.SerializedName

open class AbstractScreen {
    @field:SerializedName("@brand")
    internal open var refBrand: String? = null
    @field:SerializedName("@platform")
    internal open var refPlatform: String? = null
    @field:SerializedName("@context")
    internal open var refContext: String? = null
    @field:SerializedName("@id")
    open var refId: String? = null
        internal set
    @field:SerializedName("@type")
    open var refType: String? = null
        internal set
    open var published: Boolean = false
        internal set
    open var publishedKey: String? = null
        internal set
    /**
     * Starts as the shared Panels.EMPTY rather than null, so callers can read panels without a
     * null check.
     */
    open var panels: Panels = Panels.EMPTY

    /* Tracking Code */
    open var trackingData: TrackingData? = null
        protected set
    open var id: String? = null
        internal set
    internal open var upsellPromoUrl: String? = null
    @field:SerializedName("images")
    open var images: Images = Images()
    open var error: Throwable? = null
        set
    /**
     * Copies every field except images, which keeps its default. panels is a copy of this screen's
     * panels holding newPanels, so the source screen's panels stay untouched.
     */
    open fun copy(newPanels: List<ScreenPanel>): AbstractScreen {
        val newScreen = AbstractScreen(this)
        newScreen.panels = panels.copy(newPanels)
        return newScreen
    }

    /**
     * Unlike copy(List), this puts the given Panels object itself into the copy, so a change to it
     * shows in both the caller's value and the new screen.
     */
    open fun copy(newPanels: Panels): AbstractScreen {
        val newScreen = AbstractScreen(this)
        newScreen.panels = newPanels
        return newScreen
    }

    constructor()

    /**
     * copy constructor
     *
     * @param other
     */
    constructor(other: AbstractScreen) {
        this.refBrand = other.refBrand
        this.refPlatform = other.refPlatform
        this.refContext = other.refContext
        this.refId = other.refId
        this.refType = other.refType
        this.published = other.published
        this.publishedKey = other.publishedKey
        this.panels = other.panels
        this.trackingData = other.trackingData
        this.id = other.id
        this.upsellPromoUrl = other.upsellPromoUrl
        this.error = other.error
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractScreen) return false
        // Two screens with a null refId compare equal, whatever their other fields hold.
        return refId == other.refId
    }

    fun hasError(): Boolean = error != null

    override fun hashCode(): Int {
        // A null refId hashes to 0, which matches equals treating all null-refId screens as one.
        return refId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return ("AbstractScreen{"
                + "refBrand='"
                + refBrand
                + '\''.toString()
                + ", refPlatform='"
                + refPlatform
                + '\''
                + ", refContext='"
                + refContext
                + '\''
                + ", refId='"
                + refId
                + '\''
                + ", refType='"
                + refType
                + '\''
                + ", published="
                + published
                + ", publishedKey='"
                + publishedKey
                + '\''
                + ", panels="
                + panels
                + ", trackingData="
                + trackingData
                + ", id='"
                + id
                + '\''
                + ", upsellPromoUrl='"
                + upsellPromoUrl
                + '\''
                + '}')
    }

    companion object {
        @JvmField
        val EMPTY: AbstractScreen = AbstractScreen()
        /**
         * Fills the fields a screen view reads with non-null values and sets error, so hasError()
         * returns true for the result.
         */
        fun error(t: Throwable): AbstractScreen {
            val screen = AbstractScreen()
            screen.publishedKey = ""
            screen.panels = Panels()
            screen.trackingData = TrackingData()
            screen.id = ""
            screen.error = t
            return screen
        }
    }
}
