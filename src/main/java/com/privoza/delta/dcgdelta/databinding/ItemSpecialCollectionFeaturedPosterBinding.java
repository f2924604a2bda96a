/*
 * Gives typed, non-null access to the views of the item_special_collection_featured_poster row: a
 * network logo, a shapeable thumbnail, a constraint barrier, a touch-target view and a nested
 * featured-metadata binding. An instance comes either from inflate, which builds the view tree and
 * passes it to bind, or from bind on a row that is already inflated. bind checks five ids in a
 * fixed order and throws on the first absent one, so each public field of a returned instance is
 * set. The metadata part uses the same nested binding type as the featured row, so both layouts
 * must supply the same ids inside that container.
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

public final class ItemSpecialCollectionFeaturedPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its bind runs on the container found here, so the
   * container's children are checked as well.
   */
  @NonNull
  public final ItemCollectionMetadataFeaturedBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  /**
   * Barrier is a View subclass, so the same child lookup finds it like any other view.
   */
  @NonNull
  public final Barrier networkLogoVertBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  /**
   * Private, so an instance is only built by bind once all five lookups have succeeded.
   */
  private ItemSpecialCollectionFeaturedPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCollectionMetadataFeaturedBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier networkLogoVertBarrier, @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.networkLogoVertBarrier = networkLogoVertBarrier;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not applied, since the inflater has no
   * parent to build layout params from.
   */
  @NonNull
  public static ItemSpecialCollectionFeaturedPosterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCollectionFeaturedPosterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated row; with true, LayoutInflater would return
    // parent instead and bind would search the wrong view, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_special_collection_featured_poster, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCollectionFeaturedPosterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a view missing inside the metadata container throws
      // from the nested bind before this level's logo, thumbnail, barrier or touch target is
      // checked.
      ItemCollectionMetadataFeaturedBinding binding_itemMetadataContainer = ItemCollectionMetadataFeaturedBinding.bind(itemMetadataContainer);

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

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new ItemSpecialCollectionFeaturedPosterBinding((ConstraintLayout) rootView,
          binding_itemMetadataContainer, itemNetworkLogo, itemThumbnail, networkLogoVertBarrier,
          thumbnailTouchTarget);
    }
    // getResourceName gives the package:type/entry form, so a missing network logo produces a
    // message ending in ":id/item_network_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
