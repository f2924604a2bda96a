/*
 * Gson factory that wraps the adapter for VideoItem and any of its subclasses in
 * VideoItemConverter, and leaves every other type untouched.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.network.model.shared.item.VideoItem
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class VideoItemTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Asking for the delegate past this factory keeps the wrapper from wrapping itself.
        val delegate = gson.getDelegateAdapter(this, type)
        return if (VideoItem::class.java.isAssignableFrom(type.rawType)) {
            VideoItemConverter(delegate as TypeAdapter<VideoItem>) as TypeAdapter<T>
        } else {
            delegate
        }
    }
}
