/*
 * Shows an end card for the next video: the video id and an overrun flag travel as fragment
 * arguments, and once the view exists the video item is fetched by reference id and its title,
 * subtext and a transformed thumbnail are bound to the views. Taps on the image, and on the close
 * button when it is shown, go to the parent that implements EndcardListener, which onAttach
 * requires. The host pushes countdown updates through updateTime; in overrun mode the countdown is
 * replaced by a fixed starting-now text and a close button.
 */
package com.privoza.delta.videoplayer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.commonuilib.imageutil.DimmerTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.commonuilib.imageutil.NetworkLogoTransformation;
import com.privoza.delta.commonuilib.imageutil.PlayThumbnailIconTransformation;
import com.privoza.delta.datamanager.DataManagerImpl;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.videoplayer.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class EndcardContentFragment extends RxFragment {

    private TextView endcardTextCountdown;
    private TextView endcardTextVideoSeriesName;
    private TextView endcardTextVideoName;
    private ImageView endcardNextImage;
    private ImageView closeButton;

    private String videoId;
    /**
     * When true, the countdown text is fixed and updateTime does nothing.
     */
    private boolean isProgramOverrun;
    private Picasso mPicasso;
    /**
     * Subscription for the item lookup, kept so that setTheMetadata can dispose it once the item
     * has arrived.
     */
    private Disposable getVideoItem;

    /**
     * Assigned in onAttach, so it is set only after attach; both click handlers rely on that.
     */
    @NonNull
    private EndcardListener endcardListener;

    private static final String ARG_VIDEO_ID = "video_id";
    private static final String ARG_PROGRAM_OVERRUN = "is_program_overrun";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws at attach time if no parent Activity or Fragment implements EndcardListener,
        // instead of failing later on a click.
        endcardListener =
                Objects.requireNonNull(
                        FragmentUtils.getParent(this, EndcardListener.class),
                        "Parent Activity or Fragment must implement EndcardListener");
    }

    private void onEndCardClicked(View view) {
        endcardListener.endcardPressed();
    }

    public static EndcardContentFragment newInstance(String videoId, boolean isProgramOverrun) {
        EndcardContentFragment fragment = new EndcardContentFragment();
        Bundle args = new Bundle();
        Timber.tag("MoreInfo").d(videoId);
        args.putString(ARG_VIDEO_ID, videoId);
        args.putBoolean(ARG_PROGRAM_OVERRUN, isProgramOverrun);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_endcard, container, false);

        endcardNextImage = (ImageView) layout.findViewById(R.id.endcard_next_image);
        endcardTextCountdown = (TextView) layout.findViewById(R.id.endcard_text_countdown);
        endcardTextVideoSeriesName = (TextView) layout.findViewById(R.id.endcard_text_video_series_name);
        endcardTextVideoName = (TextView) layout.findViewById(R.id.endcard_text_video_name);
        closeButton = (ImageView) layout.findViewById(R.id.close_button);

        // Only the image is tappable here; the close button gets its listener in showCancelButton.
        endcardNextImage.setOnClickListener(view -> onEndCardClicked(view));
        // The fragment instance survives configuration changes, but the views and the Picasso
        // handle are fetched again each time the view is created.
        setRetainInstance(true);
        mPicasso = Picasso.with(getContext());
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are present only when the fragment came from newInstance; the overrun flag
        // defaults to false.
        videoId = getArguments().getString(ARG_VIDEO_ID);
        isProgramOverrun = getArguments().getBoolean(ARG_PROGRAM_OVERRUN, false);
        refreshEndcard(videoId);
    }

    private void refreshEndcard(String videoId) {
        // The result is delivered on the main thread and the subscription is bound to the fragment
        // lifecycle, so views are touched only on the UI thread; errors are only logged, and the
        // card keeps its empty views.
        getVideoItem = DataManagerImpl.getVideoItemByRefId(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnSuccess(videoItem -> setTheMetadata(videoItem))
                .subscribe(Functions.emptyConsumer(), error -> displayError(error));

    }

    private void setTheMetadata(VideoItem videoItem) {
        // The lookup yields a single item, so the subscription is ended here once that item is
        // being handled.
        if (getVideoItem != null && !getVideoItem.isDisposed()) {
            getVideoItem.dispose();
        }

        if (videoItem != null) {
            String networkLogoUrl = null;
            if (videoItem.getNetworkLogo() != null) {
                networkLogoUrl = videoItem.getNetworkLogo();
            }
            List<String> faveTrayKey = Arrays.asList("videoList", "header");
            String videoImageUrl = videoItem.getImages().getImageUsingFallbacks(faveTrayKey);
            // If no image URL comes back for these keys, the image view keeps whatever it already
            // shows.
            if (videoImageUrl != null) {
                loadEndcardImage(videoImageUrl, networkLogoUrl);
            }

            endcardTextVideoSeriesName.setText(videoItem.getDisplayTitle());
            endcardTextVideoName.setText(videoItem.getDisplaySubtext());

            // In overrun mode the countdown gets a fixed text and the close button is shown;
            // otherwise updateTime fills the countdown.
            if (isProgramOverrun) {
                endcardTextCountdown.setText(getResources().getString(R.string.endcard_starting_now));
                showCancelButton();
            }
        }
    }

    private void showCancelButton() {
        closeButton.setVisibility(View.VISIBLE);
        // Close taps go to the parent's hideEndcardPressed, not endcardPressed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endcardListener.hideEndcardPressed();
            }
        });
    }

    @SuppressWarnings("PMD.AccessorClassGeneration")
    protected void loadEndcardImage(String imageUrl, @Nullable String networkLogoUrl) {
        // Loads only while the view has no drawable; Picasso sets the placeholder at once, so a
        // repeat call during or after a load is skipped.
        if (endcardNextImage.getDrawable() == null) {

            // The dimension is converted to pixels and truncated, and the image URL is built for
            // that height and requested as WebP.
            int height = (int) getResources().getDimension(R.dimen.endcard_image_height);
            ImageUrl endcardImageUrl = new ImageUrl.FixedHeightImage(imageUrl, height);
            final RequestCreator requestCreator = buildPicassoRequest(
                    networkLogoUrl,
                    endcardImageUrl.asWebP().getUrl(),
                    getNetworkLogoScale(),
                    getNetworkLogoAlpha(),
                    getNetworkLogoPadding()
            );
            executePicassoRequest(requestCreator);
        }
    }

    private int getNetworkLogoPadding() {
        return getResources().getDimensionPixelSize(R.dimen.endcard_network_logo_edge_distance);
    }

    private float getNetworkLogoAlpha() {
        // With a base of 1 the fraction resource comes back as a plain factor; for example, a 50%
        // resource gives 0.5.
        return getResources().getFraction(R.fraction.network_logo_alpha, 1, 1);
    }

    private float getNetworkLogoScale() {
        return getResources().getFraction(R.fraction.network_logo_scale, 1, 1);
    }

    private float getPlayIconScale() {
        return getResources().getFraction(R.fraction.play_icon_scale, 1, 1);
    }

    protected RequestCreator buildPicassoRequest(String networkLogoUrl, String url, float networkLogoScale, float alpha,
                                                 int padding) {
        RequestCreator requestCreator = mPicasso.load(url);
        // Without a logo URL the thumbnail is shown untransformed; with one it is dimmed, then
        // overlaid with the network logo, then with the play icon, in that order.
        if (networkLogoUrl != null) {
            List<Transformation> transformations = new ArrayList<>(3);
            transformations.add(new DimmerTransformation());
            transformations.add(new NetworkLogoTransformation(mPicasso, networkLogoUrl, padding, alpha, networkLogoScale));
            transformations.add(new PlayThumbnailIconTransformation(getPlayIconScale(), AppCompatResources.getDrawable(getContext(), R.drawable.player_vector_ic_play)));
            requestCreator = requestCreator.transform(transformations);
        }
        // The placeholder applies in both cases and comes from the overridable
        // getPlaceholderDrawable.
        return requestCreator.placeholder(getPlaceholderDrawable());
    }

    @DrawableRes
    protected int getPlaceholderDrawable() {
        return R.drawable.translucent_placeholder_black;
    }

    protected void executePicassoRequest(RequestCreator requestCreator) {
        requestCreator.into(endcardNextImage);
    }

    private void displayError(Throwable error) {
        Timber.e(error, "Error loading endcard");
    }

    public interface EndcardListener {

        void endcardPressed();

        void hideEndcardPressed();
    }

    public void updateTime(long millis) {
        // Ignored in overrun mode, for negative times, and before the view exists, while the
        // countdown view is still null.
        if (!isProgramOverrun && millis >= 0 && endcardTextCountdown != null) {
            // The remainder is dropped: 5400 ms shows 5 and 999 ms shows 0.
            int seconds = (int) millis / 1000;
            endcardTextCountdown.setText(String.format(getResources().getString(R.string.endcard_up_next), seconds));
        }
    }

    public boolean isProgramOverrun() {
        return isProgramOverrun;
    }

}
