/*
 * Converts StatsPayload to and from JSON with the fields "stat" and "request_header". fromJson
 * reads the fields in any order, then builds the object through a constructor that depends on
 * whether "stat" was present. After that it assigns request_header separately. toJson always
 * writes both fields. The reflected default-argument constructor is looked up once and cached for
 * later calls.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

class StatsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<StatsPayload>() {

    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stat", "request_header")

    private val statAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "stat")

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter<MutableMap<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
            "request_header")

    /**
     * Volatile so another thread sees a constructor that one thread has already cached; at worst
     * two threads each do the lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<StatsPayload>? = null

    override fun fromJson(reader: JsonReader): StatsPayload {
        var stat:Int? = null
        var _request_header:MutableMap<String, Any>? = null
        // Every bit set means every constructor parameter is still missing; reading "stat" clears
        // bit 0, leaving -2. An explicit JSON null for "stat" still clears the bit, so the payload
        // gets a null stat rather than the default 0.
        var _mask: Int = -1
        reader.beginObject()
        while(reader.hasNext()) {
            val _name = reader.selectName(options)
            when(_name){
                -1->{
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {stat = statAdapter.fromJson(reader)
                    _mask = _mask and 1.inv()}
                1 -> {_request_header = requestHeaderAdapter.fromJson(reader)?:throw Util.unexpectedNull("request_header", "request_header", reader)}
            }
        }
        reader.endObject()

        // For {"stat":5} the mask is -2 and StatsPayload(5) is called directly. For {} the mask
        // stays -1 and the synthetic constructor receives the mask, so stat takes its default 0.
        val result = if(_mask == -2) {
            StatsPayload(stat)
        } else {
            val constructor = constructorRef
                    ?: StatsPayload::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            constructor.newInstance(stat, _mask, null)
        }
        result.apply {
            // request_header is not a constructor parameter, so it is set afterwards and left at
            // its inherited value when absent.
            if(_request_header != null) request_header = _request_header
        }
        return result
    }

    /**
     * Writes null for a null stat instead of leaving the name out.
     */
    override fun toJson(writer: JsonWriter, value_: StatsPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stat")
        statAdapter.toJson(writer, value_.stat)
        writer.name("request_header")
        requestHeaderAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("StatsPayload").append(')')
    }
}
