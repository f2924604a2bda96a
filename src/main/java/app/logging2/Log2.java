/*
 * Holds one shared DelegatingLogger; setLogger redirects it, so references obtained earlier follow
 * the new delegate.
 */
package app.logging2;

public abstract class Log2 {
	private static DelegatingLogger logger = new DelegatingLogger();

	public static Logger2 getLogger() {
		return logger;
	}

    public static void setLogger(Logger2 delegate) {
        logger.setDelegate(delegate);
    }

}
