/*
 * Binds the item_favoriteable_series_redesign layout to typed fields for ten required child views.
 * It follows ItemFavoriteableSeriesBinding but has no badgeRightGuildeline field or lookup, so a
 * layout that lacks that id still binds here. inflate builds the layout and calls bind. bind looks
 * each id up below the root in field order and either returns a complete binding or throws naming
 * the first absent id.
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

public final class ItemFavoriteableSeriesRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound first, before any visible view, so a missing guideline is the first failure reported.
   */
  @NonNull
  public final Guideline badgeBottomGuildeline;

  @NonNull
  public final Guideline badgeTopGuideline;

  @NonNull
  public final View dimmerView;

  @NonNull
  public final ImageView favBadge;

  @NonNull
  public final Guideline favBottomGuideline;

  /**
   * Required alongside favBadge; both ImageViews must exist for bind to succeed.
   */
  @NonNull
  public final ImageView favNetworkBadge;

  @NonNull
  public final ImageView favShowImage;

  @NonNull
  public final TextView favShowTitle;

  @NonNull
  public final Guideline favTopGuideline;

  /**
   * Found below the root, so it is a separate ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  private ItemFavoriteableSeriesRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline badgeBottomGuildeline, @NonNull Guideline badgeTopGuideline,
      @NonNull View dimmerView, @NonNull ImageView favBadge, @NonNull Guideline favBottomGuideline,
      @NonNull ImageView favNetworkBadge, @NonNull ImageView favShowImage,
      @NonNull TextView favShowTitle, @NonNull Guideline favTopGuideline,
      @NonNull ConstraintLayout imageContainer) {
    this.rootView = rootView;
    this.badgeBottomGuildeline = badgeBottomGuildeline;
    this.badgeTopGuideline = badgeTopGuideline;
    this.dimmerView = dimmerView;
    this.favBadge = favBadge;
    this.favBottomGuideline = favBottomGuideline;
    this.favNetworkBadge = favNetworkBadge;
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
  public static ItemFavoriteableSeriesRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteableSeriesRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the addView below attaches the root; callers passing
    // attachToParent true must supply a non-null parent.
    View root = inflater.inflate(R.layout.item_favoriteable_series_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteableSeriesRedesignBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each lookup that returns null leaves this block early, with id still set for the error
    // message after it.
    missingId: {
      id = R.id.badge_bottom_guildeline;
      // findChildViewById checks descendants of the root, not the root itself; its generic result
      // is cast to the variable's type, so a wrong view class under this id throws
      // ClassCastException.
      Guideline badgeBottomGuildeline = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomGuildeline == null) {
        break missingId;
      }

      id = R.id.badge_top_guideline;
      Guideline badgeTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopGuideline == null) {
        break missingId;
      }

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

      id = R.id.fav_network_badge;
      ImageView favNetworkBadge = ViewBindings.findChildViewById(rootView, id);
      if (favNetworkBadge == null) {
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

      // The root is cast only after all ten lookups succeed, so a ViewGroup root of another class
      // passes every lookup and then throws ClassCastException.
      return new ItemFavoriteableSeriesRedesignBinding((ConstraintLayout) rootView,
          badgeBottomGuildeline, badgeTopGuideline, dimmerView, favBadge, favBottomGuideline,
          favNetworkBadge, favShowImage, favShowTitle, favTopGuideline, imageContainer);
    }
    // A layout missing both fav_show_title and image_container reports only fav_show_title, since
    // that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
