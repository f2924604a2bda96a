/*
 * Reads a Parcelable class's static CREATOR field by reflection, so generic code can get its
 * creator from the reified type.
 */
package com.privoza.delta.common.extension

import android.os.Parcelable

inline fun <reified T : Parcelable> parcelableCreator(): Parcelable.Creator<T> {
    val field = T::class.java.getDeclaredField("CREATOR")
    // A null or non-Creator value fails requireNotNull with IllegalArgumentException; a missing
    // field already throws NoSuchFieldException at getDeclaredField.
    val creator = field.get(null) as? Parcelable.Creator<T>
    return requireNotNull(creator) {
        "Could not access CREATOR field in class ${T::class.simpleName}"
    }
}
