/*
 * Moshi adapter wrapper that rejects JSON null in both directions and otherwise hands the reader
 * or writer to the wrapped adapter unchanged.
 */
package json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NonNullAdapter extends JsonAdapter<Object> {
    private final JsonAdapter delegate;

    public NonNullAdapter(JsonAdapter jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        // peek inspects the next token without consuming it, so the delegate still reads the whole
        // value; a null token is left unread and the exception names the reader's path.
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            return this.delegate.fromJson(jsonReader);
        }
        throw new JsonDataException("Unexpected null at " + jsonReader.getPath());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // A null value throws with the writer's current path instead of writing anything.
        if (value != null) {
            this.delegate.toJson(jsonWriter, value);
            return;
        }
        throw new JsonDataException("Unexpected null at " + jsonWriter.getPath());
    }

    @Override
    public String toString() {
        return this.delegate + ".nonNull()";
    }
}
