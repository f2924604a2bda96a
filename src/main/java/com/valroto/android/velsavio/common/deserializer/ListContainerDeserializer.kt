package com.valroto.android.velsavio.common.deserializer

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A Custom type deserializer that accepts (in its constructor) the container class into which the resulting list will be instantiated and
 * the [itemsType] to define how this list is parameterized. Suppose we have a Foo class.
 *
 * To deserialize a json arrays to a Foo array into a custom Container class called FooContainer you can create this deserializer:
 * ```
 * ListContainerDeserializer<Foo, FooContainer>(Foo::class.java){FooContainer(it)}
 * ```
 *
 * @constructor Creates a deserializer that can handle json arrays
 *
 * @param itemsType The desired type for each item in the array
 * @param containerConstructor the function that accepts the list as a parameter and returns the desired Container
 */
class ListContainerDeserializer<I : Any, C : EmptyStateInfo>(
    private val itemsType: Class<I>,
    private val containerConstructor: (List<I>) -> C
) :
    JsonDeserializer<C> {
    /**
     * The json element must be an array or null; an object element throws when read as an array.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): C {
        var constructedEntityContainer: C?
        var constructedEntityList: List<I>?
        val jsonArray: JsonArray? = json?.asJsonArray
        // The list type is built at runtime because the generic item type is erased, so Gson needs
        // it spelled out to create items of itemsType.
        val listType = TypeToken.getParameterized(
            MutableList::class.java, itemsType
        )
        constructedEntityList = context?.deserialize(
            jsonArray, listType
                .type
        )
        // A null or missing array, or a null context, yields an empty list, so the container is
        // always built.
        if (constructedEntityList == null) {
            constructedEntityList = mutableListOf()
        }
        constructedEntityContainer = containerConstructor(constructedEntityList)
        return constructedEntityContainer
    }
}
