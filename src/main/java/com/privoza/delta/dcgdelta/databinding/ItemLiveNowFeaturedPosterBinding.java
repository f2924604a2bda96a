/*
 * Binds the item_live_now_featured_poster layout into typed, final references: the same views as
 * ItemLiveNowFeaturedBinding minus the series logo and series title. An inflate overload creates
 * the root and passes it to bind; a caller with an existing root calls bind directly. bind
 * resolves each required child in a fixed order and wraps the content badge and metadata container
 * in their own binding classes. It throws a NullPointerException naming the first ID not found, so
 * a returned binding has no null field.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unused")
public final class ItemLiveNowFeaturedPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  /**
   * Holds the root view itself, the same object as rootView, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout episodeContainer;

  @NonNull
  public final ItemCollectionMetadataFeaturedBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final Barrier lockedHorzBarrier;

  @NonNull
  public final Barrier networkLogoVertBarrier;

  /**
   * Declared as plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  private ItemLiveNowFeaturedPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ConstraintLayout episodeContainer,
      @NonNull ItemCollectionMetadataFeaturedBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull Barrier networkLogoVertBarrier,
      @NonNull View thumbnailTouchTarget, @NonNull ProgressBar videoProgressBookmark) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.episodeContainer = episodeContainer;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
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
  public static ItemLiveNowFeaturedPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout parameters from the layout file are left unapplied until the
    // view joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveNowFeaturedPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when asked; attachToParent true needs a non-null
    // parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_live_now_featured_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveNowFeaturedPosterBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here; a break leaves it pointing at the missing view, which
    // the code after the block reports.
    int id;
    missingId: {
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, once the
      // content badge has been found.
      ConstraintLayout episodeContainer = (ConstraintLayout) rootView;

      id = R.id.item_metadata_container;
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

      id = R.id.item_thumbnail;
      // findChildViewById is generic and its result is cast to ShapeableImageView on assignment,
      // so a view with this ID but another class throws ClassCastException rather than the
      // missing-view error.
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

      return new ItemLiveNowFeaturedPosterBinding((ConstraintLayout) rootView, binding_contentBadge,
          episodeContainer, binding_itemMetadataContainer, itemNetworkLogo, itemThumbnail,
          lockedHorzBarrier, networkLogoVertBarrier, thumbnailTouchTarget, videoProgressBookmark);
    }
    // getResourceName turns the stored ID into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
