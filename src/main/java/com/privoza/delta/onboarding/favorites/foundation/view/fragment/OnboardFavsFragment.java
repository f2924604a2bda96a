/*
 * Shows an onboarding grid of favoriteable items, lets the user toggle favorites, and then hands
 * the chosen and removed entitlements to the host activity before signalling that onboarding is
 * complete. Setup runs in three stages: onAttach casts the host to both required interfaces and
 * records the load start time, onCreate injects dependencies, and onViewCreated builds the view
 * model, the save button and the paginated RecyclerView. It then subscribes to the feed before
 * asking the view model to load it. Item taps and feed results both refresh the save button from
 * the view model's favorite count. Loading or saving failures open a non-cancelable dialog, and
 * its result, routed through onActivityResult, continues onboarding with the current selection.
 */
package com.privoza.delta.onboarding.favorites.foundation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.analytics.model.FavoriteEvent;
import com.privoza.delta.common.CommonStringsProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.model.Status;
import com.privoza.delta.common.util.DisposableKt;
import app.util6.FragmentRemoverUtils;
import com.privoza.delta.common.util.MapUtilKt;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem;
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener;
import com.privoza.delta.onboarding.favorites.foundation.view.adapter.OnboardingFavoritesAdapter;
import com.privoza.delta.onboarding.favorites.foundation.view.uimodel.FavoriteableItemsResult;
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder;
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel;
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.OnboardingFavoritesRepository;
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.OnboardingFavoritesViewModel;
import com.privoza.delta.onboarding.foundation.OnBoardingStepVisibilityRequestEvent;
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment;
import com.privoza.delta.pagination.view.adapter.PaginationAdapter;
import com.privoza.delta.pagination.view.cache.PaginationLoadingStateCacheMediator;
import com.privoza.delta.pagination.view.decorator.PaginationDecoratorData;
import com.privoza.delta.pagination.view.decorator.RecyclerViewPaginationDecorator;
import com.privoza.delta.pagination.view.filter.LinearLayoutPaginationLoadMoreFilter;
import com.privoza.delta.pagination.view.filter.PaginationLoadMoreFilter;
import com.privoza.delta.pagination.viewmodel.PaginationViewModel;
import com.privoza.delta.profile.error.UserProfileNotLoggedInException;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The host context must implement both IOnboardingFavorites and OnboardingFragmentListener, or
 * onAttach throws. compositeDisposable and the pagination decorator exist only between
 * onViewCreated and onDestroyView.
 */
public class OnboardFavsFragment extends RxFragment {

    /**
     * Request code set on the error dialog's target. onActivityResult matches on it alone to
     * continue onboarding.
     */
    private final int ERROR_LOADING_FAVORITES_REQUEST_CODE = 201;

    @Inject
    Single<NetworkManager> networkManager;

    @Inject
    ProfileManager profileManager;

    @Inject
    FrontDoorPlugin frontDoorPlugin;

    @Inject
    ErrorMetricsEvent errorMetricsEvent;

    @Inject
    BuildFlavor buildFlavor;

    @Inject
    TelemetryProvider telemetryProvider;

    @Inject
    Bus bus;

    @Inject
    OnboardingFavoritesScreenEventHandler onboardingFavoritesScreenEventHandler;

    /**
     * Overwritten in onAttach with the current system time, then passed to the adapter in
     * initRecyclerView. It stays 0 only before attach.
     */
    private long loadingStartTime = 0;
    private CompositeDisposable compositeDisposable;
    private GridLayoutManager layoutManager;
    private OnboardingFavoritesViewModel onboardingFavoritesViewModel;
    private TextView favoritesButton;
    private OnboardingFavoritesAdapter adapter;
    /**
     * Built in initRecyclerView and torn down in onDestroyView. onDestroyView calls it without a
     * null check, so it relies on initRecyclerView having run.
     */
    private RecyclerViewPaginationDecorator<FavoriteableItemsResult, PaginationViewModel<FavoriteableItemsResult>, PaginationAdapter<FavoriteableItemsResult>, PaginationLoadingStateCacheMediator, PaginationLoadMoreFilter<PaginationLoadingStateCacheMediator>> recyclerViewPaginationDecorator;
    /**
     * Receives each non-empty page info from the feed, and the decorator gets it through
     * PaginationDecoratorData. A PublishSubject does not replay values emitted before a subscriber
     * attaches.
     */
    private final Subject<PaginationPageInfo> currentPaginationPageInfoSubject = PublishSubject.create();
    private final CommonStringsProvider stringProvider = CommonStringsProvider.INSTANCE;
    /**
     * The host context, cast in onAttach. It receives the analytics event map and the favorited
     * and unfavorited entitlement sets, and saveFavorites reads the event map back.
     */
    private IOnboardingFavorites onboardingFavorites;

    @Nullable
    private OnboardingFragmentListener onboardingFragmentListener;

    /**
     * Called when the user taps on a favoriteable item
     */
    private final FavoriteableViewHolder.OnClickListener favItemClickListener = new FavoriteableViewHolder.OnClickListener() {
        @SuppressWarnings("FieldAccessNotGuarded")
        @Override
        public void onClick(@NonNull final FavoriteableItem favoriteItem) {

            // The view model records the toggle first, so the count that updateFavoritesButton
            // reads already includes this tap.
            onboardingFavoritesViewModel.onClickFavoriteableItem(favoriteItem);
            updateFavoritesButton();
        }
    };

    /**
     * Listens to dragging events on the fragment's RecyclerView and moves the Onboarding Step
     * accordingly
     */
    private final RecyclerView.OnScrollListener onBoardingStepAnimationListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
            // Position 0 is the row that spans every column. The onboarding step shows only while
            // that first row is completely visible, and is hidden once it scrolls even partly out.
            boolean isFirstItemVisible = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;

            int buttonVisibility = isFirstItemVisible ?
                    View.VISIBLE : View.INVISIBLE;
            // Posted on every scroll callback, so subscribers can receive the same visibility
            // value many times in a row.
            bus.post(new OnBoardingStepVisibilityRequestEvent(buttonVisibility));
        }
    };

    public void setLoadingStartTime(long loadingStartTime) {
        this.loadingStartTime = loadingStartTime;
    }

    public static OnboardFavsFragment getNewInstance() {
        return new OnboardFavsFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Taken at attach, before injection and view inflation. initRecyclerView later hands this
        // value to the adapter unchanged.
        setLoadingStartTime(DateProvider.Companion.getSYSTEM().getCurrentTimeMillis());
        try {
            // Casting a host that lacks the interface throws ClassCastException. The exception is
            // rethrown with a message that names the context, and the same pattern follows for the
            // listener.
            onboardingFavorites = (IOnboardingFavorites) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IOnboardingFavorites");
        }

        try {
            onboardingFragmentListener = (OnboardingFragmentListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnboardingFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onViewCreated, which uses the injected event handler, managers
        // and build flavor.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboard_favs, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reported before the null-context check, so the screen-shown event fires even when the
        // rest of setup bails out.
        onboardingFavoritesScreenEventHandler.onEventScreenShown();

        final Context context = getContext();
        if (context == null) {
            Timber.w("The context is null and it should not be.");
            return;
        }

        // A new container is made for each view, since onDestroyView disposed the previous one.
        compositeDisposable = new CompositeDisposable();

        // The order matters. The view model must exist before initRecyclerView puts it into the
        // pagination data, and getOnboardingFeed needs both the adapter and the button already in
        // place.
        initViewModel(context);
        initFavoritesButton(view);
        initRecyclerView(view);

        getOnboardingFeed();
    }

    @Override
    public void onDestroyView() {

        //  Tear down the RecyclerView pagination decorator before the
        //  view is destroyed
        recyclerViewPaginationDecorator.tearDown();

        //  Clear the outstanding subscriptions that the Fragment itself
        //  is holding onto directly
        DisposableKt.dispose(compositeDisposable);

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // resultCode and data are ignored. Any result from the error dialog continues with
        // whatever the user has selected so far.
        if (requestCode == ERROR_LOADING_FAVORITES_REQUEST_CODE) {
            proceedWithUserFavoritesSelection();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initViewModel(@NonNull final Context context){
        final Resources resources = context.getResources();
        // smallestScreenWidthDp can be 0 when undefined, so any non-positive value falls back to
        // 160dp.
        int screenWidth = resources.getConfiguration().smallestScreenWidthDp;
        if(screenWidth <= 0) {
            screenWidth = 160;
        }
        // For example, a 360dp width at density 3.0 gives 1080 px, so posterWidth is 540 px. The
        // 160dp fallback at density 2.0 gives 320 px and a posterWidth of 160 px. The float result
        // is truncated by the int cast.
        int dpValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, screenWidth, resources.getDisplayMetrics());
        int posterWidth = dpValue / 2;
        OnboardingFavoritesRepository onboardingFavoritesRepository =
                new OnboardingFavoritesRepository();
        OnboardingFavoritesViewModel.Factory factory = new OnboardingFavoritesViewModel.Factory(onboardingFavoritesRepository,
                networkManager,
                profileManager,
                posterWidth,
                onboardingFavoritesScreenEventHandler,
                buildFlavor
        );

        // A ViewModelProvider scoped to this fragment returns the existing instance when the view
        // is recreated, so the factory builds the view model only once.
        onboardingFavoritesViewModel = new ViewModelProvider(this, factory).get(OnboardingFavoritesViewModel.class);
    }

    private void initFavoritesButton(final View view) {
        favoritesButton = view.findViewById(R.id.onboard_fav_button);
        // Every tap starts a save attempt. The view model's result then decides between saving,
        // skipping straight to completion, or showing an error.
        favoritesButton.setOnClickListener(button -> onClickSaveFavorites());
    }

    private void initRecyclerView(final View view) {
        final Resources resources = getResources();
        // The column count comes from an integer resource, so it can differ by configuration.
        final int numCols = resources.getInteger(R.integer.onboarding_fav_columns);

        final RecyclerView recyclerView = view.findViewById(R.id.onboard_fav_grid);
        // This relies on the layout declaring a GridLayoutManager on the grid. Any other manager
        // fails the cast, and a missing one makes setSpanSizeLookup throw.
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // With 3 columns, for example, position 0 takes all 3 spans and every later
                // position takes 1, so items fill rows of three below a full-width first row.
                switch (position) {
                    case 0:
                        return numCols;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // The screen label and the load start time from onAttach are passed to the adapter as they
        // stand, along with the telemetry provider.
        adapter = new OnboardingFavoritesAdapter(favItemClickListener, stringProvider,telemetryProvider, frontDoorPlugin, "FAVORITES_SCREEN", loadingStartTime);

        recyclerView.setAdapter(adapter);

        //  Listen to the recyclerView scrolls to move the Onboarding Step accordingly
        recyclerView.addOnScrollListener(onBoardingStepAnimationListener);

        List<LinearLayoutPaginationLoadMoreFilter> params = new ArrayList<LinearLayoutPaginationLoadMoreFilter>();
        // The grid uses a single load-more filter, of the linear-layout kind.
        params.add(new LinearLayoutPaginationLoadMoreFilter());

        // The view model also serves as the pagination view model and the adapter as the
        // pagination adapter. Page info reaches the decorator through the subject, and the false
        // flag turns off the sticky header.
        final PaginationDecoratorData data = new PaginationDecoratorData(recyclerView,
                onboardingFavoritesViewModel,
                adapter,
                params,
                currentPaginationPageInfoSubject,
                        /*=useStickyHeader=*/false);

        recyclerViewPaginationDecorator = new RecyclerViewPaginationDecorator<FavoriteableItemsResult, PaginationViewModel<FavoriteableItemsResult>, PaginationAdapter<FavoriteableItemsResult>, PaginationLoadingStateCacheMediator, PaginationLoadMoreFilter<PaginationLoadingStateCacheMediator>>(data);
    }

    private void getOnboardingFeed() {
        // The subscription is made before the load is triggered at the end of this method, so
        // statuses the view model emits in response are not missed.
        final Disposable disposable = onboardingFavoritesViewModel.getFavoriteableItemsResult()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    final Activity activity = getActivity();

                    // Results that arrive after the activity is gone or finishing are dropped with
                    // only a log entry.
                    if (activity == null) {
                        Timber.w("getOnboardingFeed: The activity is null.");
                        return;
                    } else if (activity.isFinishing()) {
                        Timber.w("getOnboardingFeed: The activity is finishing.");
                        return;
                    }

                    if (status instanceof Status.Success) {
                        final FavoriteableItemsResult body = ((Status.Success<FavoriteableItemsResult>) status).getModel();

                        final List<FavoriteableViewModel> items = body.getItems();
                        // Null items leave the adapter as it is, but the page info and the button
                        // are still updated.
                        if (items != null) {
                            adapter.updateViewModels(items);
                        }

                        final PaginationPageInfo paginationPageInfo = body.getPaginationPageInfo();
                        // The check against PaginationPageInfo.empty() is by reference. Any other
                        // non-null page info is forwarded to the decorator through the subject.
                        if (paginationPageInfo != null && paginationPageInfo != PaginationPageInfo.empty()) {
                            currentPaginationPageInfoSubject.onNext(paginationPageInfo);
                        }
                        updateFavoritesButton();
                    } else if (status instanceof Status.Error) {
                        // Error statuses are reported as server-side with no message, so onError
                        // shows the default loading-error body text.
                        onError(((Status.Error) status).getError(), ErrorType.SERVER_SIDE, null);
                    }
                }, throwable -> {

                    // For stream failures, the two build kinds checked here get a generic toast
                    // and a dialog with the same message, reported as CLIENT_SIDE. Other builds
                    // get a fixed network hint, reported as SERVER_SIDE.
                    if(onboardingFavoritesViewModel.isProdBuild() || onboardingFavoritesViewModel.isAmazonBuild()) {

                        //  Build the user facing message
                        final Activity activity = getActivity();

                        final int errorResourceId = R.string.msg_error_generic;
                        final String message = stringProvider.getString(errorResourceId);
                        if (activity == null) {
                            Timber.w("getOnboardingFeed: The activity is null. %s", message);
                            return;
                        } else if (activity.isFinishing()) {
                            Timber.w("getOnboardingFeed: The activity is finishing. %s", message);
                            return;
                        }

                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        onError(throwable, ErrorType.CLIENT_SIDE, message);
                    } else {
                        onError(throwable, ErrorType.SERVER_SIDE, "There was an error initializing the app." +
                                "  Check your network connection.");
                    }
                });
        // Held in the container so that onDestroyView disposes it together with the view.
        compositeDisposable.add(disposable);
        onboardingFavoritesViewModel.getOnboardingFeed();
    }

    private void updateFavoritesButton(){
        final Context context = getContext();
        // Reached from item taps and feed results, which can arrive after detach. In that case it
        // returns without touching the button.
        if (context == null) {
            return;
        }

        // The button has three states. With 0 favorites it shows the skip styling, white text and
        // the favorites CTA. With 1 it shows the singular save text. With more, for example 3, it
        // shows the format string filled with 3 on the save background.
        int numFav = onboardingFavoritesViewModel.getNumberOfFavoritedItems();
        if (numFav > 0) {
            int color = ResourcesCompat.getColor(getResources(), android.R.color.black, null);
            favoritesButton.setTextColor(color);

            String button_text;
            if (numFav > 1) {
                button_text = getString(R.string.onboard_favorites_button_save_fmt, numFav);
            } else {
                button_text = getString(R.string.onboard_favorites_button_save_text);
            }
            favoritesButton.setText(button_text);

            favoritesButton.setBackgroundResource(R.drawable.bg_save_button);
        } else {
            favoritesButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_skip_button));
            int color = ResourcesCompat.getColor(getResources(), android.R.color.white, null);
            favoritesButton.setTextColor(color);
            favoritesButton.setText(stringProvider.getString(R.string.onboardingStepFavoritesCTA));
        }
    }

    private void onClickSaveFavorites() {
        // The subscription is made before the save is triggered, so the result that
        // onClickSaveFavorites produces is handled on the main thread.
        final Disposable disposable = onboardingFavoritesViewModel.getSaveFavoritesResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result instanceof OnboardingFavoritesViewModel.SaveFavoritesResult.Success) {
                        proceedWithUserFavoritesSelection();
                    } else if(result instanceof OnboardingFavoritesViewModel.SaveFavoritesResult.NoItemsSelected ) {
                        onOnboardingComplete();
                    } else if(result instanceof OnboardingFavoritesViewModel.SaveFavoritesResult.Error) {
                        Throwable error = ((OnboardingFavoritesViewModel.SaveFavoritesResult.Error) result).getError();
                        // A not-logged-in error is not shown to the user. The selection is still
                        // handed to the host, exactly as on success.
                        if(error instanceof UserProfileNotLoggedInException) {
                            proceedWithUserFavoritesSelection();
                        } else {
                            // Other save errors are reported as server-side with no message.
                            // Dismissing the resulting dialog then proceeds through
                            // onActivityResult.
                            onError(error, ErrorType.SERVER_SIDE, null);
                        }
                    }
                }, throwable -> onError(throwable, ErrorType.CLIENT_SIDE, null));

        compositeDisposable.add(disposable);
        onboardingFavoritesViewModel.onClickSaveFavorites();
    }

    private void proceedWithUserFavoritesSelection() {
        // fetch any changes in user favoriting and store them
        final Map<String, FavoriteEvent> favoriteStateChanges = onboardingFavoritesViewModel.getFavoritingUserChanges();
        onboardingFavorites.setFavoriteAnalyticEvents(favoriteStateChanges);
        // Disabled before completion is signalled, so the button cannot start a second save.
        favoritesButton.setEnabled(false);
        saveUserPreferencesForSelectedFavorites();
        onOnboardingComplete();
    }

    private void saveUserPreferencesForSelectedFavorites() {
        final Map<String, FavoriteableItem> favoritedItems = onboardingFavoritesViewModel.getFavoritedItems();
        final Map<String, FavoriteableItem> unfavoritedItems = onboardingFavoritesViewModel.getUnfavoritedItems();
        saveFavorites(favoritedItems, unfavoritedItems);
    }

    /**
     * Flattens each item's entitlement list into one set for added favorites and one for removed
     * ones. A null map skips that host setter entirely, while null items or null lists are just
     * skipped. Because the targets are HashSets, entitlements shared by several items collapse to
     * one entry under FavoriteItem equality; for example, lists [a, b] and [b] yield {a, b}.
     */
    private void saveFavorites(@Nullable Map<String, FavoriteableItem> favoritedItems, @Nullable Map<String, FavoriteableItem> removedItems) {
        if (favoritedItems != null) {
            Set<FavoriteItem> newFavoritedItems = new HashSet<>();

            for (String item: favoritedItems.keySet()) {
                FavoriteableItem favoritedItem = favoritedItems.get(item);
                List<FavoriteItem> items = (favoritedItem == null) ? null
                        : favoritedItem.getFavoriteableEntitlements();

                if (items != null) {
                    newFavoritedItems.addAll(items);
                }
            }

            // Passed even when empty, so the host can be told of an empty favorited set.
            onboardingFavorites.setFavorited(newFavoritedItems);
        }
        if (removedItems != null) {
            Set<FavoriteItem> newUnfavoritedItems = new HashSet<>();

            for (String itemId: removedItems.keySet()) {
                FavoriteableItem removedItem = removedItems.get(itemId);
                List<FavoriteItem> items = (removedItem == null) ? null
                        : removedItem.getFavoriteableEntitlements();

                if (items != null) {
                    newUnfavoritedItems.addAll(items);
                }
            }

            onboardingFavorites.setUnfavorited(newUnfavoritedItems);
        }

        // Reads back the map that proceedWithUserFavoritesSelection stored on the host. Tracking
        // happens only when MapUtilKt.isNotEmpty accepts it.
        final Map<String, FavoriteEvent> analyticEvents = onboardingFavorites.getFavoriteAnalyticEvents();
        if (MapUtilKt.isNotEmpty(analyticEvents)) {
            AnalyticsHelper.trackFavoritesStateChanges(analyticEvents.values());
        }
    }

    private void onOnboardingComplete() {
        // The listener is set in onAttach, and this check covers calls made before attach.
        if(onboardingFragmentListener != null) {
            onboardingFragmentListener.onOnboardCompletion();
        }
    }

    /**
     * Shared by loading and saving failures. It reports analytics and metrics, then replaces any
     * open onboarding dialog with an error dialog.
     */
    private void onError(@NonNull final Throwable throwable,
                         @NonNull final ErrorType errorType,
                         @Nullable String errorMessage) {

        final Activity activity = getActivity();

        // The log lines use the caller's message before any default is substituted, so a null
        // message is logged as null.
        if (activity == null) {
            Timber.w("OnboardFavsFragment.onError: The activity is null and it should not be. %s", errorMessage);
            return;
        } else if (activity.isFinishing()) {
            Timber.w("OnboardFavsFragment.onError: The activity is finishing. %s", errorMessage);
            return;
        }

        @StringRes final int titleId;
        @StringRes final int errorId;

        // Without a message, the default loading-error body is used. The title is the same in both
        // branches.
        if (errorMessage == null) {
            titleId = R.string.onboarding_step_favoritesLoadingErrorDialogTitleText;
            errorId = R.string.onboarding_step_favoritesLoadingErrorDialogBodyText;
            errorMessage = stringProvider.getString(errorId);
        } else {
            titleId = R.string.onboarding_step_favoritesLoadingErrorDialogTitleText;
        }

        //  Launch the error dialog
        final FragmentManager fragmentManager = getParentFragmentManager();
        final String title = stringProvider.getString(titleId);

        // The screen handler and error metrics are recorded before the dialog is shown, and the
        // metrics carry the Watchlist label.
        onboardingFavoritesScreenEventHandler.onError(errorType, errorMessage);
        errorMetricsEvent.recordHandledException(new ErrorMetricsData(throwable, "Watchlist", errorMessage));
        // Any dialog already shown under the same tag is removed first, so repeated errors leave
        // only one dialog on screen.
        FragmentRemoverUtils.removeFragmentByTag(fragmentManager, "ONBOARDING_DIALOG_TAG");

        final String buttonText = getString(android.R.string.ok);
        final Bundle bundle = OnboardingDialogFragment.Companion.getBundle(title, errorMessage, buttonText, false, null, null);
        final OnboardingDialogFragment dialog = OnboardingDialogFragment.newInstance(bundle);
        // Targeting this fragment with the request code lets the dialog report back through
        // onActivityResult. Being non-cancelable means the user must dismiss it with its button.
        dialog.setTargetFragment(this, ERROR_LOADING_FAVORITES_REQUEST_CODE);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "ONBOARDING_DIALOG_TAG");
    }

    /**
     * Implemented by the host activity. It holds the favoriting results that this fragment writes
     * in saveFavorites and proceedWithUserFavoritesSelection, and saveFavorites reads the
     * analytics map back from it.
     */
    public interface IOnboardingFavorites {
        /**
         * sets an Map<String, FavoriteEvent> for this screen
         */
        void setFavoriteAnalyticEvents(@Nullable Map<String, FavoriteEvent> analyticEvents);

        @Nullable
        Map<String, FavoriteEvent> getFavoriteAnalyticEvents();

        /**
         * This will be used to set the favorites marked by the user.
         *
         * @param favorited Set of FavoriteItem to be set in user's favorites
         */
        void setFavorited(Set<FavoriteItem> favorited);

        /**
         * @return Set of FavoriteItem to update for user.
         */
        Set<FavoriteItem> getFavorited();

        /**
         * This will be used to unfavorite the items marked as unfavorited by the user.
         *
         * @param newlyUnfavorited the set of favorite items to remove from user's favorites.
         */
        void setUnfavorited(Set<FavoriteItem> newlyUnfavorited);

        /**
         * @return Set of FavoriteItem that were newly unfavorited to be updated for the user.
         */
        Set<FavoriteItem> getUnfavorited();
    }
}
