/*
 * Binds the onboarding_loading_layout layout: a LinearLayout root, also published as
 * onboardingLoadingLayout, and a required LoaderImageView found under
 * progressbar_onboarding_favorites. Both inflate overloads build the tree unattached, optionally
 * add it to parent, and hand the root to bind. bind returns a binding only when the loader view is
 * found, otherwise it throws a NullPointerException that names the missing ID.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;

public final class OnboardingLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns the one cast root to both.
   */
  @NonNull
  public final LinearLayout onboardingLoadingLayout;

  @NonNull
  public final LoaderImageView progressbarOnboardingFavorites;

  private OnboardingLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onboardingLoadingLayout,
      @NonNull LoaderImageView progressbarOnboardingFavorites) {
    this.rootView = rootView;
    this.onboardingLoadingLayout = onboardingLoadingLayout;
    this.progressbarOnboardingFavorites = progressbarOnboardingFavorites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_loading_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLoadingLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before the loader view
      // is searched for.
      LinearLayout onboardingLoadingLayout = (LinearLayout) rootView;

      id = R.id.progressbar_onboarding_favorites;
      LoaderImageView progressbarOnboardingFavorites = ViewBindings.findChildViewById(rootView, id);
      if (progressbarOnboardingFavorites == null) {
        break missingId;
      }

      return new OnboardingLoadingLayoutBinding((LinearLayout) rootView, onboardingLoadingLayout,
          progressbarOnboardingFavorites);
    }
    // id holds the ID that was not found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
