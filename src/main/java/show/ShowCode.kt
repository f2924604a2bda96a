/*
 * Wraps a show code string as a Parcelable, writing it as a single string so that the CREATOR can
 * rebuild it through the Parcel constructor.
 */
package show

import android.os.Parcel
import android.os.Parcelable

public class ShowCode(public val showCode: String) : ParcelableBase() {

    /**
     * A null string read from the parcel becomes an empty code.
     */
    public constructor(parcel: Parcel) : this(parcel.readString().orEmpty())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showCode)
    }

    public companion object CREATOR : Parcelable.Creator<ShowCode> {
        override fun createFromParcel(parcel: Parcel): ShowCode {
            return ShowCode(parcel)
        }

        override fun newArray(size: Int): Array<ShowCode?> {
            return arrayOfNulls(size)
        }
    }

}
