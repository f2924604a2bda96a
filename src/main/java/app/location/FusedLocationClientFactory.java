/*
 * Builds a FusedLocationServiceClient from the context, looper, client config and the two listener
 * arguments passed to d.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import app.common.ClientConfig;

final class FusedLocationClientFactory extends com.google.android.gms.common.api.a_2.a_3 
{
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 d(final Context context, final Looper looper, final ClientConfig clientConfig, final Object o, final com.google.android.gms.common.api.internal.f_2 connectionCallbacks, final com.google.android.gms.common.api.internal.n_2 failureListener) {
        // A non-null options object of any other type makes this cast throw ClassCastException.
        com.google.android.gms.common.api.a_2.d_2.b_2 options = (com.google.android.gms.common.api.a_2.d_2.b_2)o;
        return new FusedLocationServiceClient(context, looper, clientConfig, connectionCallbacks, failureListener);
    }
}
