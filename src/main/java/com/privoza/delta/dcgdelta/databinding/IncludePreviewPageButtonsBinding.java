/*
 * Binds the include_preview_page_buttons layout, whose children are inflated directly into a
 * caller-supplied parent rather than under a root of their own. inflate requires that parent, adds
 * the layout's views to it, and then binds against the parent, so getRoot returns the caller's
 * container. bind resolves nine children, an ImageView and LinearLayout container for each of the
 * details, favorite, play and reminder buttons plus a favorite TextView label, and throws a
 * NullPointerException naming the first one it cannot find. All fields are set once in the
 * constructor.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class IncludePreviewPageButtonsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent bind was given, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView detailsButton;

  @NonNull
  public final LinearLayout detailsButtonContainer;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final LinearLayout favoriteButtonContainer;

  @NonNull
  public final TextView favoriteLabel;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout playButtonContainer;

  @NonNull
  public final ImageView reminderButton;

  @NonNull
  public final LinearLayout reminderContainer;

  private IncludePreviewPageButtonsBinding(@NonNull View rootView,
      @NonNull ImageView detailsButton, @NonNull LinearLayout detailsButtonContainer,
      @NonNull ImageView favoriteButton, @NonNull LinearLayout favoriteButtonContainer,
      @NonNull TextView favoriteLabel, @NonNull ImageView playButton,
      @NonNull LinearLayout playButtonContainer, @NonNull ImageView reminderButton,
      @NonNull LinearLayout reminderContainer) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.detailsButtonContainer = detailsButtonContainer;
    this.favoriteButton = favoriteButton;
    this.favoriteButtonContainer = favoriteButtonContainer;
    this.favoriteLabel = favoriteLabel;
    this.playButton = playButton;
    this.playButtonContainer = playButtonContainer;
    this.reminderButton = reminderButton;
    this.reminderContainer = reminderContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists; there is no detached form, because the layout's views must be
   * placed into an existing parent.
   */
  @NonNull
  public static IncludePreviewPageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a clear message instead of letting the inflater run with no container to add
    // the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and the returned value, which is the parent, is not needed.
    inflater.inflate(R.layout.include_preview_page_buttons, parent);
    // Binding against the parent is required because the button views now live directly under it;
    // any other views the parent already holds remain and are not touched.
    return bind(parent);
  }

  @NonNull
  public static IncludePreviewPageButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first miss ends the block. For example, if both
    // favoriteLabel and playButton are absent, id is R.id.favoriteLabel at the throw and only that
    // name is reported.
    missingId: {
      id = R.id.detailsButton;
      ImageView detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.detailsButtonContainer;
      LinearLayout detailsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsButtonContainer == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favoriteButtonContainer;
      LinearLayout favoriteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonContainer == null) {
        break missingId;
      }

      id = R.id.favoriteLabel;
      TextView favoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLabel == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playButtonContainer;
      LinearLayout playButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (playButtonContainer == null) {
        break missingId;
      }

      id = R.id.reminderButton;
      ImageView reminderButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.reminderContainer;
      LinearLayout reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      // rootView is stored uncast, so the holder keeps whatever container type the caller
      // supplied.
      return new IncludePreviewPageButtonsBinding(rootView, detailsButton, detailsButtonContainer,
          favoriteButton, favoriteButtonContainer, favoriteLabel, playButton, playButtonContainer,
          reminderButton, reminderContainer);
    }
    // Translates the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
