/*
 * Status-result callback whose e returns the given Status itself as the result. Subclasses
 * implement execute against a SearchResultMetricsData.
 */
package cast;

import com.google.android.gms.common.api.Status;

public abstract class CastOperation extends StatusResultCallback {
  public CastOperation(com.google.android.gms.common.api.f_2 client) {
    super(client);
  }

  @Override
  public final com.google.android.gms.common.api.j_2 e(Status status) {
    return status;
  }

  public abstract void execute(SearchResultMetricsData service);
}
