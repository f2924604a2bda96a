package vast2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A TrackingEvent2 object contains information about an event.
 * 
 */
public final class TrackingEvent2
{
	private final String       eventName;
	private final List urls;

	/**
	 * The URL lists are copied, so later changes to the source list or event are not shared.
	 */
	TrackingEvent2(String eventName, List eventUrls)
	{
		this.eventName = eventName;
		this.urls = new ArrayList(eventUrls);
	}

	TrackingEvent2(String eventName, String eventUrl)
	{
		this.eventName = eventName;
		this.urls = new ArrayList();
		this.urls.add(eventUrl);
	}

	/**
	 * Constructs a new TrackingEvent object.
	 *
	 * @param trackingEvent  the TrackingEvent object
	 */
	TrackingEvent2(TrackingEvent2 trackingEvent)
	{
		this.eventName = trackingEvent.eventName;
		this.urls = new ArrayList(trackingEvent.urls);
	}

	/**
	 * Returns 1 for a break event, 2 for a quartile one, and 0 otherwise. Break is checked
	 * first, so a name in both lists gets 1.
	 */
	static int classifyEvent(String eventName)
	{
		if (isBreakEvent(eventName))
		{
			return 1;
		}

		if (isQuartileEvent(eventName))
		{
			return 2;
		}

		return 0;
	}


	/*
	 *****************************************************************************
	 * Ad Event lists:
	 * 
	 * Static String lists (arrays) of common ad events grouped by type
	 *****************************************************************************
	 */

	static boolean isBreakEvent(String eventName)
	{
		return Arrays.asList(LogTag.breakEvents).contains(eventName);
	}

	static boolean isCreativeViewEvent(String eventName)
	{
		return Arrays.asList(LogTag.creativeViewEvents).contains(eventName);
	}

	static boolean isInteractiveEvent(String eventName)
	{
		return Arrays.asList(LogTag.interactiveEvents).contains(eventName);
	}

	static boolean isTrackingEvent(String eventName)
	{
		return Arrays.asList(LogTag.trackingEvents).contains(eventName);
	}

	static boolean isSkipEvent(String eventName)
	{
		return Arrays.asList(LogTag.companionEvents).contains(eventName);
	}

	static boolean isQuartileEvent(String eventName)
	{
		return Arrays.asList(LogTag.quartileEvents).contains(eventName);
	}

	static boolean isVerificationEvent(String eventName)
	{
		return Arrays.asList(LogTag.verificationEvents).contains(eventName);
	}

	void addUrl(String newUrl)
	{
		this.urls.add(newUrl);
	}

	/**
	 * Returns the name of the tracking event.
	 *
	 * @return the event name
	 */
	String getEventName()
	{
		return this.eventName;
	}

	/**
	 * Returns the list of tracking URLs for this event.
	 *
	 * @return the urls
	 */
	List getUrls()
	{
		// Callers get a read-only view; use addUrl and clearUrls to change it.
		return Collections.unmodifiableList(this.urls);
	}

	void clearUrls()
	{
		urls.clear();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Event:").append(this.eventName);

		for (String u : (List<String>)this.urls)
		{
			sb.append("\n - Url:").append(u);
		}
		return sb.toString();
	}
}
