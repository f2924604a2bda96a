/*
 * Wraps the home-category layout in typed fields: a ConstraintLayout root holding a
 * SwipeRefreshLayout and a list of type AutoPlayRecyclerView. inflate builds the tree from
 * R.layout.fragment_home_category and passes it to bind, which resolves the two children by ID and
 * throws if either is missing.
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

import com.privoza.delta.autoplay.AutoPlayRecyclerView;
import com.privoza.delta.dcgdelta.R;

public final class FragmentHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoPlayRecyclerView categoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout categorySwipeRefreshLayout;

  private FragmentHomeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoPlayRecyclerView categoryRecyclerView,
      @NonNull SwipeRefreshLayout categorySwipeRefreshLayout) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categorySwipeRefreshLayout = categorySwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the returned view is the layout root
   * that bind expects. If attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The recycler view is checked before the swipe layout, so when both are absent the message
   * names categoryRecyclerView. If both are found, the root is cast to ConstraintLayout, which
   * throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentHomeCategoryBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.categoryRecyclerView;
      AutoPlayRecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.categorySwipeRefreshLayout;
      SwipeRefreshLayout categorySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHomeCategoryBinding((ConstraintLayout) rootView, categoryRecyclerView,
          categorySwipeRefreshLayout);
    }
    // Only reached through the break; at that point id holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
