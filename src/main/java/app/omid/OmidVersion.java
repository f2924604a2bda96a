/*
 * Returns the string form of a static field of another class, or null when that class is missing
 * at runtime.
 */
package app.omid;

public abstract class OmidVersion {
    public static String getVersion() {
        try {
            return pw0.h_2.f.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
