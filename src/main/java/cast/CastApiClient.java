/*
 * Entry point that builds the CastApi.API descriptor once, using CastClientFactory to create the
 * CastServiceClient. sendArrayCommand builds a t_2 call around an ArrayRequest5Call with
 * CastFeatures.ARRAY_REQUEST_FEATURE and hands it to m. That call completes its result source with
 * the service's Bundle.
 */
package cast;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import castcore.CastFeatures;

public final class CastApiClient extends com.google.android.gms.common.api.e_2 {
  private static final com.google.android.gms.common.api.a_2.g_2 CALLBACKS;
  private static final com.google.android.gms.common.api.a_2.a_3 CLIENT_FACTORY;
  private static final com.google.android.gms.common.api.a_2 CAST_API;

  static {
    CALLBACKS = new com.google.android.gms.common.api.a_2.g_2();
    CLIENT_FACTORY = new CastClientFactory();
    // CAST_API captures CLIENT_FACTORY and CALLBACKS, so it must be built after both. Moving it
    // earlier would pass nulls.
    CAST_API = new com.google.android.gms.common.api.a_2("CastApi.API", CLIENT_FACTORY, CALLBACKS);
  }

  public CastApiClient(Context context) {
    super(context, CAST_API, com.google.android.gms.common.api.a_2.d_2.a, com.google.android.gms.common.api.e_2.a_2.c);
  }

  public final Task sendArrayCommand(String[] ids) {
    return this.m(com.google.android.gms.common.api.internal.t_2.a().b(new ArrayRequest5Call(this, ids))
        .d(CastFeatures.ARRAY_REQUEST_FEATURE).c(false).e(8425).a());
  }

}
