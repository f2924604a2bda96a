package com.valroto.android.video.player.epg.delta;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamProperties;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamProperties;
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
import java.util.List;
import java.util.Map;

/**
 * Media item properties.
 */
public class Properties implements Serializable
{
	public String CDN;
	public boolean audioOnly = false;
	public boolean authRequired = false;
	public String brand;
	public String contentId;
	public String contentType;
	public String drm;
	public String freewheelId;
	public String freewheelSiteSection;
	/**
	 * Boxed, so JSON null can set it to null even though it defaults to false.
	 */
	public Boolean isLive = false;
	public String hdrSupport;
	public boolean isContinuous = false;
	public boolean isMvpdAuthenticated = false;
	public boolean isOffLine;
	public boolean isProfileAuthenticated = false;
	public String localStation;
	public Long maxVideoBitrate;
	public Integer maxVideoFramerate;
	public String maxVideoResolution;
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

	public String pageCollectionTitle;

	public String platform;

	public String region;

	public String sessionID;

	public String uID;

	public String viewerId;

	public int adGracePeriodInSeconds;
	/**
	 * Filled only by PropertiesDeserializer when additional fields are requested; otherwise null.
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
		return new ParcelableStreamProperties(
				additionalFields,
				adGracePeriodInSeconds,
				affWin,
				appName,
				assetName,
				audioOnly,
				authRequired,
				region,
				brand,
				CDN,
				contentId,
				contentType,
				drm,
				freewheelId,
				freewheelSiteSection,
				hdrSupport,
				isContinuous,
				// isLive is boxed and may be null; null counts as not live.
				isLive != null && isLive,
				isMvpdAuthenticated,
				isOffLine,
				isProfileAuthenticated,
				localStation,
				maxVideoBitrate,
				maxVideoFramerate,
				maxVideoResolution,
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
				pageCollectionTitle,
				platform,
				torleRioExpirationTime,
				show,
				uID,
				viewerId,
				sessionID);
	}

	/**
	 * Deserializes properties and optionally collects unknown fields into additionalFields. The
	 * Nielsen client id and sub-brand come from the first Nielsen network whose name matches the
	 * properties' network; nothing changes when none matches.
	 */
	@Instrumented
	public static class PropertiesDeserializer implements JsonDeserializer< Properties >
	{
		private boolean includeAdditionalFields;
		private List< StreamNielsenNetwork > nielsenNetworks;

		public PropertiesDeserializer(boolean includeAdditionalFields, List< StreamNielsenNetwork > nielsenNetworks)
		{
			this.includeAdditionalFields = includeAdditionalFields;
			this.nielsenNetworks = nielsenNetworks;
		}

		@Override
		public Properties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
		{
			Properties results;
			try
			{
				// create properties with matching fields from the schema.
				Gson gson = new Gson();
				// Plain Gson here does not recurse into this deserializer, so there is no infinite
				// loop.
				results = gson.fromJson(json.toString(), Properties.class);

				// custom properties.
				if (includeAdditionalFields)
				{
					Type typeOfMap = new TypeToken< Map< String, Object > >()
					{
					}.getType();
					// Gson maps JSON numbers in this Map<String, Object> to Double.
					Map< String, Object > map = gson.fromJson(json, typeOfMap);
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
						// Removes every declared field's JSON name, the @SerializedName value
						// where present, so additionalFields holds only keys with no matching
						// field.
						map.remove(fieldName);
					}

					results.additionalFields = map;
				}

				if (results != null && results.network != null && nielsenNetworks != null)
				{
					for (StreamNielsenNetwork nielsenNetwork : nielsenNetworks)
					{
						if (results.network.equals(nielsenNetwork.getNetwork()))
						{
							results.nielsenClientId = nielsenNetwork.getNielsenClientId();
							results.nielsenSubBrand = nielsenNetwork.getNielsenSubBrand();
							break;
						}
					}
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
