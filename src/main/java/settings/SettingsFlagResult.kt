/*
 * Holds a flag's boolean value, an override source code and per-variable results, and carries them
 * across Android Parcels. writeToParcel emits the fields in a fixed order that createFromParcel
 * reads back in the same order, and each map value is written in SettingsVariableResult's own
 * parcel format. Both methods and that class's format must change together, or reading will
 * misalign.
 */
package settings

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class SettingsFlagResult(
    overrideSource: Int,
    value: Boolean,
    variableMap: Map<String?, SettingsVariableResult>
) : Parcelable {
    var overrideSource: Int = overrideSource
        private set

    val value: Boolean = value
    /**
     * Keeps the map passed in without copying it, so later changes through a caller's mutable map
     * show up here and in equals.
     */
    val variableMap: Map<String?, SettingsVariableResult> = variableMap

    /**
     * 0 means the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsFlagResult) return false

        if (overrideSource != other.overrideSource) return false
        if (value != other.value) return false
        if (variableMap != other.variableMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = overrideSource
        // Example: overrideSource 2, value true and an empty map give 31 × 2 + 1 = 63, then 63 ×
        // 31 + 0 = 1953.
        result = 31 * result + (if (value) 1 else 0)
        result = 31 * result + variableMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettingsFlagResult(overrideSource=" + overrideSource + ", value=" + value + ", variableMap=" + variableMap + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.overrideSource)
        out.writeInt(if (this.value) 1 else 0)

        // The size goes first so the reader knows how many key and value pairs follow; a null key
        // survives, since writeString and readString both carry null.
        out.writeInt(variableMap.size)
        for (entry in variableMap.entries) {
            out.writeString(entry.key)
            // The variable's fields are written inline with no type marker, which is why the
            // reader calls SettingsVariableResult.CREATOR directly.
            entry.value.writeToParcel(out, flags)
        }
    }

    class SettingsFlagResultCreator : Parcelable.Creator<SettingsFlagResult> {
        override fun createFromParcel(parcel: Parcel): SettingsFlagResult {
            val overrideSource = parcel.readInt()
            val value = parcel.readInt() != 0

            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val variableMap: MutableMap<String?, SettingsVariableResult> = LinkedHashMap(size)

            for (i in 0..<size) {
                variableMap.put(
                    parcel.readString(),
                    SettingsVariableResult.CREATOR.createFromParcel(parcel)
                )
            }
            return SettingsFlagResult(overrideSource, value, variableMap)
        }

        override fun newArray(size: Int): Array<SettingsFlagResult?> {
            return arrayOfNulls<SettingsFlagResult>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsFlagResult> = SettingsFlagResultCreator()
    }
}
