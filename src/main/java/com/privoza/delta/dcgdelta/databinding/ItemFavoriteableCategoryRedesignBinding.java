/*
 * Binds the item_favoriteable_category_redesign layout to typed fields. It has the same seven
 * required children, lookup order and failure handling as ItemFavoriteableCategoryBinding; only
 * the inflated layout resource differs. inflate builds the layout and calls bind, which searches
 * for each id below the root and throws at the first absent one. The root must be a
 * ConstraintLayout, since bind casts it before storing it as the value getRoot returns.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemFavoriteableCategoryRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View: any view class under this id satisfies the lookup, since no narrower type is
   * required.
   */
  @NonNull
  public final View dimmerView;

  @NonNull
  public final ImageView favBadge;

  @NonNull
  public final Guideline favBottomGuideline;

  @NonNull
  public final ImageView favShowImage;

  @NonNull
  public final TextView favShowTitle;

  @NonNull
  public final Guideline favTopGuideline;

  /**
   * Found below the root by id, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  private ItemFavoriteableCategoryRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dimmerView, @NonNull ImageView favBadge, @NonNull Guideline favBottomGuideline,
      @NonNull ImageView favShowImage, @NonNull TextView favShowTitle,
      @NonNull Guideline favTopGuideline, @NonNull ConstraintLayout imageContainer) {
    this.rootView = rootView;
    this.dimmerView = dimmerView;
    this.favBadge = favBadge;
    this.favBottomGuideline = favBottomGuideline;
    this.favShowImage = favShowImage;
    this.favShowTitle = favShowTitle;
    this.favTopGuideline = favTopGuideline;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteableCategoryRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no parent; the result is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteableCategoryRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is attached only through addView below; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.item_favoriteable_category_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteableCategoryRedesignBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The labelled block gives every lookup one shared failure exit, which reports whichever id
    // was assigned last.
    missingId: {
      id = R.id.dimmer_view;
      View dimmerView = ViewBindings.findChildViewById(rootView, id);
      if (dimmerView == null) {
        break missingId;
      }

      id = R.id.fav_badge;
      ImageView favBadge = ViewBindings.findChildViewById(rootView, id);
      if (favBadge == null) {
        break missingId;
      }

      id = R.id.fav_bottom_guideline;
      Guideline favBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (favBottomGuideline == null) {
        break missingId;
      }

      id = R.id.fav_show_image;
      ImageView favShowImage = ViewBindings.findChildViewById(rootView, id);
      if (favShowImage == null) {
        break missingId;
      }

      id = R.id.fav_show_title;
      // Unlike most lookups this one needs a TextView; a view of another class under this id fails
      // the implicit cast with ClassCastException.
      TextView favShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (favShowTitle == null) {
        break missingId;
      }

      id = R.id.fav_top_guideline;
      Guideline favTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (favTopGuideline == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // Reached only when all seven views are found; the root cast here throws ClassCastException
      // for a ViewGroup root of any other class.
      return new ItemFavoriteableCategoryRedesignBinding((ConstraintLayout) rootView, dimmerView,
          favBadge, favBottomGuideline, favShowImage, favShowTitle, favTopGuideline,
          imageContainer);
    }
    // For example, a layout without image_container passes the first six lookups and then reports
    // the resource name of R.id.image_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
