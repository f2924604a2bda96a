/*
 * Binds the item_previews_collection layout, whose root is a ConstraintLayout, to typed view
 * fields. The inflate overloads build the tree and defer to bind. bind checks seven child ids in a
 * fixed order and throws on the first one missing. When all are found, it passes them with the
 * root to the private constructor. The root appears twice in the binding, as rootView and again as
 * previewItemLayout.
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

import com.privoza.delta.commonuilib.view.CircleFrameLayout;
import com.privoza.delta.dcgdelta.R;

public final class ItemPreviewsCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final CircleFrameLayout previewBubble;

  /**
   * The same object as rootView. bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout previewItemLayout;

  @NonNull
  public final Barrier previewItemTitleBarrier;

  @NonNull
  public final View previewItemTitleGradient;

  @NonNull
  public final ImageView previewItemTitleImage;

  @NonNull
  public final TextView previewItemTitleText;

  @NonNull
  public final View thumbnailTouchTarget;

  private ItemPreviewsCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemThumbnail, @NonNull CircleFrameLayout previewBubble,
      @NonNull ConstraintLayout previewItemLayout, @NonNull Barrier previewItemTitleBarrier,
      @NonNull View previewItemTitleGradient, @NonNull ImageView previewItemTitleImage,
      @NonNull TextView previewItemTitleText, @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.itemThumbnail = itemThumbnail;
    this.previewBubble = previewBubble;
    this.previewItemLayout = previewItemLayout;
    this.previewItemTitleBarrier = previewItemTitleBarrier;
    this.previewItemTitleGradient = previewItemTitleGradient;
    this.previewItemTitleImage = previewItemTitleImage;
    this.previewItemTitleText = previewItemTitleText;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewsCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is never attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewsCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it. Attachment happens by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_previews_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewsCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A break from any failed lookup skips the constructor call. id then holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.item_thumbnail;
      ImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.preview_bubble;
      CircleFrameLayout previewBubble = ViewBindings.findChildViewById(rootView, id);
      if (previewBubble == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, since the child lookup starts below
      // rootView. This cast runs after the first two lookups, so a wrongly typed root fails with
      // ClassCastException only if those children exist.
      ConstraintLayout previewItemLayout = (ConstraintLayout) rootView;

      id = R.id.preview_item_title_barrier;
      Barrier previewItemTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewItemTitleBarrier == null) {
        break missingId;
      }

      id = R.id.preview_item_title_gradient;
      View previewItemTitleGradient = ViewBindings.findChildViewById(rootView, id);
      if (previewItemTitleGradient == null) {
        break missingId;
      }

      id = R.id.preview_item_title_image;
      ImageView previewItemTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (previewItemTitleImage == null) {
        break missingId;
      }

      id = R.id.preview_item_title_text;
      TextView previewItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (previewItemTitleText == null) {
        break missingId;
      }

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      return new ItemPreviewsCollectionBinding((ConstraintLayout) rootView, itemThumbnail,
          previewBubble, previewItemLayout, previewItemTitleBarrier, previewItemTitleGradient,
          previewItemTitleImage, previewItemTitleText, thumbnailTouchTarget);
    }
    // For example, a tree lacking the touch target leaves id at R.id.thumbnail_touch_target, and
    // the NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
