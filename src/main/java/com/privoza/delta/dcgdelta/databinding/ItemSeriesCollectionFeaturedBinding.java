/*
 * Binds the featured series item, which holds a content badge include, a thumbnail and a touch
 * target. The two inflate overloads inflate item_series_collection_featured and pass its root to
 * bind. bind checks the three ids in order, wraps the badge view in its own nested binding and
 * builds the result around the ConstraintLayout root.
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

public final class ItemSeriesCollectionFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the include, not the include's root view. Use that binding's
   * getRoot to reach the view itself.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final View thumbnailTouchTarget;

  private ItemSeriesCollectionFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ShapeableImageView itemThumbnail, @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.itemThumbnail = itemThumbnail;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not turned into layout
    // params, and the view stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_series_collection_featured, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesCollectionFeaturedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentBadge;
      // Only the include's root is needed here; a null result sends control past the return to the
      // throw below.
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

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

      // All three lookups succeeded by this point, so every field is non-null, as the annotations
      // state.
      return new ItemSeriesCollectionFeaturedBinding((ConstraintLayout) rootView,
          binding_contentBadge, itemThumbnail, thumbnailTouchTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
