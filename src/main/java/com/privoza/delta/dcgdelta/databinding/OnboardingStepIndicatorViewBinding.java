/*
 * Binds the onboarding_step_indicator_view layout, which exposes no child views, so the binding
 * carries only its root. inflate builds the tree unattached, optionally adds it to parent, and
 * wraps the root. bind's only check is for a null root.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class OnboardingStepIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OnboardingStepIndicatorViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStepIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_step_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepIndicatorViewBinding bind(@NonNull View rootView) {
    // The null check is the only validation: no child IDs are required, so any non-null View can
    // be wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnboardingStepIndicatorViewBinding(rootView);
  }
}
