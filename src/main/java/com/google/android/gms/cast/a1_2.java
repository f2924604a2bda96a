/*
 * Minimal result holding only the Status given at construction, which b1_2 uses for its failure
 * results.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class a1_2 implements l_2.a_2 {
    final Status a;

    a1_2(b1_2 castApiCall, Status status) {
        this.a = status;
    }

    @Override
    public final Status getStatus() {
        return this.a;
    }
}
