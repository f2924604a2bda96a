package injection;

/**
 * A simple factory wrapper around an instance of an object.
 */
public final class InstanceFactory implements Factory {

  /**
   * The only instance holding null; of() rejects null, so it cannot create another.
   */
  private static final InstanceFactory NULL_INSTANCE = new InstanceFactory(null);

  private final Object instance;

  private InstanceFactory(Object instance) {
    this.instance = instance;
  }

  public static Factory of(Object instance) {
    return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  @Override public Object get() {
    return instance;
  }
}
