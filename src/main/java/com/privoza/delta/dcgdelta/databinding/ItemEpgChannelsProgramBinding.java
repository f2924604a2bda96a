/*
 * Binds the item_epg_channels_program layout to typed fields. bind resolves four children by id:
 * background view, image, title and progress bar. The root itself serves as the fifth field,
 * epgChannelsProgram, instead of being looked up. inflate creates the tree and routes it through
 * bind. Any absent child ends binding with a NullPointerException naming it. The returned binding
 * exposes all views as non-null public fields and the root through getRoot.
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

import com.privoza.delta.dcgdelta.R;

public final class ItemEpgChannelsProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View epgChannelProgramBg;

  @NonNull
  public final ImageView epgChannelProgramImage;

  @NonNull
  public final TextView epgChannelProgramTitle;

  /**
   * Despite the Bg in its name, the field is a ProgressBar and the lookup requires that type.
   */
  @NonNull
  public final ProgressBar epgChannelProgressBg;

  /**
   * Holds the same object as rootView, so it and getRoot give the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout epgChannelsProgram;

  private ItemEpgChannelsProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull View epgChannelProgramBg, @NonNull ImageView epgChannelProgramImage,
      @NonNull TextView epgChannelProgramTitle, @NonNull ProgressBar epgChannelProgressBg,
      @NonNull ConstraintLayout epgChannelsProgram) {
    this.rootView = rootView;
    this.epgChannelProgramBg = epgChannelProgramBg;
    this.epgChannelProgramImage = epgChannelProgramImage;
    this.epgChannelProgramTitle = epgChannelProgramTitle;
    this.epgChannelProgressBg = epgChannelProgressBg;
    this.epgChannelsProgram = epgChannelsProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgChannelsProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgChannelsProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below. The parent passed here only lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.item_epg_channels_program, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgChannelsProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in this order. id keeps the one being tried, so a failure reports the
      // first missing child.
      id = R.id.epg_channel_program_bg;
      View epgChannelProgramBg = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelProgramBg == null) {
        break missingId;
      }

      id = R.id.epg_channel_program_image;
      ImageView epgChannelProgramImage = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelProgramImage == null) {
        break missingId;
      }

      id = R.id.epg_channel_program_title;
      TextView epgChannelProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelProgramTitle == null) {
        break missingId;
      }

      id = R.id.epg_channel_progress_bg;
      ProgressBar epgChannelProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelProgressBg == null) {
        // Only the four children are searched by id. findChildViewById looks at the root's
        // descendants and not the root itself, so the root's own id could not be matched that way.
        break missingId;
      }

      // The root layout itself is the epg_channels_program view.
      ConstraintLayout epgChannelsProgram = (ConstraintLayout) rootView;

      // rootView is passed twice, once as the private root and once as epgChannelsProgram. Both
      // casts require the root to be a ConstraintLayout.
      return new ItemEpgChannelsProgramBinding((ConstraintLayout) rootView, epgChannelProgramBg,
          epgChannelProgramImage, epgChannelProgramTitle, epgChannelProgressBg, epgChannelsProgram);
    }
    // The failed id is resolved to its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
