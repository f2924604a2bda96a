/*
 * Holds option-to-value pairs in an indexed map and serves as a cache Key. Equality and hash come
 * from the map. updateDiskCacheKey passes every stored pair to that option's updater in index
 * order. An option that is not stored falls back to its own default value.
 */
package app.image.transform;

import java.security.MessageDigest;

/** A class that contains arbitrary {@link app.image.transform.Option}s. */
public final class Options2 implements Key {
  private final app.collection.IndexedMap values = new app.image.util.OptionsMap();

  private static void updateWithOption(Option option, Object value, MessageDigest md) {
    option.updateDigest(value, md);
  }

  public Object getOptionValue(Option option) {
    // For an option absent from the map, the default comes from Option.getValue.
    return values.containsKey(option) ? values.get(option) : option.getValue();
  }

  public void putAll(Options2 other) {
    values.putAll(other.values);
  }

  public Options2 put(Option option,Object value) {
    // Returns this so calls to put can be chained.
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options2) {
      Options2 other = (Options2) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option key = (Option) values.keyAt(i);
      Object value = values.valueAt(i);

      updateWithOption(key, value, messageDigest);
    }
  }
}
