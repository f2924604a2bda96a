/*
 * Logging contract with one method per severity, an error overload that takes a Throwable, and an
 * integer level with get and set.
 */
package app.logging2;

public interface Logger2 {

    void verbose(String message);

    void setLevel(int level);

    void trace(String message);

    void debug(String message);

    void error(String message);

    void error(String message, Throwable t);

    int getLevel();

    void info(String message);

    void warning(String message);
}
