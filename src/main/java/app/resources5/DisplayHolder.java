/*
 * Singleton that hands out one shared DisplayRegistry through instance.getRegistry(). The private
 * constructor prevents other instances.
 */
package app.resources5;

public final class DisplayHolder {
    private DisplayHolder() {
    }

    public static final DisplayHolder instance = new DisplayHolder();
    /**
     * The registry is static, so every getRegistry call returns this same registry.
     */
    private static final DisplayRegistry registry = new DisplayRegistry();
    public static final int MAX_SIZE = 8;

    public final DisplayRegistry getRegistry() {
        return registry;
    }
}
