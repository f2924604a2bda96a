/*
 * Wraps one inflated featured clip item layout, whose root is a ConstraintLayout, and exposes its
 * child views and two nested bindings as final fields. Callers get an instance from either inflate
 * overload, which inflates the layout and hands the root to bind, or by calling bind directly on a
 * view that is already inflated. bind looks up each required child by id in a fixed order. It then
 * either builds the binding or throws naming the first id it could not find, so every field is
 * non-null once construction succeeds.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemClipsCollectionFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by passing the view found under R.id.contentBadge to
   * IncludeContentBadgeWithShadowBinding.bind.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  /**
   * The same object as rootView, because bind assigns both from the root view rather than from a
   * child lookup.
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

  /**
   * Barrier helpers from ConstraintLayout, which take their position from the views they reference
   * rather than drawing content of their own.
   */
  @NonNull
  public final Barrier lockedHorzBarrier;

  @NonNull
  public final Barrier networkLogoVertBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  private ItemClipsCollectionFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ConstraintLayout episodeContainer,
      @NonNull ItemCollectionMetadataFeaturedBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ImageView itemSeriesLogo,
      @NonNull TextView itemSeriesTitle, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull Barrier networkLogoVertBarrier,
      @NonNull View thumbnailTouchTarget) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipsCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipsCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params, then attaches
    // below by hand; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_clips_collection_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipsCollectionFeaturedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails the labeled block is left and
    // this value names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The nested bind checks the badge's own children and may throw its own missing-view
      // exception, so a failure can come from inside the include rather than from this layout.
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      // Taken from the root itself, so no id is set and the missing-view path cannot trigger here;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout episodeContainer = (ConstraintLayout) rootView;

      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      ItemCollectionMetadataFeaturedBinding binding_itemMetadataContainer = ItemCollectionMetadataFeaturedBinding.bind(itemMetadataContainer);

      id = R.id.item_network_logo;
      // The typed lookup casts the found view to ImageView at assignment, so a view of another
      // type under this id fails with ClassCastException, not a missing-view error.
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
        break missingId;
      }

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

      return new ItemClipsCollectionFeaturedBinding((ConstraintLayout) rootView, binding_contentBadge,
          episodeContainer, binding_itemMetadataContainer, itemNetworkLogo, itemSeriesLogo,
          itemSeriesTitle, itemThumbnail, lockedHorzBarrier, networkLogoVertBarrier,
          thumbnailTouchTarget);
    }
    // Reached only through break; for example, if item_series_title is absent, id still holds
    // R.id.item_series_title and the message carries its full resource name, while the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
