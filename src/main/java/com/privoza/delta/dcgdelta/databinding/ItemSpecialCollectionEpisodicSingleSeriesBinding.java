/*
 * Gives typed, non-null access to the views of the item_special_collection_episodic_single_series
 * row: a network logo, a shapeable thumbnail, a touch-target view and a nested metadata binding.
 * An instance comes either from inflate, which builds the view tree and hands it to bind, or from
 * bind on a row that is already inflated. bind looks up each child once, in a fixed order, and
 * stops at the first absent id, so every public field of a returned instance is filled and callers
 * never repeat the lookups.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSpecialCollectionEpisodicSingleSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: its own bind runs on the container found here, so the
   * container's children are checked as well.
   */
  @NonNull
  public final ItemCollectionMetadataEpisodicSingleSeriesBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final View thumbnailTouchTarget;

  /**
   * Private, so an instance is only built by bind once every reference has been found.
   */
  private ItemSpecialCollectionEpisodicSingleSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCollectionMetadataEpisodicSingleSeriesBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ShapeableImageView itemThumbnail,
      @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes are not applied until the row is added to a container.
   */
  @NonNull
  public static ItemSpecialCollectionEpisodicSingleSeriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCollectionEpisodicSingleSeriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated row; with true, LayoutInflater would
    // return parent instead and bind would search the wrong view. parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_special_collection_episodic_single_series, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCollectionEpisodicSingleSeriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      // This runs before the later lookups, so a view missing inside the metadata container throws
      // from the nested bind before the logo, thumbnail or touch target here is checked.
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

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new ItemSpecialCollectionEpisodicSingleSeriesBinding((ConstraintLayout) rootView,
          binding_itemMetadataContainer, itemNetworkLogo, itemThumbnail, thumbnailTouchTarget);
    }
    // getResourceName gives the package:type/entry form, so a missing thumbnail produces a message
    // ending in ":id/item_thumbnail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
