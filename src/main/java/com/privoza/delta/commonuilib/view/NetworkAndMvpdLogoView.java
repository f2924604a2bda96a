/*
 * Displays a network logo and, when one is supplied, an MVPD logo beside it, split by a vertical
 * divider. Setup injects the repositories, inflates the layout and snapshots two constraint sets,
 * one hiding the MVPD logo and divider and one showing them. It then fetches the network image URL
 * from the config repository off the main thread and loads it with Coil. setMvpdLogoUrl loads the
 * MVPD logo through a Target that switches between the two sets with a transition. Detaching
 * cancels open subscriptions, and reattaching restarts a network load that was cut off.
 */
package com.privoza.delta.commonuilib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.privoza.delta.commonuilib.R;
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.commonuilib.inject.CommonUiComponentKt;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;

import logging.Logger;

import coil.Coil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import androidx.transition.TransitionManager;

import coil.request.ImageRequest;

import coil.target.Target;

public class NetworkAndMvpdLogoView extends ConstraintLayout {

    /**
     * Filled by the inject call in init; setNetwork dereferences it, so injection must happen
     * first.
     */
    DcgConfigRepository dcgConfigRepository;

    FeatureFlagReader featureFlagReader;
    private ImageView mvpdLogo;
    private ImageView networkLogo;
    private View verticalDivider;
    /**
     * Records which constraint set was last applied, not whether the logo is actually on screen.
     */
    private boolean isMvpdLogoVisible;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * True from subscription until a result or error arrives; together with networkDisposable it
     * lets onAttachedToWindow detect a load cancelled before finishing.
     */
    private boolean networkLoadPending;
    private Disposable networkDisposable;

    private MvpdLogoCallback mvpdLogoCallback;
    /**
     * Both sets start as copies of the inflated layout; setNetwork may later hide the network logo
     * in both, so later applyTo calls keep it hidden.
     */
    private ConstraintSet originalConstraints = new ConstraintSet(),
            constraintsWithMvpd = new ConstraintSet();

    /**
     * Exact, case-sensitive match with no trimming: with the flag "a,b" the network "b" passes,
     * but with "a, b" it fails because the element is " b".
     */
    private boolean enableNetworkLogo(String network) {
        String csvFlag = FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.NETWORK_LOGO_WHITELIST);

        // An empty whitelist enables the logo for every network
        if (TextUtils.isEmpty(csvFlag)) {
            return true;
        }
        String[] logoConfigs = csvFlag.split(",");
        Set<String> networkNames = new HashSet<>(Arrays.asList(logoConfigs));
        return networkNames.contains(network);
    }

    public NetworkAndMvpdLogoView(Context context) {
        this(context, null);
    }

    public NetworkAndMvpdLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkAndMvpdLogoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mvpdLogoCallback = new MvpdLogoCallback();
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr)
    {

        // Must precede setNetwork below, which needs dcgConfigRepository.
        CommonUiComponentKt.getCommonUiComponent(context).inject(this);

        LayoutInflater.from(context)
                .inflate(R.layout.cul_network_mvpd_logo_view, this);

        requestLayout();
        invalidate();

        networkLogo = findViewById(R.id.cul_network_logo);
        mvpdLogo = findViewById(R.id.cul_mvpd_logo);
        verticalDivider = findViewById(R.id.cul_vertical_divider);
        // Has to run after inflation, since clone copies the constraints of existing children, and
        // before setNetwork, whose success handler edits both sets.
        initConstraintSets();

        // Subclass hook that runs with views and constraint sets ready but before the network load
        // starts.
        onInitComplete();

        setNetwork(getResources().getString(R.string.network_name));
    }
    protected void onInitComplete()
    {
    }

    private void initConstraintSets()
    {
        originalConstraints.clone(this);

        constraintsWithMvpd.clone(this);
        originalConstraints.setVisibility(R.id.cul_mvpd_logo, GONE);
        originalConstraints.setVisibility(R.id.cul_vertical_divider, GONE);

        constraintsWithMvpd.setVisibility(R.id.cul_mvpd_logo, VISIBLE);
        constraintsWithMvpd.setVisibility(R.id.cul_vertical_divider, VISIBLE);
    }

    private void setNetwork(final String network)
    {
        networkLoadPending = true;
        // Config is read and mapped to the network image on the io scheduler; the result is
        // handled on the main thread because it touches views.
        Disposable networkLoadingDisposable = dcgConfigRepository.getConfig()
                .map(config -> config.getNetworkImage(network))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    networkLoadPending = false;
                    // Builds a WebP URL sized to the network_logo_height dimension in pixels.
                    String imageUrl =
                            new ImageUrl.FixedHeightImage(s,
                                    getContext().getResources().getDimensionPixelOffset(R.dimen.network_logo_height)
                            ).asWebP().getUrl();

                    Logger.appLogger.tag("LoadingLogos").d("network Logo = %s", imageUrl);

                    // The image is requested even when the whitelist check below then hides the
                    // view.
                    Coil.imageLoader(getContext()).enqueue(
                            new ImageRequest.Builder(getContext())
                                    .data(imageUrl)
                                    .target(networkLogo)
                                    .transformations(new AlphaTransformation(0.5f))
                                    .build()
                    );

                    // Hiding in the live view and in both sets keeps the logo gone after any later
                    // show or hide; with no network logo the divider is also dropped from the MVPD
                    // set.
                    if (!enableNetworkLogo(network)) {
                        verticalDivider.setVisibility(View.GONE);

                        originalConstraints.setVisibility(R.id.cul_network_logo, GONE);
                        constraintsWithMvpd.setVisibility(R.id.cul_network_logo, GONE);
                        constraintsWithMvpd.setVisibility(R.id.cul_vertical_divider, GONE);

                        networkLogo.setVisibility(View.GONE);
                    }

                }, e -> {
                    networkLoadPending = false;
                    Logger.appLogger.e(e, "Failed to load network image");
                });

        // Kept separately so onAttachedToWindow can check whether clear() disposed this load.
        networkDisposable = networkLoadingDisposable;
        compositeDisposable.add(networkLoadingDisposable);
    }

    public void hideMvpdLogo()
    {
        // Animates the change when the constraint set is applied.
        TransitionManager.beginDelayedTransition(this);
        isMvpdLogoVisible = false;
        originalConstraints.applyTo(this);
    }

    public boolean isMvpdLogoVisible() {
        return this.isMvpdLogoVisible;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // clear() on detach disposes without calling either handler, leaving networkLoadPending
        // true; only that case reloads, while a finished or failed load has reset the flag.
        if (networkLoadPending && networkDisposable != null && networkDisposable.isDisposed()) {
            setNetwork(getResources().getString(R.string.network_name));
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // clear rather than dispose keeps the composite usable, so a reload after reattach can
        // still be added to it.
        compositeDisposable.clear();
    }

    public void setMvpdLogoUrl(String url) {
        // Null or empty URL hides the MVPD logo at once without starting a request.
        if (TextUtils.isEmpty(url)) {
            Logger.appLogger.tag("LoadingLogos").d("mvpd Logo = %s", url);
            hideMvpdLogo();
        }
        else {
            String imageUrl = new ImageUrl.FixedHeightImage(url,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.mvpd_logo_height)
            ).asWebP().getUrl();

            Logger.appLogger.tag("LoadingLogos").d("mvpd Logo = %s", imageUrl);

            // No target view is set; mvpdLogoCallback puts the loaded logo into mvpdLogo and
            // switches the constraint set on success or error.
            Coil.imageLoader(getContext()).enqueue(
                    new ImageRequest.Builder(getContext())
                            .data(imageUrl)
                            .target(mvpdLogoCallback)
                            .transformations(new AlphaTransformation(0.5f))
                            .build()
            );
        }
    }

    void showMvpdLogo()
    {
        TransitionManager.beginDelayedTransition(this);
        isMvpdLogoVisible = true;
        constraintsWithMvpd.applyTo(this);
    }

    /**
     * Coil Target for the MVPD request; onStart does nothing, so the previous layout stays until
     * success or error.
     */
    private class MvpdLogoCallback implements Target {

        @Override
        public void onSuccess(@NonNull Drawable result) {
            mvpdLogo.setImageDrawable(result);
            showMvpdLogo();
        }

        @Override
        public void onError(Drawable e) {
            // A failed load falls back to the set without the MVPD logo and divider.
            hideMvpdLogo();
        }

        @Override
        public void onStart(Drawable placeholder) {

        }
    }

}
