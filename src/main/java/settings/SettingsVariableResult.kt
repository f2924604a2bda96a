/*
 * Holds one variable's override source code and a value of any type, compares by both, and writes
 * them to a Parcel as an int followed by a type-tagged value.
 */
package settings

import android.os.Parcel
import android.os.Parcelable

class SettingsVariableResult(overrideSource: Int, value: Any?) : Parcelable {
    var overrideSource: Int = overrideSource
        private set

    var value: Any? = value
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsVariableResult) return false

        if (overrideSource != other.overrideSource) return false
        // Values are compared with equals, so array values match only when they are the same array
        // instance.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = overrideSource
        // A null value hashes as 0, so overrideSource 1 with a null value gives 31.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SettingsVariableResult(overrideSource=" + overrideSource + ", value=" + value + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.overrideSource)
        // writeValue tags the value with its type, so only types Parcel supports can be written,
        // and any other type throws here.
        out.writeValue(this.value)
    }

    class SettingsVariableResultCreator : Parcelable.Creator<SettingsVariableResult> {
        override fun createFromParcel(parcel: Parcel): SettingsVariableResult {
            return SettingsVariableResult(
                parcel.readInt(),
                parcel.readValue(SettingsVariableResult::class.java.getClassLoader())
            )
        }

        override fun newArray(size: Int): Array<SettingsVariableResult?> {
            return arrayOfNulls<SettingsVariableResult>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsVariableResult> = SettingsVariableResultCreator()
    }
}
