/*
 * Binds one result tile on the find screen, on top of SimpleItemGridViewHolder. It swaps in a
 * fallback thumbnail, and routes image requests through Picasso with an interceptor carrying
 * image-load instrumentation. For video items it binds badges through BadgeBinder. For
 * programme-guide listings that the user neither is entitled to nor is logged in for, it appends a
 * lock icon to the title. The lock span is built once in the constructor and tinted with the
 * title's colour. Recycling clears the badge so a reused holder shows nothing stale.
 */
package com.privoza.delta.findscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.picasso.PicassoProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan;
import com.privoza.delta.commonuilib.viewholder.SimpleItemGridViewHolder;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.view.badge.BadgeBinder;
import com.privoza.delta.view.badge.DefaultBadge;
import com.privoza.delta.view.badge.source.VideoItemBadgeSource;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class FindItemViewHolder extends SimpleItemGridViewHolder {

    private final ImageLoadInstrumentation imageLoadInstrumentation;

    private final TextView title;
    private final BadgeBinder badgeBinder;
    private ImageSpan lockIcon;
    private DateProvider dateProvider;

    /**
     * title must be looked up before initLockIcon, which reads its text colour and line spacing.
     */
    FindItemViewHolder(View itemView, int targetWidth, boolean loadImage, SimpleItemGridViewHolder.OnItemClickedListener listener, DateProvider dateProvider, ImageLoadInstrumentation imageLoadInstrumentation) {
        super(itemView, targetWidth, loadImage, listener);
        title = itemView.findViewById(R.id.text_title);
        badgeBinder = new BadgeBinder(itemView.findViewById(R.id.video_text_badge));
        initLockIcon(itemView.getContext(), R.drawable.ic_locked, title.getCurrentTextColor());
        this.dateProvider = dateProvider;
        this.imageLoadInstrumentation = imageLoadInstrumentation;
    }

    @Override
    protected int getErrorDrawable() {
        return R.drawable.collection_item_thumbnail_fallback;
    }

    /**
     * Copies the drawable through its constant state after mutate, so the tint does not reach
     * other users of the same resource. The span needs the bounds set from the intrinsic size. If
     * either lookup yields null, lockIcon stays unset.
     */
    private void initLockIcon(@NonNull Context context, @DrawableRes int drawableResId, @ColorInt int tintColor) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
        if (drawable == null) {
            return;
        }
        Drawable.ConstantState state = drawable.mutate().getConstantState();
        if (state == null) {
            return;
        }
        drawable = DrawableCompat.wrap(state.newDrawable());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // -1 is treated as "no tint". As an ARGB int, -1 is opaque white, so a white title colour
        // also skips tinting.
        if (tintColor != -1) {
            DrawableCompat.setTint(drawable, tintColor);
        }
        lockIcon = new CustomImageSpan(drawable, ImageSpan.ALIGN_CENTER, title.getLineSpacingExtra());

    }

    @Override
    public void loadImage(@Nullable Context context, @Nullable String url) {
        // fetch downloads the image into Picasso's cache without binding it to a view. The
        // interceptor is handed the instrumentation for this request.
        PicassoProvider.with(context)
                .load(
                        url,
                        new FindImageLoadInterceptor(imageLoadInstrumentation)
                ).fetch();
    }

    @NonNull
    public Picasso getPicassoInstance(@Nullable Context context) {
        return PicassoProvider.getPicasso(context);
    }

    /**
     * Only VideoItem instances get badges bound here. Other items leave the badge as it was, which
     * onRecycled clears.
     */
    @Override
    public void setItem(@NonNull AbstractItem item, int order, boolean midSeason) {
        super.setItem(item, order, midSeason);
        if (item instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) item;
            VideoItemBadgeSource videoItemBadgeSource = new VideoItemBadgeSource(videoItem, dateProvider);
            badgeBinder.bind(videoItemBadgeSource);
        }
    }

    @Override
    public CharSequence getTitle() {
        final CharSequence title = super.getTitle();
        if (getItem() instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) getItem();

            Timber.d("getTitle: isVideoItem = %s, videoType= %s, isUserAuthorized = %s, isUserLoggedIn = %s",
                    true,
                    videoItem.getRefType(),
                    videoItem.isUserAuthEntitled(),
                    videoItem.getCustomVideoFields().isUserAuthLoggedIn());

            // The lock is shown only when all three conditions hold: the reference type is
            // "EPGListing", the user is not entitled, and the user is not logged in.
            if ("EPGListing".equals(videoItem.getRefType()) && !videoItem.isUserAuthEntitled()) {
                if (!videoItem.getCustomVideoFields().isUserAuthLoggedIn()) {
                    // Three spaces are appended and the span covers only the last one, so the icon
                    // replaces that space after a two-space gap. For example, "News" becomes "News
                    // " (length 7), with the span covering 6 to 7.
                    SpannableString titleWithIcon = new SpannableString(title + "   ");
                    titleWithIcon.setSpan(lockIcon, titleWithIcon.length() - 1, titleWithIcon.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    return titleWithIcon;
                }
            }
        }
        return title;
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Binding a DefaultBadge and then resetting clears any badge from the previous item before
        // the holder is reused.
        badgeBinder.bind(new DefaultBadge());
        badgeBinder.reset();
    }
}
