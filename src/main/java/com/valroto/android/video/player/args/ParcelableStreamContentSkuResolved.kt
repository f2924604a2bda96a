/*
 * Carries a resolved content SKU as eighteen nullable fields that can be sent as an Android Parcel
 * or written by Java serialization. The getters expose the fields through
 * StreamContentSkuResolved. writeToParcel pairs with the nested Creator, and writeObject pairs
 * with readObject. Strings use writeString, the two Booleans and premiumPackage use writeValue
 * with a type tag, the lists are written as string lists, and versions is written as a presence
 * int followed by its own parcel data.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Holds a resolved content SKU. Parcel and Java serialization both write the fields in the
 * constructor's order, and the readers must keep that order.
 */
class ParcelableStreamContentSkuResolved(
    private var _id: String?,
    private var baseId: String?,
    private var dateCreated: String?,
    private var dateModified: String?,
    private var environment: String?,
    private var id: String?,
    private var isCustom: Boolean?,
    private var name: String?,
    private var network: String?,
    private var overrides: List<String>?,
    private var packageName: String?,
    private var packageType: String?,
    private var platform: String?,
    private var populated: Boolean?,
    private var premiumPackage: Any?,
    private var tags: List<String>?,
    private var type: String?,
    private var versions: ParcelableStreamVersions?
): StreamContentSkuResolved, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamContentSkuResolved> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamContentSkuResolved> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ParcelableStreamContentSkuResolved {
            // readValue rebuilds whatever type writeValue tagged. The loader matters when
            // premiumPackage holds a Parcelable or Serializable class from this app.
            val loader = ParcelableStreamContentSkuResolved::class.java.classLoader
            // Arguments follow writeToParcel's order. For overrides and tags, a null list written
            // by writeStringList comes back as null and an empty one as an empty list, so the two
            // stay distinct.
            return ParcelableStreamContentSkuResolved(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader),
                parcel.createStringArrayList(),
                parcel.readString(),
                // A leading 0 marks a missing value, 1 a value that follows
                if (parcel.readInt() == 0) null else ParcelableStreamVersions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ParcelableStreamContentSkuResolved?> = arrayOfNulls(size)
    }

    override fun get_Id(): String? = _id
    override fun getBaseId(): String? = baseId
    override fun getDateCreated(): String? = dateCreated
    override fun getDateModified(): String? = dateModified
    override fun getEnvironment(): String? = environment
    override fun getId(): String? = id
    override fun getIsCustom(): Boolean? = isCustom
    override fun getName(): String? = name
    override fun getNetwork(): String? = network
    override fun getOverrides(): List<String>? = overrides
    override fun getPackageName(): String? = packageName
    override fun getPackageType(): String? = packageType
    override fun getPlatform(): String? = platform
    override fun getPopulated(): Boolean? = populated
    override fun getPremiumPackage(): Any? = premiumPackage
    override fun getTags(): List<String>? = tags
    override fun getType(): String? = type
    override fun getVersions(): StreamVersions? = versions

    override fun describeContents(): Int = 0

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        // Java serialization does not run the primary constructor here, so every field is restored
        // by direct assignment in writeObject's order. A value of the wrong type at any position
        // throws ClassCastException.
        _id = ois.readObject() as String?
        baseId = ois.readObject() as String?
        dateCreated = ois.readObject() as String?
        dateModified = ois.readObject() as String?
        environment = ois.readObject() as String?
        id = ois.readObject() as String?
        isCustom = ois.readObject() as Boolean?
        name = ois.readObject() as String?
        network = ois.readObject() as String?
        overrides = ois.readObject() as List<String>?
        packageName = ois.readObject() as String?
        packageType = ois.readObject() as String?
        platform = ois.readObject() as String?
        populated = ois.readObject() as Boolean?
        premiumPackage = ois.readObject()
        // Only the List type is checked by these casts; a non-String element would fail later,
        // where it is used.
        tags = ois.readObject() as List<String>?
        type = ois.readObject() as String?
        versions = ois.readObject() as ParcelableStreamVersions?
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(_id)
        oos.writeObject(baseId)
        oos.writeObject(dateCreated)
        oos.writeObject(dateModified)
        oos.writeObject(environment)
        oos.writeObject(id)
        oos.writeObject(isCustom)
        oos.writeObject(name)
        oos.writeObject(network)
        // A java.util.ArrayList copy is written instead of the list itself, so the stream holds a
        // Serializable list whichever List implementation the constructor received; null stays
        // null.
        oos.writeObject(overrides?.let { ArrayList(it) })
        oos.writeObject(packageName)
        oos.writeObject(packageType)
        oos.writeObject(platform)
        oos.writeObject(populated)
        // premiumPackage is written as it is, so whatever it holds must be Serializable, or
        // writeObject throws NotSerializableException.
        oos.writeObject(premiumPackage)
        oos.writeObject(tags?.let { ArrayList(it) })
        oos.writeObject(type)
        oos.writeObject(versions)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(baseId)
        parcel.writeString(dateCreated)
        parcel.writeString(dateModified)
        parcel.writeString(environment)
        parcel.writeString(id)
        parcel.writeValue(isCustom)
        parcel.writeString(name)
        parcel.writeString(network)
        parcel.writeStringList(overrides)
        parcel.writeString(packageName)
        parcel.writeString(packageType)
        parcel.writeString(platform)
        parcel.writeValue(populated)
        // Like isCustom and populated, premiumPackage goes through writeValue with a type tag,
        // which also lets null round-trip. It must hold a type that Parcel supports.
        parcel.writeValue(premiumPackage)
        parcel.writeStringList(tags)
        parcel.writeString(type)
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null in the
        // else branch.
        val versions = this.versions
        if (versions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields are written inline into this same parcel. Creator passes the same
            // parcel to ParcelableStreamVersions.CREATOR right after it reads the 1.
            versions.writeToParcel(parcel, flags)
        }
    }
}
