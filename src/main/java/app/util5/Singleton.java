/*
 * Holds one shared instance; the private constructor means no other code can construct one.
 */
package app.util5;

public final class Singleton
{
    public static final Singleton INSTANCE = new Singleton();
    private Singleton() {
    }
}
