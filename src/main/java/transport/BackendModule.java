/*
 * Constructs the x_2 backend as a new hd0.d_2 from the context and the two clock arguments on each
 * call.
 */
package transport;

import android.content.Context;

import hd0.f_2;
import hd0.x_2;

import id0.d_2;

import kd0.a_2;

public abstract class BackendModule {
  static x_2 provideBackend(
      Context context, d_2 wallClock, f_2 monotonicClock, a_2 config) {
    return new hd0.d_2(context, wallClock, monotonicClock);
  }
}
