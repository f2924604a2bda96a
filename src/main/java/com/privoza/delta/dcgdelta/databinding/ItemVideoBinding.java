/*
 * Wraps the item_video layout, a ConstraintLayout holding four required TextViews, in a binding.
 * The inflate overloads create the tree and pass it to bind, which looks up each text view by id
 * and constructs the binding only when all four are found.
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

/**
 * The four text fields are assigned only by bind after every lookup succeeds, so none is null.
 */
public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textVideoDescription;

  @NonNull
  public final TextView textVideoName;

  @NonNull
  public final TextView textVideoSeriesName;

  @NonNull
  public final TextView textVideoType;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textVideoDescription, @NonNull TextView textVideoName,
      @NonNull TextView textVideoSeriesName, @NonNull TextView textVideoType) {
    this.rootView = rootView;
    this.textVideoDescription = textVideoDescription;
    this.textVideoName = textVideoName;
    this.textVideoSeriesName = textVideoSeriesName;
    this.textVideoType = textVideoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the explicit addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is assigned before each search, so a break carries the failing id to the throw after the
    // block.
    missingId: {
      id = R.id.text_video_description;
      TextView textVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDescription == null) {
        break missingId;
      }

      id = R.id.text_video_name;
      TextView textVideoName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoName == null) {
        break missingId;
      }

      id = R.id.text_video_series_name;
      TextView textVideoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoSeriesName == null) {
        break missingId;
      }

      id = R.id.text_video_type;
      TextView textVideoType = ViewBindings.findChildViewById(rootView, id);
      if (textVideoType == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-ConstraintLayout root with all
      // four children fails with ClassCastException instead of the missing-view message.
      return new ItemVideoBinding((ConstraintLayout) rootView, textVideoDescription, textVideoName,
          textVideoSeriesName, textVideoType);
    }
    // Example: a layout lacking text_video_type passes three lookups, then throws naming that id's
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
