/*
 * Wraps the watchlist layout, whose root is a CoordinatorLayout and which has no child views to
 * look up. Both inflate methods end in bind, which only checks for null and casts the root, so
 * rootView and watchlistRootLayout are the same object.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class ActivityWatchlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout watchlistRootLayout;

  private ActivityWatchlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout watchlistRootLayout) {
    this.rootView = rootView;
    this.watchlistRootLayout = watchlistRootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since it receives addView.
    View root = inflater.inflate(R.layout.activity_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchlistBinding bind(@NonNull View rootView) {
    // Casting null succeeds without error, so without this check a null root would produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout watchlistRootLayout = (CoordinatorLayout) rootView;

    return new ActivityWatchlistBinding((CoordinatorLayout) rootView, watchlistRootLayout);
  }
}
