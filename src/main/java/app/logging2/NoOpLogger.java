/*
 * Logger2 that discards every message and ignores setLevel; getLevel returns 5 no matter what
 * level was set before.
 */
package app.logging2;

public class NoOpLogger implements Logger2 {

	@Override public void verbose(String message) { }

	@Override public void setLevel(int level) { }

    @Override public void trace(String message) { }

	@Override public void debug(String message) { }

	@Override public void error(String message) { }

	@Override public int getLevel() {
		return 5;
	}

	@Override public void info(String message) { }

	@Override public void warning(String message) { }

	@Override public void error(String message, Throwable t) { }
}
