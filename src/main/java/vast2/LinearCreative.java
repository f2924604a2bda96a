/*
 * Holds the playable data of a linear video creative, built from the parser's creative state plus
 * click data, an optional interactive creative and a session host. The duration is parsed to
 * milliseconds and can be changed later through setDuration. The asset URI, skip offset, tracking
 * map and icons are fixed at construction. Tracking events are looked up by name, and
 * setInteractiveEvents hands the ad parameters and current duration to the interactive creative
 * when one exists.
 */
package vast2;

import android.text.TextUtils;
import app.util8.MarkupIndenter;
import app.util8.ParseUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Linear Creative element contains the details related to an ad to be displayed in a linear
 * video format. The primary display component of a VAST response, the Linear Creative contains the
 * assets and information needed to display the video ad.
 * 
 * 
 */
public final class LinearCreative
		extends Advert2
{
	private long     duration;
	private final String     assetUri;
	private final String     skipOffset;

	private final ClickInfo videoClicks;
	private final Map trackingEvents;

	private final List   icons;

	private final InteractiveCreative interactiveCreative;

	private final SessionHost adContext;

	LinearCreative(VastParser.CreativeState state, ClickInfo videoClicks,
	               InteractiveCreative interactiveCreative, SessionHost adContext)
	{
		super(state);
		// hasDuration treats any parsed result of zero or less as no duration.
		this.duration = ParseUtils.parseTimeMillis(state.duration);
		// A null tracking map becomes an empty map, so getTrackingEvent returns null for unknown
		// names instead of failing.
		this.trackingEvents = (null != state.trackingMap)
		                      ? state.trackingMap : Collections.emptyMap();
		this.videoClicks = (null != videoClicks)
		                   ? videoClicks : new ClickInfo("", null, null);
		// Icons get no empty default, so toString requires state.icons to be non-null.
		this.icons = state.icons;

		// A null or empty media file URL is stored as an empty string, so getAssetUri never
		// returns null.
		this.assetUri = (!TextUtils.isEmpty(state.mediaFileUrl))
		                ? state.mediaFileUrl : "";
		this.interactiveCreative = interactiveCreative;

		this.skipOffset = state.skipOffset;

		this.adContext = adContext;
	}

	String getAssetUri()
	{
		return this.assetUri;
	}

	public String getClickThroughUrl()
	{
		return this.videoClicks.getClickThroughUrl();
	}

	long getDuration()
	{
		return this.duration;
	}

	Map getTrackingEvents()
	{
		return this.trackingEvents;
	}

	TrackingEvent2 getTrackingEvent(String event)
	{
		return (TrackingEvent2)this.trackingEvents.get(event);
	}

	/**
	 * The AdParameters block is passed as the selected property, which has no effect without an
	 * interactive creative.
	 */
	void setInteractiveEvents(List creative)
	{
		if (this.interactiveCreative != null)
		{
			// Passes the duration as it stands at call time, so any setDuration call must come
			// first to reach the interactive creative.
			interactiveCreative.init(getAdParameters(), this.duration, creative);
		}
	}

	public boolean hasDuration()
	{
		return (this.duration > 0);
	}

	void setDuration(long newDuration)
	{
		this.duration = newDuration;
	}

	@Override
	public String toString()
	{
		StringBuilder trackingSb = new StringBuilder();
		if (this.trackingEvents.size() > 0)
		{
			trackingSb.append("\n  ** Tracking events - ");
			Iterator<Map.Entry<String, TrackingEvent2> > iterator =
					this.trackingEvents.entrySet().iterator();
			while (iterator.hasNext())
			{
				Map.Entry<String, TrackingEvent2> eventDetails = iterator.next();
				trackingSb.append(MarkupIndenter.indentLines("\n " + eventDetails.toString()));
			}
		}

		StringBuilder iconSb = new StringBuilder();
		if (!this.icons.isEmpty())
		{
			iconSb.append("\n  ** Industry Icon(s) - ");
			for (Icon icon : (List<Icon>)this.icons)
			{
				iconSb.append(MarkupIndenter.indentLines(icon));
			}
		}

		// Sections are appended in a fixed order: asset URI, interactive creative, base advert
		// text, skip offset, tracking events, clicks, then icons.
		StringBuilder sb = new StringBuilder("\n--- Linear Creative:\n - assetUri:").append(this.assetUri);

		if (this.interactiveCreative != null)
		{
			sb.append(this.interactiveCreative);
		}
		sb.append(super.toString());

		if (!TextUtils.isEmpty(this.skipOffset))
		{
			sb.append("\n - SkipOffset:").append(this.skipOffset);
		}
		sb.append(trackingSb);
		sb.append(MarkupIndenter.indentLines(this.videoClicks));
		sb.append(iconSb);
		return sb.toString();
	}
}
