package app.storage;

/**
 * Callback interface that accepts a pair of strings.
 */
public interface StringPairConsumer {
  void accept(String key, String value);

}
