/*
 * Carries ad metadata that Gson fills from JSON, mapping each key named in a @SerializedName
 * annotation onto a camel-case field. The fields are package-private and have no setters, so
 * callers outside this package can only read them through the getters, and toString prints every
 * field for inspection.
 */
package com.privoza.delta.videoplayer.live.ping.model;

import com.google.gson.annotations.SerializedName;

public class FreeWheelParams {
    /**
     * Gson matches on the annotation string, not the field name, so renaming a field is harmless
     * but editing the string stops that key from being read and leaves the field null.
     */
    @SerializedName("_fw_ad_unit_name")
    String fwAdUnitName;
    @SerializedName("_fw_ad_title")
    String fwAdTitle;
    @SerializedName("_fw_ad_position_in_pod")
    String fwAdPositionInPod;
    @SerializedName("moat")
    String moat;
    @SerializedName("moat_callback")
    String moatCallback;
    @SerializedName("hulu_industry")
    String huluIndustry;
    @SerializedName("_fw_advertiser_name")
    String fwAdvertiserName;
    @SerializedName("_fw_asset_thumbnail_url")
    String fwAssetThumbnailUrl;
    @SerializedName("_fw_campaign_name")
    String fwCampaignName;
    @SerializedName("_fw_creative_name")
    String fwCreativeName;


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

    /**
     * Fields appear in a different order than declared, and a field that was never set prints as
     * null inside quotes, e.g. fwAdTitle='null'.
     */
    @Override
    public String toString() {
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
