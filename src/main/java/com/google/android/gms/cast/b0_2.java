/*
 * Runnable that sets the state of the session's f0_2 object to 3. It then passes code b to each
 * callback's c while holding the callback list's lock.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class b0_2 implements Runnable {
    public final e0_2 a;
    public final int b;

    public b0_2(e0_2 session, int i) {
        this.a = session;
        this.b = i;
    }

    @Override
    public final void run() {
        e0_2 session = this.a;
        int i = this.b;
        f0_2.O(session.a, 3);
        synchronized (f0_2.c0(session.a)) {
            for (yf0.k0_2 callback : (List<yf0.k0_2>) f0_2.c0(session.a)) {
                callback.c(i);
            }
        }
    }
}
