/*
 * Wraps a CharSequence so it can be put in a Parcel. Every CharSequence operation, equality, hash
 * and string form is passed on to the wrapped source. Writing goes through
 * TextUtils.writeToParcel, and reading goes through TextUtils.CHAR_SEQUENCE_CREATOR inside the
 * Parcel constructor, which CREATOR calls.
 */
package app.util6

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.stream.IntStream

class DisplaySubtext(private val source: CharSequence) : CharSequence, Parcelable {
    /**
     * Reads back the format that TextUtils.writeToParcel produced, so both sides must keep using
     * TextUtils.
     */
    constructor(parcel: Parcel) : this(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))

    override val length: Int
        get() = source.length

    override operator fun get(index: Int) = source[index]

    override fun subSequence(startIndex: Int, endIndex: Int) = source.subSequence(startIndex, endIndex)

    override fun chars(): IntStream = source.chars()

    override fun codePoints(): IntStream = source.codePoints()

    /**
     * Compares source with other; another DisplaySubtext is compared by its source.
     */
    override fun equals(other: Any?) = source == if (other is DisplaySubtext) other.source else other

    override fun hashCode() = source.hashCode()

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun toString() = source.toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Passes this wrapper, not source. It is not itself Spanned, so TextUtils writes only the
        // text from toString, and spans on source are not written.
        TextUtils.writeToParcel(this, dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DisplaySubtext> {
        override fun createFromParcel(parcel: Parcel): DisplaySubtext {
            return DisplaySubtext(parcel)
        }

        override fun newArray(size: Int): Array<DisplaySubtext?> {
            return arrayOfNulls(size)
        }
    }
}
