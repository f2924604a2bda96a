/*
 * Groups the overlay creatives of one ad with the tracking events they share. Null inputs become
 * empty collections, and the creative list is wrapped unmodifiable. updateTrackingEvents pushes
 * the shared map into each creative, and scheduleNotify asks every creative to drop a resource by
 * hash on a separate thread. getTrackingEvent returns an event only while at least one creative
 * reports itself resolved.
 */
package vast2;

import app.util8.MarkupIndenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The NonLinearAds element in VAST 3+ allows for the creation of multiple overlay components for display at
 * the same time
 * 
 */
final class NonLinearAds
{
	private final List        nonLinearAds;
	private final Map trackingEvents;

	NonLinearAds(Map eventMap, List creativeList)
	{
		this.trackingEvents = (null != eventMap)
		                      ? eventMap : Collections.emptyMap();
		this.nonLinearAds = (null != creativeList)
		                    ? Collections.unmodifiableList(creativeList)
		                    : Collections.emptyList();
	}

	NonLinearAds()
	{
		this.trackingEvents = Collections.emptyMap();
		this.nonLinearAds = Collections.emptyList();
	}

	private boolean allAdsFinished()
	{
		// Returns true when no creative reports isResolved, including for an empty list. The first
		// resolved creative ends the scan with false.
		for (NonLinearCreative ad : (List<NonLinearCreative>)nonLinearAds)
		{
			if (ad.isResolved())
			{
				return false;
			}
		}

		return true;
	}

	List getNonLinearAds()
	{
		return Collections.unmodifiableList(this.nonLinearAds);
	}

	TrackingEvent2 getTrackingEvent(String eventName)
	{
		// For example, with two creatives and neither resolved, every lookup returns null even
		// when the event name is in the map.
		if (allAdsFinished())
		{
			return null;
		}

		return (TrackingEvent2)this.trackingEvents.get(eventName);
	}

	void updateTrackingEvents()
	{
		for (NonLinearCreative ad : (List<NonLinearCreative>)nonLinearAds)
		{
			ad.setResourceMap(this.trackingEvents);
		}
	}

	private void notifyAds(int resourceHash)
	{
		for (NonLinearCreative ad : (List<NonLinearCreative>)nonLinearAds)
		{
			ad.removeResource(resourceHash);
		}
	}

	void scheduleNotify(final int resourceHash)
	{
		// A new single-thread executor is made per call and runs the removal once with zero delay.
		// Calling shutdown right after scheduling still lets the queued task run before the thread
		// ends, so removal happens asynchronously to the caller.
		ScheduledExecutorService schedule = Executors.newSingleThreadScheduledExecutor();

		schedule.schedule(new Runnable()
		{

			@Override
			public void run()
			{
				notifyAds(resourceHash);
			}
		}, 0, TimeUnit.MILLISECONDS);
		schedule.shutdown();
	}

	@Override
	public String toString()
	{
		// An empty creative list renders as an empty string even when tracking events exist.
		if (!this.nonLinearAds.isEmpty())
		{
			StringBuilder sb = new StringBuilder("\n--- NonLinear Ads:");
			if (this.trackingEvents.size() > 0)
			{
				sb.append("\n  ** Tracking events - ");
				Iterator<Map.Entry<String, TrackingEvent2> > iterator =
						this.trackingEvents.entrySet().iterator();
				while (iterator.hasNext())
				{
					Map.Entry<String, TrackingEvent2> eventDetails = iterator.next();
					sb.append(MarkupIndenter.indentLines("\n " + eventDetails.toString()));
				}
			}

			for (NonLinearCreative ad : (List<NonLinearCreative>)this.nonLinearAds)
			{
				sb.append(MarkupIndenter.indentLines(ad));
			}

			return sb.toString();
		}

		return "";
	}
}
