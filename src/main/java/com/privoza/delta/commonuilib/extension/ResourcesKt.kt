/*
 * Resource helpers that read a value's data as a float and build an android.resource Uri shaped
 * package/type/entry from a resource id.
 */
package com.privoza.delta.commonuilib.extension

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.AnyRes
import androidx.annotation.DimenRes

/**
 * With resolveRefs true, references are followed to the final value before its data is read as a
 * float.
 */
fun Resources.getFloatDimen(@DimenRes id: Int): Float = TypedValue()
    .also { getValue(id, it, true) }
    .float

fun Resources.toUri(@AnyRes id: Int): Uri =
    Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(getResourcePackageName(id))
        .appendPath(getResourceTypeName(id))
        .appendPath(getResourceEntryName(id))
        .build()
