/*
 * Holds a mutable set of strings, flags, coordinates and an entitlement list, plus a receiver
 * application id that can also be pushed to the shared CastContext. An instance is made in one of
 * two ways: the nested Builder collects values and create() passes them all to the private
 * all-args constructor, or the CREATOR rebuilds one from a Parcel through the private Parcel
 * constructor. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order. That order is not the order in which the fields are declared. Plain setters change only
 * this object; setReceiverApplicationId with a Context is the one that reaches outside it.
 */
package com.valroto.android.video.player.api.cast.configuration;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import com.google.android.gms.cast.framework.CastContext;

/**
 * Every field has a public setter, so any holder of an instance can change it after create();
 * nothing here copies or locks the values.
 */
public class ReceiverConfiguration implements Parcelable {
  private String adDebugParameter;
  private String googleAdvertisingId;
  private boolean heartbeatOptOut;
  private String iapReceipt;
  private String jwtAccessToken;
  private String lastAnonymousProfileId;
  private String lastKnownProfileId;
  /**
   * Primitive doubles start at 0.0, so a configuration that never had coordinates set reports
   * latitude 0 and longitude 0 rather than an absent value.
   */
  private double latitude;
  private double longitude;
  private String mvpdId;
  /**
   * Held by reference: the setter, the all-args constructor and the getter all pass the same List
   * object, so later edits to the caller's list show up here.
   */
  private List<String> networkEntitlementList;
  private boolean nielsenOptOut;
  private String pageName;
  private String pageType;
  private String privacy;
  /**
   * Boxed so it can hold null as a third state beside true and false. Only true and false survive
   * parcelling.
   */
  private Boolean privacyLat;
  private boolean profileAnonymous;
  private String profileId;
  private String publisherId;
  private String receiverApplicationId;
  private String sourcePlatform;
  private String videoCastSourceBuild;
  private String videoCastSourceName;
  private String videoCastSourcePlatform;
  private String videoCastSourceVersion;

  public String getAdDebugParameter() {
    return adDebugParameter;
  }

  public String getGoogleAdvertisingId() {
    return googleAdvertisingId;
  }

  /**
   * Primitive flag, so it reads false until set; there is no unset state as there is for
   * privacyLat.
   */
  public boolean getHeartbeatOptOut() {
    return heartbeatOptOut;
  }

  @Nullable
  public String getIapReceipt() {
    return iapReceipt;
  }

  @Nullable
  public String getJwtAccessToken() {
    return jwtAccessToken;
  }

  @Nullable
  public String getLastAnonymousProfileId() {
    return lastAnonymousProfileId;
  }

  @Nullable
  public String getLastKnownProfileId() {
    return lastKnownProfileId;
  }

  /**
   * FloatRange is only a lint and IDE hint. Nothing checks it at runtime, so after
   * setLatitude(120) this getter returns 120.
   */
  @FloatRange(from = -90f, to = 90f)
  public double getLatitude() {
    return latitude;
  }

  @FloatRange(from = -180f, to = 180f)
  public double getLongitude() {
    return longitude;
  }

  @Nullable
  public String getMvpdId() {
    return mvpdId;
  }

  @Nullable
  public List<String> getNetworkEntitlementList() {
    return networkEntitlementList;
  }

  public boolean getNielsenOptOut() {
    return nielsenOptOut;
  }

  @Nullable
  public String getPageName() {
    return pageName;
  }

  @Nullable
  public String getPageType() {
    return pageType;
  }

  @Nullable
  public String getPrivacy() {
    return privacy;
  }

  /**
   * May return null, TRUE or FALSE when set directly. After a Parcel round trip a null has become
   * FALSE.
   */
  @Nullable
  public Boolean getPrivacyLat() {
    return privacyLat;
  }

  public boolean getProfileAnonymous() {
    return profileAnonymous;
  }

  @Nullable
  public String getProfileId() {
    return profileId;
  }

  @Nullable
  public String getPublisherId() {
    return publisherId;
  }

  @Nullable
  public String getReceiverApplicationId() {
    return receiverApplicationId;
  }

  @Nullable
  public String getSourcePlatform() {
    return sourcePlatform;
  }

  @Nullable
  public String getVideoCastSourceBuild() {
    return videoCastSourceBuild;
  }

  @Nullable
  public String getVideoCastSourceName() {
    return videoCastSourceName;
  }

  @Nullable
  public String getVideoCastSourcePlatform() {
    return videoCastSourcePlatform;
  }

  @Nullable
  public String getVideoCastSourceVersion() {
    return videoCastSourceVersion;
  }

  public void setAdDebugParameter(String adDebugParameter) {
    this.adDebugParameter = adDebugParameter;
  }

  public void setGoogleAdvertisingId(String googleAdvertisingId) {
    this.googleAdvertisingId = googleAdvertisingId;
  }

  public void setHeartbeatOptOut(boolean heartbeatOptOut) {
    this.heartbeatOptOut = heartbeatOptOut;
  }

  public void setIapReceipt(String iapReceipt) {
    this.iapReceipt = iapReceipt;
  }

  public void setJwtAccessToken(String jwtAccessToken) {
    this.jwtAccessToken = jwtAccessToken;
  }

  public void setLastAnonymousProfileId(String lastAnonymousProfileId) {
    this.lastAnonymousProfileId = lastAnonymousProfileId;
  }

  public void setLastKnownProfileId(String lastKnownProfileId) {
    this.lastKnownProfileId = lastKnownProfileId;
  }

  /**
   * Stored without a range check; the annotation only warns callers at build time.
   */
  public void setLatitude(@FloatRange(from = -90f, to = 90f) double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(@FloatRange(from = -180f, to = 180f) double longitude) {
    this.longitude = longitude;
  }

  public void setMvpdId(String mvpdId) {
    this.mvpdId = mvpdId;
  }

  /**
   * Keeps the given reference; passing null clears the list, and null is also written to and read
   * back from a Parcel as null.
   */
  public void setNetworkEntitlementList(List<String> networkEntitlementList) {
    this.networkEntitlementList = networkEntitlementList;
  }

  public void setNielsenOptOut(boolean nielsenOptOut) {
    this.nielsenOptOut = nielsenOptOut;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  public void setPageType(String pageType) {
    this.pageType = pageType;
  }

  public void setPrivacy(String privacy) {
    this.privacy = privacy;
  }

  /**
   * Accepts null, which writeToParcel turns into the text "null".
   */
  public void setPrivacyLat(Boolean privacyLat) {
    this.privacyLat = privacyLat;
  }

  public void setProfileAnonymous(boolean profileAnonymous) {
    this.profileAnonymous = profileAnonymous;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public void setPublisherId(String publisherId) {
    this.publisherId = publisherId;
  }

  /**
   * Unlike the other setters, this one also pushes the id to the CastContext singleton so the
   * change reaches the cast session. With a null context, or when no controller instance is
   * returned, only the local field is updated. The Builder's version never touches CastContext,
   * so a configuration made by create() carries the id but does not apply it.
   */
  public void setReceiverApplicationId(Context context, String receiverApplicationId) {
    // The field is assigned before the CastContext lookup, so the local value is already set
    // whatever that lookup then does.
    this.receiverApplicationId = receiverApplicationId;

    if (context != null) {
      CastContext castController = CastContext.getSharedInstance(context);

      if (castController != null) {
        castController.setReceiverApplicationId(receiverApplicationId);
      }
    }
  }

  public void setSourcePlatform(String sourcePlatform) {
    this.sourcePlatform = sourcePlatform;
  }

  public void setVideoCastSourceBuild(String videoCastSourceBuild) {
    this.videoCastSourceBuild = videoCastSourceBuild;
  }

  public void setVideoCastSourceName(String videoCastSourceName) {
    this.videoCastSourceName = videoCastSourceName;
  }

  public void setVideoCastSourcePlatform(String videoCastSourcePlatform) {
    this.videoCastSourcePlatform = videoCastSourcePlatform;
  }

  public void setVideoCastSourceVersion(String videoCastSourceVersion) {
    this.videoCastSourceVersion = videoCastSourceVersion;
  }

  @Override
  public int describeContents() {
    // Zero means the flattened form carries no special objects such as file descriptors; every
    // value written below is a plain string, byte, double or string list.
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // A Parcel stores values by position, not by name, so this sequence must match the Parcel
    // constructor line for line. Swapping two string writes would, for example, read
    // receiverApplicationId back into profileId with no error. Note that iapReceipt is written
    // after receiverApplicationId here.
    dest.writeString(adDebugParameter);
    dest.writeString(googleAdvertisingId);
    // Each boolean takes one byte, 1 for true and 0 for false. The reader treats only 1 as true.
    dest.writeByte(heartbeatOptOut ? (byte)1 : (byte)0);
    dest.writeString(jwtAccessToken);
    dest.writeString(lastAnonymousProfileId);
    dest.writeString(lastKnownProfileId);
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeString(mvpdId);
    // writeStringList records the element count first and writes -1 for a null list, so
    // createStringArrayList on the read side can return null again.
    dest.writeStringList(networkEntitlementList);
    dest.writeByte(nielsenOptOut ? (byte)1 : (byte)0);
    dest.writeByte(profileAnonymous ? (byte)1 : (byte)0);
    dest.writeString(profileId);
    dest.writeString(receiverApplicationId);
    dest.writeString(iapReceipt);
    dest.writeString(videoCastSourceBuild);
    dest.writeString(videoCastSourceName);
    dest.writeString(videoCastSourcePlatform);
    dest.writeString(videoCastSourceVersion);
    dest.writeString(sourcePlatform);
    dest.writeString(pageName);
    dest.writeString(pageType);
    dest.writeString(privacy);
    // String.valueOf yields "true", "false" or "null". Boolean.valueOf on the read side is true
    // only for "true", ignoring case, so TRUE and FALSE round-trip but null comes back as FALSE.
    dest.writeString(String.valueOf(privacyLat));
    dest.writeString(publisherId);
  }

  /**
   * The Parcelable machinery finds this static field by the name CREATOR to rebuild instances, so
   * it must stay public, static and named as is.
   */
  public static final Creator<ReceiverConfiguration> CREATOR = new Creator<ReceiverConfiguration>() {
    @Override
    public ReceiverConfiguration createFromParcel(Parcel in) {
      return new ReceiverConfiguration(in);
    }

    @Override
    public ReceiverConfiguration[] newArray(int size) {
      // Returns an array of the requested size whose slots are all null; the caller fills them.
      return new ReceiverConfiguration[size];
    }
  };

  /**
   * Private, so outside code reaches it only through Builder.create(). Its parameters follow the
   * Parcel order rather than the field order, which makes the create() call easy to check against
   * writeToParcel.
   */
  private ReceiverConfiguration(String adDebugParameter,
                                String googleAdvertisingId,
                                boolean heartbeatOptOut,
                                String jwtAccessToken,
                                String lastAnonymousProfileId,
                                String lastKnownProfileId,
                                double latitude,
                                double longitude,
                                String mvpdId,
                                List<String> networkEntitlementList,
                                boolean nielsenOptOut,
                                boolean profileAnonymous,
                                String profileId,
                                String receiverApplicationId,
                                String iapReceipt,
                                String videoCastSourceBuild,
                                String videoCastSourceName,
                                String videoCastSourcePlatform,
                                String videoCastSourceVersion,
                                String sourcePlatform,
                                String pageName,
                                String pageType,
                                String privacy,
                                Boolean privacyLat,
                                String publisherId) throws IllegalArgumentException {
    this.adDebugParameter = adDebugParameter;
    this.googleAdvertisingId = googleAdvertisingId;
    this.heartbeatOptOut = heartbeatOptOut;
    this.jwtAccessToken = jwtAccessToken;
    this.lastAnonymousProfileId = lastAnonymousProfileId;
    this.lastKnownProfileId = lastKnownProfileId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.mvpdId = mvpdId;
    this.networkEntitlementList = networkEntitlementList;
    this.nielsenOptOut = nielsenOptOut;
    this.profileAnonymous = profileAnonymous;
    this.profileId = profileId;
    this.receiverApplicationId = receiverApplicationId;
    this.iapReceipt = iapReceipt;
    this.videoCastSourceBuild = videoCastSourceBuild;
    this.videoCastSourceName = videoCastSourceName;
    this.videoCastSourcePlatform = videoCastSourcePlatform;
    this.videoCastSourceVersion = videoCastSourceVersion;
    this.sourcePlatform = sourcePlatform;
    this.pageName = pageName;
    this.pageType = pageType;
    this.privacy = privacy;
    this.privacyLat = privacyLat;
    this.publisherId = publisherId;
  }

  /**
   * Reads each value in the same position writeToParcel wrote it. Adding a field means adding it
   * at the same spot in both methods.
   */
  private ReceiverConfiguration(Parcel parcel) {
    adDebugParameter = parcel.readString();
    googleAdvertisingId = parcel.readString();
    // Compares against 1, so any other byte, including a corrupt one, reads as false.
    heartbeatOptOut = parcel.readByte() == (byte)1;
    jwtAccessToken = parcel.readString();
    lastAnonymousProfileId = parcel.readString();
    lastKnownProfileId = parcel.readString();
    latitude = parcel.readDouble();
    longitude = parcel.readDouble();
    mvpdId = parcel.readString();
    // Builds a new ArrayList from the parcelled strings. A list that was null when written gives
    // null here.
    networkEntitlementList = parcel.createStringArrayList();
    nielsenOptOut = parcel.readByte() == (byte)1;
    profileAnonymous = parcel.readByte() == (byte)1;
    profileId = parcel.readString();
    receiverApplicationId = parcel.readString();
    iapReceipt = parcel.readString();
    videoCastSourceBuild = parcel.readString();
    videoCastSourceName = parcel.readString();
    videoCastSourcePlatform = parcel.readString();
    videoCastSourceVersion = parcel.readString();
    sourcePlatform = parcel.readString();
    pageName = parcel.readString();
    pageType = parcel.readString();
    privacy = parcel.readString();
    // Parses the text written by String.valueOf; "null" or any text other than "true" in any case
    // gives FALSE.
    privacyLat = Boolean.valueOf(parcel.readString());
    publisherId = parcel.readString();
  }

  /**
   * Collects values through chained setters, then create() turns them into a
   * ReceiverConfiguration. Fields that are never set pass through as null, false or 0.0.
   */
  public static class Builder {
    private String adDebugParameter;
    private String googleAdvertisingId;
    private boolean heartbeatOptOut;
    private String iapReceipt;
    private String jwtAccessToken;
    private String lastAnonymousProfileId;
    private String lastKnownProfileId;
    private String mvpdId;
    private List<String> networkEntitlementList;
    private boolean nielsenOptOut;
    private String pageName;
    private String pageType;
    private String privacy;
    private Boolean privacyLat;
    private boolean profileAnonymous;
    private String profileId;
    private String publisherId;
    private String receiverApplicationId;
    private String videoCastSourceBuild;
    private String videoCastSourceName;
    private String videoCastSourcePlatform;
    private String videoCastSourceVersion;
    private String sourcePlatform;

    /**
     * The explicit zero matches the Java default, so a build without setLatitude or setLongitude
     * yields coordinates 0, 0.
     */
    private double latitude = 0d;
    private double longitude = 0d;

    @NonNull
    public ReceiverConfiguration create() {
      // Each call makes a new configuration from the Builder's current values, so one Builder can
      // produce several. All of those configurations share the same networkEntitlementList
      // reference.
      return new ReceiverConfiguration(
          adDebugParameter,
          googleAdvertisingId,
          heartbeatOptOut,
          jwtAccessToken,
          lastAnonymousProfileId,
          lastKnownProfileId,
          latitude,
          longitude,
          mvpdId,
          networkEntitlementList,
          nielsenOptOut,
          profileAnonymous,
          profileId,
          receiverApplicationId,
          iapReceipt,
          videoCastSourceBuild,
          videoCastSourceName,
          videoCastSourcePlatform,
          videoCastSourceVersion,
          sourcePlatform,
          pageName,
          pageType,
          privacy,
          privacyLat,
          publisherId);
    }

    @NonNull
    public Builder setAdDebugParameter(String adDebugParameter) {
      this.adDebugParameter = adDebugParameter;
      // Returning the Builder lets calls chain, such as new
      // Builder().setAdDebugParameter(a).setProfileId(b).create().
      return Builder.this;
    }

    @NonNull
    public Builder setGoogleAdvertisingId(String googleAdvertisingId) {
      this.googleAdvertisingId = googleAdvertisingId;
      return Builder.this;
    }

    @NonNull
    public Builder setHeartbeatOptOut(boolean heartbeatOptOut) {
      this.heartbeatOptOut = heartbeatOptOut;
      return Builder.this;
    }

    @NonNull
    public Builder setIapReceipt(String iapReceipt) {
      this.iapReceipt = iapReceipt;
      return Builder.this;
    }

    @NonNull
    public Builder setJwtAccessToken(String jwtAccessToken) {
      this.jwtAccessToken = jwtAccessToken;
      return Builder.this;
    }

    @NonNull
    public Builder setLastAnonymousProfileId(String lastAnonymousProfileId) {
      this.lastAnonymousProfileId = lastAnonymousProfileId;
      return Builder.this;
    }

    @NonNull
    public Builder setLastKnownProfileId(String lastKnownProfileId) {
      this.lastKnownProfileId = lastKnownProfileId;
      return Builder.this;
    }

    @NonNull
    public Builder setLatitude(@FloatRange(from = -90f, to = 90f) double latitude) {
      // No range check here either; whatever double is passed reaches the configuration unchanged.
      this.latitude = latitude;
      return Builder.this;
    }

    @NonNull
    public Builder setLongitude(@FloatRange(from = -180f, to = 180f) double longitude) {
      this.longitude = longitude;
      return Builder.this;
    }

    @NonNull
    public Builder setMvpdId(String mvpdId) {
      this.mvpdId = mvpdId;
      return Builder.this;
    }

    @NonNull
    public Builder setNetworkEntitlementList(List<String> networkEntitlementList) {
      // The reference given here is the one create() hands on, so the caller should not reuse the
      // list for something else.
      this.networkEntitlementList = networkEntitlementList;
      return Builder.this;
    }

    @NonNull
    public Builder setNielsenOptOut(boolean nielsenOptOut) {
      this.nielsenOptOut = nielsenOptOut;
      return Builder.this;
    }

    @NonNull
    public Builder setPageName(String pageName) {
      this.pageName = pageName;
      return Builder.this;
    }

    @NonNull
    public Builder setPageType(String pageType) {
      this.pageType = pageType;
      return Builder.this;
    }

    @NonNull
    public Builder setPrivacy(String privacy) {
      this.privacy = privacy;
      return Builder.this;
    }

    @NonNull
    public Builder setPrivacyLat(Boolean privacyLat) {
      // Null is allowed and stays null in the built configuration until it is parcelled.
      this.privacyLat = privacyLat;
      return Builder.this;
    }

    @NonNull
    public Builder setProfileAnonymous(boolean profileAnonymous) {
      // Flag defaults to false when never set, matching the outer class's primitive default.
      this.profileAnonymous = profileAnonymous;
      return Builder.this;
    }

    @NonNull
    public Builder setProfileId(String profileId) {
      this.profileId = profileId;
      return Builder.this;
    }

    @NonNull
    public Builder setPublisherId(String publisherId) {
      this.publisherId = publisherId;
      return Builder.this;
    }

    @NonNull
    public Builder setReceiverApplicationId(String receiverApplicationId) {
      this.receiverApplicationId = receiverApplicationId;
      return Builder.this;
    }

    @NonNull
    public Builder setSourcePlatform(String sourcePlatform) {
      this.sourcePlatform = sourcePlatform;
      return Builder.this;
    }

    @NonNull
    public Builder setVideoCastSourceBuild(String videoCastSourceBuild) {
      this.videoCastSourceBuild = videoCastSourceBuild;
      return Builder.this;
    }

    @NonNull
    public Builder setVideoCastSourceName(String videoCastSourceName) {
      this.videoCastSourceName = videoCastSourceName;
      return Builder.this;
    }

    @NonNull
    public Builder setVideoCastSourcePlatform(String videoCastSourcePlatform) {
      this.videoCastSourcePlatform = videoCastSourcePlatform;
      return Builder.this;
    }

    @NonNull
    public Builder setVideoCastSourceVersion(String videoCastSourceVersion) {
      // Like every setter here it overwrites any earlier value, so the last call before create()
      // decides what the configuration holds.
      this.videoCastSourceVersion = videoCastSourceVersion;
      return Builder.this;
    }
  }
}
