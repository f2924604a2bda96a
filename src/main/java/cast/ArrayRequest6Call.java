/*
 * Holds a string-id array until it is run with a CastServiceClient and a TaskCompletionSource. It
 * then wraps the source in a Request6BundleCallback and sends the ids with sendArrayRequest6, so
 * the Bundle the callback receives becomes the task's result.
 */
package cast;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ArrayRequest6Call implements com.google.android.gms.common.api.internal.q_2 {
  @SuppressWarnings("PublicField") public final CastApiClient channel;
  @SuppressWarnings("PublicField") public final String[] ids;

  public ArrayRequest6Call(CastApiClient channel, String[] ids) {
    this.channel = channel;
    this.ids = ids;
  }

  @Override
  public final void accept(Object client, Object resultSource) {
    CastApiClient channel = this.channel;
    String[] ids = this.ids;
    // Both arguments arrive untyped, so any other client or source type throws ClassCastException
    // here.
    CastServiceClient castClient = (CastServiceClient) client;
    TaskCompletionSource source = (TaskCompletionSource) resultSource;
    BundleCallback callback = new Request6BundleCallback(channel, source);
    ((CastServiceProxy)castClient.getService()).sendArrayRequest6(callback, ids);
  }
}
