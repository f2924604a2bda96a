package app.callbacks4;

/** Provides a name. */
public interface NameSource {
    /**
     * Returns the name on demand; no caching is promised here.
     */
    String getName();
}
