/*
 * Wraps a category-collection item layout and keeps direct references to its four required child
 * views. One of those views is itself wrapped in a nested badge binding. Both inflate overloads
 * end in bind, and callers may also pass an existing root straight to bind. bind resolves every
 * child up front and throws if any is absent, so any constructed instance has all fields set, and
 * because they are final they never change.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCategoryCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final TextView titleText;

  private ItemCategoryCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ShapeableImageView itemThumbnail, @NonNull View thumbnailTouchTarget,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.itemThumbnail = itemThumbnail;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach false sizes the root's layout parameters from
    // that parent without adding it; addView below does the attaching. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_category_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a fault inside the badge layout
      // throws first and the later ids go unchecked.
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCategoryCollectionBinding((ConstraintLayout) rootView, binding_contentBadge, itemThumbnail,
          thumbnailTouchTarget, titleText);
    }
    // Reached only through a break, with id holding the first lookup that failed; for example, if
    // the thumbnail is found but the touch target is not, the message names the touch-target
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
