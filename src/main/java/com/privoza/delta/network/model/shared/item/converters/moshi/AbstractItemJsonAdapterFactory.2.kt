package com.privoza.delta.network.model.shared.item.converters.moshi

import com.privoza.delta.network.model.shared.item.AbstractItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import config.ConfigSource
import java.lang.reflect.Type

class AbstractItemJsonAdapterFactory(val configSource: ConfigSource) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Matches only the exact AbstractItem class, so subtypes and parameterized types fall
        // through to other factories.
        return if (type == AbstractItem::class.java) {
            AbstractItemAdapter(moshi)
        } else {
            // Returning null tells Moshi to try the next registered factory.
            null
        }
    }
}
