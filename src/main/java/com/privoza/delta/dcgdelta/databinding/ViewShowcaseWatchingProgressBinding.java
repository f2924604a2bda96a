/*
 * Binds the watching progress layout, giving typed access to a time-left TextView, a bookmark
 * ProgressBar and the root ConstraintLayout, which is exposed a second time as videoVODBookmark.
 * Callers either inflate, which creates the layout detached, optionally adds it to the parent and
 * then binds, or call bind directly on an already inflated root. bind checks the text view first
 * and the progress bar second, and builds the binding only when both exist.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewShowcaseWatchingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeLeftTextView;

  @NonNull
  public final ProgressBar videoBookmarkProgressBar;

  @NonNull
  public final ConstraintLayout videoVODBookmark;

  private ViewShowcaseWatchingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeLeftTextView, @NonNull ProgressBar videoBookmarkProgressBar,
      @NonNull ConstraintLayout videoVODBookmark) {
    this.rootView = rootView;
    this.timeLeftTextView = timeLeftTextView;
    this.videoBookmarkProgressBar = videoBookmarkProgressBar;
    this.videoVODBookmark = videoVODBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowcaseWatchingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowcaseWatchingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the view is added to the parent exactly once; a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_showcase_watching_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowcaseWatchingProgressBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept so it can be reported.
    int id;
    // If timeLeftTextView is present but videoBookmarkProgressBar is not, the second break leaves
    // id at R.id.videoBookmarkProgressBar and the exception names that resource.
    missingId: {
      id = R.id.timeLeftTextView;
      TextView timeLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftTextView == null) {
        break missingId;
      }

      id = R.id.videoBookmarkProgressBar;
      ProgressBar videoBookmarkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoBookmarkProgressBar == null) {
        break missingId;
      }

      // No lookup is made for videoVODBookmark because it is the root itself; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout videoVODBookmark = (ConstraintLayout) rootView;

      return new ViewShowcaseWatchingProgressBinding((ConstraintLayout) rootView, timeLeftTextView,
          videoBookmarkProgressBar, videoVODBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
