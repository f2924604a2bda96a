/*
 * Builds the request that carries a detail screen's state along one navigation action. The static
 * factory passes its twenty-six values to the constructor of the nested NavDirections class, which
 * stores them in mutable fields that chained setters can replace before use. When the navigation
 * framework asks, getArguments packs every field into a fresh Bundle under fixed keys and
 * getActionId names the action to follow. equals, hashCode and toString all cover the same fields
 * plus the action ID, so two requests built from the same values compare and hash alike.
 */
package com.privoza.delta.detailscreenredesign;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import app.util6.DisplaySubtext;
import com.privoza.delta.dcgdelta.R;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;

/**
 * Has no fields of its own; its only members are the static factory below and the nested class
 * that the factory builds.
 */
public class DetailScreenFragmentDirections {
  /**
   * Passes each argument straight to the constructor in the same order, so the two parameter lists
   * must stay aligned; many neighbouring parameters are plain Strings, and swapping two of them
   * still compiles. A null playbackTypeWithData makes this call throw IllegalArgumentException
   * instead of returning.
   */
  @NonNull
  public static ActionDetailScreenFragmentToEpgSegue actionDetailScreenFragmentToEpgSegue(
      boolean hasAuthorizationError, boolean isUserEntitled, boolean isRestrictedContent,
      @Nullable String callSign, @Nullable String seriesName, @Nullable String description,
      @Nullable String videoType, long startDate, int collectionIndex,
      @Nullable String collectionTitle, @Nullable String collectionItemVideoTitle,
      @Nullable String sportTag, @Nullable String collectionItemUid,
      @NonNull PlaybackTypeWithData playbackTypeWithData,
      @Nullable DisplaySubtext displaySubtext, @Nullable String recommendationId,
      @Nullable DisplaySubtext metadata, int collectionItemIndex,
      @Nullable String collectionItemSeriesName, @Nullable String collectionItemVideoType,
      @Nullable String networkLogo, @Nullable String name, @Nullable String collectionItemGuid,
      @Nullable String collectionItemShowCode, @Nullable String actorsList,
      @Nullable String collectionItemId) {
    return new ActionDetailScreenFragmentToEpgSegue(hasAuthorizationError, isUserEntitled, isRestrictedContent, callSign, seriesName, description, videoType, startDate, collectionIndex, collectionTitle, collectionItemVideoTitle, sportTag, collectionItemUid, playbackTypeWithData, displaySubtext, recommendationId, metadata, collectionItemIndex, collectionItemSeriesName, collectionItemVideoType, networkLogo, name, collectionItemGuid, collectionItemShowCode, actorsList, collectionItemId);
  }

  /**
   * Mutable holder: the constructor sets every field, any setter may replace one, and getArguments
   * reads the fields as they are at that moment, so replacing a field afterwards does not change a
   * Bundle already returned.
   */
  public static class ActionDetailScreenFragmentToEpgSegue implements NavDirections {
    /**
     * The three flags have no defaults here: the constructor requires all of them and getArguments
     * always writes them, so a receiver finds each key present.
     */
    private boolean hasAuthorizationError;

    private boolean isUserEntitled;

    private boolean isRestrictedContent;

    /**
     * Nullable strings like this one are still written by getArguments when null, as a key mapped
     * to null, so the key is present either way and the receiver must handle a null value.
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
     * Written with putLong under start_date, so the receiver must read it back with getLong.
     */
    private long startDate;

    /**
     * Any int is accepted, negative values included; nothing here checks it against the size of a
     * collection.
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
     * The only field guarded against null: the constructor and its setter both throw
     * IllegalArgumentException on null, so getArguments always puts a non-null value under
     * EXTRA_PLAYBACK_TYPE_WITH_DATA.
     */
    @NonNull
    private PlaybackTypeWithData playbackTypeWithData;

    /**
     * Shares its type with metadata, so swapping the two in a call compiles without complaint even
     * though they travel under different keys.
     */
    @Nullable
    private DisplaySubtext displaySubtext;

    /**
     * Travels under the upper-case key EXTRA_RECOMMENDATION_ID, and its setter is named after that
     * key rather than after this field.
     */
    @Nullable
    private String recommendationId;

    @Nullable
    private DisplaySubtext metadata;

    /**
     * A second int index, kept apart from collectionIndex and written under its own key
     * collection_item_index.
     */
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
     * Assigns the fields in parameter order and checks only playbackTypeWithData; when that check
     * throws, the object is never returned, so no half-filled instance reaches a caller.
     */
    public ActionDetailScreenFragmentToEpgSegue(boolean hasAuthorizationError,
        boolean isUserEntitled, boolean isRestrictedContent, @Nullable String callSign,
        @Nullable String seriesName, @Nullable String description, @Nullable String videoType,
        long startDate, int collectionIndex, @Nullable String collectionTitle,
        @Nullable String collectionItemVideoTitle, @Nullable String sportTag,
        @Nullable String collectionItemUid, @NonNull PlaybackTypeWithData playbackTypeWithData,
        @Nullable DisplaySubtext displaySubtext, @Nullable String recommendationId,
        @Nullable DisplaySubtext metadata, int collectionItemIndex,
        @Nullable String collectionItemSeriesName, @Nullable String collectionItemVideoType,
        @Nullable String networkLogo, @Nullable String name, @Nullable String collectionItemGuid,
        @Nullable String collectionItemShowCode, @Nullable String actorsList,
        @Nullable String collectionItemId) {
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
      // The message quotes the Bundle key EXTRA_PLAYBACK_TYPE_WITH_DATA rather than the parameter
      // name.
      if (playbackTypeWithData == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_PLAYBACK_TYPE_WITH_DATA\" is marked as non-null but was passed a null value.");
      }
      this.playbackTypeWithData = playbackTypeWithData;
      this.displaySubtext = displaySubtext;
      this.recommendationId = recommendationId;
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
     * Each setter overwrites one field and returns this, so calls chain, for example
     * setStartDate(t).setCollectionIndex(2) on the factory's result; the same instance is changed
     * each time, not a copy.
     */
    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setHasAuthorizationError(
        boolean hasAuthorizationError) {
      this.hasAuthorizationError = hasAuthorizationError;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setIsUserEntitled(boolean isUserEntitled) {
      this.isUserEntitled = isUserEntitled;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setIsRestrictedContent(
        boolean isRestrictedContent) {
      this.isRestrictedContent = isRestrictedContent;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCallSign(@Nullable String callSign) {
      this.callSign = callSign;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setSeriesName(@Nullable String seriesName) {
      this.seriesName = seriesName;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setDescription(@Nullable String description) {
      this.description = description;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setVideoType(@Nullable String videoType) {
      this.videoType = videoType;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setStartDate(long startDate) {
      this.startDate = startDate;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionIndex(int collectionIndex) {
      this.collectionIndex = collectionIndex;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionTitle(
        @Nullable String collectionTitle) {
      this.collectionTitle = collectionTitle;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionItemVideoTitle(
        @Nullable String collectionItemVideoTitle) {
      this.collectionItemVideoTitle = collectionItemVideoTitle;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setSportTag(@Nullable String sportTag) {
      this.sportTag = sportTag;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionItemUid(
        @Nullable String collectionItemUid) {
      this.collectionItemUid = collectionItemUid;
      return this;
    }

    /**
     * Named after the Bundle key rather than the field; like the constructor it rejects null, and
     * because it throws before assigning, the previous value stays in place.
     */
    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setEXTRAPLAYBACKTYPEWITHDATA(
        @NonNull PlaybackTypeWithData playbackTypeWithData) {
      // Same check and message as the constructor, keeping the non-null rule for this field after
      // construction as well.
      if (playbackTypeWithData == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_PLAYBACK_TYPE_WITH_DATA\" is marked as non-null but was passed a null value.");
      }
      this.playbackTypeWithData = playbackTypeWithData;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setDisplaySubtext(
        @Nullable DisplaySubtext displaySubtext) {
      this.displaySubtext = displaySubtext;
      return this;
    }

    /**
     * Named after its Bundle key like the setter above, but unlike it accepts null.
     */
    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setEXTRARECOMMENDATIONID(
        @Nullable String recommendationId) {
      this.recommendationId = recommendationId;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setMetadata(
        @Nullable DisplaySubtext metadata) {
      this.metadata = metadata;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionItemIndex(int collectionItemIndex) {
      this.collectionItemIndex = collectionItemIndex;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionItemSeriesName(
        @Nullable String collectionItemSeriesName) {
      this.collectionItemSeriesName = collectionItemSeriesName;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionItemVideoType(
        @Nullable String collectionItemVideoType) {
      this.collectionItemVideoType = collectionItemVideoType;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setNetworkLogo(@Nullable String networkLogo) {
      this.networkLogo = networkLogo;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setName(@Nullable String name) {
      this.name = name;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionItemGuid(
        @Nullable String collectionItemGuid) {
      this.collectionItemGuid = collectionItemGuid;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionItemShowCode(
        @Nullable String collectionItemShowCode) {
      this.collectionItemShowCode = collectionItemShowCode;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setActorsList(@Nullable String actorsList) {
      this.actorsList = actorsList;
      return this;
    }

    @NonNull
    public ActionDetailScreenFragmentToEpgSegue setCollectionItemId(
        @Nullable String collectionItemId) {
      this.collectionItemId = collectionItemId;
      return this;
    }

    /**
     * Creates a new Bundle on every call, so a caller may alter the returned one without touching
     * this object. The keys are the contract with the receiving screen: renaming one leaves the
     * receiver finding no entry for it. Most keys are snake_case, but two use upper-case EXTRA_
     * names.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putBoolean("has_authorization_error", this.hasAuthorizationError);
      __result.putBoolean("is_user_entitled", this.isUserEntitled);
      __result.putBoolean("is_restricted_content", this.isRestrictedContent);
      __result.putString("call_sign", this.callSign);
      __result.putString("series_name", this.seriesName);
      __result.putString("description", this.description);
      __result.putString("video_type", this.videoType);
      __result.putLong("start_date", this.startDate);
      __result.putInt("collection_index", this.collectionIndex);
      __result.putString("collection_title", this.collectionTitle);
      __result.putString("collection_item_video_title", this.collectionItemVideoTitle);
      __result.putString("sport_tag", this.sportTag);
      __result.putString("collection_item_uid", this.collectionItemUid);
      // Stored with putParcelable, so PlaybackTypeWithData must implement Parcelable for this line
      // to compile.
      __result.putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", this.playbackTypeWithData);
      // displaySubtext and metadata travel as Parcelables rather than plain strings, so the
      // receiver has to read them back as DisplaySubtext, not with getString.
      __result.putParcelable("display_subtext", this.displaySubtext);
      // Upper-case key, unlike its snake_case neighbours; the receiver has to look up exactly
      // EXTRA_RECOMMENDATION_ID.
      __result.putString("EXTRA_RECOMMENDATION_ID", this.recommendationId);
      // Read back on the receiving side as a DisplaySubtext, the same way as display_subtext.
      __result.putParcelable("metadata", this.metadata);
      __result.putInt("collection_item_index", this.collectionItemIndex);
      __result.putString("collection_item_series_name", this.collectionItemSeriesName);
      __result.putString("collection_item_video_type", this.collectionItemVideoType);
      __result.putString("network_logo", this.networkLogo);
      __result.putString("name", this.name);
      __result.putString("collection_item_guid", this.collectionItemGuid);
      __result.putString("collection_item_show_code", this.collectionItemShowCode);
      __result.putString("actors_list", this.actorsList);
      // Last key written; the order of put calls does not matter to a Bundle, only the key names
      // and value types do.
      __result.putString("collection_item_id", this.collectionItemId);
      return __result;
    }

    /**
     * The navigation framework uses this value together with getArguments to decide which action
     * in the graph to follow.
     */
    @Override
    public int getActionId() {
      // The constant from R ties this request to one action; equals and hashCode also fold it in,
      // though for this class it is the same value for every instance.
      return R.id.action_detailScreenFragment_to_epgSegue;
    }

    /**
     * Uses an exact class check rather than instanceof, so an instance of a subclass never equals
     * one of this class. Fields are compared in declaration order and the first mismatch returns
     * false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || ActionDetailScreenFragmentToEpgSegue.class != object.getClass()) {
          return false;
      }
      ActionDetailScreenFragmentToEpgSegue that = (ActionDetailScreenFragmentToEpgSegue) object;
      if (hasAuthorizationError != that.hasAuthorizationError) {
        return false;
      }
      if (isUserEntitled != that.isUserEntitled) {
        return false;
      }
      if (isRestrictedContent != that.isRestrictedContent) {
        return false;
      }
      // Pattern for every reference field: null matches only null, otherwise equals decides, so
      // two distinct String objects holding the same text count as equal.
      if (callSign != null ? !callSign.equals(that.callSign) : that.callSign != null) {
        return false;
      }
      if (seriesName != null ? !seriesName.equals(that.seriesName) : that.seriesName != null) {
        return false;
      }
      if (description != null ? !description.equals(that.description) : that.description != null) {
        return false;
      }
      if (videoType != null ? !videoType.equals(that.videoType) : that.videoType != null) {
        return false;
      }
      // Primitives are compared directly with !=, so two requests differing only by one unit of
      // startDate are unequal.
      if (startDate != that.startDate) {
        return false;
      }
      if (collectionIndex != that.collectionIndex) {
        return false;
      }
      if (collectionTitle != null ? !collectionTitle.equals(that.collectionTitle) : that.collectionTitle != null) {
        return false;
      }
      if (collectionItemVideoTitle != null ? !collectionItemVideoTitle.equals(that.collectionItemVideoTitle) : that.collectionItemVideoTitle != null) {
        return false;
      }
      if (sportTag != null ? !sportTag.equals(that.sportTag) : that.sportTag != null) {
        return false;
      }
      if (collectionItemUid != null ? !collectionItemUid.equals(that.collectionItemUid) : that.collectionItemUid != null) {
        return false;
      }
      // These three fields compare through the equals of PlaybackTypeWithData and DisplaySubtext,
      // so whether two requests match depends on how those types define equality.
      if (playbackTypeWithData != null ? !playbackTypeWithData.equals(that.playbackTypeWithData) : that.playbackTypeWithData != null) {
        return false;
      }
      if (displaySubtext != null ? !displaySubtext.equals(that.displaySubtext) : that.displaySubtext != null) {
        return false;
      }
      if (recommendationId != null ? !recommendationId.equals(that.recommendationId) : that.recommendationId != null) {
        return false;
      }
      if (metadata != null ? !metadata.equals(that.metadata) : that.metadata != null) {
        return false;
      }
      if (collectionItemIndex != that.collectionItemIndex) {
        return false;
      }
      if (collectionItemSeriesName != null ? !collectionItemSeriesName.equals(that.collectionItemSeriesName) : that.collectionItemSeriesName != null) {
        return false;
      }
      if (collectionItemVideoType != null ? !collectionItemVideoType.equals(that.collectionItemVideoType) : that.collectionItemVideoType != null) {
        return false;
      }
      if (networkLogo != null ? !networkLogo.equals(that.networkLogo) : that.networkLogo != null) {
        return false;
      }
      if (name != null ? !name.equals(that.name) : that.name != null) {
        return false;
      }
      if (collectionItemGuid != null ? !collectionItemGuid.equals(that.collectionItemGuid) : that.collectionItemGuid != null) {
        return false;
      }
      if (collectionItemShowCode != null ? !collectionItemShowCode.equals(that.collectionItemShowCode) : that.collectionItemShowCode != null) {
        return false;
      }
      if (actorsList != null ? !actorsList.equals(that.actorsList) : that.actorsList != null) {
        return false;
      }
      if (collectionItemId != null ? !collectionItemId.equals(that.collectionItemId) : that.collectionItemId != null) {
        return false;
      }
      // Both sides return the same constant, so this check passes for any two instances that reach
      // it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Starts at 1 and folds each field in as result = 31 * result + fieldHash, in the same order
     * as equals, so two equal requests always get the same hash; int overflow wraps around without
     * error. Booleans add 1 or 0 and null references add 0.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (hasAuthorizationError ? 1 : 0);
      result = 31 * result + (isUserEntitled ? 1 : 0);
      result = 31 * result + (isRestrictedContent ? 1 : 0);
      result = 31 * result + (callSign != null ? callSign.hashCode() : 0);
      result = 31 * result + (seriesName != null ? seriesName.hashCode() : 0);
      result = 31 * result + (description != null ? description.hashCode() : 0);
      result = 31 * result + (videoType != null ? videoType.hashCode() : 0);
      // Folds the 64-bit value into 32 bits by XOR of its halves; for startDate = 2^32 + 3,
      // shifting right by 32 gives 1, the XOR gives 2^32 + 2, and the int cast keeps 2.
      result = 31 * result + (int) (startDate ^ (startDate >>> 32));
      // An int field is added as is, so collectionIndex 2 contributes 2 before the next multiply
      // by 31.
      result = 31 * result + collectionIndex;
      result = 31 * result + (collectionTitle != null ? collectionTitle.hashCode() : 0);
      result = 31 * result + (collectionItemVideoTitle != null ? collectionItemVideoTitle.hashCode() : 0);
      result = 31 * result + (sportTag != null ? sportTag.hashCode() : 0);
      result = 31 * result + (collectionItemUid != null ? collectionItemUid.hashCode() : 0);
      // Guarded against null like the other reference fields, although the setter and constructor
      // keep this one non-null.
      result = 31 * result + (playbackTypeWithData != null ? playbackTypeWithData.hashCode() : 0);
      result = 31 * result + (displaySubtext != null ? displaySubtext.hashCode() : 0);
      result = 31 * result + (recommendationId != null ? recommendationId.hashCode() : 0);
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
      // The action ID is folded in last, matching the final check in equals.
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists every field in declaration order after the action ID. The two fields stored under
     * EXTRA_ keys are labelled with those key names without underscores, not with their field
     * names, and null fields print as the text null.
     */
    @Override
    public String toString() {
      return "ActionDetailScreenFragmentToEpgSegue(actionId=" + getActionId() + "){"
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
          + ", EXTRARECOMMENDATIONID=" + recommendationId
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
  }
}
