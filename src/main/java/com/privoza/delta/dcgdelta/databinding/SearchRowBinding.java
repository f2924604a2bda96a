/*
 * Holds typed references to the divider, RecyclerView and title TextView of the search_row layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind. bind looks the three children
 * up by id in a fixed order and builds the binding only when all three are found. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class SearchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView searchRowTitleText;

  private SearchRowBinding(@NonNull LinearLayout rootView, @NonNull View searchDivider,
      @NonNull RecyclerView searchRecyclerView, @NonNull TextView searchRowTitleText) {
    this.rootView = rootView;
    this.searchDivider = searchDivider;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRowTitleText = searchRowTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching happens below through addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_divider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_row_title_text;
      TextView searchRowTitleText = ViewBindings.findChildViewById(rootView, id);
      if (searchRowTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SearchRowBinding((LinearLayout) rootView, searchDivider, searchRecyclerView,
          searchRowTitleText);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, a missing
    // recycler view gives a message ending in the resource name of search_recycler_view, in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
