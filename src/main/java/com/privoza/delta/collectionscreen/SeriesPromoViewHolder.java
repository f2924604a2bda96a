/*
 * Binds one show to a series promo cell in a RecyclerView. setSeriesPromo stores the show and its
 * context, fills the name, the season and episode label, the start-watching and episodes buttons,
 * the network logo and the description, then attaches click listeners. The description expands and
 * collapses by applying one of two ConstraintSets to the cell's ConstraintLayout under a short
 * AutoTransition: originalConstraintSet holds the collapsed layout and constraintSet the expanded
 * one. Button taps go to a SeriesPromoButtonListener, carrying either the oldest episode's ref id
 * or the whole show.
 */
package com.privoza.delta.collectionscreen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.privoza.delta.commonuilib.imageutil.CustomImageSpan;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.ExtStringHelper;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.network.model.shared.item.ShowItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.utilities.ContentDesHelper;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class SeriesPromoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Scale factor for the watch icon's intrinsic size; the lock icon uses 0.95 instead.
     */
    private static final float ZERO_POINT_NINE = 0.9f;
    private static final float ZERO_POINT_NINE_FIVE = 0.95f;
    private static final int ZERO = 0;
    private static final int ONE = 1;
    /**
     * Duration in milliseconds of both the expand and the collapse transitions.
     */
    private static final long DURATION = 100L;
    private final TextView videoTextBadge;
    private final TextView tvPromoSeriesName;
    private final ImageView imageNetwork;
    private final TextView tvNoEpisodes;
    private final TextView videoTextExpander;
    private final TextView textVideoDescription;
    private final Button btnStartWatching;
    private final Button btnEpisodes;
    private final ProgressBar progressBookmark;

    private final SeriesPromoButtonListener buttonClickListener;

    private final ConstraintLayout constraint;
    /**
     * Expanded layout, rebuilt from the current layout on each expand.
     */
    private final ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Collapsed layout snapshot that collapseDescription and rebinding restore.
     */
    private final ConstraintSet originalConstraintSet = new ConstraintSet();

    /**
     * Replaced on every bind; the click lambdas read this field at tap time, so a recycled holder
     * acts on its latest show.
     */
    private ShowItem showItem;

    private Context context;

    /**
     * Holds string constants only. The four-space prefix leaves room for an icon span placed over
     * its first character, with the other three spaces as the gap before the text.
     */
    @interface SpaceType {
        String PREPEND_ICON_TEXT_SPACE = "    ";
        String PREPEND_SPACE = " ";
        String PREPEND_TEXT_WITH_COMMA_SPACE = ", ";
    }

    public SeriesPromoViewHolder(View itemView, SeriesPromoButtonListener listener) {
        super(itemView);
        buttonClickListener = listener;
        videoTextBadge = itemView.findViewById(R.id.video_text_badge);
        tvPromoSeriesName = itemView.findViewById(R.id.text_promo_series_name);
        imageNetwork = itemView.findViewById(R.id.image_network);
        tvNoEpisodes = itemView.findViewById(R.id.tv_no_episodes);
        videoTextExpander = itemView.findViewById(R.id.video_text_expander);
        textVideoDescription = itemView.findViewById(R.id.text_video_description);
        btnStartWatching = itemView.findViewById(R.id.btn_start_watching);
        btnEpisodes =  itemView.findViewById(R.id.btn_episodes);
        progressBookmark = itemView.findViewById(R.id.video_progress_bookmark);
        constraint = itemView.findViewById(R.id.constraint_collection_cell);
        // Both sets start equal to the inflated layout, so the first collapse before any expand
        // restores the layout as inflated.
        originalConstraintSet.clone(constraint);
        constraintSet.clone(constraint);
    }

    /**
     * Entry point for each bind; context must be set before setData because the string, plural and
     * icon helpers use it.
     */
    public void setSeriesPromo(ShowItem showItem) {
        context = itemView.getContext();
        this.showItem = showItem;
        setData();
    }

    private void setData() {
        setTextForTextViews();
        setOnClickListeners();
    }

    private void setTextForTextViews() {
        // A recycled holder may still be expanded, so the collapsed snapshot is reapplied before
        // new data is shown.
        if (textVideoDescription != null && textVideoDescription.getVisibility() == View.VISIBLE) {
            originalConstraintSet.applyTo(constraint);
        }
        tvPromoSeriesName.setText(showItem.getName());
        setSeasonEpisodeCount();
        setStartWatchingCTA();
        btnEpisodes.setText(ExtStringHelper.getExtString(context, "global_episodesButton", context.getString(R.string.btn_episode)));
        loadNetworkLogo(showItem.getNetworkLogo());
        final boolean hasDescription = !TextUtils.isEmpty(showItem.getDescription());
        // The expander is hidden when the description is null or empty, so such a show can never
        // be expanded.
        videoTextExpander.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        if (videoTextExpander != null) {
            // Resets the label to the expand text, since a recycled holder may still show the
            // collapse text.
            videoTextExpander.setText(R.string.collection_cell_expanding_text_expand);
        }
        if (textVideoDescription != null) {
            textVideoDescription.setText(showItem.getDescription());
        }
    }

    private void setStartWatchingCTA() {
        if (showItem.getOldestEpisode() != null) {
            btnStartWatching.setVisibility(View.VISIBLE);
            final VideoItem oldestEpisode = showItem.getOldestEpisode();
            // Locked only when the user is neither logged in nor entitled; for example, logged in
            // false and entitled true gives the watch icon, not the lock.
            final boolean isLocked = !oldestEpisode.getCustomVideoFields().isUserAuthLoggedIn() && !oldestEpisode.isUserAuthEntitled();
            final String startWatchingText = ExtStringHelper.getExtString(context, "global_startWatchingButton", context.getString(R.string.start_watching));
            if (isLocked) {
                btnStartWatching.setText(prependLockIcon(startWatchingText, Color.WHITE));
            } else {
                btnStartWatching.setText(prependWatchIcon(startWatchingText, Color.WHITE));
            }
        } else {
            // The branch above makes the button visible again when a recycled holder is bound
            // to a show that has an oldest episode.
            btnStartWatching.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the count label. With 2 seasons and 10 episodes it reads "2 <seasons>, 10
     * <episodes>"; with 0 seasons and 5 episodes it reads "5 <episodes>"; with 0 episodes the view
     * is hidden.
     */
    private void setSeasonEpisodeCount() {
        final int seasons = showItem.getSeasonCount();
        final int episodes = showItem.getFullEpisodeCount();
        if (episodes > ZERO) {
            tvNoEpisodes.setVisibility(View.VISIBLE);
            String episodePluralString = null;
            String seasonPluralString = null;
            try {
                // If a plural resource is missing, both strings stay null and null is passed on to
                // getExtSingleAndPluralsString.
                episodePluralString = context.getResources().getQuantityString(R.plurals.episode_count, showItem.getFullEpisodeCount());
                seasonPluralString = context.getResources().getQuantityString(R.plurals.season_count, showItem.getSeasonCount());
            } catch (Resources.NotFoundException e) {
                Timber.wtf("Failed to get the quantity string for Seasons and Episode");
            }

            String episodesString = getExtSingleAndPluralsString(episodePluralString, episodes, "series_episodeAvailableLabel", "series_episodesAvailableLabel");
            String seasonString = getExtSingleAndPluralsString(seasonPluralString, seasons, "series_seasonAvailableLabel", "series_seasonsAvailableLabel");

            if (seasons > ZERO) {
                tvNoEpisodes.setText(getAppendedSeasonAndEpisodeLabel(seasonString, episodesString));
            } else {
                tvNoEpisodes.setText(episodes + SpaceType.PREPEND_SPACE + episodesString);
            }
        } else {
            tvNoEpisodes.setVisibility(View.GONE);
        }
    }

    /**
     * Only a value of exactly 1 selects the singular key; 0 and every other count select the
     * plural key. The same quantity string is passed as the third argument in both cases.
     */
    private String getExtSingleAndPluralsString(String pluralString, int value, String flagSingular, String flagPlurals) {
        return value == 1 ?
                ExtStringHelper.getExtString(context, flagSingular, pluralString) :
                ExtStringHelper.getExtString(context, flagPlurals, pluralString);
    }

    /**
     * Reads both counts from showItem again instead of taking them as parameters, so they match
     * the values checked by the caller.
     */
    private String getAppendedSeasonAndEpisodeLabel(String seasonString, String episodesString) {
        return showItem.getSeasonCount() + SpaceType.PREPEND_SPACE + seasonString
                + SpaceType.PREPEND_TEXT_WITH_COMMA_SPACE
                + showItem.getFullEpisodeCount() + SpaceType.PREPEND_SPACE + episodesString;
    }

    /**
     * Listeners are replaced on every bind. Each toggle treats a GONE description as collapsed.
     */
    private void setOnClickListeners() {

        if (videoTextExpander != null) {
            videoTextExpander.setOnClickListener(view -> {
                if (textVideoDescription.getVisibility() == View.GONE) {
                    expandDescription();
                } else {
                    collapseDescription();
                }
            });
        }
        if (textVideoDescription != null) {
            textVideoDescription.setOnClickListener(view -> {
                if (textVideoDescription.getVisibility() == View.GONE) {
                    expandDescription();
                } else {
                    collapseDescription();
                }
            });
        }
        btnStartWatching.setOnClickListener(v -> {
            // The oldest episode is checked again at tap time because the show may have changed
            // since binding.
            if (buttonClickListener != null && showItem.getOldestEpisode() != null) {
                buttonClickListener.onPromoStartWatchButtonClick(showItem.getOldestEpisode().getRefId());
            }
        });
        btnEpisodes.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onPromoEpisodesButtonClick(showItem);
            }
        });
    }

    private void loadNetworkLogo(@Nullable final String networkLogo) {
        // The cell layout may lack the logo view, so the whole method is skipped then.
        if (imageNetwork == null) {
            return;
        }
        Context context = imageNetwork.getContext();
        // Cancels any pending load into this view, so a recycled cell does not receive the
        // previous show's logo after the new one.
        Picasso.get().cancelRequest(imageNetwork);
        if (TextUtils.isEmpty(networkLogo)) {
            imageNetwork.setVisibility(View.GONE);
        } else {
            imageNetwork.setVisibility(View.VISIBLE);
            // The logo is requested at a fixed pixel height taken from a dimension resource, in
            // WebP form.
            final int logoSize = itemView.getResources().getDimensionPixelSize(R.dimen.collection_item_logo_size);
            String logoUrl = new ImageUrl.FixedHeightImage(networkLogo, logoSize).asWebP().getUrl();
            Picasso.get().load(logoUrl).into(imageNetwork);
            ContentDesHelper.INSTANCE.setContentDescription(imageNetwork, networkLogo);
        }
    }

    /**
     * prepends a watch icon with a relative tint color to the given text.
     *
     * @param text The text to prepend the watch icon to.
     * @param tintColor the relative color to tint the watch icon to.
     */
    @NonNull
    private CharSequence prependWatchIcon(final CharSequence text, int tintColor) {
        // For example, "Start" becomes four spaces plus "Start", and the span below replaces index
        // 0 only.
        final SpannableString result = new SpannableString(SpaceType.PREPEND_ICON_TEXT_SPACE + text);

        // mutate() is called so that tinting and resizing do not affect other users of the same
        // drawable.
        final Drawable watchIcon = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_watchicon).mutate();
        watchIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        // Bounds are 90% of the intrinsic size, truncated to whole pixels.
        watchIcon.setBounds(ZERO, ZERO, (int) (watchIcon.getIntrinsicWidth() * ZERO_POINT_NINE), (int) (watchIcon.getIntrinsicHeight() * ZERO_POINT_NINE));
        result.setSpan(new CustomImageSpan(watchIcon, 4), ZERO, ONE, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return result;
    }

    /**
     * prepends a locked icon to the given text.
     *
     * @param text The text to prepend the lock icon.
     * @param tintColor the color to tint the lock icon to.
     */
    @NonNull
    public CharSequence prependLockIcon(final CharSequence text, int tintColor) {
        final SpannableString result = new SpannableString(SpaceType.PREPEND_ICON_TEXT_SPACE + text);
        final Drawable watchLockIcon = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_watch_locked).mutate();

        watchLockIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        // Bounds are 95% of the intrinsic size, slightly larger than the watch icon's 90%.
        watchLockIcon.setBounds(ZERO, ZERO, (int) (watchLockIcon.getIntrinsicWidth() * ZERO_POINT_NINE_FIVE), (int) (watchLockIcon.getIntrinsicHeight() * ZERO_POINT_NINE_FIVE));
        result.setSpan(new CustomImageSpan(watchLockIcon, 2), ZERO, ONE, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * beginDelayedTransition must run before applyTo so that the constraint change is animated
     * rather than applied at once.
     */
    private void expandDescription() {
        final TransitionSet transition = new AutoTransition();
        transition.setDuration(DURATION);
        videoTextExpander.setText(R.string.collection_cell_expanding_text_collapse);
        updateCollapsedConstraints();
        TransitionManager.beginDelayedTransition(constraint, transition);
        constraintSet.applyTo(constraint);
    }

    /**
     * Snapshots the current collapsed layout into originalConstraintSet, then derives the expanded
     * set from it. The expanded set shows the description, pins the bookmark progress bar below it
     * with a top margin, and hides both buttons.
     */
    private void updateCollapsedConstraints() {
        originalConstraintSet.clone(constraint);
        constraintSet.clone(constraint);
        constraintSet.setVisibility(textVideoDescription.getId(), View.VISIBLE);
        constraintSet.connect(progressBookmark.getId(), ConstraintSet.TOP, textVideoDescription.getId(), ConstraintSet.BOTTOM,
                itemView.getResources().getDimensionPixelSize(R.dimen.watch_video_bookmark_margin_top));
        constraintSet.setVisibility(btnStartWatching.getId(), View.GONE);
        constraintSet.setVisibility(btnEpisodes.getId(), View.GONE);
    }

    /**
     * Restores the snapshot taken at the last expand, which brings back the buttons and hides the
     * description.
     */
    private void collapseDescription() {
        final TransitionSet transition = new AutoTransition();
        transition.setDuration(DURATION);
        videoTextExpander.setText(R.string.collection_cell_expanding_text_expand);
        TransitionManager.beginDelayedTransition(constraint, transition);
        originalConstraintSet.applyTo(constraint);
    }

    /**
     * Receives the oldest episode's ref id under the name contentMeta, or the whole show for the
     * episodes button.
     */
    public interface SeriesPromoButtonListener {
        void onPromoStartWatchButtonClick(String contentMeta);

        void onPromoEpisodesButtonClick(ShowItem showItem);
    }
}
