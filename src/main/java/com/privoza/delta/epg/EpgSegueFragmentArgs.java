/*
 * Converts a fixed set of screen arguments between an Android Bundle and typed fields, and back.
 * fromBundle reads and checks every key, and toBundle writes every field back under the same keys.
 * The nested Builder assembles or edits an instance in code. The constructor is private and the
 * class has no setters, so instances come only from fromBundle or Builder.build and are not
 * changed through this class afterwards. Every key is required on read and most values may be
 * null, but the playback value must be present and non-null. equals, hashCode and toString cover
 * the same fields in the same order as the Bundle keys.
 */
package com.privoza.delta.epg;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util6.DisplaySubtext;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;

/**
 * The key strings used in fromBundle and toBundle must match exactly. If a key is renamed in one
 * place but not the other, every later fromBundle on a Bundle from toBundle throws for that key.
 * Three keys are upper-case and differ in spelling from their field names.
 */
public class EpgSegueFragmentArgs {
  /**
   * The booleans and the numeric fields below hold false or 0 only until fromBundle or build
   * assigns them, and both of those assign every field.
   */
  private boolean hasAuthorizationError;
  private boolean isUserEntitled;
  private boolean isRestrictedContent;
  /**
   * All String fields are nullable. fromBundle requires their keys to be present but accepts null
   * values under them.
   */
  @Nullable
  private String callSign;
  @Nullable
  private String seriesName;
  @Nullable
  private String description;
  @Nullable
  private String videoType;
  /**
   * Read with getLong and written with putLong. It is folded from 64 to 32 bits in hashCode.
   */
  private long startDate;
  /**
   * No range check is applied anywhere in this class, so negative values pass through fromBundle,
   * the Builder and toBundle unchanged.
   */
  private int collectionIndex;
  @Nullable
  private String collectionTitle;
  @Nullable
  private String collectionItemVideoTitle;
  @Nullable
  private String sportTag;
  @Nullable
  private String collectionItemUid;
  /**
   * This is the one argument checked for null. fromBundle, the Builder's full constructor and its
   * setter reject null, which lets the getters promise a non-null value.
   */
  @NonNull
  private PlaybackTypeWithData playbackTypeWithData;
  @Nullable
  private DisplaySubtext displaySubtext;
  @Nullable
  private String extraRecommendationId;
  /**
   * Has the same type as displaySubtext but a different key. Swapping the two keys in one
   * direction would silently swap the values rather than fail.
   */
  @Nullable
  private DisplaySubtext metadata;
  private int collectionItemIndex;
  @Nullable
  private String collectionItemSeriesName;
  @Nullable
  private String collectionItemVideoType;
  @Nullable
  private String networkLogo;
  @Nullable
  private String name;
  @Nullable
  private String collectionItemGuid;
  @Nullable
  private String collectionItemShowCode;
  @Nullable
  private String actorsList;
  @Nullable
  private String collectionItemId;

  /**
   * Being private keeps creation inside fromBundle and Builder.build, and each of them fills every
   * field before returning.
   */
  private EpgSegueFragmentArgs() {
  }

  /**
   * Reads the keys in a fixed order and throws IllegalArgumentException at the first missing one.
   * A Bundle lacking several keys therefore reports only the earliest key in this order. The check
   * is on the key, not the value: a key stored with null passes, and the nullable field then comes
   * back null.
   */
  @NonNull
  public static EpgSegueFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // __result is returned only after every key has passed. If any check throws, the partly filled
    // object is dropped.
    EpgSegueFragmentArgs __result = new EpgSegueFragmentArgs();
    // Parcelable values such as PlaybackTypeWithData and DisplaySubtext are unmarshalled
    // with this class loader. Without it, reading an app-defined Parcelable can fail with a
    // class-not-found error.
    bundle.setClassLoader(EpgSegueFragmentArgs.class.getClassLoader());
    // The containsKey guard is needed because getBoolean returns false for an absent key, which
    // would look the same as a stored false.
    if (bundle.containsKey("has_authorization_error")) {
      boolean hasAuthorizationError = bundle.getBoolean("has_authorization_error");
      __result.hasAuthorizationError = hasAuthorizationError;
    } else {
      throw new IllegalArgumentException("Required argument \"has_authorization_error\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("is_user_entitled")) {
      boolean isUserEntitled = bundle.getBoolean("is_user_entitled");
      __result.isUserEntitled = isUserEntitled;
    } else {
      throw new IllegalArgumentException("Required argument \"is_user_entitled\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("is_restricted_content")) {
      boolean isRestrictedContent = bundle.getBoolean("is_restricted_content");
      __result.isRestrictedContent = isRestrictedContent;
    } else {
      throw new IllegalArgumentException("Required argument \"is_restricted_content\" is missing and does not have an android:defaultValue");
    }
    // For strings this separates an absent key from a key stored with null. toBundle writes null
    // strings as present keys, so a Bundle produced by toBundle always passes these checks.
    if (bundle.containsKey("call_sign")) {
      String callSign = bundle.getString("call_sign");
      __result.callSign = callSign;
    } else {
      throw new IllegalArgumentException("Required argument \"call_sign\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("series_name")) {
      String seriesName = bundle.getString("series_name");
      __result.seriesName = seriesName;
    } else {
      throw new IllegalArgumentException("Required argument \"series_name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("description")) {
      String description = bundle.getString("description");
      __result.description = description;
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("video_type")) {
      String videoType = bundle.getString("video_type");
      __result.videoType = videoType;
    } else {
      throw new IllegalArgumentException("Required argument \"video_type\" is missing and does not have an android:defaultValue");
    }
    // getLong returns 0 for an absent key, the same as a real 0, so the presence check is what
    // makes the argument required.
    if (bundle.containsKey("start_date")) {
      long startDate = bundle.getLong("start_date");
      __result.startDate = startDate;
    } else {
      throw new IllegalArgumentException("Required argument \"start_date\" is missing and does not have an android:defaultValue");
    }
    // Without this check a missing index would silently read as 0, which is the first position,
    // instead of raising an error.
    if (bundle.containsKey("collection_index")) {
      int collectionIndex = bundle.getInt("collection_index");
      __result.collectionIndex = collectionIndex;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_index\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("collection_title")) {
      String collectionTitle = bundle.getString("collection_title");
      __result.collectionTitle = collectionTitle;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("collection_item_video_title")) {
      String collectionItemVideoTitle = bundle.getString("collection_item_video_title");
      __result.collectionItemVideoTitle = collectionItemVideoTitle;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_item_video_title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sport_tag")) {
      String sportTag = bundle.getString("sport_tag");
      __result.sportTag = sportTag;
    } else {
      throw new IllegalArgumentException("Required argument \"sport_tag\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("collection_item_uid")) {
      String collectionItemUid = bundle.getString("collection_item_uid");
      __result.collectionItemUid = collectionItemUid;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_item_uid\" is missing and does not have an android:defaultValue");
    }
    // Unlike the other object values, this one must also be non-null. A key present but holding
    // null throws with a different message from a missing key, so the two failures can be told
    // apart.
    if (bundle.containsKey("EXTRA_PLAYBACK_TYPE_WITH_DATA")) {
      PlaybackTypeWithData playbackTypeWithData = (PlaybackTypeWithData) bundle.getParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA");
      if (playbackTypeWithData == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_PLAYBACK_TYPE_WITH_DATA\" is marked as non-null but was passed a null value.");
      }
      __result.playbackTypeWithData = playbackTypeWithData;
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_PLAYBACK_TYPE_WITH_DATA\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("display_subtext")) {
      // A null value is kept as null here. A non-DisplaySubtext value under this key fails
      // the cast.
      DisplaySubtext displaySubtext = (DisplaySubtext) bundle.getParcelable("display_subtext");
      __result.displaySubtext = displaySubtext;
    } else {
      throw new IllegalArgumentException("Required argument \"display_subtext\" is missing and does not have an android:defaultValue");
    }
    // This key is upper-case, unlike its neighbours. toBundle writes the same spelling, and the
    // two must stay in step.
    if (bundle.containsKey("EXTRA_RECOMMENDATION_ID")) {
      String extraRecommendationId = bundle.getString("EXTRA_RECOMMENDATION_ID");
      __result.extraRecommendationId = extraRecommendationId;
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_RECOMMENDATION_ID\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("metadata")) {
      // Read with the same DisplaySubtext cast as display_subtext and, like it, kept as null when
      // the stored value is null.
      DisplaySubtext metadata = (DisplaySubtext) bundle.getParcelable("metadata");
      __result.metadata = metadata;
    } else {
      throw new IllegalArgumentException("Required argument \"metadata\" is missing and does not have an android:defaultValue");
    }
    // As with collection_index, getInt would give 0 for a missing key, so the guard is what
    // catches an absent index.
    if (bundle.containsKey("collection_item_index")) {
      int collectionItemIndex = bundle.getInt("collection_item_index");
      __result.collectionItemIndex = collectionItemIndex;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_item_index\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("collection_item_series_name")) {
      String collectionItemSeriesName = bundle.getString("collection_item_series_name");
      __result.collectionItemSeriesName = collectionItemSeriesName;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_item_series_name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("collection_item_video_type")) {
      String collectionItemVideoType = bundle.getString("collection_item_video_type");
      __result.collectionItemVideoType = collectionItemVideoType;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_item_video_type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("network_logo")) {
      String networkLogo = bundle.getString("network_logo");
      __result.networkLogo = networkLogo;
    } else {
      throw new IllegalArgumentException("Required argument \"network_logo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("name")) {
      String name = bundle.getString("name");
      __result.name = name;
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("collection_item_guid")) {
      String collectionItemGuid = bundle.getString("collection_item_guid");
      __result.collectionItemGuid = collectionItemGuid;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_item_guid\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("collection_item_show_code")) {
      String collectionItemShowCode = bundle.getString("collection_item_show_code");
      __result.collectionItemShowCode = collectionItemShowCode;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_item_show_code\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("actors_list")) {
      String actorsList = bundle.getString("actors_list");
      __result.actorsList = actorsList;
    } else {
      throw new IllegalArgumentException("Required argument \"actors_list\" is missing and does not have an android:defaultValue");
    }
    // This is the last key checked. The object is returned only when it and every earlier key were
    // present.
    if (bundle.containsKey("collection_item_id")) {
      String collectionItemId = bundle.getString("collection_item_id");
      __result.collectionItemId = collectionItemId;
    } else {
      throw new IllegalArgumentException("Required argument \"collection_item_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * The getters return the stored reference itself, and nothing in this class copies the object
   * values. The same instances are therefore shared with the Bundle or Builder that supplied them.
   */
  public boolean getHasAuthorizationError() {
    return this.hasAuthorizationError;
  }

  public boolean getIsUserEntitled() {
    return this.isUserEntitled;
  }

  public boolean getIsRestrictedContent() {
    return this.isRestrictedContent;
  }

  @Nullable
  public String getCallSign() {
    return this.callSign;
  }

  @Nullable
  public String getSeriesName() {
    return this.seriesName;
  }

  @Nullable
  public String getDescription() {
    return this.description;
  }

  @Nullable
  public String getVideoType() {
    return this.videoType;
  }

  public long getStartDate() {
    return this.startDate;
  }

  public int getCollectionIndex() {
    return this.collectionIndex;
  }

  @Nullable
  public String getCollectionTitle() {
    return this.collectionTitle;
  }

  @Nullable
  public String getCollectionItemVideoTitle() {
    return this.collectionItemVideoTitle;
  }

  @Nullable
  public String getSportTag() {
    return this.sportTag;
  }

  @Nullable
  public String getCollectionItemUid() {
    return this.collectionItemUid;
  }

  /**
   * Named after the Bundle key rather than the field. It is non-null because fromBundle and the
   * Builder's full constructor and setter all reject null for this value.
   */
  @NonNull
  public PlaybackTypeWithData getEXTRAPLAYBACKTYPEWITHDATA() {
    return this.playbackTypeWithData;
  }

  @Nullable
  public DisplaySubtext getDisplaySubtext() {
    return this.displaySubtext;
  }

  /**
   * Also named after its upper-case key. Unlike the playback getter, it may return null.
   */
  @Nullable
  public String getEXTRARECOMMENDATIONID() {
    return this.extraRecommendationId;
  }

  @Nullable
  public DisplaySubtext getMetadata() {
    return this.metadata;
  }

  public int getCollectionItemIndex() {
    return this.collectionItemIndex;
  }

  @Nullable
  public String getCollectionItemSeriesName() {
    return this.collectionItemSeriesName;
  }

  @Nullable
  public String getCollectionItemVideoType() {
    return this.collectionItemVideoType;
  }

  @Nullable
  public String getNetworkLogo() {
    return this.networkLogo;
  }

  @Nullable
  public String getName() {
    return this.name;
  }

  @Nullable
  public String getCollectionItemGuid() {
    return this.collectionItemGuid;
  }

  @Nullable
  public String getCollectionItemShowCode() {
    return this.collectionItemShowCode;
  }

  @Nullable
  public String getActorsList() {
    return this.actorsList;
  }

  @Nullable
  public String getCollectionItemId() {
    return this.collectionItemId;
  }

  /**
   * Creates a new Bundle on each call and writes every field, nulls included. Passing the result
   * back to fromBundle therefore finds every key and fills every field again.
   */
  @NonNull
  public Bundle toBundle() {
    // The returned Bundle belongs to the caller. A second call returns a separate Bundle, so
    // changing one does not affect the other.
    Bundle __outBundle = new Bundle();
    __outBundle.putBoolean("has_authorization_error", this.hasAuthorizationError);
    __outBundle.putBoolean("is_user_entitled", this.isUserEntitled);
    __outBundle.putBoolean("is_restricted_content", this.isRestrictedContent);
    __outBundle.putString("call_sign", this.callSign);
    __outBundle.putString("series_name", this.seriesName);
    __outBundle.putString("description", this.description);
    __outBundle.putString("video_type", this.videoType);
    __outBundle.putLong("start_date", this.startDate);
    __outBundle.putInt("collection_index", this.collectionIndex);
    __outBundle.putString("collection_title", this.collectionTitle);
    __outBundle.putString("collection_item_video_title", this.collectionItemVideoTitle);
    __outBundle.putString("sport_tag", this.sportTag);
    __outBundle.putString("collection_item_uid", this.collectionItemUid);
    // Stored under the same key that fromBundle reads and checks for non-null. Because this field
    // is non-null, a round trip through fromBundle does not throw here.
    __outBundle.putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", this.playbackTypeWithData);
    __outBundle.putParcelable("display_subtext", this.displaySubtext);
    __outBundle.putString("EXTRA_RECOMMENDATION_ID", this.extraRecommendationId);
    __outBundle.putParcelable("metadata", this.metadata);
    __outBundle.putInt("collection_item_index", this.collectionItemIndex);
    __outBundle.putString("collection_item_series_name", this.collectionItemSeriesName);
    __outBundle.putString("collection_item_video_type", this.collectionItemVideoType);
    __outBundle.putString("network_logo", this.networkLogo);
    __outBundle.putString("name", this.name);
    __outBundle.putString("collection_item_guid", this.collectionItemGuid);
    __outBundle.putString("collection_item_show_code", this.collectionItemShowCode);
    __outBundle.putString("actors_list", this.actorsList);
    __outBundle.putString("collection_item_id", this.collectionItemId);
    return __outBundle;
  }

  /**
   * Requires an exact class match, then compares the fields in declaration order and returns false
   * at the first difference. Two instances built from the same values compare equal. The two
   * Parcelable types are compared with their own equals.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // A null argument or another class returns false before the cast, so the cast below cannot
    // fail.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EpgSegueFragmentArgs that = (EpgSegueFragmentArgs) object;
    // Primitive fields, meaning the three booleans, the long and both ints, are compared directly
    // with !=.
    if (this.hasAuthorizationError != that.hasAuthorizationError) {
      return false;
    }
    if (this.isUserEntitled != that.isUserEntitled) {
      return false;
    }
    if (this.isRestrictedContent != that.isRestrictedContent) {
      return false;
    }
    // Null-aware comparison: equal when both values are null, unequal when exactly one is null,
    // and otherwise decided by String.equals.
    if (this.callSign != null ? !this.callSign.equals(that.callSign) : that.callSign != null) {
      return false;
    }
    if (this.seriesName != null ? !this.seriesName.equals(that.seriesName) : that.seriesName != null) {
      return false;
    }
    if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
      return false;
    }
    if (this.videoType != null ? !this.videoType.equals(that.videoType) : that.videoType != null) {
      return false;
    }
    if (this.startDate != that.startDate) {
      return false;
    }
    if (this.collectionIndex != that.collectionIndex) {
      return false;
    }
    if (this.collectionTitle != null ? !this.collectionTitle.equals(that.collectionTitle) : that.collectionTitle != null) {
      return false;
    }
    if (this.collectionItemVideoTitle != null ? !this.collectionItemVideoTitle.equals(that.collectionItemVideoTitle) : that.collectionItemVideoTitle != null) {
      return false;
    }
    if (this.sportTag != null ? !this.sportTag.equals(that.sportTag) : that.sportTag != null) {
      return false;
    }
    if (this.collectionItemUid != null ? !this.collectionItemUid.equals(that.collectionItemUid) : that.collectionItemUid != null) {
      return false;
    }
    // Follows the same null-aware pattern for the Parcelable values, so their equality rests on
    // how PlaybackTypeWithData and DisplaySubtext define equals.
    if (this.playbackTypeWithData != null ? !this.playbackTypeWithData.equals(that.playbackTypeWithData) : that.playbackTypeWithData != null) {
      return false;
    }
    if (this.displaySubtext != null ? !this.displaySubtext.equals(that.displaySubtext) : that.displaySubtext != null) {
      return false;
    }
    if (this.extraRecommendationId != null ? !this.extraRecommendationId.equals(that.extraRecommendationId) : that.extraRecommendationId != null) {
      return false;
    }
    if (this.metadata != null ? !this.metadata.equals(that.metadata) : that.metadata != null) {
      return false;
    }
    if (this.collectionItemIndex != that.collectionItemIndex) {
      return false;
    }
    if (this.collectionItemSeriesName != null ? !this.collectionItemSeriesName.equals(that.collectionItemSeriesName) : that.collectionItemSeriesName != null) {
      return false;
    }
    if (this.collectionItemVideoType != null ? !this.collectionItemVideoType.equals(that.collectionItemVideoType) : that.collectionItemVideoType != null) {
      return false;
    }
    if (this.networkLogo != null ? !this.networkLogo.equals(that.networkLogo) : that.networkLogo != null) {
      return false;
    }
    if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
      return false;
    }
    if (this.collectionItemGuid != null ? !this.collectionItemGuid.equals(that.collectionItemGuid) : that.collectionItemGuid != null) {
      return false;
    }
    if (this.collectionItemShowCode != null ? !this.collectionItemShowCode.equals(that.collectionItemShowCode) : that.collectionItemShowCode != null) {
      return false;
    }
    if (this.actorsList != null ? !this.actorsList.equals(that.actorsList) : that.actorsList != null) {
      return false;
    }
    if (this.collectionItemId != null ? !this.collectionItemId.equals(that.collectionItemId) : that.collectionItemId != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the same fields that equals compares, in the same order, with multiplier 31, so equal
   * instances get equal hashes. int overflow wraps silently. Example: starting at 1,
   * hasAuthorizationError true gives 31*1+1 = 32, isUserEntitled false gives 31*32+0 = 992, and
   * isRestrictedContent true gives 31*992+1 = 30753.
   */
  @Override
  public int hashCode() {
    int result = 1;
    // Each boolean contributes 1 for true and 0 for false.
    result = 31 * result + (hasAuthorizationError ? 1 : 0);
    result = 31 * result + (isUserEntitled ? 1 : 0);
    result = 31 * result + (isRestrictedContent ? 1 : 0);
    // A null field contributes 0, so an instance whose strings are all null still hashes
    // deterministically.
    result = 31 * result + (callSign != null ? callSign.hashCode() : 0);
    result = 31 * result + (seriesName != null ? seriesName.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (videoType != null ? videoType.hashCode() : 0);
    // Folds the 64-bit value into 32 bits by XOR of its high and low halves. Example: startDate
    // 0x100000002 has high half 1 and low half 2, so this line adds 1 ^ 2 = 3 after the multiply.
    result = 31 * result + (int) (startDate ^ (startDate >>> 32));
    result = 31 * result + collectionIndex;
    result = 31 * result + (collectionTitle != null ? collectionTitle.hashCode() : 0);
    result = 31 * result + (collectionItemVideoTitle != null ? collectionItemVideoTitle.hashCode() : 0);
    result = 31 * result + (sportTag != null ? sportTag.hashCode() : 0);
    result = 31 * result + (collectionItemUid != null ? collectionItemUid.hashCode() : 0);
    result = 31 * result + (playbackTypeWithData != null ? playbackTypeWithData.hashCode() : 0);
    result = 31 * result + (displaySubtext != null ? displaySubtext.hashCode() : 0);
    result = 31 * result + (extraRecommendationId != null ? extraRecommendationId.hashCode() : 0);
    result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
    result = 31 * result + collectionItemIndex;
    result = 31 * result + (collectionItemSeriesName != null ? collectionItemSeriesName.hashCode() : 0);
    result = 31 * result + (collectionItemVideoType != null ? collectionItemVideoType.hashCode() : 0);
    result = 31 * result + (networkLogo != null ? networkLogo.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (collectionItemGuid != null ? collectionItemGuid.hashCode() : 0);
    result = 31 * result + (collectionItemShowCode != null ? collectionItemShowCode.hashCode() : 0);
    result = 31 * result + (actorsList != null ? actorsList.hashCode() : 0);
    result = 31 * result + (collectionItemId != null ? collectionItemId.hashCode() : 0);
    return result;
  }

  /**
   * Concatenates every field with its value, and null values print as the text null. The two
   * upper-case labels follow the getter names rather than the field names.
   */
  @Override
  public String toString() {
    return "EpgSegueFragmentArgs{"
        + "hasAuthorizationError=" + hasAuthorizationError
        + ", isUserEntitled=" + isUserEntitled
        + ", isRestrictedContent=" + isRestrictedContent
        + ", callSign=" + callSign
        + ", seriesName=" + seriesName
        + ", description=" + description
        + ", videoType=" + videoType
        + ", startDate=" + startDate
        + ", collectionIndex=" + collectionIndex
        + ", collectionTitle=" + collectionTitle
        + ", collectionItemVideoTitle=" + collectionItemVideoTitle
        + ", sportTag=" + sportTag
        + ", collectionItemUid=" + collectionItemUid
        + ", EXTRAPLAYBACKTYPEWITHDATA=" + playbackTypeWithData
        + ", displaySubtext=" + displaySubtext
        + ", EXTRARECOMMENDATIONID=" + extraRecommendationId
        + ", metadata=" + metadata
        + ", collectionItemIndex=" + collectionItemIndex
        + ", collectionItemSeriesName=" + collectionItemSeriesName
        + ", collectionItemVideoType=" + collectionItemVideoType
        + ", networkLogo=" + networkLogo
        + ", name=" + name
        + ", collectionItemGuid=" + collectionItemGuid
        + ", collectionItemShowCode=" + collectionItemShowCode
        + ", actorsList=" + actorsList
        + ", collectionItemId=" + collectionItemId
        + "}";
  }

  /**
   * A mutable staging copy of the same fields. build copies them into a new instance each time, so
   * one Builder can be reused and later setter calls do not change instances already built. Object
   * values are still shared by reference between the Builder and what it builds.
   */
  public static class Builder {
    private boolean hasAuthorizationError;
    private boolean isUserEntitled;
    private boolean isRestrictedContent;
    @Nullable
    private String callSign;
    @Nullable
    private String seriesName;
    @Nullable
    private String description;
    @Nullable
    private String videoType;
    private long startDate;
    private int collectionIndex;
    @Nullable
    private String collectionTitle;
    @Nullable
    private String collectionItemVideoTitle;
    @Nullable
    private String sportTag;
    @Nullable
    private String collectionItemUid;
    /**
     * Both constructors assign this field. The full constructor checks for null first, and the
     * copy constructor takes the value from an existing instance.
     */
    @NonNull
    private PlaybackTypeWithData playbackTypeWithData;
    @Nullable
    private DisplaySubtext displaySubtext;
    @Nullable
    private String extraRecommendationId;
    @Nullable
    private DisplaySubtext metadata;
    private int collectionItemIndex;
    @Nullable
    private String collectionItemSeriesName;
    @Nullable
    private String collectionItemVideoType;
    @Nullable
    private String networkLogo;
    @Nullable
    private String name;
    @Nullable
    private String collectionItemGuid;
    @Nullable
    private String collectionItemShowCode;
    @Nullable
    private String actorsList;
    @Nullable
    private String collectionItemId;

    /**
     * Starts from an existing instance so a caller can change a few fields and build a new one.
     * The original is only read here, never written. The playback value is copied without a check
     * because it comes from an instance that already holds a checked value.
     */
    public Builder(@NonNull EpgSegueFragmentArgs original) {
      this.hasAuthorizationError = original.hasAuthorizationError;
      this.isUserEntitled = original.isUserEntitled;
      this.isRestrictedContent = original.isRestrictedContent;
      this.callSign = original.callSign;
      this.seriesName = original.seriesName;
      this.description = original.description;
      this.videoType = original.videoType;
      this.startDate = original.startDate;
      this.collectionIndex = original.collectionIndex;
      this.collectionTitle = original.collectionTitle;
      this.collectionItemVideoTitle = original.collectionItemVideoTitle;
      this.sportTag = original.sportTag;
      this.collectionItemUid = original.collectionItemUid;
      this.playbackTypeWithData = original.playbackTypeWithData;
      this.displaySubtext = original.displaySubtext;
      this.extraRecommendationId = original.extraRecommendationId;
      this.metadata = original.metadata;
      this.collectionItemIndex = original.collectionItemIndex;
      this.collectionItemSeriesName = original.collectionItemSeriesName;
      this.collectionItemVideoType = original.collectionItemVideoType;
      this.networkLogo = original.networkLogo;
      this.name = original.name;
      this.collectionItemGuid = original.collectionItemGuid;
      this.collectionItemShowCode = original.collectionItemShowCode;
      this.actorsList = original.actorsList;
      this.collectionItemId = original.collectionItemId;
    }

    /**
     * Takes every field in Bundle-key order, and only playbackTypeWithData is checked. The earlier
     * fields are assigned before that check, but a failing check throws out of the constructor, so
     * no Builder is returned.
     */
    public Builder(boolean hasAuthorizationError, boolean isUserEntitled, boolean isRestrictedContent, @Nullable String callSign, @Nullable String seriesName, @Nullable String description, @Nullable String videoType, long startDate, int collectionIndex, @Nullable String collectionTitle, @Nullable String collectionItemVideoTitle, @Nullable String sportTag, @Nullable String collectionItemUid, @NonNull PlaybackTypeWithData playbackTypeWithData, @Nullable DisplaySubtext displaySubtext, @Nullable String extraRecommendationId, @Nullable DisplaySubtext metadata, int collectionItemIndex, @Nullable String collectionItemSeriesName, @Nullable String collectionItemVideoType, @Nullable String networkLogo, @Nullable String name, @Nullable String collectionItemGuid, @Nullable String collectionItemShowCode, @Nullable String actorsList, @Nullable String collectionItemId) {
      this.hasAuthorizationError = hasAuthorizationError;
      this.isUserEntitled = isUserEntitled;
      this.isRestrictedContent = isRestrictedContent;
      this.callSign = callSign;
      this.seriesName = seriesName;
      this.description = description;
      this.videoType = videoType;
      this.startDate = startDate;
      this.collectionIndex = collectionIndex;
      this.collectionTitle = collectionTitle;
      this.collectionItemVideoTitle = collectionItemVideoTitle;
      this.sportTag = sportTag;
      this.collectionItemUid = collectionItemUid;
      if (playbackTypeWithData == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_PLAYBACK_TYPE_WITH_DATA\" is marked as non-null but was passed a null value.");
      }
      this.playbackTypeWithData = playbackTypeWithData;
      this.displaySubtext = displaySubtext;
      this.extraRecommendationId = extraRecommendationId;
      this.metadata = metadata;
      this.collectionItemIndex = collectionItemIndex;
      this.collectionItemSeriesName = collectionItemSeriesName;
      this.collectionItemVideoType = collectionItemVideoType;
      this.networkLogo = networkLogo;
      this.name = name;
      this.collectionItemGuid = collectionItemGuid;
      this.collectionItemShowCode = collectionItemShowCode;
      this.actorsList = actorsList;
      this.collectionItemId = collectionItemId;
    }

    /**
     * Performs no checks of its own. It relies on the constructors and
     * setEXTRAPLAYBACKTYPEWITHDATA to keep the playback value non-null. Each call returns a
     * distinct instance, even if nothing changed between calls.
     */
    @NonNull
    public EpgSegueFragmentArgs build() {
      EpgSegueFragmentArgs result = new EpgSegueFragmentArgs();
      result.hasAuthorizationError = this.hasAuthorizationError;
      result.isUserEntitled = this.isUserEntitled;
      result.isRestrictedContent = this.isRestrictedContent;
      result.callSign = this.callSign;
      result.seriesName = this.seriesName;
      result.description = this.description;
      result.videoType = this.videoType;
      result.startDate = this.startDate;
      result.collectionIndex = this.collectionIndex;
      result.collectionTitle = this.collectionTitle;
      result.collectionItemVideoTitle = this.collectionItemVideoTitle;
      result.sportTag = this.sportTag;
      result.collectionItemUid = this.collectionItemUid;
      result.playbackTypeWithData = this.playbackTypeWithData;
      result.displaySubtext = this.displaySubtext;
      result.extraRecommendationId = this.extraRecommendationId;
      result.metadata = this.metadata;
      result.collectionItemIndex = this.collectionItemIndex;
      result.collectionItemSeriesName = this.collectionItemSeriesName;
      result.collectionItemVideoType = this.collectionItemVideoType;
      result.networkLogo = this.networkLogo;
      result.name = this.name;
      result.collectionItemGuid = this.collectionItemGuid;
      result.collectionItemShowCode = this.collectionItemShowCode;
      result.actorsList = this.actorsList;
      result.collectionItemId = this.collectionItemId;
      return result;
    }

    /**
     * Setters return this so calls can be chained. Apart from the playback setter, they accept any
     * value of their type, including negative numbers and null strings.
     */
    @NonNull
    public Builder setHasAuthorizationError(boolean hasAuthorizationError) {
      this.hasAuthorizationError = hasAuthorizationError;
      return this;
    }

    @NonNull
    public Builder setIsUserEntitled(boolean isUserEntitled) {
      this.isUserEntitled = isUserEntitled;
      return this;
    }

    @NonNull
    public Builder setIsRestrictedContent(boolean isRestrictedContent) {
      this.isRestrictedContent = isRestrictedContent;
      return this;
    }

    @NonNull
    public Builder setCallSign(@Nullable String callSign) {
      this.callSign = callSign;
      return this;
    }

    @NonNull
    public Builder setSeriesName(@Nullable String seriesName) {
      this.seriesName = seriesName;
      return this;
    }

    @NonNull
    public Builder setDescription(@Nullable String description) {
      this.description = description;
      return this;
    }

    @NonNull
    public Builder setVideoType(@Nullable String videoType) {
      this.videoType = videoType;
      return this;
    }

    /**
     * No conversion or range check is applied. The long is kept exactly as given and later written
     * with putLong.
     */
    @NonNull
    public Builder setStartDate(long startDate) {
      this.startDate = startDate;
      return this;
    }

    @NonNull
    public Builder setCollectionIndex(int collectionIndex) {
      this.collectionIndex = collectionIndex;
      return this;
    }

    @NonNull
    public Builder setCollectionTitle(@Nullable String collectionTitle) {
      this.collectionTitle = collectionTitle;
      return this;
    }

    @NonNull
    public Builder setCollectionItemVideoTitle(@Nullable String collectionItemVideoTitle) {
      this.collectionItemVideoTitle = collectionItemVideoTitle;
      return this;
    }

    @NonNull
    public Builder setSportTag(@Nullable String sportTag) {
      this.sportTag = sportTag;
      return this;
    }

    @NonNull
    public Builder setCollectionItemUid(@Nullable String collectionItemUid) {
      this.collectionItemUid = collectionItemUid;
      return this;
    }

    /**
     * This is the only setter that rejects input. A rejected call throws before the assignment, so
     * the previously staged value stays in place.
     */
    @NonNull
    public Builder setEXTRAPLAYBACKTYPEWITHDATA(@NonNull PlaybackTypeWithData playbackTypeWithData) {
      if (playbackTypeWithData == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_PLAYBACK_TYPE_WITH_DATA\" is marked as non-null but was passed a null value.");
      }
      this.playbackTypeWithData = playbackTypeWithData;
      return this;
    }

    @NonNull
    public Builder setDisplaySubtext(@Nullable DisplaySubtext displaySubtext) {
      this.displaySubtext = displaySubtext;
      return this;
    }

    /**
     * Accepts null, unlike the playback setter just above, matching the nullable key it is written
     * to.
     */
    @NonNull
    public Builder setEXTRARECOMMENDATIONID(@Nullable String extraRecommendationId) {
      this.extraRecommendationId = extraRecommendationId;
      return this;
    }

    @NonNull
    public Builder setMetadata(@Nullable DisplaySubtext metadata) {
      this.metadata = metadata;
      return this;
    }

    @NonNull
    public Builder setCollectionItemIndex(int collectionItemIndex) {
      this.collectionItemIndex = collectionItemIndex;
      return this;
    }

    @NonNull
    public Builder setCollectionItemSeriesName(@Nullable String collectionItemSeriesName) {
      this.collectionItemSeriesName = collectionItemSeriesName;
      return this;
    }

    @NonNull
    public Builder setCollectionItemVideoType(@Nullable String collectionItemVideoType) {
      this.collectionItemVideoType = collectionItemVideoType;
      return this;
    }

    @NonNull
    public Builder setNetworkLogo(@Nullable String networkLogo) {
      this.networkLogo = networkLogo;
      return this;
    }

    @NonNull
    public Builder setName(@Nullable String name) {
      this.name = name;
      return this;
    }

    @NonNull
    public Builder setCollectionItemGuid(@Nullable String collectionItemGuid) {
      this.collectionItemGuid = collectionItemGuid;
      return this;
    }

    @NonNull
    public Builder setCollectionItemShowCode(@Nullable String collectionItemShowCode) {
      this.collectionItemShowCode = collectionItemShowCode;
      return this;
    }

    @NonNull
    public Builder setActorsList(@Nullable String actorsList) {
      this.actorsList = actorsList;
      return this;
    }

    @NonNull
    public Builder setCollectionItemId(@Nullable String collectionItemId) {
      this.collectionItemId = collectionItemId;
      return this;
    }

    /**
     * Expose the staged values so a caller can inspect a Builder before calling build. They read
     * the Builder's own fields, not any instance built from it.
     */
    public boolean getHasAuthorizationError() {
      return this.hasAuthorizationError;
    }

    public boolean getIsUserEntitled() {
      return this.isUserEntitled;
    }

    public boolean getIsRestrictedContent() {
      return this.isRestrictedContent;
    }

    @Nullable
    public String getCallSign() {
      return this.callSign;
    }

    @Nullable
    public String getSeriesName() {
      return this.seriesName;
    }

    @Nullable
    public String getDescription() {
      return this.description;
    }

    @Nullable
    public String getVideoType() {
      return this.videoType;
    }

    public long getStartDate() {
      return this.startDate;
    }

    public int getCollectionIndex() {
      return this.collectionIndex;
    }

    @Nullable
    public String getCollectionTitle() {
      return this.collectionTitle;
    }

    @Nullable
    public String getCollectionItemVideoTitle() {
      return this.collectionItemVideoTitle;
    }

    @Nullable
    public String getSportTag() {
      return this.sportTag;
    }

    @Nullable
    public String getCollectionItemUid() {
      return this.collectionItemUid;
    }

    /**
     * Named after the key, like the outer getter. It returns a non-null value because both
     * constructors and the setter keep this field non-null.
     */
    @NonNull
    public PlaybackTypeWithData getEXTRAPLAYBACKTYPEWITHDATA() {
      return this.playbackTypeWithData;
    }

    @Nullable
    public DisplaySubtext getDisplaySubtext() {
      return this.displaySubtext;
    }

    @Nullable
    public String getEXTRARECOMMENDATIONID() {
      return this.extraRecommendationId;
    }

    @Nullable
    public DisplaySubtext getMetadata() {
      return this.metadata;
    }

    public int getCollectionItemIndex() {
      return this.collectionItemIndex;
    }

    @Nullable
    public String getCollectionItemSeriesName() {
      return this.collectionItemSeriesName;
    }

    @Nullable
    public String getCollectionItemVideoType() {
      return this.collectionItemVideoType;
    }

    @Nullable
    public String getNetworkLogo() {
      return this.networkLogo;
    }

    @Nullable
    public String getName() {
      return this.name;
    }

    @Nullable
    public String getCollectionItemGuid() {
      return this.collectionItemGuid;
    }

    @Nullable
    public String getCollectionItemShowCode() {
      return this.collectionItemShowCode;
    }

    @Nullable
    public String getActorsList() {
      return this.actorsList;
    }

    /**
     * Returns the staged value for the last key that fromBundle checks, and it may be null.
     */
    @Nullable
    public String getCollectionItemId() {
      return this.collectionItemId;
    }
  }
}
