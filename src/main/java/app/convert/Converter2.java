/*
 * Turns a source object into another form, with a LogTag passed alongside.
 */
package app.convert;

import v5.LogTag;

public interface Converter2 {

  Object convert(Object source, LogTag info);
}
