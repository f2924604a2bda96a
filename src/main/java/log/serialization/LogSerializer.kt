/*
 * Turns a LogModel into a JSON string after its tags, attributes and error attributes pass through
 * DataConstraints.
 */
package log.serialization

import app.serialization.Serializer

class LogSerializer(
    internalLogger: InternalLogger,
    private val dataConstraints: DataConstraints = DataConstraintsImpl(internalLogger),
) : Serializer {

    private fun sanitizeModel(model: LogModel): LogModel {
        // Tags are held as one comma-separated string, so they are split for sanitizing and then
        // rejoined.
        val sanitizedTags = dataConstraints.sanitizeTags(model.tags().split(","))
            .joinToString(separator = ",")

        val sanitizedAttributes = dataConstraints.sanitizeAttributes(model.attributes())
            .filterNot { (key, _) -> key.isBlank() }

        val error = model.error()

        // Error attributes get their own sanitize pass with the two companion constants; a null
        // error stays null.
        return model.copy(
            error =
            error?.copy(
                attributes = dataConstraints.sanitizeAttributes(
                    error.attributes(),
                    ERROR_ATTRIBUTE_KEY,
                    ERROR_ATTRIBUTE_MESSAGE
                )
            ),
            ddtags = sanitizedTags,
            attributes = sanitizedAttributes.toMutableMap()
        )
    }

    override fun serialize(model: Any): String {
        // The cast is unchecked, so passing anything other than a LogModel throws
        // ClassCastException.
        return serializeModel(model as LogModel)
    }

    fun serializeModel(model: LogModel): String {
        val sanitizedModel = sanitizeModel(model)

        return sanitizedModel.toJson().toString()
    }

    companion object {
        internal const val ERROR_ATTRIBUTE_KEY = "usr"
        internal const val ERROR_ATTRIBUTE_MESSAGE = "user extra information"
    }
}
