/*
 * Binds the onboarding favourites loading item: a ConstraintLayout root with a FrameLayout and a
 * ProgressBar. bind resolves fav_frame, then progressBar, and wraps them; nothing is kept beyond
 * the view references, so visibility or progress is left to the caller.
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

public final class ItemOnboardFavLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout favFrame;

  @NonNull
  public final ProgressBar progressBar;

  private ItemOnboardFavLoadingBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOnboardFavLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardFavLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand only when asked, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_onboard_fav_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardFavLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.fav_frame;
      FrameLayout favFrame = ViewBindings.findChildViewById(rootView, id);
      if (favFrame == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids elsewhere, so R.id.progressBar and the
      // layout id must change together or the lookup returns null and bind throws.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemOnboardFavLoadingBinding((ConstraintLayout) rootView, favFrame, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
