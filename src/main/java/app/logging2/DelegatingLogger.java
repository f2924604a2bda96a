/*
 * Forwards every Logger2 call to a replaceable delegate, starting with a NoOpLogger, so messages
 * sent before setDelegate are dropped and getLevel reports 5. Each method holds this object's
 * lock, so a swap and a forwarded call never interleave.
 */
package app.logging2;

public class DelegatingLogger implements Logger2 {

	private Logger2 delegate = new NoOpLogger();
	
	// thread-safe
	@Override public void verbose(String message) {
		synchronized(this) { delegate.verbose(message); }
	}
	
	@Override public void setLevel(int level) {
		synchronized(this) { delegate.setLevel(level); }
	}

    public void trace(String message) {
        synchronized(this) { delegate.trace(message); }
    }

    /**
     * Takes the same lock as the forwarding calls, so a call in progress finishes on the old
     * delegate before the swap.
     */
    public void setDelegate(Logger2 delegate) { synchronized(this) { this.delegate = delegate; } }

	@Override public void debug(String message) {
		synchronized(this) { delegate.debug(message); }
	}

	@Override public void error(String message) {
		synchronized(this) { delegate.error(message); }
	}

	@Override public int getLevel() {
		synchronized(this) { return delegate.getLevel(); }
	}

	@Override public void info(String message) {
		synchronized(this) { delegate.info(message); }
	}

	@Override public void warning(String message) {
		synchronized(this) { delegate.warning(message); }
	}

	@Override public void error(String message, Throwable t) {
	    synchronized(this) { delegate.error(message, t); }
	}
}
