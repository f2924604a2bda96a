/*
 * Binds the item_special_collection_episodic_multi_series layout, giving typed access to its
 * thumbnail, network logo, touch target and an included metadata layout. Both inflate overloads
 * end in bind. bind finds the four children in order, wraps the metadata include in
 * ItemCollectionMetadataBinding, and calls the private constructor. A missing child stops bind
 * with a NullPointerException naming the first absent id.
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

public final class ItemSpecialCollectionEpisodicMultiSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding over the include with id item_metadata_container; the views inside it are reached
   * through this object.
   */
  @NonNull
  public final ItemCollectionMetadataBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final View thumbnailTouchTarget;

  private ItemSpecialCollectionEpisodicMultiSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCollectionMetadataBinding itemMetadataContainer,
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
   * Passes a null parent, so the root's layout_ attributes do not become LayoutParams until some
   * parent adds it.
   */
  @NonNull
  public static ItemSpecialCollectionEpisodicMultiSeriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCollectionEpisodicMultiSeriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the check below attaches manually, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_special_collection_episodic_multi_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCollectionEpisodicMultiSeriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view not found. For example, it
    // holds R.id.item_thumbnail when only the thumbnail is absent.
    missingId: {
      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      ItemCollectionMetadataBinding binding_itemMetadataContainer = ItemCollectionMetadataBinding.bind(itemMetadataContainer);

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

      // Casting rootView here means a root that is not a ConstraintLayout fails with
      // ClassCastException, but only after all lookups succeed.
      return new ItemSpecialCollectionEpisodicMultiSeriesBinding((ConstraintLayout) rootView,
          binding_itemMetadataContainer, itemNetworkLogo, itemThumbnail, thumbnailTouchTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
