/*
 * A static wrapper over System.nanoTime for elapsed-time readings.
 */
package app.logging5;

public abstract class SystemClock2 {
    public static long nanoTime(){
        return System.nanoTime();
    }
}
