/*
 * Exposes one CoroutineExceptionHandler that is created once in the static initializer and shared
 * by every caller of getHandler. It passes each exception it receives to Timber at debug level
 * with a fixed message and does nothing else.
 */
package app.debug;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import timber.log.Timber;

public abstract class CoroutineHandlers {
  private static final CoroutineExceptionHandler handler;

  public static final CoroutineExceptionHandler getHandler() {
    return CoroutineHandlers.handler;
  }

  static {
    CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
    // Logs every uncaught coroutine exception.
    final class LoggingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
      LoggingHandler(CoroutineExceptionHandler.Key key) {
        // Registering under the CoroutineExceptionHandler key is what lets a coroutine context
        // find this element as its exception handler.
        super(key);
      }

      @Override
      public void handleException(CoroutineContext context, Throwable throwable) {
        Timber.d(throwable, "CommonCoroutineExceptionHandler");
      }
    }
    handler = new LoggingHandler(key);
  }
}
