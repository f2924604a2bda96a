/*
 * Fans each posted value out to every subscribed listener, in turn on the calling thread, wrapped
 * in a SessionResult that names a source bus; post names this bus, while postFromSource names
 * whichever bus is passed.
 */
package vast2;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventBus
{
	/**
	 * As a copy-on-write set, a listener added twice is kept once, and a dispatch already in
	 * progress iterates over the listeners that were present when it began.
	 */
	private final Collection listeners = new CopyOnWriteArraySet();

	public void subscribe(EventListener listener)
	{
		listeners.add(listener);
	}

	public void dispatch(SessionResult result)
	{
		for (EventListener listener : (Collection<EventListener>)listeners)
		{
			listener.handle(result);
		}
	}

	public void post(Object value)
	{
		postFromSource(value, this);
	}

	public void postFromSource(Object value, EventBus eventBus)
	{
		dispatch(new SessionResult(value, eventBus));
	}
}
