/*
 * Null-tolerant equality: two nulls are equal, and null never equals non-null.
 */
package app.measurement;

public abstract class ConsentUtils {

    public static boolean objectsEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

}
