/*
 * Binds the fragment_detail_pages layout, whose root view is a RecyclerView and the only bound
 * view. bind does not search for children. It casts the root once per field, so getRoot and
 * recyclerView return the same instance.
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

public final class FragmentDetailPagesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This holds the same RecyclerView as rootView and is public, unlike rootView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDetailPagesBinding(@NonNull RecyclerView rootView,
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
  public static FragmentDetailPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root. With attachToParent true, the root
    // is added to parent by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_detail_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPagesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup here. If the root is not a RecyclerView, the cast throws
    // ClassCastException before the binding is built.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentDetailPagesBinding((RecyclerView) rootView, recyclerView);
  }
}
