/*
 * Holds one node of a parsed XML tree: a name, attributes copied at construction, text and ordered
 * children. toString renders the whole subtree back to markup, recursing into children and using
 * MarkupIndenter to indent each child under its parent.
 */
package vast2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util8.MarkupIndenter;

public final class XmlElement {
    private final ArrayList children = new ArrayList<>();
    private final String name;
    /**
     * A HashMap, so attributes may print in a different order than they were given.
     */
    private final HashMap attributes;
    /**
     * Starts empty; empty text with no children renders as a self-closing tag.
     */
    private String text = "";

    XmlElement(String name, Map attributes) {
        this.name = name;
        // Copied, so later changes to the caller's map do not show here; a null map throws
        // NullPointerException.
        this.attributes = new HashMap<>(attributes);
    }

    private static String formatAttribute(String name, String value) {
        return String.format(" %s=\"%s\"", name, value);
    }

    void addChild(XmlElement payload) {
        this.children.add(payload);
    }

    public String getAttribute(String name) {
        return (String) this.attributes.get(name);
    }

    public List<XmlElement> getChildren() {
        return Collections.unmodifiableList(this.children);
    }

    public String getText() {
        return this.text;
    }

    public String getName() {
        return this.name;
    }

    void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<");
        sb.append(this.name);
        for (Map.Entry entry : (Set<Map.Entry>) this.attributes.entrySet()) {
            sb.append(formatAttribute((String) entry.getKey(), (String) entry.getValue()));
        }
        // For example an element named a with no text or children renders as "<a/>".
        if (this.children.isEmpty() && this.text.equals("")) {
            sb.append("/>");
        } else {
            sb.append(">");
            if (!this.text.equals("")) {
                sb.append(this.text);
            }
            Iterator it = this.children.iterator();
            while (it.hasNext()) {
                // Each child is rendered recursively on its own line and then indented one level.
                sb.append(MarkupIndenter.indentLines("\n" + (XmlElement) it.next()));
            }
            // Text-only elements close on the same line, as "<a>x</a>"; otherwise the closing tag
            // goes on its own line, unindented back to the parent's level.
            if (!this.text.equals("") && this.children.isEmpty()) {
                sb.append("</");
                sb.append(this.name);
                sb.append('>');
            } else {
                sb.append(MarkupIndenter.unindentLines("\n</" + this.name + ">"));
            }
        }
        return sb.toString();
    }
}
