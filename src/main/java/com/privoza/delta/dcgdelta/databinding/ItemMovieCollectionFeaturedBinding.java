/*
 * Gives typed access to the views of a featured movie collection item: thumbnail, series logo and
 * title, network logo, a progress bar, two barriers, a touch target, and two included layouts with
 * their own bindings, the content badge and the metadata container. inflate creates the
 * item_movie_collection_featured tree and calls bind, which resolves each child by id in a fixed
 * order and throws naming the first id it cannot find. The root ConstraintLayout is exposed twice,
 * through getRoot and as episodeContainer, and both refer to the same view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMovieCollectionFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  /**
   * Same object as rootView rather than a separate child; bind assigns it from the root directly.
   */
  @NonNull
  public final ConstraintLayout episodeContainer;

  @NonNull
  public final ItemCollectionMetadataFeaturedBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ImageView itemSeriesLogo;

  @NonNull
  public final TextView itemSeriesTitle;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final Barrier lockedHorzBarrier;

  @NonNull
  public final Barrier networkLogoVertBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  private ItemMovieCollectionFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ConstraintLayout episodeContainer,
      @NonNull ItemCollectionMetadataFeaturedBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ImageView itemSeriesLogo,
      @NonNull TextView itemSeriesTitle, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull Barrier networkLogoVertBarrier,
      @NonNull View thumbnailTouchTarget, @NonNull ProgressBar videoProgressBookmark) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.episodeContainer = episodeContainer;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemSeriesLogo = itemSeriesLogo;
    this.itemSeriesTitle = itemSeriesTitle;
    this.itemThumbnail = itemThumbnail;
    this.lockedHorzBarrier = lockedHorzBarrier;
    this.networkLogoVertBarrier = networkLogoVertBarrier;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.videoProgressBookmark = videoProgressBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false makes the call return the item root, and
    // attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_movie_collection_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieCollectionFeaturedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      // Taken from the root itself instead of being looked up, because findChildViewById searches
      // only the children of rootView and could never return rootView; this step has no missing
      // case and no id to report.
      ConstraintLayout episodeContainer = (ConstraintLayout) rootView;

      id = R.id.item_metadata_container;
      // The metadata container is an included layout like contentBadge: its root is found by id
      // and wrapped by ItemCollectionMetadataFeaturedBinding.bind, so its inner views are reached
      // through itemMetadataContainer.
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      ItemCollectionMetadataFeaturedBinding binding_itemMetadataContainer = ItemCollectionMetadataFeaturedBinding.bind(itemMetadataContainer);

      id = R.id.item_network_logo;
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
        break missingId;
      }

      // Lookups keep this order, so if item_series_logo and video_progress_bookmark were both
      // missing, the break happens at item_series_logo and only that name appears in the message.
      id = R.id.item_series_logo;
      ImageView itemSeriesLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesLogo == null) {
        break missingId;
      }

      id = R.id.item_series_title;
      TextView itemSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesTitle == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ShapeableImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.locked_horz_barrier;
      Barrier lockedHorzBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lockedHorzBarrier == null) {
        break missingId;
      }

      id = R.id.network_logo_vert_barrier;
      Barrier networkLogoVertBarrier = ViewBindings.findChildViewById(rootView, id);
      if (networkLogoVertBarrier == null) {
        break missingId;
      }

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      id = R.id.video_progress_bookmark;
      ProgressBar videoProgressBookmark = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBookmark == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, the same requirement already relied on for
      // episodeContainer; rootView is passed both as the root and, through that local, as
      // episodeContainer.
      return new ItemMovieCollectionFeaturedBinding((ConstraintLayout) rootView, binding_contentBadge,
          episodeContainer, binding_itemMetadataContainer, itemNetworkLogo, itemSeriesLogo,
          itemSeriesTitle, itemThumbnail, lockedHorzBarrier, networkLogoVertBarrier,
          thumbnailTouchTarget, videoProgressBookmark);
    }
    // id still holds the id of the lookup that broke out, and getResourceName expands it to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
