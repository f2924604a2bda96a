/*
 * Binds an episode item layout rooted in a ConstraintLayout, made of a thumbnail, a separate
 * touch-target view, a network logo, a watch icon, two barriers and one included metadata
 * sub-layout. Its metadata sub-layout uses ItemCollectionMetadataEpisodicSingleSeriesBinding,
 * while ItemEpisodeCollectionEpisodicMultiSeriesBinding uses ItemCollectionMetadataBinding for the
 * same id. inflate creates the layout and passes the root to bind. bind looks up each child in
 * turn, stops at the first missing one and reports its id, and otherwise builds the binding.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemEpisodeCollectionEpisodicSingleSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that other views constrain to; it is not drawn itself.
   */
  @NonNull
  public final Barrier badgeHorzBarrier;

  /**
   * Same object as rootView, since the container is the layout root and not a separate child.
   */
  @NonNull
  public final ConstraintLayout episodeContainer;

  /**
   * Binding for the included metadata sub-layout, built by passing its found root view to
   * ItemCollectionMetadataEpisodicSingleSeriesBinding.bind.
   */
  @NonNull
  public final ItemCollectionMetadataEpisodicSingleSeriesBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final Barrier lockedHorzBarrier;

  /**
   * A plain View kept apart from itemThumbnail, so touches can be handled on a region other than
   * the image view.
   */
  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final ImageView watchIcon;

  private ItemEpisodeCollectionEpisodicSingleSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier badgeHorzBarrier, @NonNull ConstraintLayout episodeContainer,
      @NonNull ItemCollectionMetadataEpisodicSingleSeriesBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull View thumbnailTouchTarget,
      @NonNull ImageView watchIcon) {
    this.rootView = rootView;
    this.badgeHorzBarrier = badgeHorzBarrier;
    this.episodeContainer = episodeContainer;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.lockedHorzBarrier = lockedHorzBarrier;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.watchIcon = watchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeCollectionEpisodicSingleSeriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeCollectionEpisodicSingleSeriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the root; it is added only when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_episode_collection_episodic_single_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeCollectionEpisodicSingleSeriesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order, skipping the container because it is the root, so the first
      // missing id in this order is the one reported.
      id = R.id.badge_horz_barrier;
      Barrier badgeHorzBarrier = ViewBindings.findChildViewById(rootView, id);
      if (badgeHorzBarrier == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout episodeContainer = (ConstraintLayout) rootView;

      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      // The metadata sub-layout is bound here, before the later lookups, so its bind runs even
      // when one of them then fails.
      ItemCollectionMetadataEpisodicSingleSeriesBinding binding_itemMetadataContainer = ItemCollectionMetadataEpisodicSingleSeriesBinding.bind(itemMetadataContainer);

      id = R.id.item_network_logo;
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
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

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      id = R.id.watchIcon;
      ImageView watchIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchIcon == null) {
        break missingId;
      }

      return new ItemEpisodeCollectionEpisodicSingleSeriesBinding((ConstraintLayout) rootView,
          badgeHorzBarrier, episodeContainer, binding_itemMetadataContainer, itemNetworkLogo,
          itemThumbnail, lockedHorzBarrier, thumbnailTouchTarget, watchIcon);
    }
    // Example: if both locked_horz_barrier and watchIcon are absent, the barrier is checked first,
    // so the message ends in :id/locked_horz_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
