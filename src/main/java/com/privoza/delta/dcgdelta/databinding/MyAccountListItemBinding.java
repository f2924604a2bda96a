/*
 * Binds the my_account_list_item layout: heading and subheading TextViews, a navigation_next
 * ImageView and a text_indicator TextView. inflate places the layout's views directly into a
 * required parent and then binds that parent, which becomes getRoot. bind checks the four IDs in
 * order and returns a binding only when all are present, otherwise it throws with the resource
 * name of the first missing ID.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class MyAccountListItemBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view bind was called with, not a view of this
   * layout's own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemHeading;

  @NonNull
  public final TextView itemSubheading;

  @NonNull
  public final ImageView navigationNext;

  @NonNull
  public final TextView textIndicator;

  private MyAccountListItemBinding(@NonNull View rootView, @NonNull TextView itemHeading,
      @NonNull TextView itemSubheading, @NonNull ImageView navigationNext,
      @NonNull TextView textIndicator) {
    this.rootView = rootView;
    this.itemHeading = itemHeading;
    this.itemSubheading = itemSubheading;
    this.navigationNext = navigationNext;
    this.textIndicator = textIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload; a parent is mandatory because the views are added straight into
   * it.
   */
  @NonNull
  public static MyAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Rejects null explicitly, since the annotation is not enforced at run time.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.my_account_list_item, parent);
    // Binds parent itself, so the lookups search everything parent holds.
    return bind(parent);
  }

  @NonNull
  public static MyAccountListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // The order heading, subheading, navigation_next, text_indicator decides which ID is
      // reported when more than one is missing.
      id = R.id.item_heading;
      TextView itemHeading = ViewBindings.findChildViewById(rootView, id);
      if (itemHeading == null) {
        break missingId;
      }

      id = R.id.item_subheading;
      TextView itemSubheading = ViewBindings.findChildViewById(rootView, id);
      if (itemSubheading == null) {
        break missingId;
      }

      id = R.id.navigation_next;
      ImageView navigationNext = ViewBindings.findChildViewById(rootView, id);
      if (navigationNext == null) {
        break missingId;
      }

      id = R.id.text_indicator;
      TextView textIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textIndicator == null) {
        break missingId;
      }

      return new MyAccountListItemBinding(rootView, itemHeading, itemSubheading, navigationNext,
          textIndicator);
    }
    // Resolves the last ID tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
