/*
 * Builds a LoggingEventListener from AppServiceKeys through PlayerModule.factory. Only the static
 * method of this abstract class is usable, and it rejects a null result.
 */
package app.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.privoza.delta.common.AppServiceKeys;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;

public abstract class LoggingEventListenerProvider implements Factory<LoggingEventListener> {
  public static LoggingEventListener provideLoggingEventListener(AppServiceKeys keys) {
    LoggingEventListener instance = PlayerModule.factory.provideLoggingEventListener(keys);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
