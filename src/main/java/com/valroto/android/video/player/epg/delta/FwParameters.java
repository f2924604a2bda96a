/*
 * Holds the ad-server parameters of one ad, mapping underscore-prefixed keys such as
 * "_fw_ad_title" onto camelCase fields. toFwParameters copies all eleven strings unchanged into a
 * ParcelableStreamFwParameters. Ad.toStreamAd calls it only when this object is present.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamFwParameters;
import com.valroto.android.video.player.args.StreamFwParameters;

import com.google.gson.annotations.SerializedName;

public class FwParameters
{

	@SerializedName("_fw_creative_name")
	public String fwCreativeName;
	@SerializedName("_fw_campaign_name")
	public String fwCampaignName;
	@SerializedName("_fw_asset_thumbnail_url")
	public String fwAssetThumbnailUrl ;
	@SerializedName("_fw_advertiser_name")
	public String fwAdvertiserName;
	@SerializedName("hulu_industry")
	public String huluIndustry;
	@SerializedName("hulu_ccr")
	public String huluCcr;
	@SerializedName("moat_callback")
	public String moatCallback;
	@SerializedName("_fw_ad_unit_name")
	public String fwAdUnitName;
	@SerializedName("_fw_ad_title")
	public String fwAdTitle;
	/**
	 * Has no annotation, so Gson reads it from the plain "moat" key.
	 */
	public String moat;
	/**
	 * Kept as a String even though it names a position, so no numeric parsing happens here.
	 */
	@SerializedName("_fw_ad_position_in_pod")
	public String fwAdPositionInPod;

	/**
	 * Arguments follow the field declaration order. All eleven are Strings, so a swapped pair
	 * would compile and silently exchange values.
	 */
	public StreamFwParameters toFwParameters()
	{
		return new ParcelableStreamFwParameters(
				fwCreativeName,
				fwCampaignName,
				fwAssetThumbnailUrl,
				fwAdvertiserName,
				huluIndustry,
				huluCcr,
				moatCallback,
				fwAdUnitName,
				fwAdTitle,
				moat,
				fwAdPositionInPod);
	}

	public FwParameters(
			String fwCreativeName,
			String fwCampaignName,
			String fwAssetThumbnailUrl,
			String fwAdvertiserName,
			String huluIndustry,
			String huluCcr,
			String moatCallback,
			String fwAdUnitName,
			String fwAdTitle,
			String moat,
			String fwAdPositionInPod)
	{
		this.fwCreativeName = fwCreativeName;
		this.fwCampaignName = fwCampaignName;
		this.fwAssetThumbnailUrl= fwAssetThumbnailUrl;
		this.fwAdvertiserName = fwAdvertiserName;
		this.huluIndustry = huluIndustry;
		this.huluCcr = huluCcr;
		this.moatCallback = moatCallback;
		this.fwAdUnitName = fwAdUnitName;
		this.fwAdTitle = fwAdTitle;
		this.moat = moat;
		this.fwAdPositionInPod = fwAdPositionInPod;
	}

	public FwParameters()
	{
	}

}
