/*
 * Holds media item properties and converts them to a ParcelableStreamProperties.
 * PropertiesDeserializer binds the JSON by field names and SerializedName keys with a plain Gson.
 * When asked, it keeps every key that has no declared field in additionalFields. Any error during
 * this yields null instead of an exception; MediaDeserializer uses it to re-read trackingData
 * properties.
 */
package com.valroto.android.video.playback.epg.delta;

import android.util.Log;

import com.valroto.android.video.playback.player.args.ParcelableStreamProperties;
import com.valroto.android.video.playback.player.args.StreamProperties;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Media item properties.
 */
public class Properties implements Serializable
{
	/**
	 * Bound from the upper-case JSON key 'CDN'.
	 */
	public String CDN;
	public boolean audioOnly = false;
	public boolean authRequired = false;
	public String brand;
	public String contentId;
	public String contentType;
	public String freewheelId;
	public String freewheelSiteSection;
	/**
	 * Boxed, unlike the other flags, and passed to toStreamProperties as such.
	 */
	public Boolean isLive = false;
	public boolean isMvpdAuthenticated = false;
	public boolean isOffLine;
	public boolean isProfileAuthenticated = false;
	public String localStation;
	public String mediaSourceDaiConfiguration;

	@SerializedName("mux_experiment_name")
	public String muxExperimentName;

	@SerializedName("mux_player_name")
	public String muxPlayerName;

	@SerializedName("mux_sub_property_id")
	public String muxSubPropertyId;

	@SerializedName("mux_video_cdn")
	public String muxVideoCdn;

	@SerializedName("mux_video_series")
	public String muxVideoSeries;

	@SerializedName("mux_video_stream_type")
	public String muxVideoStreamType;

	@SerializedName("mux_video_title")
	public String muxVideoTitle;

	@SerializedName("mux_viewer_user_id")
	public String muxViewerUserId;

	public String mvpd;

	public String nielsenClientId;

	public String nielsenSubBrand;

	public String platform;

	public String uID;

	public String viewerId;

	public int adGracePeriodInSeconds;
	/**
	 * Set only by PropertiesDeserializer with includeAdditionalFields; otherwise it is null.
	 */
	public Map< String, Object > additionalFields;
	public String affWin;
	public String appName;
	public String assetName;
	public String callSign;

	public String name;
	public String network;
	public long torleRioExpirationTime;

	public String show;

	public StreamProperties toStreamProperties()
	{
		// Arguments are positional, so their order must match the ParcelableStreamProperties
		// constructor. Many are Strings, so a swapped pair would still compile.
		return new ParcelableStreamProperties(
				additionalFields,
				adGracePeriodInSeconds,
				affWin,
				appName,
				assetName,
				audioOnly,
				authRequired,
				brand,
				CDN,
				contentId,
				contentType,
				freewheelId,
				freewheelSiteSection,
				isLive,
				isMvpdAuthenticated,
				isOffLine,
				isProfileAuthenticated,
				localStation,
				mediaSourceDaiConfiguration,
				muxExperimentName,
				muxPlayerName,
				muxSubPropertyId,
				muxVideoCdn,
				muxVideoSeries,
				muxVideoStreamType,
				muxVideoTitle,
				muxViewerUserId,
				mvpd,
				network,
				nielsenClientId,
				nielsenSubBrand,
				platform,
				torleRioExpirationTime,
				show,
				uID,
				viewerId);
	}

	/**
	 * Deserializes properties and optionally collects unknown fields into additionalFields.
	 */
	@Instrumented
	public static class PropertiesDeserializer implements JsonDeserializer< Properties >
	{
		private boolean includeAdditionalFields;

		/**
		 * The flag is fixed per instance, so one instance can be registered once and reused.
		 */
		public PropertiesDeserializer(boolean includeAdditionalFields)
		{
			this.includeAdditionalFields = includeAdditionalFields;
		}

		@Override
		public Properties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			Properties results;
			try
			{
				// create properties with matching fields from the schema.
				Gson gson = new Gson();
				// A plain Gson, not the one this deserializer is registered in, binds the known
				// fields, so this method is not re-entered.
				results = gson.fromJson(json.toString(), Properties.class);

				// custom properties.
				if (includeAdditionalFields)
				{
					Type typeOfMap = new TypeToken< Map< String, Object > >()
					{
					}.getType();
					// Example: {"brand":"x","mux_player_name":"p","extra":1} leaves {"extra":1.0}.
					// brand and mux_player_name are claimed by fields, and Gson reads untyped
					// numbers as Double.
					Map< String, Object > map = gson.fromJson(json, typeOfMap);
					// Static and instance fields alike remove their names, and a SerializedName
					// value takes the place of the Java name.
					Field[] existingFields = results.getClass().getDeclaredFields();
					for (Field ef : existingFields)
					{
						String fieldName = ef.getName();
						Annotation[] ass = ef.getAnnotations();
						if (ass.length > 0)
						{
							for (Annotation a : ass)
							{
								if (a instanceof SerializedName)
								{
									fieldName = ((SerializedName) a).value();
									break;
								}
							}
						}
						map.remove(fieldName);
					}

					results.additionalFields = map;
				}
			}
			catch (Exception error)
			{
				// Any failure is logged and yields null instead of throwing.
				Log.e("Properties Deserializer", String.valueOf(error.getMessage()), error);
				results = null;
			}

			return results;
		}
	}
}
