/*
 * Binds the item_favoriteable_category layout to typed, final fields for its seven required child
 * views. Either inflate overload builds the layout, optionally attaches it to a parent, and hands
 * the root to bind. bind looks up each child in the order the fields are declared and either
 * returns a fully populated binding or throws naming the first absent id. Every field is set once
 * in the private constructor, so a binding keeps the view references found at bind time.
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

public final class ItemFavoriteableCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dimmerView;

  @NonNull
  public final ImageView favBadge;

  /**
   * Guidelines are invisible ConstraintLayout helpers that serve only as anchors for positioning.
   */
  @NonNull
  public final Guideline favBottomGuideline;

  @NonNull
  public final ImageView favShowImage;

  @NonNull
  public final TextView favShowTitle;

  @NonNull
  public final Guideline favTopGuideline;

  /**
   * A ConstraintLayout found below the root by id, so it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  private ItemFavoriteableCategoryBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemFavoriteableCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteableCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_favoriteable_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteableCategoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the absent view's id,
    // skipping the return.
    missingId: {
      id = R.id.dimmer_view;
      View dimmerView = ViewBindings.findChildViewById(rootView, id);
      if (dimmerView == null) {
        break missingId;
      }

      id = R.id.fav_badge;
      // A view that has this id but is not an ImageView makes the implicit cast of the generic
      // result throw ClassCastException.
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

      // The root is cast only here, after all seven lookups succeed, so a ViewGroup root of
      // another class passes every lookup and then fails with ClassCastException.
      return new ItemFavoriteableCategoryBinding((ConstraintLayout) rootView, dimmerView, favBadge,
          favBottomGuideline, favShowImage, favShowTitle, favTopGuideline, imageContainer);
    }
    // If dimmer_view and fav_badge are found but fav_bottom_guideline is not, id holds
    // R.id.fav_bottom_guideline and the message ends with its package:id/fav_bottom_guideline
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
