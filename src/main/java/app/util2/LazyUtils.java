/*
 * Null-handling helpers: lazyGet falls back to a factory, ifPresent runs a callback only on a
 * non-null value, and containsValue tests membership with equals.
 */
package app.util2;

import java.util.concurrent.Callable;

public abstract class LazyUtils {

  public static interface Consumer2<T> {
    public void apply(T arg);
  }

  public static<T> T lazyGet(T val, Callable<T> defaultFactory) {
    if (val != null) {
      return val;
    }
    try {
      return defaultFactory.call();
    } catch (Exception e) {
      // Checked exceptions from the factory are rethrown wrapped in a RuntimeException; a null
      // result from the factory is returned as it is.
      throw new RuntimeException("lazyGet: factory threw an exception", e);
    }
  }

  public static<T> T ifPresent(T val, Consumer2<T> fn) {
    if (val != null) {
      fn.apply(val);
      return val;
    }
    return null;
  }

  /**
   * val must be non-null whenever values has entries, or the equals call throws
   * NullPointerException; an empty values array gives false.
   */
  public static<T> boolean containsValue(T val, T... values) {
    for(T nextVal : values) {
      if (val.equals(nextVal))
        return true;
    }
    return false;
  }

}
