/*
 * Holds one favorite's id and type as a Gson-mapped, Parcelable value. The raw strings are kept as
 * given and written to a Parcel id first, then type, and the Parcel constructor reads them back in
 * that same order. The getters, equals and hashCode all use lowercased, null-to-empty forms, so
 * ("ABC", "Shop") equals ("abc", "shop") and hashes alike.
 */
package app.di2

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import com.google.gson.annotations.SerializedName

class FavoriteItemDto(
    @SerializedName("favoriteId")
    private val favoriteId: String? = "",
    @SerializedName("favoriteType")
    private val favoriteType: String? = ""

) : Parcelable {

    /**
     * The reads must follow writeToParcel's order. Swapping them would exchange id and type.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString())

    /**
     * Null becomes "", so a null id and an empty id compare equal.
     */
    fun getFavoriteId() = favoriteId?.lowercase().orEmpty()

    fun getFavoriteType() = favoriteType?.lowercase().orEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(favoriteId)
        writeString(favoriteType)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FavoriteItemDto) {
            other.getFavoriteId() == getFavoriteId() && other.getFavoriteType() == getFavoriteType()
        } else false
    }

    override fun hashCode(): Int {
        return Objects.hash(getFavoriteId(), getFavoriteType())
    }

    /**
     * Prints the raw stored values, not the lowercased ones.
     */
    override fun toString(): String {
        return "FavoriteItemDto(" +
                "_id=$favoriteId, " +
                "_type=$favoriteType" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteItemDto> =
            object : Parcelable.Creator<FavoriteItemDto> {
                override fun createFromParcel(source: Parcel) = FavoriteItemDto(source)

                override fun newArray(size: Int) = arrayOfNulls<FavoriteItemDto>(size)
            }
    }
}
