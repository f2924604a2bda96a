/*
 * Base for status-producing calls. c_2.a and the client go to the d_2 superclass. a passes any
 * result on to i, and finishWithInternalError builds its result through the subclass's e before
 * passing it to i.
 */
package cast;

import com.google.android.gms.common.api.Status;

public abstract class StatusResultCallback extends com.google.android.gms.common.api.internal.d_2 {
  public StatusResultCallback(com.google.android.gms.common.api.f_2 client) {
    super(com.google.android.gms.cast.c_2.a, client);
  }

  @Override
  public final void a(Object result) {
    // The cast expects every result to be a j_2, and any other type throws ClassCastException.
    super.i((com.google.android.gms.common.api.j_2) result);
  }

  // The passed code is ignored; the result always carries status 2001.
  public final void finishWithInternalError(int errorCode) {
    this.i(this.e(new Status(2001)));
  }

}
