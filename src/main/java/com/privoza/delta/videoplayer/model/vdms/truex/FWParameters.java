/*
 * Holds the string parameters that Gson copies out of a JSON object for an ad, one field per key
 * named in its annotation. Gson fills the package-private fields by reflection, and the getters
 * return them unchanged. There are no setters, so a key missing from the JSON leaves its field
 * null, and callers must allow for that.
 */
package com.privoza.delta.videoplayer.model.vdms.truex;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"UnusedDeclaration", "PMD.UnnecessaryConstructor"})
public class FWParameters {

    @SerializedName("hulu_industry")
    String hulu_industry;

    @SerializedName("moat")
    String moat;

    // The position in the pod is kept as the raw JSON string and is not parsed into a number here.
    @SerializedName("_fw_ad_position_in_pod")
    String _fw_ad_position_in_pod;

    @SerializedName("_fw_ad_title")
    String _fw_ad_title;

    @SerializedName("_fw_ad_unit_name")
    String _fw_ad_unit_name;

    @SerializedName("_fw_advertiser_name")
    String _fw_advertiser_name;

    @SerializedName("_fw_asset_thumbnail_url")
    String _fw_asset_thumbnail_url;

    @SerializedName("_fw_campaign_name")
    String _fw_campaign_name;

    @SerializedName("_fw_creative_name")
    String _fw_creative_name;

    public String getHulu_industry() {
        return hulu_industry;
    }

    public String getMoat() {
        return moat;
    }

    public String get_fw_ad_position_in_pod() {
        return _fw_ad_position_in_pod;
    }

    public String get_fw_ad_title() {
        return _fw_ad_title;
    }

    public String get_fw_ad_unit_name() {
        return _fw_ad_unit_name;
    }

    public String get_fw_advertiser_name() {
        return _fw_advertiser_name;
    }

    public String get_fw_asset_thumbnail_url() {
        return _fw_asset_thumbnail_url;
    }

    public String get_fw_campaign_name() {
        return _fw_campaign_name;
    }

    public String get_fw_creative_name() {
        return _fw_creative_name;
    }
}
