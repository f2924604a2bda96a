/*
 * Converts GeneralErrorEventData to and from a JSON object with snake_case keys, using Moshi
 * adapters fetched once when the adapter is built. fromJson reads keys in any order into local
 * nullable slots. It records in a bit mask which of the two optional fields were present. If both
 * were present it calls the constructor directly; otherwise it calls Kotlin's default-argument
 * constructor by reflection so the class's own defaults fill the gaps. toJson writes all five keys
 * in a fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneralErrorEventDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeneralErrorEventData>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: 0 category, 1 code, 2 description, 3 sample data, 4 instances.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "general_error_cause_category",
            "general_error_cause_code",
            "general_error_cause_description",
            "general_error_sample_data",
            "event_instances")

    /**
     * Shared by both required string properties, causeCategory and causeDescription.
     */
    private val stringAdapter: JsonAdapter<String> =
                moshi.adapter(String::class.java, emptySet(), "causeCategory")
    private val intAdapter: JsonAdapter<Int> =
                moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "causeCode")
    private val sampleDataAdapter: JsonAdapter<String?> =
                moshi.adapter(String::class.java, emptySet(), "sampleData")
    /**
     * Unlike intAdapter, this uses the boxed Integer type, so a JSON null is stored as null
     * without an error, as with sampleDataAdapter.
     */
    private val instancesAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "instances")

    @Volatile
    private var constructorRef: Constructor<GeneralErrorEventData>? = null

    override fun fromJson(reader: JsonReader): GeneralErrorEventData {
        var causeCategory: String? = null
        var causeCode: Int? = null
        var causeDescription: String? = null
        var sampleData: String? = null
        var instances: Int? = null
        // Bit 3 (0x08) stands for sampleData and bit 4 (0x10) for instances, matching their
        // parameter positions. Starting at -1 sets every bit, meaning "use the default"; reading a
        // key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here at once, while an absent key is only
                // caught after the object ends.
                0 -> causeCategory = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "causeCategory", "general_error_cause_category", reader
                    )
                1 -> causeCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "causeCode", "general_error_cause_code", reader
                    )

                2 -> causeDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "causeDescription", "general_error_cause_description", reader
                    )
                3 -> {
                    sampleData = sampleDataAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    instances = instancesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Keys not in options are skipped with their value; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both defaulted properties were read, so the primary constructor can be used directly
        if (mask0 == (0x00000008 or 0x00000010).inv()) {
            return GeneralErrorEventData(
                    causeCategory = causeCategory
                            ?: throw Util.missingProperty("causeCategory", "general_error_cause_category", reader),
                    causeCode = causeCode
                            ?: throw Util.missingProperty("causeCode", "general_error_cause_code", reader),
                    causeDescription = causeDescription
                            ?: throw Util.missingProperty("causeDescription", "general_error_cause_description", reader),
                    sampleData = sampleData,
                    instances = instances
                    )
        }

        // Reached when at least one optional key was absent. Example: if only
        // general_error_sample_data is present, mask0 = -1 and ~0x08 = 0xFFFFFFF7, which differs
        // from ~0x18. Bit 4 stays set, so the constructor uses the default for instances.
        val constructor = constructorRef ?:
            GeneralErrorEventData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The set bits in mask0 tell the constructor which arguments to replace with defaults; the
        // trailing null fills the marker parameter.
        return constructor.newInstance(
                causeCategory
                        ?: throw Util.missingProperty("causeCategory", "general_error_cause_category", reader),
                causeCode
                        ?: throw Util.missingProperty("causeCode", "general_error_cause_code", reader),
                causeDescription
                        ?: throw Util.missingProperty("causeDescription", "general_error_cause_description", reader),
                sampleData, instances, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: GeneralErrorEventData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("general_error_cause_category")
        stringAdapter.toJson(writer, value.causeCategory)
        writer.name("general_error_cause_code")
        intAdapter.toJson(writer, value.causeCode)
        writer.name("general_error_cause_description")
        stringAdapter.toJson(writer, value.causeDescription)
        // sampleData and instances are written even when null; whether such a pair shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.name("general_error_sample_data")
        sampleDataAdapter.toJson(writer, value.sampleData)
        writer.name("event_instances")
        instancesAdapter.toJson(writer, value.instances)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact result length: 21 for the prefix with its parenthesis, 21 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(43)
            .append("GeneratedJsonAdapter(")
            .append("GeneralErrorEventData")
            .append(')')
            .toString()
}
