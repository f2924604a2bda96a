/*
 * Gives typed, non-null access to the views of the item_special_collection_featured row: network
 * and series logos, a series title, a shapeable thumbnail, a constraint barrier, a touch-target
 * view and a nested featured-metadata binding. An instance comes either from inflate, which builds
 * the view tree and passes it to bind, or from bind on a row that is already inflated. bind checks
 * seven ids in a fixed order and stops at the first absent one, so a returned instance has every
 * field set and the error names just one missing view even when several are absent.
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

public final class ItemSpecialCollectionFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its bind runs on the container found here, so the
   * container's own children must be present too.
   */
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
   * A Barrier is a View subclass, so the same child lookup finds it; it is held so callers can
   * reach the layout helper alongside the views it constrains.
   */
  @NonNull
  public final Barrier networkLogoVertBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  /**
   * Private, so the only path to an instance goes through bind, after all seven lookups succeed.
   */
  private ItemSpecialCollectionFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCollectionMetadataFeaturedBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ImageView itemSeriesLogo,
      @NonNull TextView itemSeriesTitle, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier networkLogoVertBarrier, @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemSeriesLogo = itemSeriesLogo;
    this.itemSeriesTitle = itemSeriesTitle;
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
   * With a null parent the root's layout_ attributes are not applied, because the inflater has no
   * parent to build layout params from.
   */
  @NonNull
  public static ItemSpecialCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the return value; with true, LayoutInflater would hand back
    // parent and bind would search the wrong view. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_special_collection_featured, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCollectionFeaturedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the metadata
      // container is reported ahead of any view missing at this level.
      ItemCollectionMetadataFeaturedBinding binding_itemMetadataContainer = ItemCollectionMetadataFeaturedBinding.bind(itemMetadataContainer);

      id = R.id.item_network_logo;
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
        break missingId;
      }

      // The order of checks sets which id the error names: if both the series logo and the series
      // title are absent, the message reports item_series_logo because it is checked first.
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
      // even after every child was found.
      return new ItemSpecialCollectionFeaturedBinding((ConstraintLayout) rootView,
          binding_itemMetadataContainer, itemNetworkLogo, itemSeriesLogo, itemSeriesTitle,
          itemThumbnail, networkLogoVertBarrier, thumbnailTouchTarget);
    }
    // getResourceName gives the package:type/entry form, such as a message ending in
    // ":id/network_logo_vert_barrier" when the barrier is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
