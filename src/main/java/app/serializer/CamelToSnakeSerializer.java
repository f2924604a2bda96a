package app.serializer;

import org.json.JSONObject;

/**
 * Builds JSON via org.json, then rewrites the text itself, changing only the keys and leaving
 * string values as they are.
 */
class CamelToSnakeSerializer implements PayloadSerializer {

    CamelToSnakeSerializer() {
    }

    @Override
    public String serialize(Object payload) {
        StringBuilder builder = new StringBuilder();
        String serializedPayload = new JSONObject(payload).toString();
        boolean inString = false;
        boolean inKey = false;
        boolean escaped = false;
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

            if (inString) {
                if (escaped) {
                    escaped = false;
                } else if (currentChar == '\\') {
                    escaped = true;
                } else if (currentChar == '"') {
                    inString = false;
                }
            } else if (currentChar == '"') {
                inString = true;
                inKey = isKey(serializedPayload, i);
            }

            // Inside a key, an uppercase letter followed by a letter or digit becomes '_' plus lower case, e.g.
            // "userId" becomes "user_id". An uppercase letter before a quote or at the end is kept
            // as is.
            if (inString && inKey && (Character.isLetter(currentChar) || Character.isDigit(currentChar)) &&
                    Character.isUpperCase(currentChar) && (Character.isLetter(nextChar) || Character.isDigit(nextChar))) {
                builder.append('_');
                builder.append(Character.toLowerCase(currentChar));
            } else {
                builder.append(currentChar);
            }
        }
        return builder.toString();
    }

    private static boolean isKey(String json, int start) {
        int j = start;
        while (j < json.length() && json.charAt(j) != '"') {
            j += json.charAt(j) == '\\' ? 2 : 1;
        }
        return j + 1 < json.length() && json.charAt(j + 1) == ':';
    }
}
