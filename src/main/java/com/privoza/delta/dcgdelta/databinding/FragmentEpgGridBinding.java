/*
 * Inflates or wraps the EPG grid layout and exposes its bottom-sheet frame, two-way scrolling grid
 * and loading progress bar. bind resolves each child by id in a fixed order and throws, naming the
 * first id it cannot find. The root must be a CoordinatorLayout. It is kept as the private root
 * returned by getRoot and is also exposed as constraintEpgGrid.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.epg.TwoWayScrollGridView;

public final class FragmentEpgGridBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  /**
   * Same object as the root; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout constraintEpgGrid;

  @NonNull
  public final TwoWayScrollGridView epgGrid;

  @NonNull
  public final ProgressBar loadingSpinner;

  private FragmentEpgGridBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull CoordinatorLayout constraintEpgGrid,
      @NonNull TwoWayScrollGridView epgGrid, @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.constraintEpgGrid = constraintEpgGrid;
    this.epgGrid = epgGrid;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params while the call
    // still returns the root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_epg_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgGridBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported below.
    int id;
    // After a break, id is the first id in the order bottom_sheet, epgGrid, loadingSpinner that
    // had no matching descendant. If epgGrid and loadingSpinner are both missing, only epgGrid is
    // named.
    missingId: {
      id = R.id.bottom_sheet;
      // findChildViewById returns null when no descendant carries the id. A descendant of another
      // class throws ClassCastException at this assignment.
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // This cast comes after bottom_sheet is found but before epgGrid is looked up. A root of
      // another type therefore passes the first lookup and then fails here with
      // ClassCastException, bypassing the missing-id message.
      CoordinatorLayout constraintEpgGrid = (CoordinatorLayout) rootView;

      id = R.id.epgGrid;
      TwoWayScrollGridView epgGrid = ViewBindings.findChildViewById(rootView, id);
      if (epgGrid == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      return new FragmentEpgGridBinding((CoordinatorLayout) rootView, bottomSheet,
          constraintEpgGrid, epgGrid, loadingSpinner);
    }
    // getResourceName turns the stored int id into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
