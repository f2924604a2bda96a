/*
 * Serializes a payload to JSON through org.json, then rewrites the text character by character,
 * turning each uppercase letter that is followed by a letter or digit into an underscore plus its
 * lowercase form.
 */
package app.serializer;

import org.json.JSONObject;

class CamelToSnakeSerializer implements PayloadSerializer {

    CamelToSnakeSerializer() {
    }

    @Override
    public String serialize(Object payload) {
        StringBuilder builder = new StringBuilder();
        String serializedPayload = new JSONObject(payload).toString();
        int i = 0;
        while (i < serializedPayload.length()) {
            Character currentChar = serializedPayload.charAt(i);
            Character nextChar;

            i++;

            if (i < serializedPayload.length()) {
                nextChar = serializedPayload.charAt(i);
            } else {
                nextChar = null;
            }

            // Example: "userId":1 becomes "user_id":1, but an uppercase letter right before a
            // quote, as in "idX", stays unchanged, and string values are rewritten as well as
            // keys.
            if ((Character.isLetter(currentChar) || Character.isDigit(currentChar)) &&
                    Character.isUpperCase(currentChar) && (Character.isLetter(nextChar) || Character.isDigit(nextChar))) {
                builder.append('_');
                builder.append(Character.toLowerCase(currentChar));
            } else {
                builder.append(currentChar);
            }
        }
        return builder.toString();
    }
}
