/*
 * Declares adding and removing ContextLogger.LogRecord handlers, enabled and level queries, and
 * release.
 */
package app.network7;

public interface Logger2 {

    void addHandler(ContextLogger.LogRecord logRecord);

    boolean isEnabled();

    void removeHandler(ContextLogger.LogRecord logRecord);

    int getLevel();

    void release();
}
