package vast2;

/**
 * Receives dispatched session results.
 */
public interface EventListener
{
	/**
	 * Called once per dispatched result, on the thread that dispatches it.
	 */
	void handle(SessionResult result);
}
