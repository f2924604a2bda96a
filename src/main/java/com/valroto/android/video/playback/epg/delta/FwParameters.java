/*
 * Gson model for ad-server key-value parameters attached to an ad. Each JSON key, most of them
 * prefixed with _fw_, is mapped by SerializedName onto a camelCase String field. toFwParameters
 * copies all eleven values in declaration order into a parcelable stream object.
 */
package com.valroto.android.video.playback.epg.delta;

import com.valroto.android.video.playback.player.args.ParcelableStreamFwParameters;
import com.valroto.android.video.playback.player.args.StreamFwParameters;
import com.google.gson.annotations.SerializedName;

/**
 <pre>
 "fw_parameters": {
 "_fw_creative_name": " sample-creative-01",
 "_fw_campaign_name": " sample-campaign-01",
 "_fw_asset_thumbnail_url": "gima-mobile/FOXKIDSES7819288675/thumbs/gima-mobile_FOXKIDSES7819288675-Web_2.jpg",
 "_fw_advertiser_name": " sample-advertiser-01",
 "hulu_industry": " sample-industry-01",
 "hulu_ccr": " sample-0000",
 "moat_callback": "%252F%252Fbeta1-tracking-api.moat.com%252Ffoxstg-gima-preroll%253Fpt%253D%257B%257Bplaytime%257D%257D",
 "_fw_ad_unit_name": "gima-moat_stg",
 "_fw_ad_title": "foxstg",
 "moat": " sample-api-01",
 "_fw_ad_position_in_pod": "1"
 }
 </pre>
 */
public class FwParameters {

  /**
   * Sample values carry a leading space, and the fields keep the text as received, without
   * trimming.
   */
  @SerializedName("_fw_creative_name")
  public String fwCreativeName;

  @SerializedName("_fw_campaign_name")
  public String fwCampaignName;

  @SerializedName("_fw_asset_thumbnail_url")
  public String fwAssetThumbnailUrl;

  @SerializedName("_fw_advertiser_name")
  public String fwAdvertiserName;

  @SerializedName("hulu_industry")
  public String huluIndustry;

  @SerializedName("hulu_ccr")
  public String huluCcr;

  /**
   * Kept as received; the percent-encoded text shown in the sample stays encoded here.
   */
  @SerializedName("moat_callback")
  public String moatCallback;

  @SerializedName("_fw_ad_unit_name")
  public String fwAdUnitName;

  @SerializedName("_fw_ad_title")
  public String fwAdTitle;

  /**
   * The only field without SerializedName; it matches the moat key through its own name.
   */
  public String moat;

  /**
   * A String, as in the sample, so any numeric use needs parsing by the caller.
   */
  @SerializedName("_fw_ad_position_in_pod")
  public String fwAdPositionInPod;

  public FwParameters() {}

  public FwParameters(String fwCreativeName,
                      String fwCampaignName,
                      String fwAssetThumbnailUrl,
                      String fwAdvertiserName,
                      String huluIndustry,
                      String huluCcr,
                      String moatCallback,
                      String fwAdUnitName,
                      String fwAdTitle,
                      String moat,
                      String fwAdPositionInPod) {
    this.fwCreativeName = fwCreativeName;
    this.fwCampaignName = fwCampaignName;
    this.fwAssetThumbnailUrl = fwAssetThumbnailUrl;
    this.fwAdvertiserName = fwAdvertiserName;
    this.huluIndustry = huluIndustry;
    this.huluCcr = huluCcr;
    this.moatCallback = moatCallback;
    this.fwAdUnitName = fwAdUnitName;
    this.fwAdTitle = fwAdTitle;
    this.moat = moat;
    this.fwAdPositionInPod = fwAdPositionInPod;
  }

  /**
   * Named toFwParameters, unlike the toStreamX methods of sibling classes. All eleven arguments
   * are Strings, so the compiler can't check their order against ParcelableStreamFwParameters.
   */
  public StreamFwParameters toFwParameters() {
    return new ParcelableStreamFwParameters(this.fwCreativeName,
      this.fwCampaignName,
      this.fwAssetThumbnailUrl,
      this.fwAdvertiserName,
      this.huluIndustry,
      this.huluCcr,
      this.moatCallback,
      this.fwAdUnitName,
      this.fwAdTitle,
      this.moat,
      this.fwAdPositionInPod);
  }
}
