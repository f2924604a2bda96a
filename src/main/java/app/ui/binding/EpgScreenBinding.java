/*
 * Holds typed references to the views of the Epg screen layout, whose root must be a
 * VideoPlayerLayout. inflate builds the layout detached, optionally adds it to the parent, and
 * passes the new root to bind; bind can also be called on its own with a root inflated elsewhere.
 * bind looks up twenty-two child views by id in a fixed sequence and casts the root itself for
 * playerLayout. It throws a NullPointerException naming the first absent id. The returned object
 * only stores these references and keeps no other state.
 */
package app.ui.binding;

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
import com.privoza.delta.videoplayer.view.VideoPlayerLayout;

import tv.belsario.api.RemoteButton;

import app.resources15.LayoutIds;
import app.resources15.ViewIds;

public final class EpgScreenBinding implements ViewBinding {
    /**
     * The same object as playerLayout, because bind passes the cast root for both. getRoot and
     * playerLayout therefore return one view.
     */
    @NonNull
    private final VideoPlayerLayout rootView;

    @NonNull
    public final ImageView appLogo;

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
     * A ConstraintLayout Group. Setting its visibility also applies to the views the layout lists
     * as its members, and those members are not exposed through this field.
     */
    @NonNull
    public final Group epgCurrentlyCastingGroup;

    @NonNull
    public final ImageView epgCurrentlyCastingThumbnail;

    /**
     * Like the casting group, only the Group helper is bound here, not a list of the views it
     * references.
     */
    @NonNull
    public final Group epgErrorDelegateViews;

    @NonNull
    public final FrameLayout epgScheduleFrame;

    /**
     * Two MediaRouteButtons are bound under separate ids, and bind requires both. A layout that
     * drops either one makes bind throw.
     */
    @NonNull
    public final MediaRouteButton mediaRouteButtonEpg;

    @NonNull
    public final MediaRouteButton mediaRouteButtonToolbar;

    /**
     * A Guideline is a ConstraintLayout helper that draws nothing. Moving it through this
     * reference moves the views constrained to it.
     */
    @NonNull
    public final Guideline playlistGuideline;

    /**
     * Not looked up by id. bind casts the root view to this type, so this is the same object as
     * rootView.
     */
    @NonNull
    public final VideoPlayerLayout playerLayout;

    @NonNull
    public final Space statusBarPlaceholder;

    @NonNull
    public final ClickThruToolbar toolbar;

    @NonNull
    public final FrameLayout toolbarWithLogo;

    @NonNull
    public final FrameLayout videoFrameEpg;

    @NonNull
    public final ProgressBar videoLoadingIndicator;

    /**
     * The remote-button containers and buttons come as an Epg pair and a toolbar pair, each with
     * its own id. bind requires all four.
     */
    @NonNull
    public final FrameLayout belsarioRemoteButtonContainerEpg;

    @NonNull
    public final FrameLayout belsarioRemoteButtonContainerToolbar;

    @NonNull
    public final RemoteButton belsarioRemoteButtonEpg;

    @NonNull
    public final RemoteButton belsarioRemoteButtonToolbar;

    /**
     * Private; bind is the only caller and passes the root twice, once as rootView and once as
     * playerLayout. The argument order follows bind's lookup order, not the field declaration
     * order, so any edit to the positional arguments must keep the two in step.
     */
    private EpgScreenBinding(
            @NonNull VideoPlayerLayout rootView,
            @NonNull ImageView appLogo,
            @NonNull SwitchCompat audioSwitch,
            @NonNull FrameLayout castVideoControlsContainer,
            @NonNull FrameLayout endcardView,
            @NonNull FrameLayout epgContentFrame,
            @NonNull TextView epgCurrentlyCastingDeviceName,
            @NonNull Group epgCurrentlyCastingGroup,
            @NonNull ImageView epgCurrentlyCastingThumbnail,
            @NonNull Group epgErrorDelegateViews,
            @NonNull VideoPlayerLayout playerLayout,
            @NonNull FrameLayout epgScheduleFrame,
            @NonNull MediaRouteButton mediaRouteButtonEpg,
            @NonNull MediaRouteButton mediaRouteButtonToolbar,
            @NonNull Guideline playlistGuideline,
            @NonNull Space statusBarPlaceholder,
            @NonNull ClickThruToolbar toolbar,
            @NonNull FrameLayout toolbarWithLogo,
            @NonNull FrameLayout videoFrameEpg,
            @NonNull ProgressBar videoLoadingIndicator,
            @NonNull FrameLayout belsarioRemoteButtonContainerEpg,
            @NonNull FrameLayout belsarioRemoteButtonContainerToolbar,
            @NonNull RemoteButton belsarioRemoteButtonEpg,
            @NonNull RemoteButton belsarioRemoteButtonToolbar
    ) {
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
        this.playerLayout = playerLayout;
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
    public static EpgScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false here makes the inflater use parent only to build layout params and return
        // the new root instead of parent, which is the view bind needs. With a null parent the
        // root gets no layout params from a parent.
        View root = inflater.inflate(LayoutIds.fragment_epg_screen, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child is reported only after the root has already
        // been attached to parent.
        return bind(root);
    }

    @NonNull
    public static EpgScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break leaves id on the first view not found
        // and skips every later lookup. For example, if audioSwitch is absent, id is
        // ViewIds.audioSwitch and epgContentFrame is never searched.
        missingId: {
            id = ViewIds.app_logo;
            // findChildViewById searches only the root's descendants, not the root itself. A view
            // found with the right id but a different class makes this cast throw
            // ClassCastException rather than the missing-view error.
            ImageView appLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = ViewIds.audioSwitch;
            SwitchCompat audioSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (audioSwitch == null) {
                break missingId;
            }

            id = ViewIds.cast_video_controls_container;
            FrameLayout castVideoControlsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (castVideoControlsContainer == null) {
                break missingId;
            }

            id = ViewIds.endcardView;
            FrameLayout endcardView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (endcardView == null) {
                break missingId;
            }

            id = ViewIds.epg_content_frame;
            FrameLayout epgContentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (epgContentFrame == null) {
                break missingId;
            }

            id = ViewIds.epg_currently_casting_device_name;
            TextView epgCurrentlyCastingDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (epgCurrentlyCastingDeviceName == null) {
                break missingId;
            }

            id = ViewIds.epg_currently_casting_group;
            Group epgCurrentlyCastingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (epgCurrentlyCastingGroup == null) {
                break missingId;
            }

            id = ViewIds.epg_currently_casting_thumbnail;
            ImageView epgCurrentlyCastingThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (epgCurrentlyCastingThumbnail == null) {
                break missingId;
            }

            id = ViewIds.epg_error_delegate_views;
            Group epgErrorDelegateViews = (Group) ViewBindings.findChildViewById(rootView, id);
            if (epgErrorDelegateViews == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById never matches
            // the root itself. A root of another class throws ClassCastException here, after the
            // first nine lookups have already succeeded.
            VideoPlayerLayout playerLayout = (VideoPlayerLayout) rootView;

            id = ViewIds.epg_schedule_frame;
            FrameLayout epgScheduleFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (epgScheduleFrame == null) {
                break missingId;
            }

            id = ViewIds.media_route_button_epg;
            MediaRouteButton mediaRouteButtonEpg = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
            if (mediaRouteButtonEpg == null) {
                break missingId;
            }

            id = ViewIds.media_route_button_toolbar;
            MediaRouteButton mediaRouteButtonToolbar = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
            if (mediaRouteButtonToolbar == null) {
                break missingId;
            }

            id = ViewIds.playlist_guideline;
            Guideline playlistGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (playlistGuideline == null) {
                break missingId;
            }

            id = ViewIds.status_bar_placeholder;
            Space statusBarPlaceholder = (Space) ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            ClickThruToolbar toolbar = (ClickThruToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_with_logo;
            FrameLayout toolbarWithLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarWithLogo == null) {
                break missingId;
            }

            id = ViewIds.video_frame_epg;
            FrameLayout videoFrameEpg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoFrameEpg == null) {
                break missingId;
            }

            id = ViewIds.video_loading_indicator;
            ProgressBar videoLoadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (videoLoadingIndicator == null) {
                break missingId;
            }

            id = ViewIds.belsario_remote_button_container_epg;
            FrameLayout belsarioRemoteButtonContainerEpg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (belsarioRemoteButtonContainerEpg == null) {
                break missingId;
            }

            id = ViewIds.belsario_remote_button_container_toolbar;
            FrameLayout belsarioRemoteButtonContainerToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (belsarioRemoteButtonContainerToolbar == null) {
                break missingId;
            }

            id = ViewIds.belsario_remote_button_epg;
            RemoteButton belsarioRemoteButtonEpg = (RemoteButton) ViewBindings.findChildViewById(rootView, id);
            if (belsarioRemoteButtonEpg == null) {
                break missingId;
            }

            id = ViewIds.belsario_remote_button_toolbar;
            RemoteButton belsarioRemoteButtonToolbar = (RemoteButton) ViewBindings.findChildViewById(rootView, id);
            if (belsarioRemoteButtonToolbar == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter. This cast cannot fail, since the
            // same cast already succeeded above.
            return new EpgScreenBinding((VideoPlayerLayout) rootView, appLogo, audioSwitch, castVideoControlsContainer, endcardView, epgContentFrame, epgCurrentlyCastingDeviceName, epgCurrentlyCastingGroup, epgCurrentlyCastingThumbnail, epgErrorDelegateViews, playerLayout, epgScheduleFrame, mediaRouteButtonEpg, mediaRouteButtonToolbar, playlistGuideline, statusBarPlaceholder, toolbar, toolbarWithLogo, videoFrameEpg, videoLoadingIndicator, belsarioRemoteButtonContainerEpg, belsarioRemoteButtonContainerToolbar, belsarioRemoteButtonEpg, belsarioRemoteButtonToolbar);
        }
        // getResourceName converts the saved id to its package:type/entry name. When
        // media_route_button_toolbar is absent, for instance, the message ends with that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
