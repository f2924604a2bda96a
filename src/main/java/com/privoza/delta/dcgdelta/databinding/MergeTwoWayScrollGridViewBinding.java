/*
 * Binds the merge_two_way_scroll_grid_view layout, whose views are inflated straight into a
 * caller-supplied parent, and that parent becomes the binding's root. The binding exposes a
 * ListenableHorizontalScrollView, three RecyclerViews for column headers, grid cells and row
 * headers, and a top-left TextView. inflate adds the views to parent and then binds parent. bind
 * looks up all five IDs in order and throws on the first one it cannot find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.epg.ListenableHorizontalScrollView;

public final class MergeTwoWayScrollGridViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ListenableHorizontalScrollView horizontalScrollView;

  @NonNull
  public final RecyclerView rvColumnHeaders;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvRowHeaders;

  @NonNull
  public final TextView tvTopLeftView;

  private MergeTwoWayScrollGridViewBinding(@NonNull View rootView,
      @NonNull ListenableHorizontalScrollView horizontalScrollView,
      @NonNull RecyclerView rvColumnHeaders, @NonNull RecyclerView rvGrid,
      @NonNull RecyclerView rvRowHeaders, @NonNull TextView tvTopLeftView) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.rvColumnHeaders = rvColumnHeaders;
    this.rvGrid = rvGrid;
    this.rvRowHeaders = rvRowHeaders;
    this.tvTopLeftView = tvTopLeftView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so there is no detached form: the views always end up inside
   * parent.
   */
  @NonNull
  public static MergeTwoWayScrollGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A run-time check, since the annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its return value is ignored because
    // bind searches parent directly.
    inflater.inflate(R.layout.merge_two_way_scroll_grid_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeTwoWayScrollGridViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so on failure the error names the view that
      // was not found.
      id = R.id.horizontalScrollView;
      ListenableHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.rvColumnHeaders;
      RecyclerView rvColumnHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rvColumnHeaders == null) {
        break missingId;
      }

      id = R.id.rvGrid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rvRowHeaders;
      RecyclerView rvRowHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rvRowHeaders == null) {
        break missingId;
      }

      id = R.id.tvTopLeftView;
      TextView tvTopLeftView = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeftView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View whose descendants carry these five IDs is
      // accepted.
      return new MergeTwoWayScrollGridViewBinding(rootView, horizontalScrollView, rvColumnHeaders,
          rvGrid, rvRowHeaders, tvTopLeftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
