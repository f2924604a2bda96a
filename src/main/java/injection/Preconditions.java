/*
 * Static checks that throw when a value is null.
 */
package injection;

public abstract class Preconditions {

  /**
   * Throws IllegalStateException naming the required class when dep is null.
   */
  public static void checkDependencySet(Object dep, Class depClass) {
    if (dep == null) {
      throw new IllegalStateException(depClass.getCanonicalName() + " must be set");
    }
  }

  /**
   * Returns the reference unchanged so the check can be used inline in an expression.
   */
  public static Object requireNonNull(Object reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static Object checkNotNull(Object reference, String errorMessageTemplate) {
    if (reference == null) {
      throw new NullPointerException(errorMessageTemplate);
    }
    return reference;
  }
}
