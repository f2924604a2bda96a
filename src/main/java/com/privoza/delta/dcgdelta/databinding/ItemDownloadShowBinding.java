/*
 * Binds the item_download_show layout to typed fields. inflate creates the view tree and calls
 * bind. bind resolves five children by id and passes them with the ConstraintLayout root to the
 * private constructor. The children are an arrow image, data and title texts, a thumbnail and a
 * guideline. The first absent child stops binding with a NullPointerException naming it, so every
 * public field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemDownloadShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final TextView itemTitle;

  /**
   * Guideline is a ConstraintLayout helper used for positioning; it is still required here and
   * bound like any other child.
   */
  @NonNull
  public final Guideline verticalCenter;

  private ItemDownloadShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView itemData, @NonNull ImageView itemThumbnail, @NonNull TextView itemTitle,
      @NonNull Guideline verticalCenter) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.itemData = itemData;
    this.itemThumbnail = itemThumbnail;
    this.itemTitle = itemTitle;
    this.verticalCenter = verticalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, addView does it next,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_download_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadShowBinding bind(@NonNull View rootView) {
    int id;
    // The check order is arrow, item_data, item_thumbnail, item_title, then vertical_center. id
    // keeps the last one tried, which is the one reported if the block is left early.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.item_data;
      TextView itemData = ViewBindings.findChildViewById(rootView, id);
      if (itemData == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.vertical_center;
      Guideline verticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenter == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a different root type throws ClassCastException at this
      // cast.
      return new ItemDownloadShowBinding((ConstraintLayout) rootView, arrow, itemData,
          itemThumbnail, itemTitle, verticalCenter);
    }
    // Reached only after a break. The failed id is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
