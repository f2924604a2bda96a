/*
 * Runnable that applies result code b to the session's f0_2 object and notifies every registered
 * callback under the list's lock.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class d0_2 implements Runnable {
    public final e0_2 a;
    public final int b;

    public d0_2(e0_2 session, int i) {
        this.a = session;
        this.b = i;
    }

    @Override
    public final void run() {
        e0_2 session = this.a;
        int i = this.b;
        // A code of 0 means success; anything else is reported to the callbacks as a failure.
        if (i == 0) {
            // Sets state 2 and both g0 and f0 flags before calling the callbacks' a, so the
            // callbacks observe the updated state.
            f0_2.O(session.a, 2);
            f0_2.g0(session.a, true);
            f0_2.f0(session.a, true);
            synchronized (f0_2.c0(session.a)) {
                for (yf0.k0_2 callback : (List<yf0.k0_2>) f0_2.c0(session.a)) {
                    callback.a();
                }
            }
            return;
        }
        // On failure, sets state 1 and passes the code to each callback's b, then calls C after
        // the lock is released.
        f0_2.O(session.a, 1);
        synchronized (f0_2.c0(session.a)) {
            for (yf0.k0_2 callback : (List<yf0.k0_2>) f0_2.c0(session.a)) {
                callback.b(i);
            }
        }
        f0_2.C(session.a);
    }
}
