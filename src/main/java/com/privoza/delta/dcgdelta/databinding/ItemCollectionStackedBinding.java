/*
 * Binds the item_collection_stacked layout to a holder with its ShapeableImageView thumbnail and a
 * separate plain View with id thumbnail_touch_target, under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which checks both ids in order and throws naming the
 * first one it did not find.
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

public final class ItemCollectionStackedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final View thumbnailTouchTarget;

  private ItemCollectionStackedBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCollectionStackedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionStackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only contributes layout params. Attaching is done
    // by addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_collection_stacked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionStackedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item_thumbnail is checked first, so if both views are absent only item_thumbnail is named
      // in the exception.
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

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCollectionStackedBinding((ConstraintLayout) rootView, itemThumbnail,
          thumbnailTouchTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
