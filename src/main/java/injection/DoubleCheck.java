package injection;

import collection.ui.Provider2;

/**
 * Implementation of {@link Provider2} that delegates to a factory if the stored instance is not
 * initialized yet, and caches the result.
 */
public final class DoubleCheck implements Provider2 {

  /**
   * A private sentinel lets a null result be cached like any other value.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider2 delegate;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(Provider2 delegate) {
    this.delegate = delegate;
  }

  public static Provider2 of(Provider2 delegate) {
    Preconditions.requireNonNull(delegate);
    // Already-caching providers are returned as they are, not wrapped twice.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new DoubleCheck(delegate);
  }

  /**
   * Throws if a recursive call already stored a different instance; otherwise returns
   * {@code newInstance}.
   */
  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    if (!(currentInstance == UNINITIALIZED || currentInstance == newInstance)) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + currentInstance + " & " + newInstance + ". This is likely "
          + "due to a circular dependency.");
    }
    return newInstance;
  }

  @Override public Object get() {
    Object result = instance;
    // The volatile field is read first without locking; the lock is taken only while
    // uninitialized.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // delegate.get() may have reentered and stored an instance; a different one throws.
          instance = reentrantCheck(instance, result);
          // Dropping the delegate means it succeeds at most once.
          delegate = null;
        }
      }
    }
    return result;
  }

}
