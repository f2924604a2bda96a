/*
 * Builds a styled display title for a video item and keeps it alongside other per-item playback
 * fields. The constructor computes displayTitle once through buildTitle, so assigning a new
 * videoItem later does not refresh it. buildTitle chooses between a bold movie name, a series
 * title with season, episode and program name, or a bold program name alone.
 */
package video.ads;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import app.playback.Playback2;

import com.privoza.delta.network.model.player.PlayerScreen;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse;

public class VideoItemTitle {
    public PlayerScreenVideoItem videoItem;
    public CharSequence displayTitle;
    public PlayerScreen screen = new PlayerScreen();
    public String subtitle;
    public boolean watched;
    public long progress;
    public Playback2 state;
    public PreplayResponse preplay;

    public VideoItemTitle(PlayerScreenVideoItem videoItem) {
        this.videoItem = videoItem;
        displayTitle = buildTitle(videoItem);
    }

    /**
     * A null item returns a plain empty string. When no branch applies, for example when both the
     * series name and the program name are empty, the result is an empty SpannableString.
     */
    public static CharSequence buildTitle(VideoItem videoItem) {
        if (videoItem == null) {
            return "";
        }
        String titleSource = videoItem.getSeriesName();
        int season = videoItem.getSeasonNumber();
        int episode = videoItem.getEpisodeNumber();
        String programName = videoItem.getName();

        SpannableString span = new SpannableString("");

        if (videoItem.isVideoTypeMovie() && !TextUtils.isEmpty(programName)) {

            span = new SpannableString(programName);

            span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(titleSource)) {
            StringBuilder episodeTitle = new StringBuilder();
            episodeTitle.append(titleSource);
            // Season and episode are added only when positive. For example, series "Show" with
            // season 2, episode 0 and name "Pilot" gives "Show S2 Pilot".
            if (videoItem.getSeasonNumber() > 0) {

                episodeTitle.append(String.format(" S%d", season));
            }
            if (videoItem.getEpisodeNumber() > 0) {

                episodeTitle.append(String.format(" E%d", episode));
            }
            // With neither number present, the program name is added only if it differs from the
            // series name, ignoring case, so the title never reads "Show Show".
            if (season == 0 && episode == 0) {
                if (!TextUtils.isEmpty(programName) && !programName.equalsIgnoreCase(titleSource)) {

                    episodeTitle.append(String.format(" %s", programName));

                }
            } else if (!TextUtils.isEmpty(programName)) {

                episodeTitle.append(String.format(" %s", programName));
            }
            // Trim also removes the series name's own leading (and, with nothing after it,
            // trailing) spaces, so the trimmed series name is looked up.
            String fullTitle = episodeTitle.toString().trim();
            span = new SpannableString(fullTitle);
            // The trimmed title always starts with the trimmed series name, so seriesStart is 0.
            // That prefix is bold and the rest of the title is normal weight.
            int seriesStart = fullTitle.indexOf(titleSource.trim());
            int seriesEnd = seriesStart + titleSource.trim().length();

            span.setSpan(new StyleSpan(Typeface.BOLD), seriesStart, seriesEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.NORMAL), seriesEnd, fullTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (!TextUtils.isEmpty(programName)) {
            // A non-movie item without a series name falls back to its bold program name.
            span = new SpannableString(programName);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return span;
    }
}
