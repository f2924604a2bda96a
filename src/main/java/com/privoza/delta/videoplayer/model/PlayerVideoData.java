package com.privoza.delta.videoplayer.model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;

import com.privoza.delta.common.VideoBookmark;
import com.privoza.delta.network.model.player.PlayerScreen;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;

import java.util.Date;

/**
 * Player data model used for MPF and modules in player screen
 */
public class PlayerVideoData {

    private static final String TAG = PlayerVideoData.class.getSimpleName();

    public @Nullable PlaybackTypeWithData playbackType;
    public PreplayResponse preplayResponse;
    public String preplayUrl;
    public PlayerScreen playerScreen = new PlayerScreen();
    public CharSequence videoTitle;
    public long playRequestStartPosition;
    public boolean resumeAllowed;

    /**
     * The title is built once here; later changes to videoItem do not refresh videoTitle.
     */
    public PlayerVideoData(PlayerScreenVideoItem videoItem) {
        this.videoItem = videoItem;
        videoTitle = buildVideoTitle(this.videoItem);
    }

    public PlayerScreenVideoItem videoItem;

    public void setBookmarkSeconds(VideoBookmark bookmark) {
        // Nothing happens without both a bookmark and a video item.
        if (bookmark == null || videoItem == null) {
            return;
        }

        Date bookmarkDateModified = bookmark.getDateModified();
        Date videoItemDateModified = videoItem.getDateModified();

        // The bookmark wins only when it is strictly newer than the video item; with no video date
        // the item's own bookmark is kept. A bookmark with no date would throw here.
        if (videoItemDateModified != null && bookmarkDateModified.getTime() > videoItemDateModified
                .getTime()) {
            videoItem.setBookmarkSeconds(bookmark.getTimeInSecs());
        }
    }

    /**
     * Creates a video title with the series name (or the name alone) in bold.
     *
     * @param videoItem - video data model
     * @return the styled title, empty if videoItem is null
     */
    public static CharSequence buildVideoTitle(VideoItem videoItem) {
        if (videoItem == null) {
            return "";
        }

        final String seriesName = videoItem.getSeriesName();
        final int seasonNum = videoItem.getSeasonNumber();
        final int episodeNum = videoItem.getEpisodeNumber();
        final String videoItemName = videoItem.getName();
        SpannableString ss = new SpannableString("");

        // movies show only their name
        if (videoItem.isVideoTypeMovie() && !TextUtils.isEmpty(videoItemName)) {
            ss = new SpannableString(videoItemName);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(seriesName)) {
            StringBuilder videoTitleBuilder = new StringBuilder();

            // series name is not empty
            videoTitleBuilder.append(seriesName);
            // Zero or negative numbers are left out, so a season of 0 gives no S part.
            if (videoItem.getSeasonNumber() > 0) {
                videoTitleBuilder.append(String.format(" S%d", seasonNum));
            }
            if (videoItem.getEpisodeNumber() > 0) {
                videoTitleBuilder.append(String.format(" E%d", episodeNum));
            }

            // without season and episode, the name is only added when it differs from the series name
            if (seasonNum == 0 && episodeNum == 0) {
                if (!TextUtils.isEmpty(videoItemName) && !videoItemName.equalsIgnoreCase(seriesName)) {
                    videoTitleBuilder.append(String.format(" %s", videoItemName));
                }
            } else if (!TextUtils.isEmpty(videoItemName)) {
                videoTitleBuilder.append(String.format(" %s", videoItemName));
            }

            // Trimming also removes the series name's own leading (and, with nothing after it,
            // trailing) spaces.
            String videoTitle = videoTitleBuilder.toString().trim();
            ss = new SpannableString(videoTitle);
            // Finds the trimmed series name at its first occurrence, which is the start of the
            // trimmed title.
            int seriesStartIndex = videoTitle.indexOf(seriesName.trim());
            int seriesEndIndex = seriesStartIndex + seriesName.trim().length();
            ss.setSpan(new StyleSpan(Typeface.BOLD), seriesStartIndex, seriesEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The rest of the title after the series is set to normal weight, so only the series
            // name is bold.
            ss.setSpan(new StyleSpan(Typeface.NORMAL), seriesEndIndex, videoTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(videoItemName)) {
            ss = new SpannableString(videoItemName);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }
}
