package app.debug;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import qz0.j0_2;

import app.logging.AppLog;

public abstract class CoroutineHandlers {
  private static final j0_2 handler;

  public static final j0_2 getHandler() {
    return CoroutineHandlers.handler;
  }

  static {
    j0_2.a_2 key = j0_2.u0;
    // Logs every uncaught coroutine exception.
    final class LoggingHandler extends AbstractCoroutineContextElement implements j0_2 {
      LoggingHandler(j0_2.a_2 key) {
        super(key);
      }

      @Override
      public void handleException(CoroutineContext context, Throwable throwable) {
        // The exception is only logged and then dropped. It is never rethrown.
        AppLog.INSTANCE.d(throwable, "CommonCoroutineExceptionHandler");
      }
    }
    handler = new LoggingHandler(key);
  }
}
