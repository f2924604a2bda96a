package app.network7;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logger over a context (made by ConnectivityMonitorFactory): handlers are added and
 * removed, the level is the lowest priority the SDK's log sinks accept, and release drops the
 * handlers.
 */
public class ContextLogger implements Logger2 {

    /**
     * A handler that takes the records of this logger.
     */
    public interface LogRecord {
        void publish(int priority, String message);
    }

    private final Context context;
    private final CopyOnWriteArrayList<LogRecord> handlers = new CopyOnWriteArrayList<>();
    private volatile boolean released;

    public ContextLogger(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addHandler(LogRecord logRecord) {
        if (logRecord != null && !released) {
            handlers.addIfAbsent(logRecord);
        }
    }

    @Override
    public boolean isEnabled() {
        return !released && com.briridor.common.utility.Logger2.isLoggable(getLevel());
    }

    @Override
    public void removeHandler(LogRecord logRecord) {
        handlers.remove(logRecord);
    }

    @Override
    public int getLevel() {
        for (int priority = Log.VERBOSE; priority <= Log.ASSERT; priority++) {
            if (com.briridor.common.utility.Logger2.isLoggable(priority)) {
                return priority;
            }
        }
        return Log.ASSERT;
    }

    @Override
    public void release() {
        released = true;
        handlers.clear();
    }
}
