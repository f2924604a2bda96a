/*
 * Adds a JsonReader helper that runs body once for each remaining member of an object.
 */
@file:JvmName("FacebookDataKt")

package com.privoza.delta.authentication.facebook.model

import com.squareup.moshi.JsonReader

internal inline fun JsonReader.readObject(body: () -> Unit) {
    beginObject()
    while(hasNext()) {
        // body must consume one whole name and value per call, or hasNext never turns false.
        body()
    }
    endObject()
}
