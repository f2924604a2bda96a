/*
 * Binds the include_watch_progress layout, whose root is itself a ProgressBar, so bind does no
 * child lookup. Both inflate overloads produce the root and pass it to bind, which rejects null
 * and casts it. videoProgressBookmark and getRoot() return the same ProgressBar.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class IncludeWatchProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  private IncludeWatchProgressBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar videoProgressBookmark) {
    this.rootView = rootView;
    this.videoProgressBookmark = videoProgressBookmark;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWatchProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWatchProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned view is the ProgressBar root; attaching happens only
    // through the explicit addView when requested.
    View root = inflater.inflate(R.layout.include_watch_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWatchProgressBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bookmark bar is the root, so this cast throws ClassCastException unless the layout's
    // root is a ProgressBar.
    ProgressBar videoProgressBookmark = (ProgressBar) rootView;

    return new IncludeWatchProgressBinding((ProgressBar) rootView, videoProgressBookmark);
  }
}
