/*
 * Builds the cast client by checking the API options passed as obj with p_2.n, then passing four
 * of their fields together with the context, looper, config and callbacks to cg0.s0_2.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import gg0.p_2;

final class e1_2 extends com.google.android.gms.common.api.a_2.a_3 {
    e1_2() {
    }

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, gg0.e_2 config, Object obj, com.google.android.gms.common.api.f_2.b_2 callbacks, com.google.android.gms.common.api.f_2.c_2 listener) {
        c_2.c_3 apiOptions = (c_2.c_3) obj;
        p_2.n(apiOptions, "Setting the API options is required.");
        return new cg0.s0_2(context, looper, config, apiOptions.b, apiOptions.e, apiOptions.c, apiOptions.d, callbacks, listener);
    }
}
