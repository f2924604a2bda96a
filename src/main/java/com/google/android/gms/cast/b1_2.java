/*
 * Base for calls that run against a cg0.s0_2 client, with subclasses supplying the work in x. p
 * takes l_2's lock, resolves the API client from a weak reference and registers it on l_2's holder
 * for the length of x. An IllegalArgumentException is rethrown, and any other throwable becomes a
 * 2100 result. e builds results as a1_2, and y lazily creates one z0_2 bound to this call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

abstract class b1_2 extends cg0.a0_2 {
    final l_2 t;
    /**
     * Weak, so a pending call does not keep the API client reachable; once it is collected, p
     * reports failure instead of running x.
     */
    protected final WeakReference s;
    private cg0.w_2 r;

    b1_2(l_2 castApiImpl, com.google.android.gms.common.api.f_2 apiClient) {
        super(apiClient);
        this.t = castApiImpl;
        this.s = new WeakReference(apiClient);
    }

    abstract void x(cg0.s0_2 castClient);

    @Override
    public final com.google.android.gms.common.api.j_2 e(Status status) {
        return new a1_2(this, status);
    }

    // Runs the call with the client registered; a missing client fails with status 2100.
    @Override
    protected final void p(com.google.android.gms.common.api.a_2.b_2 client) {
        cg0.s0_2 castClient = (cg0.s0_2) client;
        synchronized (l_2.q(this.t)) {
            com.google.android.gms.common.api.f_2 apiClient = (com.google.android.gms.common.api.f_2) this.s.get();
            if (apiClient == null) {
                i(new a1_2(this, new Status(2100)));
                return;
            }
            l_2.o(this.t).b(apiClient);
            try {
                x(castClient);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Throwable e) {
                i(new a1_2(this, new Status(2100)));
            }
            // Clears the registration made before x so the holder does not keep this client after
            // the call.
            l_2.o(this.t).b(null);
        }
    }

    protected final cg0.w_2 y() {
        if (this.r == null) {
            this.r = new z0_2(this);
        }
        return this.r;
    }
}
