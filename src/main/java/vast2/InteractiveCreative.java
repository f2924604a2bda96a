/*
 * Represents an interactive creative: a source string, its properties, and a tracking event that
 * is kept only for the SIMID API framework. After construction, init records the selected property
 * and duration and collects the non-linear creatives that declare the same apiFramework value.
 */
package vast2;

import android.text.TextUtils;
import app.util8.MarkupIndenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InteractiveCreative
{

	private final List  properties;
	private final String source;
	private final SessionHost gateway;

	private AdProperty selectedProperty;
	private List   matchingCreatives;
	private long   duration;
	private TrackingEvent2 trackingEvent;

	InteractiveCreative(String source, List properties, SessionHost gateway,
	                    TrackingEvent2 trackingEvent)
	{
		this.source = source;
		this.properties = (null != properties)
		                  ? properties : Collections.emptyList();
		this.gateway = gateway;

		// isSimid reads this.properties, so properties must be assigned before this check; a
		// non-SIMID creative drops the tracking event, leaving it null.
		if (this.isSimid())
		{
			this.trackingEvent = trackingEvent;
		}
	}

	/**
	 * Returns the first property with an exactly matching name, or null if none matches; later
	 * duplicates are never reached.
	 */
	public AdProperty getProperty(String name)
	{
		for (AdProperty property : (List<AdProperty>)this.properties)
		{
			if (property.getName().equals(name))
			{
				return property;
			}
		}

		return null;
	}

	/**
	 * Each call replaces matchingCreatives with a new list rather than adding to the old one. When
	 * this creative has no apiFramework property, the list stays empty and the nonLinearCreative
	 * list is not read.
	 */
	void init(AdProperty selectedProperty, long duration, List nonLinearCreative)
	{
		this.selectedProperty = selectedProperty;
		this.duration = duration;
		this.matchingCreatives = new ArrayList();

		AdProperty property = getProperty("apiFramework");
		if (property != null)
		{
			String apiFramework = property.getValue();

			for (NonLinearCreative creative : (List<NonLinearCreative>)nonLinearCreative)
			{
				AdProperty isApiFramework =
						creative.findProperty("apiFramework");

				// A creative without an apiFramework property is skipped; the comparison is exact
				// and case-sensitive, so "simid" does not match "SIMID".
				if (isApiFramework != null)
				{
					String creativeApiFramework = isApiFramework.getValue();
					if (creativeApiFramework.equals(apiFramework))
					{
						matchingCreatives.add(creative);
					}
				}
			}
		}
	}

	boolean isSimid()
	{
		AdProperty property = getProperty("apiFramework");

		// Only the exact, case-sensitive value "SIMID" qualifies.
		return ((property != null) && (property.getValue().equals("SIMID")));
	}

	public boolean hasSource()
	{
		return !TextUtils.isEmpty(this.source);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("\nInteractiveCreative source:").append(this.source);

		if (!this.properties.isEmpty())
		{
			sb.append("\nProperties: ");
		}

		for (AdProperty property : (List<AdProperty>)this.properties)
		{
			sb.append("\n");
			sb.append(MarkupIndenter.indentLines(property));
		}

		if (this.trackingEvent != null)
		{
			sb.append("\nTracking event: ");
			sb.append(MarkupIndenter.indentLines("\n " + this.trackingEvent.toString()));
		}
		return sb.toString();
	}
}
