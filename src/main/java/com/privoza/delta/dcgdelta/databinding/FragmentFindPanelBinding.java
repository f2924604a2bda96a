/*
 * Binds the fragment_find_panel layout, whose root is itself a RecyclerView with no required
 * children. bind therefore does no id lookups and simply casts the root into both fields.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class FragmentFindPanelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; both fields come from one cast in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFindPanelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in parent here, and bind works the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static FragmentFindPanelBinding bind(@NonNull View rootView) {
    // No lookup would touch rootView before the cast, so this explicit check makes a null root
    // fail with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with a ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentFindPanelBinding((RecyclerView) rootView, recyclerView);
  }
}
