/*
 * Describes a fallback image for an icon click. It is valid when the shared
 * CompanionUtils.hasDimensions check passes on its properties and it carries either alt text or an
 * icon resource; toString lists these parts indented.
 */
package vast2;

import android.text.TextUtils;
import app.util8.MarkupIndenter;

import java.util.Collections;
import java.util.List;

public final class IconClickFallbackImage
{

	private final List properties;
	private final String altText;
	private final Resource iconResource;

	IconClickFallbackImage(List properties, String altText, Resource iconResource)
	{
		this.properties = (null != properties)
		                  ? properties : Collections.emptyList();
		this.altText = altText;
		this.iconResource = iconResource;
	}

	/**
	 * Both conditions are required, but content can come from either source: for example, an image
	 * with width and height properties and a null resource is still valid if altText is "Logo".
	 */
	public boolean isValid()
	{
		boolean hasValidDimensions = CompanionUtils.hasDimensions(properties);
		boolean hasValidContent = (!TextUtils.isEmpty(altText))
		                          || iconResource != null;

		return hasValidDimensions && hasValidContent;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		if (!properties.isEmpty())
		{
			sb.append("\nIconClickFallbackImage Properties: ");
		}

		for (AdProperty property : (List<AdProperty>)properties)
		{
			sb.append("\n");
			sb.append(MarkupIndenter.indentLines(property));
		}

		// The Alt Text line is always printed, even when altText is null or empty, unlike the
		// optional sections around it.
		sb.append("\nAlt Text: ");
		sb.append(MarkupIndenter.indentLines(altText));

		if (iconResource != null)
		{
			sb.append("\nIcon Resource: ");
			sb.append(MarkupIndenter.indentLines(iconResource));
		}

		return sb.toString();
	}
}
