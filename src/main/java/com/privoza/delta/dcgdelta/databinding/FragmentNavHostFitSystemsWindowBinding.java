/*
 * Wraps a layout whose root is itself the only bound view, a FitsSystemWindowsFrameLayout used as
 * the container. inflate builds R.layout.fragment_nav_host_fit_systems_window and passes its root
 * to bind. bind does no id lookups and simply casts the root, so it cannot fail with a
 * missing-view error.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.commonuilib.FitsSystemWindowsFrameLayout;
import com.privoza.delta.dcgdelta.R;

public final class FragmentNavHostFitSystemsWindowBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsFrameLayout rootView;

  @NonNull
  public final FitsSystemWindowsFrameLayout fragmentNavHostContainer;

  private FragmentNavHostFitSystemsWindowBinding(
      @NonNull FitsSystemWindowsFrameLayout rootView,
      @NonNull FitsSystemWindowsFrameLayout fragmentNavHostContainer) {
    this.rootView = rootView;
    this.fragmentNavHostContainer = fragmentNavHostContainer;
  }

  @Override
  @NonNull
  public FitsSystemWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavHostFitSystemsWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavHostFitSystemsWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nav_host_fit_systems_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavHostFitSystemsWindowBinding bind(@NonNull View rootView) {
    // bind has no child lookups that would fail on a null root, so this explicit check gives a
    // named NullPointerException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and the root are the same object. A root of another class throws
    // ClassCastException here.
    FitsSystemWindowsFrameLayout fragmentNavHostContainer = (FitsSystemWindowsFrameLayout) rootView;

    return new FragmentNavHostFitSystemsWindowBinding((FitsSystemWindowsFrameLayout) rootView,
        fragmentNavHostContainer);
  }
}
