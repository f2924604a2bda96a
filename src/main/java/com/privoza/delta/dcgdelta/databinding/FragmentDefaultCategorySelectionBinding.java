/*
 * Gives typed access to a category selection layout: a close image, a list, two plain views and
 * its ConstraintLayout root. Both inflate overloads pass the new tree to bind. bind looks up four
 * children in order and uses the root itself for one field. It either builds the binding or
 * throws, naming the first missing id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentDefaultCategorySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryCloseButton;

  @NonNull
  public final ConstraintLayout detailCategoryConstraintLayout;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup. The same holds for
   * disappearOverlay.
   */
  @NonNull
  public final View detailCategoryFillerView;

  @NonNull
  public final View disappearOverlay;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDefaultCategorySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryCloseButton,
      @NonNull ConstraintLayout detailCategoryConstraintLayout,
      @NonNull View detailCategoryFillerView, @NonNull View disappearOverlay,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryCloseButton = categoryCloseButton;
    this.detailCategoryConstraintLayout = detailCategoryConstraintLayout;
    this.detailCategoryFillerView = detailCategoryFillerView;
    this.disappearOverlay = disappearOverlay;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the returned view is the layout root. parent
    // must be non-null when attachToParent is true, because of the addView below.
    View root = inflater.inflate(R.layout.fragment_default_category_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultCategorySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_close_button;
      ImageView categoryCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryCloseButton == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so detailCategoryConstraintLayout and rootView
      // are the same view. A root that is not a ConstraintLayout throws a ClassCastException here,
      // after the close button has been found.
      ConstraintLayout detailCategoryConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.detail_category_filler_view;
      View detailCategoryFillerView = ViewBindings.findChildViewById(rootView, id);
      if (detailCategoryFillerView == null) {
        break missingId;
      }

      id = R.id.disappear_overlay;
      View disappearOverlay = ViewBindings.findChildViewById(rootView, id);
      if (disappearOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDefaultCategorySelectionBinding((ConstraintLayout) rootView,
          categoryCloseButton, detailCategoryConstraintLayout, detailCategoryFillerView,
          disappearOverlay, recyclerView);
    }
    // Example: if category_close_button and detail_category_filler_view are found but
    // disappear_overlay is not, id holds R.id.disappear_overlay. Only that view is named, and
    // recyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
