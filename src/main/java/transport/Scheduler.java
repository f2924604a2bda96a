package transport;

import ad0.i_2;
import ad0.o_2;

import yc0.j_2;

/**
 * DefaultScheduler reports the outcome only through the callback, never by throwing.
 */
public interface Scheduler {
  /** schedule to send an event to the transport */
  void schedule(
      final o_2 event, final i_2 transportContext, final j_2 callback);
}
