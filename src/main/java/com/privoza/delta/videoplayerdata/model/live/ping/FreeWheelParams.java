/*
 * Holds ad-related string values that Gson reads from a JSON object, each under the key named in
 * its field's SerializedName annotation; nothing here parses or validates them. The fields have no
 * setters, so after deserialization only code in the same package can change them, and the getters
 * return them as read, or null when a key was absent.
 */
package com.privoza.delta.videoplayerdata.model.live.ping;

import com.google.gson.annotations.SerializedName;

public class FreeWheelParams {

    /**
     * Gson matches these keys exactly, underscores included, so renaming a Java field is harmless,
     * but editing an annotation string changes which JSON key fills that field.
     */
    @SerializedName("_fw_creative_name")
    String fwCreativeName;

    @SerializedName("_fw_campaign_name")
    String fwCampaignName;

    @SerializedName("_fw_asset_thumbnail_url")
    String fwAssetThumbnailUrl;

    @SerializedName("_fw_advertiser_name")
    String fwAdvertiserName;

    @SerializedName("hulu_industry")
    String huluIndustry;

    @SerializedName("moat_callback")
    String moatCallback;

    @SerializedName("_fw_ad_unit_name")
    String fwAdUnitName;

    @SerializedName("_fw_ad_title")
    String fwAdTitle;

    @SerializedName("moat")
    String moat;

    @SerializedName("_fw_ad_position_in_pod")
    String fwAdPositionInPod;

    /**
     * Explicit no-argument constructor that Gson can use to create the object before it sets the
     * fields by reflection.
     */
    public FreeWheelParams() {
    }

    public String getFwCreativeName() {
        return fwCreativeName;
    }

    public String getFwCampaignName() {
        return fwCampaignName;
    }

    public String getFwAssetThumbnailUrl() {
        return fwAssetThumbnailUrl;
    }

    public String getFwAdvertiserName() {
        return fwAdvertiserName;
    }

    public String getHuluIndustry() {
        return huluIndustry;
    }

    public String getMoatCallback() {
        return moatCallback;
    }

    public String getFwAdUnitName() {
        return fwAdUnitName;
    }

    public String getFwAdTitle() {
        return fwAdTitle;
    }

    public String getMoat() {
        return moat;
    }

    public String getFwAdPositionInPod() {
        return fwAdPositionInPod;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; an absent value shows as 'null' inside the
        // quotes.
        return "FreeWheelParams{" +
                "fwCreativeName='" + fwCreativeName + '\'' +
                ", fwCampaignName='" + fwCampaignName + '\'' +
                ", fwAssetThumbnailUrl='" + fwAssetThumbnailUrl + '\'' +
                ", fwAdvertiserName='" + fwAdvertiserName + '\'' +
                ", huluIndustry='" + huluIndustry + '\'' +
                ", moatCallback='" + moatCallback + '\'' +
                ", fwAdUnitName='" + fwAdUnitName + '\'' +
                ", fwAdTitle='" + fwAdTitle + '\'' +
                ", moat='" + moat + '\'' +
                ", fwAdPositionInPod='" + fwAdPositionInPod + '\'' +
                '}';
    }
}
