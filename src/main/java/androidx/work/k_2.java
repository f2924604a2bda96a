package androidx.work;

import androidx.annotation.NonNull;

public abstract class k_2 {

    /**
     * Returns the instance for the given class name, or {@code null} to use the fallback.
     *
     * @param className The class name to look up
     */
    abstract public j_2 a(@NonNull String className);

    /**
     * Uses {@link #a(String)} and falls back to {@link j_2#a(String)} when it returns {@code null}.
     *
     * @param className The class name to look up
     */
    public final j_2 b(@NonNull String className) {
        // A non-null result from the subclass hides the fallback entirely; the fallback runs only
        // on null.
        j_2 delegate = a(className);
        if (delegate == null) {
            // The fallback may itself return null, so callers of b must still handle null.
            delegate = j_2.a(className);
        }
        return delegate;
    }

    /**
     * @return A factory whose {@link #a(String)} always returns {@code null}
     */
    @NonNull
    public static k_2 c() {
        // Every call builds a new anonymous instance, so instances from two calls never compare
        // equal by identity.
        return new k_2() {
            @Override
            public j_2 a(@NonNull String className) {
                return null;
            }
        };
    }

}
