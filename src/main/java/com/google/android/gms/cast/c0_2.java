/*
 * Runnable that looks up the listener for its namespace in session.a.C while holding that map's
 * lock. It calls the listener only after the lock is released, passing the object from f0_2.Z as
 * the first argument. A namespace with no listener is logged and its message is dropped.
 */
package com.google.android.gms.cast;

public final class c0_2 implements Runnable {
    public final e0_2 a;
    public final String c;
    public final String b;

    public c0_2(e0_2 session, String namespace, String message) {
        this.a = session;
        this.b = namespace;
        this.c = message;
    }

    @Override
    public final void run() {
        e0_2 session = this.a;
        String namespace = this.b;
        String message = this.c;
        c_2.e_2 messageListener;
        synchronized (session.a.C) {
            messageListener = (c_2.e_2) session.a.C.get(namespace);
        }
        if (messageListener != null) {
            messageListener.onMessageReceived(f0_2.Z(session.a), namespace, message);
        } else {
            f0_2.a0().a("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
