/*
 * schedule returns at once and does its work on the injected executor. It looks up the backend
 * named by event.b(), lets that backend transform the payload, and then passes a
 * persist-and-upload job to workScheduler.f. The callback gets null as soon as f returns, before
 * the store write or upload runs. An unregistered backend, or any exception along the way, reaches
 * the callback as a non-null error instead.
 */
package transport;

import ad0.i_2;
import ad0.o_2;
import ad0.t_2;

import bd0.e_2;
import bd0.m_2;

import hd0.x_2;

import id0.d_2;

import jd0.b_2;

import yc0.j_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Schedules events on an executor and hands them to their registered transport backend. */
public class DefaultScheduler implements Scheduler {
  /**
   * Logs under t_2's class name, not DefaultScheduler's.
   */
  private static final Logger LOGGER = Logger.getLogger(t_2.class.getName());

  private final e_2 backendRegistry;
  private final Executor executor;
  private final d_2 eventStore;
  private final x_2 uploader;
  private final b_2 workScheduler;

  public DefaultScheduler(
      Executor executor,
      e_2 backendRegistry,
      x_2 uploader,
      d_2 eventStore,
      b_2 workScheduler) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.uploader = uploader;
    this.eventStore = eventStore;
    this.workScheduler = workScheduler;
  }

  @Override
  public void schedule(
      final o_2 event, final i_2 payload, final j_2 callback) {
    executor.execute(() -> scheduleEvent(event, callback, payload));
  }

  private void scheduleEvent(
      final o_2 event, final j_2 callback, final i_2 payload) {
    try {
      m_2 backend = backendRegistry.get(event.b());

      // An unregistered name is logged and reported as an IllegalArgumentException, and the method
      // returns before anything is handed to workScheduler.
      if (backend == null) {
        String errorMessage =
            String.format("Transport backend '%s' is not registered", event.b());
        LOGGER.warning(errorMessage);
        callback.a(new IllegalArgumentException(errorMessage));
        return;
      }

      i_2 prepareEvent = backend.a(payload);

      // Success is reported once the job has been handed to f. A failure inside persistAndUpload
      // later cannot reach this callback.
      workScheduler.f(() -> persistAndUpload(event, prepareEvent));
      callback.a(null);
    } catch (Exception ex) {
      LOGGER.warning("Error scheduling event " + ex.getMessage());
      callback.a(ex);
    }
  }

  /**
   * uploader.a is called only after eventStore.Z returns, so a Z that throws also prevents the
   * upload call.
   */
  private Object persistAndUpload(o_2 event, i_2 payload) {
    eventStore.Z(event, payload);
    uploader.a(event, 1);
    return null;
  }
}
