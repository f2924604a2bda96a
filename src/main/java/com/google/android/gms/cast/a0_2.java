/*
 * Runnable that calls h0 on the session's f0_2 object and sets its state to 1. It then passes b to
 * d of every callback while holding the callback list's lock, and finally calls C and b0 with k.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class a0_2 implements Runnable {
    public final e0_2 a;
    public final int b;

    public a0_2(e0_2 session, int i) {
        this.a = session;
        this.b = i;
    }

    @Override
    public final void run() {
        e0_2 session = this.a;
        int i = this.b;
        f0_2.h0(session.a);
        f0_2.O(session.a, 1);
        synchronized (f0_2.c0(session.a)) {
            for (yf0.k0_2 callback : (List<yf0.k0_2>) f0_2.c0(session.a)) {
                callback.d(i);
            }
        }
        f0_2.C(session.a);
        f0_2.b0(session.a, session.a.k);
    }
}
