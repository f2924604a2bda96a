/*
 * Describes one icon attached to an ad: a list of AdProperty entries, its resources keyed by type,
 * a tracking record and a list of click fallback images. The constructor replaces null lists and a
 * null tracking record with empty defaults, so isValid and toString can iterate without null
 * checks. isValid checks that five named properties have non-empty values and that at least one
 * resource exists. toString renders each part through MarkupIndenter.
 */
package vast2;

import android.text.TextUtils;
import app.util8.MarkupIndenter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Icon
{
	private final List    properties;
	/**
	 * The EnumMap keeps one resource per type, so a later resource of the same type replaces an
	 * earlier one. Iteration follows the enum's declaration order, not the input order.
	 */
	private final Map    resourcesByType = new EnumMap<Resource.ResourceType,
			Resource>(Resource.ResourceType.class);
	private final ClickInfo viewTracking;
	private final List    fallbackImages;

	private final SessionHost gateway;

	Icon(List properties,
	     List resources,
	     ClickInfo viewTracking,
	     List fallbackImages, SessionHost gateway)
	{
		this.properties = (null != properties)
		                  ? properties : Collections.emptyList();
		this.viewTracking = (null != viewTracking)
		                    ? viewTracking : new ClickInfo();
		this.fallbackImages = (null != fallbackImages)
		                      ? fallbackImages : Collections.emptyList();
		this.gateway = gateway;

		if (resources != null)
		{
			for (Resource resource : (List<Resource>)resources)
			{
				this.resourcesByType.put(resource.getType(), resource);
			}
		}
	}

	public boolean isValid()
	{
		AdProperty programProp = null,
		           dmProp = null, dnProp = null,
		           xposProp = null, yposProp = null;

		// A property counts only when its name matches and its value is non-empty; an empty value
		// is skipped as if absent. For example, width="" with height, program, xPosition,
		// yPosition and one resource present still gives false.
		for (AdProperty property : (List<AdProperty>)properties)
		{
			if (("program".equals(property.getName())) && !TextUtils
					.isEmpty(property.getValue()))
			{
				programProp = property;
			}
			else if (("width".equals(property.getName())) && !TextUtils
					.isEmpty(property.getValue()))
			{
				dmProp = property;
			}
			else if (("height".equals(property.getName())) && !TextUtils
					.isEmpty(property.getValue()))
			{
				dnProp = property;
			}
			else if (("xPosition".equals(property.getName())) && !TextUtils
					.isEmpty(property.getValue()))
			{
				xposProp = property;
			}
			else if (("yPosition".equals(property.getName())) && !TextUtils
					.isEmpty(property.getValue()))
			{
				yposProp = property;
			}
		}

		// All five properties and a non-empty resource map are required; the fallback images and
		// tracking record play no part.
		return ((dmProp != null) && (dnProp != null)
		        && (programProp != null)
		        && (xposProp != null)
		        && (yposProp != null)
		        && resourcesByType.size() > 0);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(viewTracking.toString());

		if (!properties.isEmpty())
		{
			sb.append("\nIcon Properties: ");
		}
		for (AdProperty property : (List<AdProperty>)properties)
		{
			sb.append("\n");
			sb.append(MarkupIndenter.indentLines(property));
		}

		if (!resourcesByType.isEmpty())
		{
			sb.append("\nIcon Resource(s): ");
		}
		// Unlike properties and fallback images, no newline is appended before each resource here.
		for (Map.Entry<Resource.ResourceType, Resource> entry :
				(Set<Map.Entry<Resource.ResourceType, Resource>>)resourcesByType.entrySet())
		{
			Resource resource = entry.getValue();
			sb.append(MarkupIndenter.indentLines(resource));
		}

		if (!fallbackImages.isEmpty())
		{
			sb.append("\nIcon Click Fallback Images: ");
		}
		for (IconClickFallbackImage fallbackImage : (List<IconClickFallbackImage>)fallbackImages)
		{
			sb.append("\n");
			sb.append(MarkupIndenter.indentLines(fallbackImage));
		}

		return sb.toString();
	}
}
