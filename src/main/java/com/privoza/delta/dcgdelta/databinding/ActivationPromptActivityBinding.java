/*
 * Gives typed access to the views of the activation_prompt_activity layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and hands its root to bind, which also
 * works for views inflated elsewhere. bind reuses the root as onboardingLayout and finds the step
 * indicator by id, throwing a NullPointerException that names the missing resource when the lookup
 * fails.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * A view binding for the {@link R.layout#activation_prompt_activity} layout file.
 */
public final class ActivationPromptActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout onboardingLayout;

  @NonNull
  public final LinearLayout onboardingStepIndicatorLayout;

  private ActivationPromptActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout onboardingLayout, @NonNull LinearLayout onboardingStepIndicatorLayout) {
    this.rootView = rootView;
    this.onboardingLayout = onboardingLayout;
    this.onboardingStepIndicatorLayout = onboardingStepIndicatorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationPromptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationPromptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout parameters. Attaching is
    // done by addView below, so passing attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activation_prompt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationPromptActivityBinding bind(@NonNull View rootView) {
    // The root and onboardingLayout are the same object; the cast throws ClassCastException if the
    // root is not a FrameLayout.
    FrameLayout onboardingLayout = (FrameLayout) rootView;

    int id = R.id.onboarding_step_indicator_layout;
    LinearLayout onboardingStepIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
    if (onboardingStepIndicatorLayout == null) {
      // getResourceName turns the numeric id into its package:type/entry name, so the message
      // identifies the view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivationPromptActivityBinding((FrameLayout) rootView, onboardingLayout,
        onboardingStepIndicatorLayout);
  }
}
