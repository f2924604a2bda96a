/*
 * Holds typed references to the views of the item_preview_page layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind can also be called on a view that was inflated elsewhere. It resolves each child id once
 * and passes every result to the private constructor. The root must be a CardView, and every child
 * except the description-container guideline must exist, or bind throws before any binding object
 * is created.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayMuteView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ItemPreviewPageBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot. bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The only optional child. bind looks it up with no null check, so this stays null when the
   * inflated tree has no view with that id.
   */
  @Nullable
  public final Guideline DescriptionContainerGuideline;

  @NonNull
  public final ProgressBar autoPlayLoading;

  @NonNull
  public final PlayerView autoPlayer;

  @NonNull
  public final ImageView backgroundBlur;

  @NonNull
  public final LinearLayout descriptionButtons;

  @NonNull
  public final ImageView keyArtImage;

  @NonNull
  public final AutoPlayMuteView mute;

  @NonNull
  public final TextView seriesAvailabilityLabel;

  @NonNull
  public final LinearLayout seriesDescriptionBlock;

  @NonNull
  public final TextView seriesDescriptionText;

  @NonNull
  public final ImageView seriesLogo;

  @NonNull
  public final TextView seriesTitleText;

  /**
   * Private, so instances come only from bind, once every required child has been found non-null.
   */
  private ItemPreviewPageBinding(@NonNull CardView rootView,
      @Nullable Guideline DescriptionContainerGuideline, @NonNull ProgressBar autoPlayLoading,
      @NonNull PlayerView autoPlayer, @NonNull ImageView backgroundBlur,
      @NonNull LinearLayout descriptionButtons, @NonNull ImageView keyArtImage,
      @NonNull AutoPlayMuteView mute, @NonNull TextView seriesAvailabilityLabel,
      @NonNull LinearLayout seriesDescriptionBlock, @NonNull TextView seriesDescriptionText,
      @NonNull ImageView seriesLogo, @NonNull TextView seriesTitleText) {
    this.rootView = rootView;
    this.DescriptionContainerGuideline = DescriptionContainerGuideline;
    this.autoPlayLoading = autoPlayLoading;
    this.autoPlayer = autoPlayer;
    this.backgroundBlur = backgroundBlur;
    this.descriptionButtons = descriptionButtons;
    this.keyArtImage = keyArtImage;
    this.mute = mute;
    this.seriesAvailabilityLabel = seriesAvailabilityLabel;
    this.seriesDescriptionBlock = seriesDescriptionBlock;
    this.seriesDescriptionText = seriesDescriptionText;
    this.seriesLogo = seriesLogo;
    this.seriesTitleText = seriesTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand on the next line. The
    // parent is still passed so the root's layout params are built for that container. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this labeled block, and id still holds the id that just
    // failed. Reaching the end of the block means every required view exists, and the method
    // returns from inside it.
    missingId: {
      // There is no id assignment and no null check here. A missing guideline therefore neither
      // stops binding nor changes which id a later failure reports.
      Guideline DescriptionContainerGuideline = ViewBindings.findChildViewById(rootView, R.id.DescriptionContainerGuideline);
      id = R.id.autoPlayLoading;
      ProgressBar autoPlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayLoading == null) {
        break missingId;
      }

      id = R.id.autoPlayer;
      PlayerView autoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayer == null) {
        break missingId;
      }

      id = R.id.backgroundBlur;
      ImageView backgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlur == null) {
        break missingId;
      }

      id = R.id.descriptionButtons;
      LinearLayout descriptionButtons = ViewBindings.findChildViewById(rootView, id);
      if (descriptionButtons == null) {
        break missingId;
      }

      id = R.id.keyArtImage;
      ImageView keyArtImage = ViewBindings.findChildViewById(rootView, id);
      if (keyArtImage == null) {
        break missingId;
      }

      id = R.id.mute;
      AutoPlayMuteView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.seriesAvailabilityLabel;
      TextView seriesAvailabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesAvailabilityLabel == null) {
        break missingId;
      }

      id = R.id.seriesDescriptionBlock;
      LinearLayout seriesDescriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (seriesDescriptionBlock == null) {
        break missingId;
      }

      id = R.id.seriesDescriptionText;
      TextView seriesDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (seriesDescriptionText == null) {
        break missingId;
      }

      id = R.id.seriesLogo;
      ImageView seriesLogo = ViewBindings.findChildViewById(rootView, id);
      if (seriesLogo == null) {
        break missingId;
      }

      id = R.id.seriesTitleText;
      TextView seriesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleText == null) {
        break missingId;
      }

      return new ItemPreviewPageBinding((CardView) rootView, DescriptionContainerGuideline,
          autoPlayLoading, autoPlayer, backgroundBlur, descriptionButtons, keyArtImage, mute,
          seriesAvailabilityLabel, seriesDescriptionBlock, seriesDescriptionText, seriesLogo,
          seriesTitleText);
    }
    // Reached only through a break. For example, if keyArtImage is absent, id still equals
    // R.id.keyArtImage, and the message ends with that resource's full name, in the form
    // "package:id/keyArtImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
