/*
 * Routes scheduler creation and lookup through optional hook functions held in two volatile static
 * fields. initScheduler calls the default Callable directly when no init hook is set, and
 * otherwise passes the Callable itself to the hook. onScheduler returns its argument unchanged or
 * the hook's result. A null scheduler from a Callable becomes a NullPointerException.
 */
package app.mellara;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import qv0.ExceptionHelper;

import io.reactivex.functions.Function;

public abstract class SchedulerPlugins {
  @SuppressWarnings({"rawtypes", "unchecked"})
  static Object applyHandler(Function handler, Object param) {
      try {
          return handler.apply(param);
      } catch (Throwable t) {
          throw ExceptionHelper.wrapOrThrow(t);
      }
  }

  /**
   * Unlike onScheduler, this path null-checks the hook's result.
   */
  static Scheduler applyCallableHandler(Function handler, Callable schedulerCallable) {
      Scheduler scheduler = (Scheduler) applyHandler(handler, schedulerCallable);
      if (scheduler == null) {
          throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
  }

  static Scheduler callScheduler(Callable schedulerCallable) {
      try {
          Scheduler scheduler = (Scheduler) schedulerCallable.call();
          if (scheduler == null) {
              throw new NullPointerException("Scheduler Callable returned null");
          }
          return scheduler;
      } catch (Throwable t) {
          throw ExceptionHelper.wrapOrThrow(t);
      }
  }

  private static volatile Function initHandler;

  public static Scheduler initScheduler(Callable defaultScheduler) {
      if (defaultScheduler == null) {
          throw new NullPointerException("scheduler == null");
      }

      // Reading the volatile field once into a local keeps the null check and the call on the same
      // handler even if another thread replaces it in between.
      Function initHandler = SchedulerPlugins.initHandler;
      if (initHandler == null) {
          return callScheduler(defaultScheduler);
      }
      return applyCallableHandler(initHandler, defaultScheduler);
  }

  private static volatile Function onHandler;

  /**
   * Called when a scheduler handler has a value returned
   * @param scheduler the value to edit
   * @return the edited scheduler
   */
  public static Scheduler onScheduler(Scheduler scheduler) {
      if (scheduler == null) {
          throw new NullPointerException("scheduler == null");
      }
      Function handler = onHandler;
      if (handler == null) {
          return scheduler;
      }
      return (Scheduler) applyHandler(handler, scheduler);
  }
}
