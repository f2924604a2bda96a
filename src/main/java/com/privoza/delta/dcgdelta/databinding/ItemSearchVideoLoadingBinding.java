/*
 * Wraps the search video loading item layout in typed fields so callers skip repeated id lookups.
 * Either inflate overload creates the layout and hands its root to bind, which finds fav_frame and
 * then progressBar before building the binding. bind can also be called directly on a root that
 * was inflated elsewhere.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemSearchVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout favFrame;

  @NonNull
  public final ProgressBar progressBar;

  private ItemSearchVideoLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout favFrame, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.favFrame = favFrame;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply only layout params. Attaching happens on
    // the next lines, so both paths return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_search_video_loading, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, with fav_frame absent, progressBar is never searched and the message names
    // fav_frame.
    missingId: {
      id = R.id.fav_frame;
      FrameLayout favFrame = ViewBindings.findChildViewById(rootView, id);
      if (favFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemSearchVideoLoadingBinding((ConstraintLayout) rootView, favFrame, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
