/*
 * Offers initialize, whose body is empty, so calling it does nothing beyond loading the class.
 */
package memory.unsafe;

public abstract class NativeHooks {
    public static void initialize() {}
}
