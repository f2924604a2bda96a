/*
 * Binds the item_download_overlay_episode layout to typed fields in the same way: inflate, then
 * bind, then the private constructor. This layout has five required children: status icon, data
 * text, thumbnail, title and guideline. There is no play icon and no progress bar. Binding fails
 * with a NullPointerException naming the first absent child, so a returned binding never holds a
 * null view.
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
import com.privoza.delta.downloads.DownloadStatusImageView;

public final class ItemDownloadOverlayEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadStatusImageView icStatus;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Guideline verticalCenter;

  private ItemDownloadOverlayEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadStatusImageView icStatus, @NonNull TextView itemData,
      @NonNull ImageView itemThumbnail, @NonNull TextView itemTitle,
      @NonNull Guideline verticalCenter) {
    this.rootView = rootView;
    this.icStatus = icStatus;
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
  public static ItemDownloadOverlayEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and with no parent layout params; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadOverlayEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only supplies layout params, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_download_overlay_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadOverlayEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. The id kept in the variable at that
    // moment is the one reported below.
    missingId: {
      id = R.id.ic_status;
      DownloadStatusImageView icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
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

      // The root is cast rather than looked up, so it must be a ConstraintLayout in the layout
      // file.
      return new ItemDownloadOverlayEpisodeBinding((ConstraintLayout) rootView, icStatus, itemData,
          itemThumbnail, itemTitle, verticalCenter);
    }
    // Builds the message from the resource name of the failed id, then signals the missing view as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
