/*
 * Binds the item_collection_metadata_episodic_single_series layout, whose root is a
 * LinearLayoutCompat, to a holder exposing its subtitle text and a nested locked-icon binding.
 * inflate builds the view tree and hands it to bind, which resolves each child by id in turn and
 * throws on the first one that is absent.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemCollectionMetadataEpisodicSingleSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IncludeLockedIconBinding lockedIcon;

  @NonNull
  public final TextView subtitleText;

  private ItemCollectionMetadataEpisodicSingleSeriesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IncludeLockedIconBinding lockedIcon, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.lockedIcon = lockedIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionMetadataEpisodicSingleSeriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionMetadataEpisodicSingleSeriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a given parent only shapes the layout
    // params. addView below does the attaching, which means attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_collection_metadata_episodic_single_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionMetadataEpisodicSingleSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locked_icon;
      View lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }
      // The included layout's root is wrapped by its own binding. Its bind runs before
      // subtitle_text is looked up, so anything it rejects is reported first.
      IncludeLockedIconBinding binding_lockedIcon = IncludeLockedIconBinding.bind(lockedIcon);

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemCollectionMetadataEpisodicSingleSeriesBinding((LinearLayoutCompat) rootView,
          binding_lockedIcon, subtitleText);
    }
    // getResourceName turns the stored id into its full package:type/entry resource name, so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
