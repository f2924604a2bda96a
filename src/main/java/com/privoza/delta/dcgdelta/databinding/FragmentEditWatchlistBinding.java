/*
 * Binds the five views of the fragment_edit_watchlist layout to public final fields, next to the
 * private root returned by getRoot. The two inflate overloads inflate the layout and always pass
 * the result to bind. bind can also wrap a root that was inflated elsewhere. bind looks each view
 * up in constructor order and throws a NullPointerException naming the first id that cannot be
 * found.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * A view binding class for the {@code fragment_edit_watchlist.xml} layout file. It
 * provides access to the views declared in the associated layout file.
 */
public final class FragmentEditWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTextView;

  private FragmentEditWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull ProgressBar loadingSpinner,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTextView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingSpinner = loadingSpinner;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTextView = toolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. addView does that only when
    // attachToParent is true, which then needs a non-null parent. Either way, bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_edit_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditWatchlistBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break carry the failing id out of the block to the
    // message code below.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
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

      // Unlike layouts that expose the root as a field, the root is cast only here. So a root that
      // is not a ConstraintLayout passes every lookup and then fails with ClassCastException.
      return new FragmentEditWatchlistBinding((ConstraintLayout) rootView, emptyView,
          loadingSpinner, recyclerView, toolbar, toolbarTextView);
    }
    // For example, if recyclerView is absent, empty_view and loading_spinner pass and the message
    // reports recyclerView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
