/*
 * Binds the stacked variant of the nation channels item, which pairs a RecyclerView with the title
 * id also used by the non-stacked layout. Both inflate overloads inflate
 * item_nation_channels_stacked and hand the root to bind, which looks up the two children and
 * wraps them together with the root.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemNationChannelsStackedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView homeCategoryNationChannelsStacked;

  @NonNull
  public final TextView homeCategoryNationChannelsTitle;

  private ItemNationChannelsStackedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeCategoryNationChannelsStacked,
      @NonNull TextView homeCategoryNationChannelsTitle) {
    this.rootView = rootView;
    this.homeCategoryNationChannelsStacked = homeCategoryNationChannelsStacked;
    this.homeCategoryNationChannelsTitle = homeCategoryNationChannelsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNationChannelsStackedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNationChannelsStackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned root equal to the inflated
    // layout; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_nation_channels_stacked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNationChannelsStackedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both children are missing, its id is the one
      // named in the exception.
      id = R.id.home_category_nation_channels_stacked;
      RecyclerView homeCategoryNationChannelsStacked = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryNationChannelsStacked == null) {
        break missingId;
      }

      id = R.id.home_category_nation_channels_title;
      TextView homeCategoryNationChannelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryNationChannelsTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemNationChannelsStackedBinding((ConstraintLayout) rootView,
          homeCategoryNationChannelsStacked, homeCategoryNationChannelsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
