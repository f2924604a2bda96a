/*
 * Moshi adapter wrapper that lets JSON null through in both directions: null is read or written
 * here, and only non-null values reach the wrapped adapter.
 */
package json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NullSafeAdapter extends JsonAdapter<Object> {
    private final JsonAdapter delegate;

    public NullSafeAdapter(JsonAdapter jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token and returns null, so the reader moves past it just
            // as the delegate would have moved past a value.
            return jsonReader.nextNull();
        }
        return this.delegate.fromJson(jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            // Writes a literal null instead of calling the delegate, which then never sees a null
            // value.
            jsonWriter.nullValue();
        } else {
            this.delegate.toJson(jsonWriter, value);
        }
    }

    @Override
    public String toString() {
        return this.delegate + ".nullSafe()";
    }
}
