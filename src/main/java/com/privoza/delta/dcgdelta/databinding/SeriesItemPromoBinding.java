/*
 * Binds the series_item_promo layout, a ConstraintLayout cell. The cell holds two buttons, two
 * guidelines, a network image, several TextViews, a divider and a bookmark progress bar. inflate
 * produces the root and passes it to bind. bind checks twelve child ids one after another and
 * stops at the first absent one, throwing with that id's name. The root cell is not looked up but
 * stored twice, as rootView and as constraintCollectionCell, so both fields point to the same view
 * object.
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

public final class SeriesItemPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEpisodes;

  @NonNull
  public final Button btnStartWatching;

  @NonNull
  public final Guideline buttonGuildeline;

  /**
   * Same object as rootView: bind assigns the root here instead of finding a child with this id.
   */
  @NonNull
  public final ConstraintLayout constraintCollectionCell;

  @NonNull
  public final Guideline descriptionGuideline;

  @NonNull
  public final ImageView imageNetwork;

  @NonNull
  public final TextView textPromoSeriesName;

  @NonNull
  public final TextView textVideoDescription;

  @NonNull
  public final TextView tvNoEpisodes;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  @NonNull
  public final TextView videoTextBadge;

  @NonNull
  public final TextView videoTextExpander;

  private SeriesItemPromoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEpisodes,
      @NonNull Button btnStartWatching, @NonNull Guideline buttonGuildeline,
      @NonNull ConstraintLayout constraintCollectionCell, @NonNull Guideline descriptionGuideline,
      @NonNull ImageView imageNetwork, @NonNull TextView textPromoSeriesName,
      @NonNull TextView textVideoDescription, @NonNull TextView tvNoEpisodes,
      @NonNull View verticalDivider, @NonNull ProgressBar videoProgressBookmark,
      @NonNull TextView videoTextBadge, @NonNull TextView videoTextExpander) {
    this.rootView = rootView;
    this.btnEpisodes = btnEpisodes;
    this.btnStartWatching = btnStartWatching;
    this.buttonGuildeline = buttonGuildeline;
    this.constraintCollectionCell = constraintCollectionCell;
    this.descriptionGuideline = descriptionGuideline;
    this.imageNetwork = imageNetwork;
    this.textPromoSeriesName = textPromoSeriesName;
    this.textVideoDescription = textVideoDescription;
    this.tvNoEpisodes = tvNoEpisodes;
    this.verticalDivider = verticalDivider;
    this.videoProgressBookmark = videoProgressBookmark;
    this.videoTextBadge = videoTextBadge;
    this.videoTextExpander = videoTextExpander;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; addView does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.series_item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItemPromoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves id naming the view that was not
      // found. The order of these steps decides which id is reported when several are missing.
      id = R.id.btn_episodes;
      Button btnEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (btnEpisodes == null) {
        break missingId;
      }

      id = R.id.btn_start_watching;
      Button btnStartWatching = ViewBindings.findChildViewById(rootView, id);
      if (btnStartWatching == null) {
        break missingId;
      }

      id = R.id.button_guildeline;
      // The generic lookup result is cast to the declared type at assignment, so a view with this
      // id that is not a Guideline throws ClassCastException.
      Guideline buttonGuildeline = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuildeline == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the cell, which is the root itself, is
      // taken by a cast. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any later lookup runs.
      ConstraintLayout constraintCollectionCell = (ConstraintLayout) rootView;

      id = R.id.description_guideline;
      Guideline descriptionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGuideline == null) {
        break missingId;
      }

      id = R.id.image_network;
      ImageView imageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imageNetwork == null) {
        break missingId;
      }

      id = R.id.text_promo_series_name;
      TextView textPromoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (textPromoSeriesName == null) {
        break missingId;
      }

      id = R.id.text_video_description;
      TextView textVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_episodes;
      TextView tvNoEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEpisodes == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.video_progress_bookmark;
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

      // rootView is cast again and passed in alongside constraintCollectionCell, the same object.
      return new SeriesItemPromoBinding((ConstraintLayout) rootView, btnEpisodes, btnStartWatching,
          buttonGuildeline, constraintCollectionCell, descriptionGuideline, imageNetwork,
          textPromoSeriesName, textVideoDescription, tvNoEpisodes, verticalDivider,
          videoProgressBookmark, videoTextBadge, videoTextExpander);
    }
    // For example, a layout that has every view up to video_progress_bookmark but lacks
    // video_text_badge produces a message ending in the video_text_badge resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
