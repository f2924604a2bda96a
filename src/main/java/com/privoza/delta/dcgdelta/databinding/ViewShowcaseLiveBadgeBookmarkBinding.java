/*
 * Binds the live badge bookmark layout. It exposes a root ConstraintLayout, also available as
 * videoLiveBadgeBookmark, a ProgressBar and a nested ShowcaseLiveBadgeBinding for the badge view.
 * inflate builds the view tree detached, attaches it when asked, and delegates to bind. bind
 * resolves the children in a fixed order and stops at the first missing one, naming its resource
 * in a NullPointerException.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewShowcaseLiveBadgeBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the badge view in its own binding, so the badge's children are reached through this
   * object rather than looked up here.
   */
  @NonNull
  public final ShowcaseLiveBadgeBinding contentBadge;

  @NonNull
  public final ConstraintLayout videoLiveBadgeBookmark;

  @NonNull
  public final ProgressBar videoLiveBookmarkProgressBar;

  private ViewShowcaseLiveBadgeBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShowcaseLiveBadgeBinding contentBadge,
      @NonNull ConstraintLayout videoLiveBadgeBookmark,
      @NonNull ProgressBar videoLiveBookmarkProgressBar) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.videoLiveBadgeBookmark = videoLiveBadgeBookmark;
    this.videoLiveBookmarkProgressBar = videoLiveBookmarkProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowcaseLiveBadgeBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowcaseLiveBadgeBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_showcase_live_badge_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowcaseLiveBadgeBookmarkBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept so it can be reported.
    int id;
    missingId: {
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The nested bind runs before the progress bar is checked, so any exception it throws
      // propagates first, even when the progress bar is also missing.
      ShowcaseLiveBadgeBinding binding_contentBadge = ShowcaseLiveBadgeBinding.bind(contentBadge);

      // The root is reused as videoLiveBadgeBookmark without an id lookup, so id still holds
      // R.id.contentBadge at this point.
      ConstraintLayout videoLiveBadgeBookmark = (ConstraintLayout) rootView;

      id = R.id.videoLiveBookmarkProgressBar;
      ProgressBar videoLiveBookmarkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveBookmarkProgressBar == null) {
        break missingId;
      }

      return new ViewShowcaseLiveBadgeBookmarkBinding((ConstraintLayout) rootView,
          binding_contentBadge, videoLiveBadgeBookmark, videoLiveBookmarkProgressBar);
    }
    // id is R.id.contentBadge or R.id.videoLiveBookmarkProgressBar, whichever lookup came back
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
