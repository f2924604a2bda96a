/*
 * Gives typed access to the views of the item_detail_episode_grid layout: thumbnail, title,
 * metadata and expanding description text, a download status icon, a progress bar and a nested
 * content badge. inflate creates the tree and hands it to bind. bind casts the root, then resolves
 * six views plus the badge include by id, and returns the holder only if all of them are present.
 * The badge is wrapped in IncludeContentBadgeNoShadowBinding, so its sub-views are reached through
 * textBadge.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.ExpandingDescriptionTextView;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.downloads.DownloadStatusImageView;

public final class ItemDetailEpisodeGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from the cast root in bind rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintEpisode;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final DownloadStatusImageView offlineDownloadStatusIcon;

  /**
   * This is a nested holder, not a view. It is built by IncludeContentBadgeNoShadowBinding.bind
   * from the view with id text_badge.
   */
  @NonNull
  public final IncludeContentBadgeNoShadowBinding textBadge;

  @NonNull
  public final ExpandingDescriptionTextView textDescription;

  @NonNull
  public final TextView textMetadata;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  private ItemDetailEpisodeGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintEpisode, @NonNull ImageView imageThumbnail,
      @NonNull DownloadStatusImageView offlineDownloadStatusIcon,
      @NonNull IncludeContentBadgeNoShadowBinding textBadge,
      @NonNull ExpandingDescriptionTextView textDescription, @NonNull TextView textMetadata,
      @NonNull TextView textTitle, @NonNull ProgressBar videoProgressBookmark) {
    this.rootView = rootView;
    this.constraintEpisode = constraintEpisode;
    this.imageThumbnail = imageThumbnail;
    this.offlineDownloadStatusIcon = offlineDownloadStatusIcon;
    this.textBadge = textBadge;
    this.textDescription = textDescription;
    this.textMetadata = textMetadata;
    this.textTitle = textTitle;
    this.videoProgressBookmark = videoProgressBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. The later addView attaches
    // the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_episode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailEpisodeGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child is checked. A non-ConstraintLayout root therefore fails
      // with ClassCastException ahead of any missing-view error.
      ConstraintLayout constraintEpisode = (ConstraintLayout) rootView;
      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.offline_download_status_icon;
      // The declared type decides the cast, so the layout must put this id on a
      // DownloadStatusImageView or a subclass of it. Otherwise this line throws
      // ClassCastException.
      DownloadStatusImageView offlineDownloadStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadStatusIcon == null) {
        break missingId;
      }

      id = R.id.text_badge;
      View textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }
      // The nested bind runs before text_description is looked up. Anything it rejects inside the
      // badge layout is therefore reported ahead of any later missing view here.
      IncludeContentBadgeNoShadowBinding binding_textBadge = IncludeContentBadgeNoShadowBinding.bind(textBadge);

      id = R.id.text_description;
      ExpandingDescriptionTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_metadata;
      TextView textMetadata = ViewBindings.findChildViewById(rootView, id);
      if (textMetadata == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.video_progress_bookmark;
      ProgressBar videoProgressBookmark = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBookmark == null) {
        break missingId;
      }

      return new ItemDetailEpisodeGridBinding((ConstraintLayout) rootView, constraintEpisode,
          imageThumbnail, offlineDownloadStatusIcon, binding_textBadge, textDescription,
          textMetadata, textTitle, videoProgressBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
