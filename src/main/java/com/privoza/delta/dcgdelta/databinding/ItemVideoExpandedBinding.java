/*
 * Wraps the item_video_expanded layout, a ConstraintLayout with guidelines, text views, two
 * buttons, a network image, a progress bar and a divider, in fifteen typed fields. The inflate
 * overloads create the tree and pass it to bind. bind runs fourteen lookups in a fixed order and
 * builds the instance only if every one succeeds. The root is cast early and is exposed both by
 * getRoot and as constraintCollectionCell. No nested bindings are involved, so every failure comes
 * from a lookup in this method or from a cast.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * The constructor is private and called only after all fourteen lookups pass, so no public field
 * is null.
 */
public final class ItemVideoExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The name is kept exactly as generated from the layout id button_guildeline; renaming the field
   * would not match that id.
   */
  @NonNull
  public final Guideline buttonGuildeline;

  /**
   * Holds the root view itself, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintCollectionCell;

  @NonNull
  public final Guideline descriptionGuideline;

  @NonNull
  public final TextView textVideoCountdown;

  @NonNull
  public final TextView textVideoDescription;

  @NonNull
  public final TextView textVideoName;

  @NonNull
  public final TextView textVideoSeriesName;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final Button videoButtonMoreEpisodes;

  @NonNull
  public final Button videoButtonWatch;

  @NonNull
  public final ImageView videoImageNetwork;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  @NonNull
  public final TextView videoTextBadge;

  @NonNull
  public final TextView videoTextExpander;

  @NonNull
  public final TextView videoTextMetadata;

  private ItemVideoExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline buttonGuildeline, @NonNull ConstraintLayout constraintCollectionCell,
      @NonNull Guideline descriptionGuideline, @NonNull TextView textVideoCountdown,
      @NonNull TextView textVideoDescription, @NonNull TextView textVideoName,
      @NonNull TextView textVideoSeriesName, @NonNull View verticalDivider,
      @NonNull Button videoButtonMoreEpisodes, @NonNull Button videoButtonWatch,
      @NonNull ImageView videoImageNetwork, @NonNull ProgressBar videoProgressBookmark,
      @NonNull TextView videoTextBadge, @NonNull TextView videoTextExpander,
      @NonNull TextView videoTextMetadata) {
    this.rootView = rootView;
    this.buttonGuildeline = buttonGuildeline;
    this.constraintCollectionCell = constraintCollectionCell;
    this.descriptionGuideline = descriptionGuideline;
    this.textVideoCountdown = textVideoCountdown;
    this.textVideoDescription = textVideoDescription;
    this.textVideoName = textVideoName;
    this.textVideoSeriesName = textVideoSeriesName;
    this.verticalDivider = verticalDivider;
    this.videoButtonMoreEpisodes = videoButtonMoreEpisodes;
    this.videoButtonWatch = videoButtonWatch;
    this.videoImageNetwork = videoImageNetwork;
    this.videoProgressBookmark = videoProgressBookmark;
    this.videoTextBadge = videoTextBadge;
    this.videoTextExpander = videoTextExpander;
    this.videoTextMetadata = videoTextMetadata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built for it; attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind throws after the view may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemVideoExpandedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before every search, so a break delivers the failing id to the throw after
    // the block.
    missingId: {
      id = R.id.button_guildeline;
      // The type is inferred from the assignment, so a view with this id that is not a Guideline
      // throws ClassCastException instead of being reported as missing.
      Guideline buttonGuildeline = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuildeline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before any of
      // the remaining thirteen lookups.
      ConstraintLayout constraintCollectionCell = (ConstraintLayout) rootView;

      id = R.id.description_guideline;
      Guideline descriptionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGuideline == null) {
        break missingId;
      }

      id = R.id.text_video_countdown;
      TextView textVideoCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textVideoCountdown == null) {
        break missingId;
      }

      id = R.id.text_video_description;
      TextView textVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDescription == null) {
        break missingId;
      }

      id = R.id.text_video_name;
      TextView textVideoName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoName == null) {
        break missingId;
      }

      id = R.id.text_video_series_name;
      TextView textVideoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoSeriesName == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.video_button_more_episodes;
      // The expected class is Button, so a view with this id of an unrelated class fails with
      // ClassCastException rather than the missing-view message.
      Button videoButtonMoreEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonMoreEpisodes == null) {
        break missingId;
      }

      id = R.id.video_button_watch;
      Button videoButtonWatch = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonWatch == null) {
        break missingId;
      }

      id = R.id.video_image_network;
      ImageView videoImageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (videoImageNetwork == null) {
        break missingId;
      }

      id = R.id.video_progress_bookmark;
      // If this lookup fails, ten earlier lookups have already passed, and the exception reports
      // video_progress_bookmark by name.
      ProgressBar videoProgressBookmark = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBookmark == null) {
        break missingId;
      }

      id = R.id.video_text_badge;
      TextView videoTextBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoTextBadge == null) {
        break missingId;
      }

      id = R.id.video_text_expander;
      TextView videoTextExpander = ViewBindings.findChildViewById(rootView, id);
      if (videoTextExpander == null) {
        break missingId;
      }

      id = R.id.video_text_metadata;
      TextView videoTextMetadata = ViewBindings.findChildViewById(rootView, id);
      if (videoTextMetadata == null) {
        break missingId;
      }

      return new ItemVideoExpandedBinding((ConstraintLayout) rootView, buttonGuildeline,
          constraintCollectionCell, descriptionGuideline, textVideoCountdown, textVideoDescription,
          textVideoName, textVideoSeriesName, verticalDivider, videoButtonMoreEpisodes,
          videoButtonWatch, videoImageNetwork, videoProgressBookmark, videoTextBadge,
          videoTextExpander, videoTextMetadata);
    }
    // Resources.getResourceName gives the package-qualified form of the failing id, for example
    // ending in id/video_text_metadata when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
