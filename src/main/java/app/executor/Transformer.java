package app.executor;

/**
 * Functional interface working as a transformer, where the parameter (T) generates a resulting
 * (R) object after the method is executed.
 *
 * @param <T> a class determining the parameter to be received by the method.
 * @param <R> a class determining the result to be returned after the method is executed.
 */
public interface Transformer<T, R> {

  /**
   * Method to receive an object of type T, and transform it into another object, of class R.
   *
   * @param stream the object to be transformed.
   * @return a result object of class R, obtained from the transformation of T.
   */
  R apply(T stream);

}
