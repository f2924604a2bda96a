package app.callbacks4;

/** Provides a string. */
public interface TextSupplier {
    /**
     * Implementations return the string on each call; callers should not assume it is cached.
     */
    String getText();
}
