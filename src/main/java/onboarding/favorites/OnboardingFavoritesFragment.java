/*
 * Runs the onboarding step where the user picks favorites from a paginated grid and then saves or
 * skips them. onAttach binds the host as two listeners, and onCreate injects dependencies.
 * onViewCreated then builds the view model, save button and grid before loading the first feed
 * page, whose items fill the adapter and whose page info drives the pagination loader. Taps toggle
 * selection in the view model and restyle the button, and saving subscribes to the view model's
 * result stream before triggering refreshFavorites. A successful save, an empty selection, or any
 * result from the error dialog all end in one step that hands the selections and entitlement
 * changes to the host.
 */
package onboarding.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Tracker;

import app.lifecycle2.BaseFragment;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.ResourceStrings;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem;
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo;

import app.onboarding2.OnboardingDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import drawables.DrawableLoader;

import app.env.Environment2;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import events.FavoritesScrollEvent;

import app.pagination2.RecyclerViewPaginationFilter;

import grid.FavoritesAdapter;

import app.ui.instrumentation.ViewInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import listeners.OnboardingFragmentListener;

import logging.Logger2;

import app.metrics.ErrorOrigin;

import app.pagination.PaginationDecoratorData;
import app.pagination.PaginationLoader;

import app.network3.ProfileManager;

import io.reactivex.Single;

import app.resources15.DrawableRes;
import app.resources15.IntegerRes;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;

import results.FavoriteItemsResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import selection.EmptySelectionException;

import app.result.Status2;

import subjects.Subject;
import subjects.Subjects;

import telemetry.TelemetryProvider;

import app.epg.items.Clock2;

import util.DisposableUtils;
import app.util6.FragmentRemoverUtils;

import app.favorites.ui.FavoriteViewHolder;

import viewmodel.FavoritesMapper;
import onboarding.favorites2.OnboardingFavoritesViewModel;

public class OnboardingFavoritesFragment extends BaseFragment {
    /**
     * Read by the scroll listener, which setupGrid attaches to the grid only after assigning this
     * field.
     */
    private GridLayoutManager layoutManager;
    private final ResourceStrings resourceStrings;
    /**
     * Request code for the error dialog's target-fragment result; onActivityResult treats any
     * result with this code as finishing the step.
     */
    private final int dialogRequestCode;
    /**
     * Carries page info from onFeedResult to the PaginationLoader built in setupGrid.
     */
    private final Subject pageInfoSubject;
    private OnboardingFragmentListener fragmentListener;
    private FavoritesListener favoritesListener;
    private FavoritesAdapter adapter;
    private OnboardingFavoritesViewModel viewModel;
    private PaginationLoader paginationLoader;
    private final FavoriteViewHolder.FavoriteClickListener favoriteClickListener;
    private TextView favoritesButton;
    private final RecyclerView.OnScrollListener scrollListener;
    /**
     * Starts at 0, is overwritten with the current clock time in onAttach, and can be replaced by
     * setUserId; the value held when setupGrid runs is the one the adapter receives.
     */
    private long userId;
    /**
     * These package-visible fields are filled by the app component's inject call in onCreate and
     * are unset before it.
     */
    OnboardingFavoritesScreenEventHandler eventHandler;
    ErrorMetricsEvent errorMetrics;
    TelemetryProvider telemetryProvider;
    EnvironmentSettings environmentSettings;
    Environment2 environment;
    Single viewModelFactory;
    Tracker tracker;
    ProfileManager profileManager;
    /**
     * Created anew in each onViewCreated and cleared in onDestroyView, so subscriptions last only
     * as long as the view.
     */
    private CompositeDisposable disposables;

    public OnboardingFavoritesFragment() {
        this.dialogRequestCode = 201;
        this.pageInfoSubject = Subjects.create();
        this.resourceStrings = ResourceStrings.INSTANCE;
        this.userId = 0L;
        this.favoriteClickListener = new FavoriteViewHolder.FavoriteClickListener() {
            @Override
            public void onFavoriteClicked(FavoriteableItem item) {
                // Selection state lives in the view model; the button is refreshed after each
                // toggle so its text follows the new count.
                viewModel.toggleFavorite(requireContext(), item);
                updateSaveButton();
            }
        };
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 0 while the first item is fully visible, 4 once it has scrolled away
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // which also gives 4; an event is tracked on every onScrolled callback, not only
                // when the value changes.
                int eventType = firstVisibleItem == 0 ? 0 : 4;
                tracker.track(new FavoritesScrollEvent(eventType));
            }
        };
    }

    public static OnboardingFavoritesFragment newInstance() {
        return new OnboardingFavoritesFragment();
    }

    private void setupButton(View view) {
        // Assigned before setupGrid and loadFeed, since updateSaveButton, reached from feed
        // results and item taps, writes to this view.
        favoritesButton = view.findViewById(ViewIds.onboard_fav_button);
        favoritesButton.setOnClickListener(v -> onSaveClicked(v));
    }

    private void setupViewModel(Context context) {
        Resources r = context.getResources();
        Configuration config = r.getConfiguration();
        int swdp = config.smallestScreenWidthDp;
        // Falls back to 160 dp when the configuration reports no smallest width, which it gives as
        // 0.
        if (swdp <= 0) {
            swdp = 160;
        }
        // Converts dp to pixels by the display density and truncates; for example 360 dp at
        // density 3.0 gives 1080 px, and half of that, 540, goes to the factory.
        float swdpToPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, swdp,
            r.getDisplayMetrics());
        int swdpInPixel = (int) swdpToPixel;
        FavoritesMapper mapper = new FavoritesMapper();
        OnboardingFavoritesViewModel.ViewModelFactory factory = new OnboardingFavoritesViewModel.ViewModelFactory(mapper, viewModelFactory, profileManager,
            swdpInPixel / 2, eventHandler, environment);
        // ViewModelProvider scoped to this fragment returns an existing instance on later calls,
        // so the factory and its arguments only matter the first time.
        viewModel = new ViewModelProvider(this, factory).get(OnboardingFavoritesViewModel.class);
    }

    private void onFeedError(Throwable e) {
        // When either build check on the view model is true, a toast and a dialog with the generic
        // message tagged client side are shown; otherwise only a dialog with a network hint,
        // tagged server side, appears.
        if (viewModel.isProdBuild() || viewModel.isAmazonBuild()) {
            Activity activity = getActivity();
            String formattedError = resourceStrings.getString(StringResources.msg_error_generic);
            // A missing or finishing activity is only logged, because a toast or dialog needs a
            // live activity.
            if (activity == null) {
                Logger2.DEFAULT.log("getOnboardingFeed: The activity is null. %s", formattedError);
            } else if (activity.isFinishing()) {
                Logger2.DEFAULT.log("getOnboardingFeed: The activity is finishing. %s", formattedError);
            } else {
                Toast.makeText(getActivity(), formattedError, Toast.LENGTH_LONG).show();
                showError(e, ErrorOrigin.CLIENT_SIDE, formattedError);
            }
        } else {
            String errorMessage = "There was an error initializing the app.  Check your network connection.";
            showError(e, ErrorOrigin.SERVER_SIDE, errorMessage);
        }
    }

    private void setupGrid(View view) {
        // The column count comes from an integer resource and is also the span of the first item.
        int columns = getResources().getInteger(IntegerRes.onboarding_fav_columns);
        RecyclerView grid = view.findViewById(ViewIds.onboard_fav_grid);
        // Relies on the layout already giving the RecyclerView a GridLayoutManager; the cast fails
        // for any other manager type.
        layoutManager = (GridLayoutManager) grid.getLayoutManager();
        // With 3 columns, for example, position 0 fills one row and later items fill rows of
        // three.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the first item spans the whole row
                return position == 0 ? columns : 1;
            }
        });
        grid.setLayoutManager(layoutManager);
        // The adapter gets userId as it stands now; a later setUserId call changes only the field,
        // not this adapter.
        adapter = new FavoritesAdapter(favoriteClickListener, resourceStrings, telemetryProvider, environmentSettings, "FAVORITES_SCREEN",
            userId);
        grid.setAdapter(adapter);
        grid.addOnScrollListener(scrollListener);
        List filters = new ArrayList<>();
        filters.add(new RecyclerViewPaginationFilter());
        // The loader receives the grid, view model, adapter, the filter list and the subject that
        // onFeedResult feeds with page info.
        PaginationDecoratorData decoratorData = new PaginationDecoratorData(grid,
            viewModel, adapter, filters, pageInfoSubject, false);
        paginationLoader = new PaginationLoader(decoratorData);
    }

    private void onSaveError(Throwable e) {
        // A null message makes showError fall back to the default loading-error body text.
        showError(e, ErrorOrigin.CLIENT_SIDE, null);
    }

    private void loadFeed() {
        // Subscribing before asking the view model to load lets this subscriber see the result of
        // that load; results go to onFeedResult and errors to onFeedError.
        Disposable disposable = viewModel.getFeedObservable().subscribeOn(Schedulers.io())
            .subscribe(result -> onFeedResult((Status2) result),
                error -> onFeedError((Throwable) error));
        // Kept in the composite so onDestroyView ends it along with the others.
        disposables.add(disposable);
        viewModel.loadOnboardingFeed();
    }

    private void saveFavorites() {
        // Results are observed on the main thread, because they update the view.
        Disposable disposable = viewModel.getResultObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onSaveResult((OnboardingFavoritesViewModel.FavoritesState) result),
            error -> onSaveError((Throwable) error));
        // A new subscription is added on each save click, and all of them stay in disposables
        // until onDestroyView.
        disposables.add(disposable);
        viewModel.refreshFavorites();
    }

    private void hideLoading() {
        // fragmentListener is null only before onAttach, because onAttach throws when the host
        // does not implement it.
        if (fragmentListener != null) {
            fragmentListener.hideLoadingIndicator();
        }
    }

    /**
     * The shared completion path passes the selected items to the host, disables the button
     * against further saves, reports entitlement changes and then hides loading.
     */
    private void onFavoritesSaved() {
        HashMap<String, FavoriteableItem> selectedItems = viewModel.getSelectedItems();
        favoritesListener.onFavoritesSelected(selectedItems);
        favoritesButton.setEnabled(false);
        reportEntitlementChanges();
        hideLoading();
    }

    /**
     * Each non-null map produces one callback holding the union of its items' entitlements; the
     * HashSet drops duplicates as judged by FavoriteItem equality, and null items or null
     * entitlement lists are skipped. For example, item A with {x, y} and item B with {y} report
     * {x, y}. A null map skips its callback, while an empty map still reports an empty set.
     */
    private void reportEntitlementChanges(Map<String, FavoriteableItem> added, Map<String, FavoriteableItem> removed) {
        if (added != null) {
            Set<String> addedKeys = added.keySet();
            Set<FavoriteItem> addedEntitlements = new HashSet<>();
            for (String addedKey : addedKeys) {
                FavoriteableItem addedItem = added.get(addedKey);
                List<FavoriteItem> _favoriteableEntitlements =
                    addedItem == null ? null : addedItem.getFavoriteableEntitlements();
                if (_favoriteableEntitlements != null) {
                    addedEntitlements.addAll(_favoriteableEntitlements);
                }
            }
            favoritesListener.onEntitlementsAdded(addedEntitlements);
        }

        if (removed != null) {
            Set<String> removedKeys = removed.keySet();
            Set<FavoriteItem> removedEntitlements = new HashSet<>();
            for (String removedKey : removedKeys) {
                FavoriteableItem removedItem = removed.get(removedKey);
                List<FavoriteItem> _favoriteableEntitlements =
                    removedItem == null ? null : removedItem.getFavoriteableEntitlements();
                if (_favoriteableEntitlements != null) {
                    removedEntitlements.addAll(_favoriteableEntitlements);
                }
            }
            favoritesListener.onEntitlementsRemoved(removedEntitlements);
        }
    }

    private void reportEntitlementChanges() {
        // Reads both changes from the view model at the moment of the call.
        reportEntitlementChanges(viewModel.getAddedFavorites(), viewModel.getRemovedFavorites());
    }

    private void updateSaveButton() {
        Context context = getContext();
        // Returns without changes when detached, since getResources and getString need an attached
        // context.
        if (context == null) return;
        // The count of selected items decides between the save and skip styles: more
        // than 1 uses the plural format, exactly 1 the single text, and 0 or less the skip style.
        final int selectedItemsCount = viewModel.getSelectedItems().size();
        if (selectedItemsCount > 0) {
            Resources res = getResources();
            Theme theme = null;
            // With a null theme, ResourcesCompat.getColor resolves the color without any theme
            // attributes.
            int color = ResourcesCompat.getColor(res, android.R.color.black, theme);
            favoritesButton.setTextColor(color);
            if (selectedItemsCount > 1) {
                // The plural format gets the count as its argument; with 3 selected, for example,
                // it is filled with 3.
                ViewInstrumentation.setTextCharSequence(favoritesButton,
                    getString(StringResources.onboard_favorites_button_save_fmt,
                        selectedItemsCount));
            } else {
                ViewInstrumentation.setTextCharSequence(favoritesButton,
                    getString(StringResources.onboard_favorites_button_save_text));
            }
            favoritesButton.setBackgroundResource(DrawableRes.bg_save_button);
        } else {
            Drawable background = DrawableLoader.getDrawable(context, DrawableRes.bg_skip_button);
            favoritesButton.setBackground(background);
            Resources res = getResources();
            Theme theme = null;
            int color = ResourcesCompat.getColor(res, android.R.color.white, theme);
            favoritesButton.setTextColor(color);
            String onboardingStepFavoritesCTA = resourceStrings.getString(StringResources.onboardingStepFavoritesCTA);
            ViewInstrumentation.setTextCharSequence(favoritesButton, onboardingStepFavoritesCTA);
        }
    }

    private void onSaveResult(OnboardingFavoritesViewModel.FavoritesState result) {
        // Idle only hides loading, and states other than the three checked do nothing.
        if (result instanceof OnboardingFavoritesViewModel.FavoritesState.Success) {
            onFavoritesSaved();
        } else if (result instanceof OnboardingFavoritesViewModel.FavoritesState.Idle) {
            hideLoading();
        } else if (result instanceof OnboardingFavoritesViewModel.FavoritesState.Error) {
            Throwable error = ((OnboardingFavoritesViewModel.FavoritesState.Error) result).getError();
            // An empty selection counts as skipping the step: the handler records the skip, then
            // the same completion path as a success runs.
            if (error instanceof EmptySelectionException) {
                eventHandler.onFavoritesSkipped();
                onFavoritesSaved();
            } else {
                // Any other save error shows the dialog tagged server side with the default body
                // text.
                showError(error, ErrorOrigin.SERVER_SIDE, null);
            }
        }
    }

    private void onFeedResult(Status2 result) {
        Activity activity = getActivity();
        // Results that arrive after the activity is gone or finishing are logged and dropped.
        if (activity == null) {
            Logger2.DEFAULT.log("getOnboardingFeed: The activity is null.");
            return;
        }
        if (activity.isFinishing()) {
            Logger2.DEFAULT.log("getOnboardingFeed: The activity is finishing.");
            return;
        }
        if (result instanceof Status2.SuccessStatus) {
            FavoriteItemsResult itemsResult = (FavoriteItemsResult) ((Status2.SuccessStatus) result).getValue();
            List favoritesList = itemsResult.getItems();
            if (favoritesList != null) {
                // Items are appended rather than replacing the list, so each page adds to the
                // grid.
                adapter.addItems(favoritesList);
            }
            PaginationPageInfo pageInfo = itemsResult.getPageInfo();
            // Page info is forwarded only when present and not the same instance as
            // PaginationPageInfo.empty(), since the comparison is by reference.
            if (pageInfo != null && pageInfo != PaginationPageInfo.empty()) {
                pageInfoSubject.onNext(pageInfo);
            }
            updateSaveButton();
        } else if (result instanceof Status2.ErrorStatus) {
            Throwable error = ((Status2.ErrorStatus) result).getError();
            showError(error, ErrorOrigin.SERVER_SIDE, null);
        }
    }

    private void showError(Throwable e, ErrorOrigin origin, String msgStr) {
        Activity activity = getActivity();
        if (activity == null) {
            // With no live activity, only a log line is written: no event, metric or dialog.
            Logger2.DEFAULT.log("OnboardFavsFragment.onError: The activity is null and it should not be. %s", msgStr);
        } else if (activity.isFinishing()) {
            Logger2.DEFAULT.log("OnboardFavsFragment.onError: The activity is finishing. %s", msgStr);
        } else {
            if (msgStr == null) {
                msgStr = resourceStrings.getString(StringResources.onboarding_step_favoritesLoadingErrorDialogBodyText);
            }
            FragmentManager fm = getParentFragmentManager();
            String title = resourceStrings.getString(StringResources.onboarding_step_favoritesLoadingErrorDialogTitleText);
            // The handler and the error metrics are told about the error before the dialog is
            // shown, and the metric is recorded under the name Watchlist.
            eventHandler.onFavoritesError(origin, msgStr);
            errorMetrics.recordHandledException(new ErrorMetricsData(e, "Watchlist", msgStr));
            // Removes any dialog already under this tag, so at most one error dialog is shown at a
            // time.
            FragmentRemoverUtils.removeFragmentByTag(fm, "ONBOARDING_DIALOG_TAG");
            String okTxt = getString(android.R.string.ok);
            OnboardingDialogFragment dialog = OnboardingDialogFragment.newInstance(
                OnboardingDialogFragment.factory.newArguments(title, msgStr, okTxt, false, null, null));
            // The dialog cannot be cancelled and targets this fragment with dialogRequestCode, so
            // any result it delivers with that code comes back through onActivityResult.
            dialog.setTargetFragment(this, dialogRequestCode);
            dialog.setCancelable(false);
            dialog.show(fm, "ONBOARDING_DIALOG_TAG");
        }
    }

    private void onSaveClicked(View v) {
        // Instrumentation records the click before the save starts.
        ViewInstrumentation.onViewClick(v);
        saveFavorites();
    }

    /**
     * Called before attach, its value is replaced by onAttach; called after, it replaces the
     * time-based value.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with the dialog's request code, whatever resultCode is, finishes the step
        // like a save.
        if (requestCode == dialogRequestCode) {
            onFavoritesSaved();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On every attach, userId becomes the current time in milliseconds from Clock2's calendar.
        userId = Clock2.Companion.getCalendar().getTimeMillis();
        try {
            // A host that does not implement each listener fails at once with a ClassCastException
            // naming the context.
            favoritesListener = (FavoritesListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IOnboardingFavorites");
        }
        try {
            fragmentListener = (OnboardingFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnboardingFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected here, before onViewCreated uses eventHandler, viewModelFactory,
        // profileManager and the others.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_onboard_favs, container, false);
    }

    @Override
    public void onDestroyView() {
        // Stops the pagination loader and clears the subscriptions made in onViewCreated before
        // the superclass tears down the view.
        paginationLoader.dispose();
        DisposableUtils.clear(disposables);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // With no context, nothing is set up and no feed is loaded.
        if (context == null) {
            Logger2.DEFAULT.log("The context is null and it should not be.");
            return;
        }
        // Order matters: the view model must exist before setupGrid hands it to the pagination
        // data, and the button and grid must exist before loadFeed, whose results update both.
        disposables = new CompositeDisposable();
        setupViewModel(context);
        setupButton(view);
        setupGrid(view);
        loadFeed();
    }

    /**
     * The contract the host context must implement, which onAttach checks by casting;
     * onFavoritesSaved and reportEntitlementChanges deliver the selections and the added and
     * removed entitlement sets through it.
     */
    public interface FavoritesListener {
        void onFavoritesSelected(Map<String, FavoriteableItem> map);

        void onEntitlementsAdded(Set<FavoriteItem> set);

        void onEntitlementsRemoved(Set<FavoriteItem> set);

        Map<String, FavoriteableItem> getSelectedFavorites();
    }
}
