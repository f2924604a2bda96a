/*
 * Binds the auto-play mute layout, holding its image and text views. The layout is inflated
 * straight into a caller-supplied parent, so that parent, not a new view, becomes the binding's
 * root. bind then looks up both views by id under that root and throws if either is absent.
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

public final class ViewAutoPlayMuteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView autoplayMuteImage;

  @NonNull
  public final TextView autoplayMuteText;

  private ViewAutoPlayMuteBinding(@NonNull View rootView, @NonNull ImageView autoplayMuteImage,
      @NonNull TextView autoplayMuteText) {
    this.rootView = rootView;
    this.autoplayMuteImage = autoplayMuteImage;
    this.autoplayMuteText = autoplayMuteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoPlayMuteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the layout's views to parent
    // directly, which is why bind receives parent rather than a new view.
    inflater.inflate(R.layout.view_auto_play_mute, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAutoPlayMuteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoplay_mute_image;
      ImageView autoplayMuteImage = ViewBindings.findChildViewById(rootView, id);
      if (autoplayMuteImage == null) {
        break missingId;
      }

      id = R.id.autoplay_mute_text;
      TextView autoplayMuteText = ViewBindings.findChildViewById(rootView, id);
      if (autoplayMuteText == null) {
        break missingId;
      }

      return new ViewAutoPlayMuteBinding(rootView, autoplayMuteImage, autoplayMuteText);
    }
    // id still holds the last id tried, so the message names the first missing view; for example,
    // a found image but absent text reports the autoplay_mute_text resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
