/*
 * Gson model that maps the images object of a search member to fields, one per image key: four
 * keys carry a bare string and the rest carry a nested ImageGroup. Member.getImages falls back to
 * EMPTY when its images field is null, so callers always get an instance but can still meet null
 * fields. Some fields lack @Expose; Member's converter builds its Gson without Expose filtering,
 * so those fields are filled as well.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {
    /**
     * Shared instance built with the no-arg constructor, so every field is null; Member.getImages
     * returns this same object whenever a member has no images.
     */
    public static final Images EMPTY = new Images();
    @SerializedName("promo-burntIn-landscape")
    private String burntInLandscape;
    @SerializedName("promo-burntIn-mobile")
    private String burntInMobile;
    @SerializedName("promo-burntIn-portrait")
    private String burntInPortrait;
    @SerializedName("dcg-mark-poster")
    private ImageGroup dcgMarkPoster;
    @Expose
    @SerializedName("keyart_tablet_portrait")
    private ImageGroup keyArtTabletPortrait;
    @Expose
    @SerializedName("logo")
    private ImageGroup logo;
    @Expose
    @SerializedName("logoCenter")
    private ImageGroup logoCenter;
    @Expose
    @SerializedName("mainImage")
    private ImageGroup mainImage;
    /**
     * A single string, unlike the ImageGroup fields around it.
     */
    @SerializedName("promoImage")
    private String promoImage;
    @Expose
    @SerializedName("seriesDetail")
    private ImageGroup seriesDetail;
    @Expose
    @SerializedName("seriesList")
    private ImageGroup seriesList;
    @SerializedName("seriesSquare")
    private ImageGroup seriesSquare;
    @Expose
    @SerializedName("showcase")
    private ImageGroup showcase;
    @SerializedName("showcaseSquare")
    private ImageGroup showcaseSquare;
    @Expose
    @SerializedName("still")
    private ImageGroup still;
    @Expose
    @SerializedName("videoDetail")
    private ImageGroup videoDetail;
    @Expose
    @SerializedName("videoList")
    private ImageGroup videoList;

    /**
     * Every getter returns the raw field, so null means the key was absent or null in the JSON;
     * none of them substitutes an empty ImageGroup.
     */
    public String getBurntInLandscape() {
        return burntInLandscape;
    }

    public String getBurntInMobile() {
        return burntInMobile;
    }

    public String getBurntInPortrait() {
        return burntInPortrait;
    }

    public ImageGroup getDcgMarkPoster() {
        return dcgMarkPoster;
    }

    public ImageGroup getKeyArtTabletPortrait() {
        return keyArtTabletPortrait;
    }

    public ImageGroup getLogo() {
        return logo;
    }

    public ImageGroup getLogoCenter() {
        return logoCenter;
    }

    public ImageGroup getMainImage() {
        return mainImage;
    }

    public String getPromoImage() {
        return promoImage;
    }

    public ImageGroup getSeriesDetail() {
        return seriesDetail;
    }

    public ImageGroup getSeriesList() {
        return seriesList;
    }

    public ImageGroup getSeriesSquare() {
        return seriesSquare;
    }

    public ImageGroup getShowcase() {
        return showcase;
    }

    public ImageGroup getShowcaseSquare() {
        return showcaseSquare;
    }

    public ImageGroup getStill() {
        return still;
    }

    public ImageGroup getVideoDetail() {
        return videoDetail;
    }

    public ImageGroup getVideoList() {
        return videoList;
    }

    /**
     * Setters replace a field outright, null included; Gson does not call them, because it writes
     * fields directly by reflection.
     */
    public void setBurntInLandscape(String burntInLandscape) {
        this.burntInLandscape = burntInLandscape;
    }

    public void setBurntInMobile(String burntInMobile) {
        this.burntInMobile = burntInMobile;
    }

    public void setBurntInPortrait(String burntInPortrait) {
        this.burntInPortrait = burntInPortrait;
    }

    public void setDcgMarkPoster(ImageGroup dcgMarkPoster) {
        this.dcgMarkPoster = dcgMarkPoster;
    }

    public void setKeyArtTabletPortrait(ImageGroup keyArtTabletPortrait) {
        this.keyArtTabletPortrait = keyArtTabletPortrait;
    }

    public void setLogo(ImageGroup logo) {
        this.logo = logo;
    }

    public void setLogoCenter(ImageGroup logoCenter) {
        this.logoCenter = logoCenter;
    }

    public void setMainImage(ImageGroup mainImage) {
        this.mainImage = mainImage;
    }

    public void setPromoImage(String promoImage) {
        this.promoImage = promoImage;
    }

    public void setSeriesDetail(ImageGroup seriesDetail) {
        this.seriesDetail = seriesDetail;
    }

    public void setSeriesList(ImageGroup seriesList) {
        this.seriesList = seriesList;
    }

    public void setSeriesSquare(ImageGroup seriesSquare) {
        this.seriesSquare = seriesSquare;
    }

    public void setShowcase(ImageGroup showcase) {
        this.showcase = showcase;
    }

    public void setShowcaseSquare(ImageGroup showcaseSquare) {
        this.showcaseSquare = showcaseSquare;
    }

    public void setStill(ImageGroup still) {
        this.still = still;
    }

    public void setVideoDetail(ImageGroup videoDetail) {
        this.videoDetail = videoDetail;
    }

    public void setVideoList(ImageGroup videoList) {
        this.videoList = videoList;
    }

}
