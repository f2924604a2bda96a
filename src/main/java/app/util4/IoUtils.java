/*
 * Closes any AutoCloseable and logs a warning instead of propagating a failure from close(); other
 * objects are ignored, and so is null, because instanceof is false for null.
 */
package app.util4;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class IoUtils {
	private static final Logger LOG = LoggerFactory.getLogger(IoUtils.class);

	public static void closeQuietly(final Object resource) {
		if (resource instanceof AutoCloseable) {
			final AutoCloseable autoCloseable = (AutoCloseable) resource;
			try {
				autoCloseable.close();
			}
			catch (final Exception e) {
				LOG.warn("Unexpected exception on trying to close {}.", resource);
			}
		}
	}
}
