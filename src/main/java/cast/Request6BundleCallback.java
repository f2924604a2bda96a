/*
 * Completes a TaskCompletionSource with the Bundle the service returns, so the Task behind an
 * ArrayRequest6Call resolves to that Bundle.
 */
package cast;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class Request6BundleCallback extends BundleCallbackStub {
  final TaskCompletionSource resultSource;

  Request6BundleCallback(CastApiClient client, TaskCompletionSource resultSource) {
    this.resultSource = resultSource;
  }

  public final void onBundleResult(Bundle bundle) {
    this.resultSource.setResult(bundle);
  }
}
