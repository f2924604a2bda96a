package kotlin.jvm.internal;

import java.io.Serializable;

/** Mutable holder for an int value. */
public final class d0_2 implements Serializable {

    /** Wrapped value. */
    public int b;

    @Override
    public String toString() {
        // Prints just the wrapped value, for example "42", with no type name.
        return String.valueOf(b);
    }
}
