/*
 * Binds the promo video layout, whose root is a VideoPlayerLayout containing a LoaderImageView and
 * a TextureView. bind looks up those two children by ID and throws with the first absent ID's
 * name. It reuses the root itself as videoPlayerRootLayout, so that field and getRoot return the
 * same object.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.videoplayer.view.VideoPlayerLayout;

public final class FragmentPromoVideoBinding implements ViewBinding {
  @NonNull
  private final VideoPlayerLayout rootView;

  @NonNull
  public final LoaderImageView loadingSpinner;

  @NonNull
  public final TextureView promoTextureView;

  @NonNull
  public final VideoPlayerLayout videoPlayerRootLayout;

  private FragmentPromoVideoBinding(@NonNull VideoPlayerLayout rootView,
      @NonNull LoaderImageView loadingSpinner, @NonNull TextureView promoTextureView,
      @NonNull VideoPlayerLayout videoPlayerRootLayout) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.promoTextureView = promoTextureView;
    this.videoPlayerRootLayout = videoPlayerRootLayout;
  }

  @Override
  @NonNull
  public VideoPlayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the VideoPlayerLayout root is returned; a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoVideoBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups can fail. id holds the last one attempted, so the spinner is reported first
    // if both views are absent.
    missingId: {
      id = R.id.loading_spinner;
      LoaderImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.promo_texture_view;
      TextureView promoTextureView = ViewBindings.findChildViewById(rootView, id);
      if (promoTextureView == null) {
        break missingId;
      }

      // No lookup is done for this field because the root is the player layout itself. The cast
      // throws ClassCastException for any other root type.
      VideoPlayerLayout videoPlayerRootLayout = (VideoPlayerLayout) rootView;

      return new FragmentPromoVideoBinding((VideoPlayerLayout) rootView, loadingSpinner,
          promoTextureView, videoPlayerRootLayout);
    }
    // Reached only through a break; turns the saved ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
