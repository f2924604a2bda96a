/*
 * Binds the local clip item layout: a ConstraintLayout root holding a thumbnail, a touch target
 * and two included sub-layouts, one for a duration badge and one for metadata. Both inflate
 * overloads end in bind, which finds each child by id in order and throws naming the first missing
 * id, so a returned instance has every field set.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemClipsCollectionLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound through IncludeContentBadgeWithShadowBinding, the same badge binding type the featured
   * item uses, but found here under the durationBadge id.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding durationBadge;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final ItemClipsCollectionLocalMetadataBinding metadata;

  @NonNull
  public final View thumbnailTouchTarget;

  /**
   * Refers to the root view, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout videoClipLayout;

  private ItemClipsCollectionLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding durationBadge,
      @NonNull ShapeableImageView itemThumbnail,
      @NonNull ItemClipsCollectionLocalMetadataBinding metadata,
      @NonNull View thumbnailTouchTarget, @NonNull ConstraintLayout videoClipLayout) {
    this.rootView = rootView;
    this.durationBadge = durationBadge;
    this.itemThumbnail = itemThumbnail;
    this.metadata = metadata;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.videoClipLayout = videoClipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipsCollectionLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container until something adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipsCollectionLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_clips_collection_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipsCollectionLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.durationBadge;
      View durationBadge = ViewBindings.findChildViewById(rootView, id);
      if (durationBadge == null) {
        break missingId;
      }
      IncludeContentBadgeWithShadowBinding binding_durationBadge = IncludeContentBadgeWithShadowBinding.bind(durationBadge);

      id = R.id.item_thumbnail;
      ShapeableImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.metadata;
      View metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }
      // The metadata binding checks its own children, so a missing locked_icon, subtitle_text or
      // title_text inside it surfaces as an exception from this call.
      ItemClipsCollectionLocalMetadataBinding binding_metadata = ItemClipsCollectionLocalMetadataBinding.bind(metadata);

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      // Taken only after every lookup has passed; it needs no id and cannot reach the missing-view
      // path, only a ClassCastException if the root has another type.
      ConstraintLayout videoClipLayout = (ConstraintLayout) rootView;

      return new ItemClipsCollectionLocalBinding((ConstraintLayout) rootView, binding_durationBadge,
          itemThumbnail, binding_metadata, thumbnailTouchTarget, videoClipLayout);
    }
    // If durationBadge and metadata were both absent, only durationBadge would be reported,
    // because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
