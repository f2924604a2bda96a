/*
 * Holds one pending change to a Localytics profile attribute (an action, a scope, a name and a
 * value of one of three kinds) so it can pass through a Parcel and be applied later. Each value
 * constructor records which kind it holds in the private type field. execute combines that type
 * with the action to choose the Localytics call. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.privoza.delta.analytics.metrics.localytics

import android.os.Parcel
import android.os.Parcelable
import com.localytics.androidx.Localytics

/**
 * A profile attribute change that can be parcelled and applied to Localytics later.
 */
open class LocalyticsQueueAttributes : Parcelable {

    /**
     * Tells execute which of the three value fields is meaningful; UNKNOWN means none is, so
     * nothing is pushed.
     */
    private enum class Type {
        UNKNOWN,
        LONG,
        STRING_ARRAY,
        STRING
    }

    /**
     * Only SET, ADD and REMOVE lead to a Localytics call in execute; DELETE, INCREMENT and UNKNOWN
     * are parcelled but do nothing there.
     */
    enum class ProfileAction {
        SET,
        ADD,
        REMOVE,
        DELETE,
        INCREMENT,
        UNKNOWN
    }

    var action: ProfileAction = ProfileAction.UNKNOWN
    var profileScope: Localytics.ProfileScope? = null
    private var type: Type? = Type.UNKNOWN
    var attributeName: String? = null
    /**
     * Defaults to 0 and is written to the parcel whatever the type is.
     */
    var attributeValueLong: Long = 0
    var attributeValueStringArray: Array<String>? = null
    var attributeValueString: String? = null


    /**
     * Each value constructor sets exactly one value field plus the matching type, leaving the
     * other value fields at their defaults.
     */
    constructor(action: ProfileAction,
                attributeName: String,
                attributeValue: Long,
                profileScope: Localytics.ProfileScope) {
        this.action = action
        this.attributeName = attributeName
        this.profileScope = profileScope
        this.attributeValueLong = attributeValue
        this.type = Type.LONG
    }

    constructor(action: ProfileAction,
                attributeName: String,
                attributeValues: Array<String>,
                profileScope: Localytics.ProfileScope) {
        this.action = action
        this.attributeName = attributeName
        this.profileScope = profileScope
        this.attributeValueStringArray = attributeValues
        this.type = Type.STRING_ARRAY
    }

    constructor(action: ProfileAction,
                attributeName: String,
                attributeValue: String,
                profileScope: Localytics.ProfileScope) {
        this.action = action
        this.attributeName = attributeName
        this.profileScope = profileScope
        this.attributeValueString = attributeValue
        this.type = Type.STRING
    }

    /**
     * The private type stays UNKNOWN for objects built this way, so execute never pushes anything
     * for them even after the public fields are filled in.
     */
    constructor()

    constructor(parcel: Parcel) {
        // The writer stores a null scope or type as an empty string. valueOf then throws
        // IllegalArgumentException, which maps the scope to null and the action or type to
        // UNKNOWN.
        this.action = try {
            ProfileAction.valueOf(parcel.readString() ?: "")
        } catch (e: IllegalArgumentException) {
            ProfileAction.UNKNOWN
        }

        this.profileScope = try {
            Localytics.ProfileScope.valueOf(parcel.readString() ?: "")
        } catch (e: IllegalArgumentException) {
            null
        }

        this.type = try {
            Type.valueOf(parcel.readString() ?: "")
        } catch (e: IllegalArgumentException) {
            Type.UNKNOWN
        }

        // These reads follow writeToParcel's order field by field; changing either side alone
        // shifts every later read.
        this.attributeName = parcel.readString()
        this.attributeValueLong = parcel.readLong()
        this.attributeValueStringArray = parcel.createStringArray()
        this.attributeValueString = parcel.readString()
    }

    /**
     * Attach and Save the given properties to the Localytics profile.  If the [type]
     * cannot be identified by data type then no data will be pushed to the profile.
     *
     * Depending on [action], the value is set on, added to or removed from the profile attribute.
     */
    protected fun execute() {
        if (attributeName == null) return
        if (profileScope == null) return

        // Example: an object built with ADD and a Long value has type LONG, so the ADD branch
        // finds no string array and sends nothing.
        if (ProfileAction.SET == action) {
            // A null or empty string is skipped, while a LONG value is set even when it is 0.
            when {
                (type == Type.STRING && !attributeValueString.isNullOrEmpty()) -> Localytics.setProfileAttribute(attributeName, attributeValueString, profileScope)
                (type == Type.STRING_ARRAY && attributeValueStringArray != null) -> Localytics.setProfileAttribute(attributeName, attributeValueStringArray, profileScope)
                (type == Type.LONG) -> Localytics.setProfileAttribute(attributeName, attributeValueLong, profileScope)
            }
        } else if (ProfileAction.ADD == action) {
            if (type == Type.STRING_ARRAY && attributeValueStringArray != null) {
                Localytics.addProfileAttributesToSet(attributeName, attributeValueStringArray, profileScope)
            }
        } else if (ProfileAction.REMOVE == action) {
            if (type == Type.STRING_ARRAY && attributeValueStringArray != null) {
                Localytics.removeProfileAttributesFromSet(attributeName, attributeValueStringArray, profileScope)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.action.toString())
        parcel.writeString(this.profileScope?.toString() ?: "")
        parcel.writeString(this.type?.toString() ?: "")
        parcel.writeString(this.attributeName)
        parcel.writeLong(this.attributeValueLong)
        parcel.writeStringArray(this.attributeValueStringArray)
        parcel.writeString(this.attributeValueString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalyticsQueueAttributes> = object : Parcelable.Creator<LocalyticsQueueAttributes> {
            override fun createFromParcel(source: Parcel): LocalyticsQueueAttributes {
                return LocalyticsQueueAttributes(source)
            }

            override fun newArray(size: Int): Array<LocalyticsQueueAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
