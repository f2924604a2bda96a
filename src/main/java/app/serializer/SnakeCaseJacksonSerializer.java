/*
 * Serializes payloads with a Jackson ObjectMapper set to snake_case property names, leaving out
 * null properties, and wraps any Jackson processing failure in PayloadSerializationException.
 */
package app.serializer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

class SnakeCaseJacksonSerializer implements PayloadSerializer{
    private ObjectMapper objectMapper;

    SnakeCaseJacksonSerializer() {
        this.objectMapper = new ObjectMapper()
                .setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
    }

    @Override
    public String serialize(Object payload) {
        // This sets the inclusion rule again on the shared mapper at every call, and a property
        // holding null, such as a null middle_name, is left out of the output entirely.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        try {
            return objectMapper.writeValueAsString(payload);
        } catch (JsonProcessingException exception) {
            throw new PayloadSerializationException(
                    "Unable to serialize payload",
                    exception
            );
        }
    }
}
