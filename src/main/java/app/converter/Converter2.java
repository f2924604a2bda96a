package app.converter;

import source.Source2;

/**
 * Implementations turn a source plus arbitrary data into a string form.
 */
public interface Converter2{
    /**
     * Converts the given source and data into a string.
     */
    String convert(Source2 url, Object data);
}
