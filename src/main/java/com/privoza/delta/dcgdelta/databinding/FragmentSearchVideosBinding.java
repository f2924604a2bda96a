/*
 * Binds the search-videos layout: a required container and message text, plus the root
 * CoordinatorLayout, which is stored twice, as the root and as searchLayout. bind looks up the two
 * children in order and throws a NullPointerException naming the first one that is absent.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentSearchVideosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * The same object that getRoot returns; no separate child view stands behind this field.
   */
  @NonNull
  public final CoordinatorLayout searchLayout;

  @NonNull
  public final TextView searchMessageText;

  private FragmentSearchVideosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout searchContainer, @NonNull CoordinatorLayout searchLayout,
      @NonNull TextView searchMessageText) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchLayout = searchLayout;
    this.searchMessageText = searchMessageText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_search_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchVideosBinding bind(@NonNull View rootView) {
    int id;
    // Only search_container and search_message_text can trigger the exception, because
    // searchLayout needs no lookup; id always holds the ID of the lookup that failed.
    missingId: {
      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The root view itself is the search layout.
      CoordinatorLayout searchLayout = (CoordinatorLayout) rootView;

      id = R.id.search_message_text;
      TextView searchMessageText = ViewBindings.findChildViewById(rootView, id);
      if (searchMessageText == null) {
        break missingId;
      }

      // The root and searchLayout come from the same cast, so a root of another type already fails
      // at the earlier cast with a ClassCastException, before the message text is looked up.
      return new FragmentSearchVideosBinding((CoordinatorLayout) rootView, searchContainer,
          searchLayout, searchMessageText);
    }
    // The message carries the full resource name, for example ending in ":id/search_message_text"
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
