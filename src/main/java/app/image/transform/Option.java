/*
 * Describes an option by a string key, with an optional default value and an updater that writes
 * the option into a disk-cache digest. Equality and hash use only the key, so two options with the
 * same key but different defaults or updaters are equal. The key's bytes are computed on first use
 * and then cached.
 */
package app.image.transform;

import java.security.MessageDigest;

public final class Option {

  /**
   * A shared no-op updater, so options created through ofKey or ofKeyValue add nothing to the
   * digest.
   */
  private static final CacheKeyUpdater EMPTY_UPDATER =
      new CacheKeyUpdater() {
        @Override
        public void update(
                byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };
  private final String key;
  private final Object value;
  private final CacheKeyUpdater updater;
  /**
   * Volatile so a reading thread sees a fully built array. Two threads may both compute it, but
   * they produce the same bytes.
   */
  private volatile byte[] keyBytes;

  private Option(String key,Object value,CacheKeyUpdater updater) {
    this.key = app.image.util.Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = app.image.util.Preconditions.checkNotNull(updater);
  }

  public static Option of(String key,Object value,CacheKeyUpdater updater) {
    return new Option(key, value, updater);
  }

  private static  CacheKeyUpdater getEmptyUpdater() {
    return EMPTY_UPDATER;
  }

  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  public static  Option ofKey(String key) {
    return new Option(key, /*value=*/ null, getEmptyUpdater());
  }

  public static  Option ofKeyValue(String key,Object value) {
    return new Option(key, value, getEmptyUpdater());
  }

  public Object getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option other = (Option) o;
      return key.equals(other.key);
    }
    return false;
  }

  public void updateDigest(Object value,MessageDigest messageDigest) {
    // The value comes from the caller rather than from this option, so Options2 can pass the value
    // actually stored for it.
    updater.update(getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface CacheKeyUpdater {

    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
  }
}
