/*
 * Pretty-prints markup by starting a new line, indented four spaces per open tag, before each '<'
 * that begins the text or follows a '>'. Output is returned only when the opening and closing tags
 * balance, and any exception returns the input unchanged. indentLines and unindentLines add and
 * remove a four-space line prefix.
 */
package app.util8;

import androidx.annotation.NonNull;

public abstract class MarkupIndenter {
    public static String indent(String xmlOrHtml) {
        try {
            StringBuilder result = new StringBuilder();

            int indent = 0;
            char lastC = 0;

            for (int i = 0; i < xmlOrHtml.length(); i++) {
                char c = xmlOrHtml.charAt(i);
                if (c == '<') {
                    // A '<' as the last character throws here, and the catch then returns the
                    // original text.
                    char nextC = xmlOrHtml.charAt(i + 1);

                    if (nextC == '/') {
                        // Closing tags step back before the indent is written, so they line up
                        // with their opening tag.
                        indent--;
                    }

                    result = appendIndent(result, lastC, indent);

                    // Closing tags and '!' constructs do not open a level.
                    if (nextC != '/' && nextC != '!') {
                        indent++;
                    }
                }

                result.append(c);
                lastC = c;
            }

            // Example: "<a><b></b></a>" becomes "\n<a>\n    <b>\n    </b>\n</a>", with a leading
            // line break because lastC starts as 0.
            if (indent == 0) {
                xmlOrHtml = result.toString();
            }
        } catch (Exception ignored) {
        }

        return xmlOrHtml;
    }

    private static StringBuilder appendIndent(@NonNull StringBuilder builder, char lastC, int indent) {
        StringBuilder newBuilder = new StringBuilder();
        newBuilder.append(builder.toString());

        // A '<' that follows text stays on the same line.
        if (lastC == 0 || lastC == '>') {
            newBuilder.append("\n");

            for (int j = 0; j < indent * 4; j++) {
                newBuilder.append(' ');
            }
        }

        return newBuilder;
    }

    public static String indentLines(Object obj) {
        if (obj == null) {
            return "null";
        } else {
            // Prefixes the first line and every line after a line break.
            return "    " + obj.toString().replace("\n", "\n    ");
        }
    }

    public static String unindentLines(Object obj) {
        if (obj == null) {
            return "null";
        } else {
            // Strips four spaces only after line breaks, so a prefix on the first line remains.
            return "" + obj.toString().replace("\n    ", "\n");
        }
    }
}
