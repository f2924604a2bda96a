package app.config4;

import com.optimizely.ab.config.parser.ConfigParser;
import com.optimizely.ab.config.parser.DefaultConfigParser;
import com.optimizely.ab.config.parser.JsonParseException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds either a JSON string or a map and converts lazily to the other on first request, caching
 * the result in the empty field.
 */
public class ConfigMap  {
    private static final Logger log = LoggerFactory.getLogger(ConfigMap.class);

    private String json;
    private ConfigParser parser;
    private Map map;

    public ConfigMap(String json) {
        this(json, DefaultConfigParser.getInstance());
    }

    public ConfigMap(String json, ConfigParser parser) {
        this.json = json;
        this.parser = parser;
    }

    public ConfigMap(Map map) {
        this(map, DefaultConfigParser.getInstance());
    }

    public ConfigMap(Map map, ConfigParser parser) {
        this.map = map;
        this.parser = parser;
    }

    public Map getMap() {
        // When built from a map, the map is returned as given; when built from JSON, it is parsed
        // once and cached. A failed parse leaves the map null, so the next call retries.
        if (map == null && json != null) {
            try {
                map = parser.fromJson(json, Map.class);
            } catch (Exception e) {
                log.error("Provided string could not be converted to a dictionary ({})", e.toString());
            }
        }

        return map;
    }

    @Override
    public boolean equals(Object o) {
        // The class check comes before the identity check, so a null or foreign object never
        // reaches the map comparison.
        if (o != null && getClass() == o.getClass()) {
            if (o == this) { return true; }
            // Two instances whose maps are both null compare unequal, even though both hash to 0.
            if (getMap() == null) { return false; }

            return getMap().equals(((ConfigMap) o).getMap());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Forces a JSON parse when only a string was supplied, so the hash follows map contents
        // and not string formatting.
        return getMap() != null ? getMap().hashCode() : 0;
    }


    /**
     * @return  The JSON string, converted from the map if none was provided. If neither a JSON
     *          string nor a map is available, or the conversion fails, this returns an empty String.
     */

    @Override
    public String toString() {
        // Only a failed toJson leaves json null here, and then the empty string is returned.
        if (json == null && map != null) { //Only convert to string if string was not provided and string requested.
            try {
                json = parser.toJson(map);
            } catch (JsonParseException e) {
                log.error("Provided map could not be converted to a string ({})", e.toString());
            }
        }

        return json == null ? "" : json;
    }

}
