/*
 * Binds fifteen required child views of the home screen layout, whose root must be a
 * ConstraintLayout. bind is the only way to get an instance: it takes a root the caller has
 * already inflated and looks up each child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, and casts the root only once every
 * child is present. The result just stores the references for the caller to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privoza.delta.commonuilib.view.ScrollableFillTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import tv.belsario.api.RemoteButton;

import app.resources15.ViewIds;

public final class HomeScreenBinding implements ViewBinding {
    /**
     * The root of the bound tree. bind casts the given view to ConstraintLayout only after all
     * fifteen lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView floatingAuthProviderLogoIv;

    @NonNull
    public final ViewPager2 homeCategoryViewPager;

    /**
     * Two ComposeView fields are bound, this one and homeToolbarLogoHolder. Each is a View that
     * can host composable content through setContent, and bind requires both to exist in the
     * layout.
     */
    @NonNull
    public final ComposeView homeComposeView;

    /**
     * homeContainer and homeContentLyt are inner containers found by id. Unlike rootLayout, they
     * must be descendants of the root, since findChildViewById does not match the root itself.
     */
    @NonNull
    public final CoordinatorLayout homeContainer;

    @NonNull
    public final ConstraintLayout homeContentLyt;

    @NonNull
    public final ProgressBar homeLoadingIndicator;

    @NonNull
    public final ScrollableFillTabLayout homeNavHeaderTabs;

    /**
     * Typed as CollapsingToolbarLayout despite the name. That class is not a Toolbar, so code
     * needing Toolbar methods cannot cast this reference to one.
     */
    @NonNull
    public final CollapsingToolbarLayout homeToolbar;

    @NonNull
    public final ComposeView homeToolbarLogoHolder;

    @NonNull
    public final MediaRouteButton mediaRouteButtonHome;

    /**
     * AppCompatImageButton extends ImageButton, so this field and navigateBack accept the same
     * ImageButton calls even though they are typed differently.
     */
    @NonNull
    public final AppCompatImageButton myAccountIcon;

    @NonNull
    public final ImageButton navigateBack;

    @NonNull
    public final ConstraintLayout tabBarContent;

    /**
     * Looked up under its own id and required by bind, so the layout must always contain it.
     */
    @NonNull
    public final RemoteButton belsarioRemoteButtonHome;

    /**
     * Private; instances come only from bind, which passes the views in the same order it looks
     * them up.
     */
    private HomeScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBarLayout appBar,
            @NonNull ImageView floatingAuthProviderLogoIv,
            @NonNull ViewPager2 homeCategoryViewPager,
            @NonNull ComposeView homeComposeView,
            @NonNull CoordinatorLayout homeContainer,
            @NonNull ConstraintLayout homeContentLyt,
            @NonNull ProgressBar homeLoadingIndicator,
            @NonNull ScrollableFillTabLayout homeNavHeaderTabs,
            @NonNull CollapsingToolbarLayout homeToolbar,
            @NonNull ComposeView homeToolbarLogoHolder,
            @NonNull MediaRouteButton mediaRouteButtonHome,
            @NonNull AppCompatImageButton myAccountIcon,
            @NonNull ImageButton navigateBack,
            @NonNull ConstraintLayout tabBarContent,
            @NonNull RemoteButton belsarioRemoteButtonHome
    ) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.floatingAuthProviderLogoIv = floatingAuthProviderLogoIv;
        this.homeCategoryViewPager = homeCategoryViewPager;
        this.homeComposeView = homeComposeView;
        this.homeContainer = homeContainer;
        this.homeContentLyt = homeContentLyt;
        this.homeLoadingIndicator = homeLoadingIndicator;
        this.homeNavHeaderTabs = homeNavHeaderTabs;
        this.homeToolbar = homeToolbar;
        this.homeToolbarLogoHolder = homeToolbarLogoHolder;
        this.mediaRouteButtonHome = mediaRouteButtonHome;
        this.myAccountIcon = myAccountIcon;
        this.navigateBack = navigateBack;
        this.tabBarContent = tabBarContent;
        this.belsarioRemoteButtonHome = belsarioRemoteButtonHome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeScreenBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so at a break it still holds the id that failed.
        // For instance, if homeComposeView is absent, id equals ViewIds.homeComposeView and the
        // eleven later lookups are skipped.
        missingId: {
            id = ViewIds.appBar;
            // A view with this id but of another class makes the cast throw ClassCastException,
            // which is not caught here.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.floatingAuthProviderLogoIv;
            ImageView floatingAuthProviderLogoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (floatingAuthProviderLogoIv == null) {
                break missingId;
            }

            id = ViewIds.homeCategoryViewPager;
            ViewPager2 homeCategoryViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (homeCategoryViewPager == null) {
                break missingId;
            }

            id = ViewIds.homeComposeView;
            ComposeView homeComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (homeComposeView == null) {
                break missingId;
            }

            id = ViewIds.homeContainer;
            CoordinatorLayout homeContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeContainer == null) {
                break missingId;
            }

            id = ViewIds.home_content_lyt;
            ConstraintLayout homeContentLyt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeContentLyt == null) {
                break missingId;
            }

            id = ViewIds.homeLoadingIndicator;
            ProgressBar homeLoadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (homeLoadingIndicator == null) {
                break missingId;
            }

            id = ViewIds.homeNavHeaderTabs;
            ScrollableFillTabLayout homeNavHeaderTabs = (ScrollableFillTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeNavHeaderTabs == null) {
                break missingId;
            }

            id = ViewIds.homeToolbar;
            CollapsingToolbarLayout homeToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeToolbar == null) {
                break missingId;
            }

            id = ViewIds.homeToolbarLogoHolder;
            ComposeView homeToolbarLogoHolder = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (homeToolbarLogoHolder == null) {
                break missingId;
            }

            id = ViewIds.media_route_button_home;
            MediaRouteButton mediaRouteButtonHome = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
            if (mediaRouteButtonHome == null) {
                break missingId;
            }

            id = ViewIds.myAccountIcon;
            AppCompatImageButton myAccountIcon = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (myAccountIcon == null) {
                break missingId;
            }

            id = ViewIds.navigate_back;
            ImageButton navigateBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (navigateBack == null) {
                break missingId;
            }

            id = ViewIds.tabBarContent;
            ConstraintLayout tabBarContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabBarContent == null) {
                break missingId;
            }

            id = ViewIds.belsario_remote_button_home;
            RemoteButton belsarioRemoteButtonHome = (RemoteButton) ViewBindings.findChildViewById(rootView, id);
            if (belsarioRemoteButtonHome == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last check. A root of another type throws
            // ClassCastException only after every child has been found.
            return new HomeScreenBinding((ConstraintLayout) rootView, appBar, floatingAuthProviderLogoIv, homeCategoryViewPager, homeComposeView, homeContainer, homeContentLyt, homeLoadingIndicator, homeNavHeaderTabs, homeToolbar, homeToolbarLogoHolder, mediaRouteButtonHome, myAccountIcon, navigateBack, tabBarContent, belsarioRemoteButtonHome);
        }
        // getResourceName gives the package:type/entry form of the saved id, so the message names
        // the layout entry, for example navigate_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
