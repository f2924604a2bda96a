package concurrent.dispatch;

import android.os.Handler;
import android.os.Looper;

import e5.SerialExecutor;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/** Default dispatcher provider that runs tasks on the background executor */
public class DefaultDispatcherProvider implements DispatcherProvider {
  /**
   * Wraps the given background executor so tasks run one at a time; the scope is built on this
   * same executor.
   */
  private final SerialExecutor serialExecutor;

  final Handler mainHandler;
  /**
   * Posts each command to the main looper's handler, so it runs later on the main thread even when
   * called from there.
   */
  private final Executor mainExecutor = new Executor() {
    @Override
    public void execute(final Runnable command) {
      mainHandler.post(command);
    }
  };

  private final CoroutineDispatcher scope;

  public DefaultDispatcherProvider(Executor backgroundExecutor) {
    // Bound to the main looper, so the handler works when this is built on any thread.
    mainHandler =new Handler(Looper.getMainLooper());
    serialExecutor = new SerialExecutor(backgroundExecutor);
    // The scope is derived from the serial executor, so scope work shares that executor's
    // ordering.
    scope = ExecutorsKt.from(serialExecutor);
  }

  /** The serialExecutor used to perform background tasks. */
  @Override
  public SerialExecutor getSerialExecutor() {
    return serialExecutor;
  }

  /** Tasks that need to run on the application's main executor. */
  @Override
  public Executor getMainExecutor() {
    return mainExecutor;
  }

  /** Returns the task scope for the background tasks. */
  @Override
  public CoroutineDispatcher getScope() {
    return scope;
  }
}
