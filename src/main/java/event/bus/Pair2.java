/*
 * Holds two untyped objects in public final fields, set once by the constructor.
 */
package event.bus;

public class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
