/*
 * Declares two methods that take a Runnable; the second also takes a long delay.
 */
package androidx.work;

import androidx.annotation.NonNull;

public interface v_2 {

    void a(@NonNull Runnable runnable);

    void b(long delay, @NonNull Runnable runnable);
}
