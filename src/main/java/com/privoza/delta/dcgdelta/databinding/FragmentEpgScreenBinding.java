/*
 * Inflates or wraps the EPG screen layout, whose root is a VideoPlayerLayout, and exposes typed,
 * non-null references to 23 views. These are the 22 descendants found by id, plus the root itself,
 * which also fills epgRootLayout. The descendants cover the toolbar and logo, the content,
 * schedule and video frames, the casting views, the media-route and remote buttons with their
 * containers, a guideline, a status-bar spacer, a loading indicator and an audio switch. Either
 * inflate overload loads the layout and passes it to bind. bind requires every descendant and
 * throws on the first missing id. Callers read views through the public fields after a successful
 * bind.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.ClickThruToolbar;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.videoplayer.view.VideoPlayerLayout;

import tv.belsario.api.RemoteButton;

public final class FragmentEpgScreenBinding implements ViewBinding {
  /**
   * Same instance as epgRootLayout. getRoot returns it typed as VideoPlayerLayout, so callers need
   * no cast.
   */
  @NonNull
  private final VideoPlayerLayout rootView;

  @NonNull
  public final ImageView appLogo;

  /**
   * Found by the audioSwitch id; a view with that id of another class fails bind with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final SwitchCompat audioSwitch;

  @NonNull
  public final FrameLayout castVideoControlsContainer;

  @NonNull
  public final FrameLayout endcardView;

  @NonNull
  public final FrameLayout epgContentFrame;

  @NonNull
  public final TextView epgCurrentlyCastingDeviceName;

  /**
   * A ConstraintLayout Group is required like any other child. A layout without
   * epg_currently_casting_group fails bind even if the casting views it groups are present.
   */
  @NonNull
  public final Group epgCurrentlyCastingGroup;

  @NonNull
  public final ImageView epgCurrentlyCastingThumbnail;

  /**
   * Also a Group. Its id is the ninth lookup, the last one before bind casts the root.
   */
  @NonNull
  public final Group epgErrorDelegateViews;

  /**
   * Not looked up: bind casts the root into this field.
   */
  @NonNull
  public final VideoPlayerLayout epgRootLayout;

  @NonNull
  public final FrameLayout epgScheduleFrame;

  /**
   * The EPG and toolbar MediaRouteButtons are separate required views with distinct ids; bind
   * needs both, and either missing aborts it.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButtonEpg;

  @NonNull
  public final MediaRouteButton mediaRouteButtonToolbar;

  /**
   * A Guideline is a View, so it is found and required like the visible children.
   */
  @NonNull
  public final Guideline playlistGuideline;

  @NonNull
  public final Space statusBarPlaceholder;

  /**
   * Typed ClickThruToolbar; the view with id toolbar must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ClickThruToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarWithLogo;

  @NonNull
  public final FrameLayout videoFrameEpg;

  @NonNull
  public final ProgressBar videoLoadingIndicator;

  /**
   * The two containers and the two RemoteButtons are looked up independently by their own ids.
   * bind does not check that a button sits inside its container, only that each id exists below
   * the root.
   */
  @NonNull
  public final FrameLayout belsarioRemoteButtonContainerEpg;

  @NonNull
  public final FrameLayout belsarioRemoteButtonContainerToolbar;

  @NonNull
  public final RemoteButton belsarioRemoteButtonEpg;

  @NonNull
  public final RemoteButton belsarioRemoteButtonToolbar;

  private FragmentEpgScreenBinding(@NonNull VideoPlayerLayout rootView, @NonNull ImageView appLogo,
      @NonNull SwitchCompat audioSwitch, @NonNull FrameLayout castVideoControlsContainer,
      @NonNull FrameLayout endcardView, @NonNull FrameLayout epgContentFrame,
      @NonNull TextView epgCurrentlyCastingDeviceName, @NonNull Group epgCurrentlyCastingGroup,
      @NonNull ImageView epgCurrentlyCastingThumbnail, @NonNull Group epgErrorDelegateViews,
      @NonNull VideoPlayerLayout epgRootLayout, @NonNull FrameLayout epgScheduleFrame,
      @NonNull MediaRouteButton mediaRouteButtonEpg,
      @NonNull MediaRouteButton mediaRouteButtonToolbar, @NonNull Guideline playlistGuideline,
      @NonNull Space statusBarPlaceholder, @NonNull ClickThruToolbar toolbar,
      @NonNull FrameLayout toolbarWithLogo, @NonNull FrameLayout videoFrameEpg,
      @NonNull ProgressBar videoLoadingIndicator,
      @NonNull FrameLayout belsarioRemoteButtonContainerEpg,
      @NonNull FrameLayout belsarioRemoteButtonContainerToolbar,
      @NonNull RemoteButton belsarioRemoteButtonEpg,
      @NonNull RemoteButton belsarioRemoteButtonToolbar) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.audioSwitch = audioSwitch;
    this.castVideoControlsContainer = castVideoControlsContainer;
    this.endcardView = endcardView;
    this.epgContentFrame = epgContentFrame;
    this.epgCurrentlyCastingDeviceName = epgCurrentlyCastingDeviceName;
    this.epgCurrentlyCastingGroup = epgCurrentlyCastingGroup;
    this.epgCurrentlyCastingThumbnail = epgCurrentlyCastingThumbnail;
    this.epgErrorDelegateViews = epgErrorDelegateViews;
    this.epgRootLayout = epgRootLayout;
    this.epgScheduleFrame = epgScheduleFrame;
    this.mediaRouteButtonEpg = mediaRouteButtonEpg;
    this.mediaRouteButtonToolbar = mediaRouteButtonToolbar;
    this.playlistGuideline = playlistGuideline;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.toolbar = toolbar;
    this.toolbarWithLogo = toolbarWithLogo;
    this.videoFrameEpg = videoFrameEpg;
    this.videoLoadingIndicator = videoLoadingIndicator;
    this.belsarioRemoteButtonContainerEpg = belsarioRemoteButtonContainerEpg;
    this.belsarioRemoteButtonContainerToolbar = belsarioRemoteButtonContainerToolbar;
    this.belsarioRemoteButtonEpg = belsarioRemoteButtonEpg;
    this.belsarioRemoteButtonToolbar = belsarioRemoteButtonToolbar;
  }

  @Override
  @NonNull
  public VideoPlayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated VideoPlayerLayout rather than parent,
    // which is what bind expects. Attaching happens below, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_epg_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgScreenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported below.
    int id;
    // The 22 lookups run in the order written and stop at the first miss, leaving id set to that
    // view's id. If audioSwitch and toolbar are both absent, only audioSwitch is reported.
    missingId: {
      id = R.id.app_logo;
      // findChildViewById searches rootView's descendants and yields null when no view has the id.
      // That null is the only reason to break out.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.audioSwitch;
      SwitchCompat audioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch == null) {
        break missingId;
      }

      id = R.id.cast_video_controls_container;
      FrameLayout castVideoControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (castVideoControlsContainer == null) {
        break missingId;
      }

      id = R.id.endcardView;
      FrameLayout endcardView = ViewBindings.findChildViewById(rootView, id);
      if (endcardView == null) {
        break missingId;
      }

      id = R.id.epg_content_frame;
      FrameLayout epgContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (epgContentFrame == null) {
        break missingId;
      }

      id = R.id.epg_currently_casting_device_name;
      TextView epgCurrentlyCastingDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (epgCurrentlyCastingDeviceName == null) {
        break missingId;
      }

      id = R.id.epg_currently_casting_group;
      Group epgCurrentlyCastingGroup = ViewBindings.findChildViewById(rootView, id);
      if (epgCurrentlyCastingGroup == null) {
        break missingId;
      }

      id = R.id.epg_currently_casting_thumbnail;
      ImageView epgCurrentlyCastingThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (epgCurrentlyCastingThumbnail == null) {
        break missingId;
      }

      id = R.id.epg_error_delegate_views;
      Group epgErrorDelegateViews = ViewBindings.findChildViewById(rootView, id);
      if (epgErrorDelegateViews == null) {
        break missingId;
      }

      // This cast sits between the epg_error_delegate_views and epg_schedule_frame lookups. A root
      // of another type passes the first nine lookups and then fails here with ClassCastException,
      // bypassing the missing-id message.
      VideoPlayerLayout epgRootLayout = (VideoPlayerLayout) rootView;

      id = R.id.epg_schedule_frame;
      FrameLayout epgScheduleFrame = ViewBindings.findChildViewById(rootView, id);
      if (epgScheduleFrame == null) {
        break missingId;
      }

      id = R.id.media_route_button_epg;
      MediaRouteButton mediaRouteButtonEpg = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonEpg == null) {
        break missingId;
      }

      id = R.id.media_route_button_toolbar;
      MediaRouteButton mediaRouteButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonToolbar == null) {
        break missingId;
      }

      id = R.id.playlist_guideline;
      Guideline playlistGuideline = ViewBindings.findChildViewById(rootView, id);
      if (playlistGuideline == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      Space statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      // The lookup result is cast to ClickThruToolbar on assignment, so the layout's toolbar view
      // must be that class.
      id = R.id.toolbar;
      ClickThruToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_with_logo;
      FrameLayout toolbarWithLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithLogo == null) {
        break missingId;
      }

      id = R.id.video_frame_epg;
      FrameLayout videoFrameEpg = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameEpg == null) {
        break missingId;
      }

      id = R.id.video_loading_indicator;
      ProgressBar videoLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingIndicator == null) {
        break missingId;
      }

      // The remote button containers come before the buttons, so a layout missing a container and
      // its button reports the container's id.
      id = R.id.belsario_remote_button_container_epg;
      FrameLayout belsarioRemoteButtonContainerEpg = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonContainerEpg == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button_container_toolbar;
      FrameLayout belsarioRemoteButtonContainerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonContainerToolbar == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button_epg;
      RemoteButton belsarioRemoteButtonEpg = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonEpg == null) {
        break missingId;
      }

      id = R.id.belsario_remote_button_toolbar;
      RemoteButton belsarioRemoteButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (belsarioRemoteButtonToolbar == null) {
        break missingId;
      }

      // Every argument is non-null here, which is what the @NonNull fields rely on. The first
      // argument and epgRootLayout are the same object.
      return new FragmentEpgScreenBinding((VideoPlayerLayout) rootView, appLogo, audioSwitch,
          castVideoControlsContainer, endcardView, epgContentFrame, epgCurrentlyCastingDeviceName,
          epgCurrentlyCastingGroup, epgCurrentlyCastingThumbnail, epgErrorDelegateViews,
          epgRootLayout, epgScheduleFrame, mediaRouteButtonEpg, mediaRouteButtonToolbar,
          playlistGuideline, statusBarPlaceholder, toolbar, toolbarWithLogo, videoFrameEpg,
          videoLoadingIndicator, belsarioRemoteButtonContainerEpg,
          belsarioRemoteButtonContainerToolbar, belsarioRemoteButtonEpg, belsarioRemoteButtonToolbar);
    }
    // id still holds the failed lookup's id; getResourceName renders it as package:type/entry so
    // the message names the view, e.g. one ending in id/app_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
