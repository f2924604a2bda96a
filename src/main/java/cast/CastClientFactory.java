/*
 * Factory that the CastApi.API descriptor uses to create its client. It forwards the context,
 * looper, settings and both listeners to a new CastServiceClient and ignores the fourth argument.
 */
package cast;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;

final class CastClientFactory extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, ClientSettings clientSettings, Object unused,
            com.google.android.gms.common.api.f_2.b_2 callbacks, com.google.android.gms.common.api.f_2.c_2 connectionFailedListener) {
        return new CastServiceClient(context, looper, clientSettings, callbacks, connectionFailedListener);
    }
}
