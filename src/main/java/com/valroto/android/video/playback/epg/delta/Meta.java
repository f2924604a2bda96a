/*
 * Holds stream metadata whose 'ad_list_meta' arrives as a string containing a JSON array.
 * MetaDeserializer replaces that string with the parsed array in the tree, then binds the object
 * with a plain Gson. toStreamMeta copies the fields into a ParcelableStreamMeta, converting each
 * ad list entry.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamMeta;
import com.valroto.android.video.playback.player.args.StreamAdListMetum;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamMeta;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Meta
{
	@SerializedName("Original_UPID")
	public String originalUPID;
	@SerializedName("plugin_version")
	public String pluginVersion;
	@SerializedName("CityState")
	public String cityState;
	@SerializedName("slicer_version")
	public String slicerVersion;
	@SerializedName("Server")
	public String server;
	public String slicerID;
	@SerializedName("Timezone")
	public String timezone;

	public static final String AD_LIST_META = "ad_list_meta";

	@SerializedName(AD_LIST_META)
	public List< AdListMetum > adListMeta;
	@SerializedName("Ignore_Program_SCTE")
	public String ignoreProgramSCTE;
	@SerializedName("blackout_id")
	public String blackoutId;
	/**
	 * Has no SerializedName key, so it stays unknown unless the JSON has a 'slateType' key.
	 */
	public StreamAssetInfo.AssetType slateType = StreamAssetInfo.AssetType.unknown;

	/**
	 * Gson uses this no-argument constructor, so field initializers such as the slateType default
	 * apply to deserialized objects.
	 */
	public Meta()
	{
	}

	public Meta(String originalUPID, String pluginVersion, String cityState, String slicerVersion, String server, String slicerID, String timezone, List< AdListMetum > adListMeta, String ignoreProgramSCTE, String blackoutId, StreamAssetInfo.AssetType slateType)
	{
		this.originalUPID = originalUPID;
		this.pluginVersion = pluginVersion;
		this.cityState = cityState;
		this.slicerVersion = slicerVersion;
		this.server = server;
		this.slicerID = slicerID;
		this.timezone = timezone;
		this.adListMeta = adListMeta;
		this.ignoreProgramSCTE = ignoreProgramSCTE;
		this.blackoutId = blackoutId;
		this.slateType = slateType;
	}

	public StreamMeta toStreamMeta()
	{
		// A null adListMeta becomes an empty list, so the StreamMeta never receives null for this
		// field.
		List< StreamAdListMetum > localAdListMeta = new ArrayList<>();
		if (adListMeta != null)
		{
			for (AdListMetum a : adListMeta)
			{
				localAdListMeta.add(a.toStreamAdListMetum());
			}
		}

		return new ParcelableStreamMeta(originalUPID, pluginVersion, cityState, slicerVersion, server, slicerID, timezone, localAdListMeta, ignoreProgramSCTE, blackoutId, slateType);
	}

	@Instrumented
	public static class MetaDeserializer implements JsonDeserializer< Meta >
	{
		@Override
		public Meta deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			// The input tree is changed in place before binding.
			JsonObject object = json.getAsJsonObject();
			JsonElement adListMetaElement = object.get(AD_LIST_META);
			if (adListMetaElement != null && !adListMetaElement.isJsonNull())
			{
				// Example: a value "[{...}]" becomes a real array, so Gson can bind
				// List<AdListMetum>. A value that cannot be read as a string holding a JSON array
				// throws, and with no catch here the exception reaches the caller.
				object.add(AD_LIST_META, new JsonParser().parse(adListMetaElement.getAsString()).getAsJsonArray());
			}
			else
			{
				// A missing or null 'ad_list_meta' becomes an empty array, so adListMeta is an empty list
				// rather than null.
				object.add(AD_LIST_META, new JsonArray());
			}

			// A plain Gson without this adapter binds the result, so MetaDeserializer is not
			// re-entered.
			Gson gson = new Gson();
			Meta result = gson.fromJson(object, Meta.class);
			return result;
		}
	}
}
