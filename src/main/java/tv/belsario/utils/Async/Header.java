package tv.belsario.utils.Async;

import java.util.List;

/**
 * One HTTP response header: its name and the values sent under it.
 */
public class Header {

    private final String name;
    private final List<String> values;

    public Header(String name, List<String> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    /**
     * The values joined with ", " as one header line carries them; null when none was sent.
     */
    public String getValue() {
        if (values == null || values.isEmpty()) {
            return null;
        }
        if (values.size() == 1) {
            return values.get(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return name + ": " + getValue();
    }
}
