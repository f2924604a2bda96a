/*
 * Wraps the legacy_search_screen layout: its root FrameLayout is held privately for getRoot and
 * exposed again as container, next to the required findscreen fragment host. Both inflate
 * overloads build the view tree unattached, optionally add it to a parent, and pass the layout's
 * root to bind. bind resolves the child by ID or throws, so any constructed binding holds only
 * non-null views.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class LegacySearchScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView findscreen;

  private LegacySearchScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FragmentContainerView findscreen) {
    this.rootView = rootView;
    this.container = container;
    this.findscreen = findscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacySearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacySearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets the inflater use parent for layout
    // params, while returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.legacy_search_screen, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacySearchScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // The root doubles as container, so a root that is not a FrameLayout fails here with
      // ClassCastException before findscreen is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.findscreen;
      FragmentContainerView findscreen = ViewBindings.findChildViewById(rootView, id);
      if (findscreen == null) {
        break missingId;
      }

      return new LegacySearchScreenBinding((FrameLayout) rootView, container, findscreen);
    }
    // id still holds the ID of the lookup that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
