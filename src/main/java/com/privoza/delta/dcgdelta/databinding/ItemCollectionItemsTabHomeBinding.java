/*
 * Binds the home tab collection item: a ConstraintLayout root with a call-to-action text, a title
 * image, a network title text and an AutoPlayRecyclerView for the collection's items. Callers
 * inflate through either overload or bind an existing view. bind looks up the four children by id
 * in order and either returns a fully populated binding or throws naming the first missing id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.autoplay.AutoPlayRecyclerView;
import com.privoza.delta.dcgdelta.R;

public final class ItemCollectionItemsTabHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeCategoryCollectionCta;

  /**
   * Typed as AutoPlayRecyclerView, so the view under home_category_collection_items_rv must be
   * that class or a subclass of it for bind to succeed.
   */
  @NonNull
  public final AutoPlayRecyclerView homeCategoryCollectionItemsRv;

  @NonNull
  public final ImageView homeCategoryCollectionTitleImage;

  @NonNull
  public final TextView homeCategoryCollectionTitleNetworkTv;

  private ItemCollectionItemsTabHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeCategoryCollectionCta,
      @NonNull AutoPlayRecyclerView homeCategoryCollectionItemsRv,
      @NonNull ImageView homeCategoryCollectionTitleImage,
      @NonNull TextView homeCategoryCollectionTitleNetworkTv) {
    this.rootView = rootView;
    this.homeCategoryCollectionCta = homeCategoryCollectionCta;
    this.homeCategoryCollectionItemsRv = homeCategoryCollectionItemsRv;
    this.homeCategoryCollectionTitleImage = homeCategoryCollectionTitleImage;
    this.homeCategoryCollectionTitleNetworkTv = homeCategoryCollectionTitleNetworkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionItemsTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionItemsTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand; a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_collection_items_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionItemsTabHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_category_collection_cta;
      TextView homeCategoryCollectionCta = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryCollectionCta == null) {
        break missingId;
      }

      id = R.id.home_category_collection_items_rv;
      // The generic lookup takes AutoPlayRecyclerView from the assignment, so a view of another
      // class under this id fails with ClassCastException, not the missing-view error.
      AutoPlayRecyclerView homeCategoryCollectionItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryCollectionItemsRv == null) {
        break missingId;
      }

      id = R.id.home_category_collection_title_image;
      ImageView homeCategoryCollectionTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryCollectionTitleImage == null) {
        break missingId;
      }

      id = R.id.home_category_collection_title_network_tv;
      TextView homeCategoryCollectionTitleNetworkTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryCollectionTitleNetworkTv == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups have passed.
      return new ItemCollectionItemsTabHomeBinding((ConstraintLayout) rootView,
          homeCategoryCollectionCta, homeCategoryCollectionItemsRv, homeCategoryCollectionTitleImage,
          homeCategoryCollectionTitleNetworkTv);
    }
    // If only home_category_collection_title_image is missing, the CTA and recycler lookups
    // succeed, id then holds R.id.home_category_collection_title_image, and the network title text
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
