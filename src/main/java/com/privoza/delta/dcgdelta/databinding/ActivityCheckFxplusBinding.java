/*
 * Gives typed access to the views of the activity_check_fxplus layout, a ConstraintLayout holding
 * a fragment container and a loading indicator. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind reuses the root as activityCheckFxPlus and then looks
 * up the two children in order, so a layout missing both reports only fragment_container.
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

/**
 * A view binding for the {@link R.layout#activity_check_fxplus} layout file.
 */
public final class ActivityCheckFxplusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityCheckFxPlus;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  private ActivityCheckFxplusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCheckFxPlus, @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.activityCheckFxPlus = activityCheckFxPlus;
    this.fragmentContainer = fragmentContainer;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckFxplusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckFxplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with addView below keeps the parent's layout parameters
    // while putting off attachment; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_fxplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckFxplusBinding bind(@NonNull View rootView) {
    // activityCheckFxPlus and the root refer to the same ConstraintLayout; the cast fails with
    // ClassCastException for any other root type.
    ConstraintLayout activityCheckFxPlus = (ConstraintLayout) rootView;

    int id = R.id.fragment_container;
    // findChildViewById searches below the root and returns null rather than throwing when the id
    // is absent; the check below turns that into a descriptive exception.
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The id variable is reused for each lookup, so the error path reads the id of the view that
    // was just missed.
    id = R.id.loadingIndicator;
    ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
    if (loadingIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityCheckFxplusBinding((ConstraintLayout) rootView, activityCheckFxPlus,
        fragmentContainer, loadingIndicator);
  }
}
