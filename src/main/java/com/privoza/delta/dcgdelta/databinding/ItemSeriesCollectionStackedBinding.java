/*
 * Binds the stacked series item, which holds only a thumbnail and a touch target under a
 * ConstraintLayout root. inflate creates item_series_collection_stacked and calls bind. bind looks
 * up both ids in order and either returns the binding or throws, naming the first id it could not
 * find.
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

public final class ItemSeriesCollectionStackedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  /**
   * Declared as View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View thumbnailTouchTarget;

  private ItemSeriesCollectionStackedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemThumbnail, @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.itemThumbnail = itemThumbnail;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesCollectionStackedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesCollectionStackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only shapes layout params. Attaching happens below,
    // and only when requested.
    View root = inflater.inflate(R.layout.item_series_collection_stacked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesCollectionStackedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If the thumbnail is missing, the touch target is never
    // searched and the message names item_thumbnail.
    missingId: {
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

      return new ItemSeriesCollectionStackedBinding((ConstraintLayout) rootView, itemThumbnail,
          thumbnailTouchTarget);
    }
    // Only reached through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
