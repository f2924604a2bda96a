/*
 * Feeds an ExpandableListView with one group per ScreenPanel and one child row per entry in that
 * panel's Content list. getGroupView shows the panel name in bold. getChildView inflates or reuses
 * a row, starts a Glide image load, then picks which controls to show by the item's runtime type:
 * EPGListing, Series or Video. Taps on those controls go back through the one
 * ScreenPanelAdapterEventListener passed to the constructor. Each tap carries the item, an action
 * read from the row's playback-type radio group, and the debug switch state. setScreenPanels swaps
 * the whole data list.
 */
package com.valroto.android.video.playback.poc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * An ExpandableListView adapter to power the display of the screen panels and media content in the content discovery view.
 */
public class ScreenPanelAdapter extends BaseExpandableListAdapter {
    protected Context mContext;
    /**
     * Groups index straight into this list, so a group position outside it throws
     * IndexOutOfBoundsException.
     */
    protected ArrayList<ScreenPanel> mScreenPanels;
    protected ScreenPanelAdapterEventListener mScreenPanelAdapterEventListener;

    /**
     * Of these, the rows built here send only Queue, PlayFullScreen and PlayPortrait.
     */
    public enum ActionType {
        Download,
        RemoveDownload,
        Queue,
        PlayFullScreen,
        PlayPortrait
    }

    // Callback for actions on media content items
    public interface ScreenPanelAdapterEventListener {
        /**
         * screenPanelClass is EPGListing.class, Series.class or Video.class for the tapped row.
         * shouldRestart is true only from a restart button, and enableDebug is the debug switch
         * state at tap time.
         */
        public void onMediaContentClicked(@Nullable Class screenPanelClass, ActionType action, MediaContent mediaContent, Boolean shouldRestart, Boolean enableDebug);
    }

    public ScreenPanelAdapter(Context context, ScreenPanelAdapterEventListener screenPanelAdapterEventListener, ArrayList<ScreenPanel> screenPanels) {
        mContext = context;
        mScreenPanels = screenPanels;
        mScreenPanelAdapterEventListener = screenPanelAdapterEventListener;
    }

    public void setScreenPanels(ArrayList<ScreenPanel> screenPanels) {
        mScreenPanels = screenPanels;
        // Invalidation tells the list view its old data is no longer valid, so it rebuilds all
        // rows from the new list.
        notifyDataSetInvalidated();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mScreenPanels.get(groupPosition).Content.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View vi = convertView;

        final MediaContent child = (MediaContent) getChild(groupPosition, childPosition);
        // A non-null convertView is a recycled row, so every view below is set again for the new
        // item rather than assumed blank.
        if (vi == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means layout params on the row's root are not applied
            // by the list.
            vi = infalInflater.inflate(R.layout.item_delta_mediacontent, null);
        }

        // Setup the MediaContent List Item layout
        final ImageView contentImage = vi.findViewById(R.id.contentImage);
        final SwitchCompat debugSwitch = vi.findViewById(R.id.contentDebug);
        final ImageView contentLock = vi.findViewById(R.id.contentLock);
        // requiresMVPDAuth is unboxed here, so a null value throws NullPointerException. True
        // shows the lock icon and false shows the unlock icon.
        contentLock.setImageDrawable(ContextCompat.getDrawable(mContext, child.requiresMVPDAuth ? R.drawable.ic_lock : R.drawable.ic_unlock));

        if (child.imageUrl != null) {
            int w = parent.getMeasuredWidth();
            // The image is sized to the parent once it has been measured. On the first layout pass
            // the width is 0, so the image view's own size is used instead.
            if (w > 0) {
                Glide.with(vi)
                        .asBitmap()
                        .load(child.imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                // Asks Glide for a w by w square, so a list measured at 1080 pixels wide loads a
                // 1080 by 1080 image. ALL keeps both the source and the resized image in the disk
                // cache.
                Glide.with(vi)
                        .load(child.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(w, w)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.w("getChildView", String.format("%s loading image failed to load", child.imageUrl));
                                Log.w("getChildView", "Glide Load failed", e);
                                // The GlideException argument may be null, and calling
                                // logRootCauses on it then throws, which is caught here.
                                try {
                                    e.logRootCauses("getChildView");
                                } catch (NullPointerException ex) {
                                    Log.e("getChildView", "Unable to log Glide root causes due to null pointer exception");
                                }
                                // Returning false lets Glide go on with its own failure handling
                                // for contentImage.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("getChildView", String.format("%s image loaded successfully", child.imageUrl));
                                // Returning false lets Glide set the drawable on contentImage as
                                // usual.
                                return false;
                            }
                        })
                        .into(contentImage);
            } else {
                Glide.with(vi)
                        .load(child.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(contentImage);
            }
        } else {
            // Clearing cancels a pending load started for a previous item of a recycled row and
            // empties the image, so no old picture stays.
            Glide.with(vi).clear(contentImage);
        }

        //has name, description - epg, series, video
        final TextView contentName = vi.findViewById(R.id.contentName);
        contentName.setText(child.name);

        final TextView contentDescription = vi.findViewById(R.id.contentDescription);
        // description is read without a null check, so it must be non-null. An empty string hides
        // the view.
        contentDescription.setVisibility(child.description.length() > 0 ? View.VISIBLE : View.GONE);
        contentDescription.setText(child.description);

        final TextView contentUrl = vi.findViewById(R.id.contentUrl);
        contentUrl.setText(child.id);
        contentUrl.setOnClickListener(view -> {
            TextView tv = (TextView) view;
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Parses whatever the row shows, the item id, as a Uri labelled URL, so the clipboard
            // gets exactly the displayed text.
            ClipData clip = ClipData.newRawUri("URL", Uri.parse(tv.getText().toString()));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, "URL Copied to Clipboard", Toast.LENGTH_SHORT).show();
        });

        final ImageView vodPlayButton = vi.findViewById(R.id.vodPlayButton);
        final ImageView qodDownloadButton = vi.findViewById(R.id.vodDownloadQueueButton);
        final SeekBar contentProgress = vi.findViewById(R.id.contentProgress);
        final TextView contentLabels = vi.findViewById(R.id.contentLabels);
        final ImageView contentNetworkLogo = vi.findViewById(R.id.contentNetworkLogo);
        final ImageView liveVideoPlayButton = vi.findViewById(R.id.livePlayButton);
        final ImageView restartOdPlayButton = vi.findViewById(R.id.restartButton);
        final RadioGroup contentPlaybackType = vi.findViewById(R.id.contentPlaybackType);
        final ImageView contentLive = vi.findViewById(R.id.contentLive);

        // These resets run before the type checks because a recycled row may still carry state
        // from an item of another type.
        debugSwitch.setVisibility(View.GONE);
        // Only series rows are clickable as a whole; the EPG branch shows the date range again.
        vi.setOnClickListener(null);
        vi.setClickable(false);
        vi.findViewById(R.id.contentDateRange).setVisibility(View.GONE);

        if (child instanceof EPGListing) {
            contentLabels.setVisibility(View.GONE);
            vodPlayButton.setVisibility(View.GONE);
            qodDownloadButton.setVisibility(View.GONE);

            EPGListing listing = (EPGListing) child;

            // date stays null without a startDate, and an endDate is appended only when a start
            // exists, so an end alone shows nothing. With both, the text reads start - end.
            String date = null;
            liveVideoPlayButton.setTag(child.id);
            final SimpleDateFormat outputFormat = new SimpleDateFormat("M-dd-yyyy h:mm a z");
            // Times are shown in the device's default zone, with its short name from the z
            // pattern.
            outputFormat.setTimeZone(TimeZone.getDefault());
            final TextView contentDateRange = vi.findViewById(R.id.contentDateRange);
            if (listing.startDate != null) {
                date = outputFormat.format(listing.startDate);
            }
            if (listing.endDate != null && date != null) {
                date += " - " + outputFormat.format(listing.endDate);
            }
            contentDateRange.setVisibility(date != null ? View.VISIBLE : View.GONE);
            if (date != null) {
                contentDateRange.setText(date);
            } else {
                contentDateRange.setText("");
            }
            contentProgress.setProgress(listing.percentWatched);
            // A value of 0 hides the progress bar; any value above 0 shows it at that position.
            contentProgress.setVisibility(listing.percentWatched > 0 ? View.VISIBLE : View.GONE);
            contentLive.setVisibility(listing.isLive ? View.VISIBLE : View.GONE);

            restartOdPlayButton.setTag(child.id);
            // Restart is offered only when playerScreenUrl is set, and live play only when isLive
            // is true. The debug switch and playback-type group follow these, showing if either
            // button is visible.
            restartOdPlayButton.setVisibility(listing.playerScreenUrl != null ? View.VISIBLE : View.GONE);

            liveVideoPlayButton.setVisibility(listing.isLive ? View.VISIBLE : View.GONE);

            debugSwitch.setVisibility(liveVideoPlayButton.getVisibility() == View.VISIBLE || restartOdPlayButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

            contentPlaybackType.setVisibility(liveVideoPlayButton.getVisibility() == View.VISIBLE || restartOdPlayButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

            // The restart handler is set for every listing; the live handler only for live listings.
            // The true argument asks for playback to restart; the live button passes false.
            restartOdPlayButton.setOnClickListener(view -> mScreenPanelAdapterEventListener.onMediaContentClicked(EPGListing.class, contentPlaybackType.getCheckedRadioButtonId() == R.id.contentPlaybackFullScreen ? ActionType.PlayFullScreen : ActionType.PlayPortrait, child, true, debugSwitch.isChecked()));
            // Non-live rows get no live listener, but their live button is hidden above.
            if (listing.isLive) {
                // This uses the same action choice as restart, but with shouldRestart false.
                liveVideoPlayButton.setOnClickListener(view -> mScreenPanelAdapterEventListener.onMediaContentClicked(EPGListing.class, contentPlaybackType.getCheckedRadioButtonId() == R.id.contentPlaybackFullScreen ? ActionType.PlayFullScreen : ActionType.PlayPortrait, child, false, debugSwitch.isChecked()));
            }

            //Logo
            if (listing.NetworkLogo != null)
                contentNetworkLogo.setImageDrawable(listing.NetworkLogo);
            else contentNetworkLogo.setImageDrawable(null);

        } else if (child instanceof Series) {
            // Series rows show no playback controls; the whole row becomes the tap target instead.
            debugSwitch.setVisibility(View.GONE);

            vodPlayButton.setVisibility(View.GONE);
            qodDownloadButton.setVisibility(View.GONE);
            restartOdPlayButton.setVisibility(View.GONE);
            liveVideoPlayButton.setVisibility(View.GONE);
            contentLive.setVisibility(View.GONE);
            contentPlaybackType.setVisibility(View.GONE);

            Series series = (Series) child;
            // The row's tag holds the series relativeUrl, replacing any tag a recycled row had.
            vi.setTag(series.relativeUrl);
            contentProgress.setVisibility(View.GONE);
            vi.setClickable(true);
            // The playback-type group is hidden here, yet its checked button in this row still
            // decides the action.
            vi.setOnClickListener(view -> mScreenPanelAdapterEventListener.onMediaContentClicked(Series.class, contentPlaybackType.getCheckedRadioButtonId() == R.id.contentPlaybackFullScreen ? ActionType.PlayFullScreen : ActionType.PlayPortrait, child, false, debugSwitch.isChecked()));

            contentLabels.setVisibility(View.GONE);
            // Clears a logo a recycled row may have shown.
            contentNetworkLogo.setImageBitmap(null);

        } else if (child instanceof Video) {
            debugSwitch.setVisibility(View.VISIBLE);

            // Video rows set the restart icon themselves, since the EPG branch leaves it
            // unchanged.
            restartOdPlayButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.player_vector_ic_play_restart_poc));
            restartOdPlayButton.setVisibility(View.VISIBLE);
            restartOdPlayButton.setTag(child.id);

            liveVideoPlayButton.setVisibility(View.GONE);
            contentLive.setVisibility(View.GONE);
            contentPlaybackType.setVisibility(View.VISIBLE);

            Video video = (Video) child;

            // With episodeNumber 3 and name Pilot, the title becomes E3 - Pilot. Without a number
            // it stays the plain name set above.
            if (video.episodeNumber != null) {
                contentName.setText(String.format("E%s - %s", video.episodeNumber, child.name));
            }

            if (video.labels != null) {
                // Labels are joined by commas with no space, so labels a and b show as a,b.
                contentLabels.setText(TextUtils.join(",", video.labels));
                contentLabels.setVisibility(View.VISIBLE);
            } else contentLabels.setText("");

            contentProgress.setProgress(video.percentWatched);
            contentProgress.setVisibility(video.percentWatched > 0 ? View.VISIBLE : View.GONE);

            vodPlayButton.setVisibility(View.VISIBLE);
            vodPlayButton.setTag(child.id);
            // The queue button starts hidden and nothing below shows it, though its listener is
            // still set when a player URL exists.
            qodDownloadButton.setVisibility(View.GONE);
            qodDownloadButton.setTag(child.id);

            // Without a player URL the play, restart and download buttons are hidden.
            if (video.playerScreenUrl != null) {
                // Play and restart send the same action from the radio group and differ only in
                // shouldRestart, which is false here and true for restart.
                vodPlayButton.setOnClickListener(view -> mScreenPanelAdapterEventListener.onMediaContentClicked(Video.class, contentPlaybackType.getCheckedRadioButtonId() == R.id.contentPlaybackFullScreen ? ActionType.PlayFullScreen : ActionType.PlayPortrait, child, false, debugSwitch.isChecked()));

                restartOdPlayButton.setOnClickListener(view -> mScreenPanelAdapterEventListener.onMediaContentClicked(Video.class, contentPlaybackType.getCheckedRadioButtonId() == R.id.contentPlaybackFullScreen ? ActionType.PlayFullScreen : ActionType.PlayPortrait, child, true, debugSwitch.isChecked()));

                // Queue ignores the playback-type group and always reports ActionType.Queue.
                qodDownloadButton.setOnClickListener(view -> mScreenPanelAdapterEventListener.onMediaContentClicked(Video.class, ActionType.Queue, child, false, debugSwitch.isChecked()));

            } else {
                // Listeners from a recycled row may remain on these buttons, but hidden buttons
                // cannot be tapped.
                vodPlayButton.setVisibility(View.GONE);
                qodDownloadButton.setVisibility(View.GONE);
                restartOdPlayButton.setVisibility(View.GONE);
            }

            //Logo
            if (video.NetworkLogo != null)
                contentNetworkLogo.setImageDrawable(video.NetworkLogo);
            else contentNetworkLogo.setImageDrawable(null);
        }
        return vi;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // The number of child rows equals the size of that panel's Content list.
        return mScreenPanels.get(groupPosition).Content.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mScreenPanels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mScreenPanels.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ScreenPanel screenPanel = (ScreenPanel) getGroup(groupPosition);
        // The panel name is read before the row is inflated, so a bad position throws before any
        // view work.
        String headerTitle = screenPanel.name;
        View vi = convertView;
        if (vi == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = infalInflater.inflate(R.layout.group_delta_screenpanel, null);
        }
        if (vi != null) {
            final TextView screenPanelName = vi.findViewById(R.id.screenPanelName);
            // Bold is set each time, as a row may be recycled.
            screenPanelName.setTypeface(null, Typeface.BOLD);
            screenPanelName.setText(headerTitle);

        }
        return vi;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows report selection and clicks to the list.
        return true;
    }
}
