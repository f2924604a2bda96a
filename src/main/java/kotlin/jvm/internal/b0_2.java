package kotlin.jvm.internal;

import java.io.Serializable;

/** Mutable holder for a boolean value. */
public final class b0_2 implements Serializable {

    /** Wrapped value. */
    public boolean b;

    @Override
    public String toString() {
        // Prints just the wrapped value, for example "true", with no type name.
        return String.valueOf(b);
    }
}
