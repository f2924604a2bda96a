/*
 * Wraps the search_text_group layout, rooted in a ConstraintLayout, and exposes its title and
 * subtitle TextViews. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up the subtitle first, then the title, and throws naming whichever id it fails to find
 * first.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class SearchTextGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchItemSubtitleTextView;

  @NonNull
  public final TextView searchItemTitleTextView;

  private SearchTextGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchItemSubtitleTextView, @NonNull TextView searchItemTitleTextView) {
    this.rootView = rootView;
    this.searchItemSubtitleTextView = searchItemSubtitleTextView;
    this.searchItemTitleTextView = searchItemTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTextGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTextGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; addView attaches the root, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search_text_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTextGroupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The subtitle is looked up first, so if both views are absent the error names the subtitle
      // id.
      id = R.id.search_item_subtitle_text_view;
      TextView searchItemSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchItemSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.search_item_title_text_view;
      TextView searchItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchItemTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SearchTextGroupBinding((ConstraintLayout) rootView, searchItemSubtitleTextView,
          searchItemTitleTextView);
    }
    // id is whatever was assigned just before the break, turned into a package:id/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
