/*
 * Binds the item_download_episode layout to typed view fields. The inflate methods build the view
 * tree from the layout resource and pass its root to bind. bind looks up seven child views by id
 * and hands them, together with the ConstraintLayout root, to the private constructor. Each field
 * is assigned once there and never reassigned. If any child is absent, binding stops with a
 * NullPointerException that names the missing resource, so a returned instance holds a reference
 * for every view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.downloads.DownloadStatusImageView;

public final class ItemDownloadEpisodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reachable only through getRoot, while the child
   * views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final DownloadStatusImageView icStatus;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline verticalCenter;

  private ItemDownloadEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPlay,
      @NonNull DownloadStatusImageView icStatus, @NonNull TextView itemData,
      @NonNull ImageView itemThumbnail, @NonNull TextView itemTitle,
      @NonNull ProgressBar progressBar, @NonNull Guideline verticalCenter) {
    this.rootView = rootView;
    this.icPlay = icPlay;
    this.icStatus = icStatus;
    this.itemData = itemData;
    this.itemThumbnail = itemThumbnail;
    this.itemTitle = itemTitle;
    this.progressBar = progressBar;
    this.verticalCenter = verticalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // that suit that container, and attachment happens separately below. A true attachToParent
    // therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_download_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadEpisodeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first missing child in the
    // order checked below. For example, if ic_play is found but ic_status is not, the message
    // names ic_status even if later views are also absent.
    int id;
    missingId: {
      id = R.id.ic_play;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vertical_center;
      Guideline verticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenter == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ItemDownloadEpisodeBinding((ConstraintLayout) rootView, icPlay, icStatus, itemData,
          itemThumbnail, itemTitle, progressBar, verticalCenter);
    }
    // This is reached only by breaking out of the labelled block. getResourceName turns the int id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
