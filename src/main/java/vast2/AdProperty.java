/*
 * Holds one named property of an ad element: a name, a text value, and a map of string attributes.
 * Package code builds and edits it, outside callers read only the name and value, and toString
 * renders all three.
 */
package vast2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdProperty
{
	private final String              name;
	private       String              value;
	private final Map<String, String> attributes = new HashMap<String, String>();

	AdProperty(String name, String value)
	{
		this.name = name;
		// A null value is stored as an empty string, so right after construction getValue never
		// returns null.
		this.value = (null != value)
		             ? value : "";
	}

	AdProperty(String name, String value, String attrKey, String attrVal)
	{
		this(name, value);
		this.putAttribute(attrKey, attrVal);
	}

	void putAttribute(String key, String val)
	{
		this.attributes.put(key, val);
	}

	public String getName()
	{
		return this.name;
	}

	public String getValue()
	{
		return this.value;
	}

	/**
	 * Unlike the constructor, this stores the value as given, so passing null here makes getValue
	 * return null.
	 */
	void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Property Name: ").append(this.name);

		// An empty value is left out of the text. Attributes print as key:value pairs separated by
		// spaces, in whatever order the HashMap iterates.
		if (!TextUtils.isEmpty(this.value))
		{
			sb.append(", Value: ").append(this.value);
		}

		if (this.attributes.size() > 0)
		{
			sb.append(", Attributes:{");
			for (Map.Entry<String, String> attr : this.attributes
					.entrySet())
			{
				sb.append(attr.getKey()).append(":").append(attr.getValue())
						.append(" ");
			}
			sb.append("}");
		}

		return sb.toString();
	}
}
