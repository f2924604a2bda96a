/*
 * Read-only set of ad and measurement parameters, each returned as a String with no typed parsing,
 * so callers convert values such as the pod position themselves.
 */
package com.valroto.android.video.player.args;

/**
 * Ad-server parameters passed through as strings.
 */
@SuppressWarnings("unused")
public interface StreamFwParameters
{
    String getFwAdPositionInPod();

    String getFwAdTitle();

    String getFwAdUnitName();

    String getFwAdvertiserName();

    String getFwAssetThumbnailUrl();

    String getFwCampaignName();

    String getFwCreativeName();

    String getHuluCcr();

    String getHuluIndustry();

    String getMoat();

    String getMoatCallback();
}
