/*
 * Binds the live-TV layout to typed fields: a ConstraintLayout root containing a ViewPager, a
 * LoaderImageView and a SwipeRefreshLayout. inflate creates the tree from
 * R.layout.fragment_livetv_screen and passes it to bind. bind looks up the three children by ID,
 * while mainContent is taken from the root itself rather than found as a child.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;

public final class FragmentLivetvScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager livetvViewPager;

  @NonNull
  public final LoaderImageView loadingSpinner;

  /**
   * The same object as rootView and the value getRoot returns. bind assigns it by casting rather
   * than by lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final SwipeRefreshLayout watchSwipeLayout;

  private FragmentLivetvScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager livetvViewPager, @NonNull LoaderImageView loadingSpinner,
      @NonNull ConstraintLayout mainContent, @NonNull SwipeRefreshLayout watchSwipeLayout) {
    this.rootView = rootView;
    this.livetvViewPager = livetvViewPager;
    this.loadingSpinner = loadingSpinner;
    this.mainContent = mainContent;
    this.watchSwipeLayout = watchSwipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivetvScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivetvScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livetv_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is livetv_view_pager, loading_spinner, watch_swipe_layout; the first absent ID
   * ends the block and is the one reported.
   */
  @NonNull
  public static FragmentLivetvScreenBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.livetv_view_pager;
      ViewPager livetvViewPager = ViewBindings.findChildViewById(rootView, id);
      if (livetvViewPager == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoaderImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // No lookup here, so id is left unchanged; if watch_swipe_layout is missing, the message
      // still names it, because id is set again on the next step. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the last child is checked.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.watch_swipe_layout;
      SwipeRefreshLayout watchSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchSwipeLayout == null) {
        break missingId;
      }

      return new FragmentLivetvScreenBinding((ConstraintLayout) rootView, livetvViewPager,
          loadingSpinner, mainContent, watchSwipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
