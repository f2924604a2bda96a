/*
 * Gives typed access to a screen layout with a LinearLayout root, a toolbar, a text view and a
 * list. Both inflate overloads pass the built tree to bind. bind takes the root itself as the
 * container field, then looks up three child views in order. It throws, naming the first one it
 * cannot find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentAboutThisAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutThisAppContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentAboutThisAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutThisAppContainer, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.aboutThisAppContainer = aboutThisAppContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutThisAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutThisAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attach is forced to false. The root is
    // attached afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_this_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutThisAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, cast rather than looked up, so
      // aboutThisAppContainer and rootView are the same object. A root that is not a LinearLayout
      // throws a ClassCastException here, before any id is set.
      LinearLayout aboutThisAppContainer = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view;
      TextView toolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextView == null) {
        break missingId;
      }

      return new FragmentAboutThisAppBinding((LinearLayout) rootView, aboutThisAppContainer,
          recyclerView, toolbar, toolbarTextView);
    }
    // Example: if recycler_view is present but toolbar is not, the break leaves id at
    // R.id.toolbar. The message then names that id's full resource name, and toolbar_text_view is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
