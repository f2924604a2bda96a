/*
 * Returns the f_2 for a config by calling the static f_2.f.
 */
package transport;

import hd0.f_2;

import kd0.a_2;

public abstract class SchedulerModule {
  static f_2 provideEventStore(a_2 config) {
    return f_2.f(config);
  }
}
