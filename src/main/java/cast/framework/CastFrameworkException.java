/*
 * Checked exception that carries another exception as its cause.
 */
package cast.framework;

public final class CastFrameworkException extends Exception {
   public CastFrameworkException(Exception exception) {
      super(exception);
   }
}
