/*
 * Wires the edit-watch-list screen. A Builder takes the application component and the fragment,
 * and build() creates a component that injects EditWatchListFragment and hands out builders for
 * per-row RemovableItemComponents. At construction, providers are chained so that a view-model
 * factory, made once per component, builds EditWatchListViewModel from the application's profile
 * repository and scheduler provider. Fragment injection gets the EditFavoritesViewModel through
 * the module and builds a RecyclerViewBinder around the fragment. Each row component keeps its
 * parent and uses the same view-model path when it makes a view holder.
 */
package com.privoza.delta.watchlist.edit.dagger;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.favorites.edit.EditFavoritesRecyclerAdapter;
import com.privoza.delta.favorites.edit.EditFavoritesViewModel;
import com.privoza.delta.favorites.edit.FavoriteItemDividerDecoration;
import com.privoza.delta.favorites.edit.RecyclerViewBinder;
import com.privoza.delta.favorites.edit.RemovableItemViewHolder;
import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter_Factory;
import com.privoza.delta.watchlist.edit.EditWatchListFragment;
import com.privoza.delta.watchlist.edit.EditWatchListFragment_MembersInjector;
import com.privoza.delta.watchlist.edit.EditWatchListViewModel;
import com.privoza.delta.watchlist.edit.EditWatchListViewModel_Factory;
import com.privoza.delta.watchlist.edit.delegates.ViewModelFactory;
import com.privoza.delta.watchlist.edit.delegates.ViewModelFactory_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEditWatchListComponent {
  private DaggerEditWatchListComponent() {
  }

  public static EditWatchListComponent.Builder builder() {
    return new Builder();
  }

  private static final class EditWatchListComponentImpl implements EditWatchListComponent {
    private final Fragment fragment;

    private final ApplicationComponent appComponent;

    private final EditWatchListComponentImpl editWatchListComponentImpl = this;

    private Provider<ProfileRepository> getProfileRepositoryProvider;

    private Provider<EditWatchListViewModel> editWatchListViewModelProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The provider fields are assigned only in initialize, which runs here so that every later
     * inject or viewHolder call finds them set.
     */
    private EditWatchListComponentImpl(ApplicationComponent appComponent, Fragment fragment) {

      this.fragment = fragment;
      this.appComponent = appComponent;
      initialize(appComponent, fragment);

    }

    @SuppressWarnings("unchecked")
    private void initialize(ApplicationComponent appComponent, final Fragment fragment) {
      // These two providers query the application component on each get(), so the repository and
      // scheduler are fetched lazily rather than when the component is created.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(appComponent);
      // Order matters here: the view-model factory reads the two provider fields, so they must be
      // assigned first. FavoriteItemAdapter_Factory.create() is passed in directly as the adapter
      // provider.
      this.editWatchListViewModelProvider = EditWatchListViewModel_Factory.create(getProfileRepositoryProvider, FavoriteItemAdapter_Factory.create(), getSchedulerProvider);
      // DoubleCheck memoizes the ViewModelFactory, so every editFavoritesViewModel() call in this
      // component reuses one factory. The EditWatchListViewModel provider behind it stays
      // unscoped.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(editWatchListViewModelProvider));
    }

    @Override
    public void inject(EditWatchListFragment editWatchListFragment) {
      injectEditWatchListFragment(editWatchListFragment);
    }

    @Override
    public RemovableItemComponent.Builder removableItemComponentBuilder() {
      return new RemovableItemComponentBuilder(editWatchListComponentImpl);
    }

    /**
     * Sets three members in turn. The binder is built with its own editFavoritesViewModel() call,
     * so the module is asked for the view model twice per injection, and once more for each row
     * view holder.
     */
    @CanIgnoreReturnValue
    private EditWatchListFragment injectEditWatchListFragment(
        EditWatchListFragment editWatchListFragment) {
      EditWatchListFragment_MembersInjector.injectViewModel(editWatchListFragment, editFavoritesViewModel());
      EditWatchListFragment_MembersInjector.injectRecyclerViewBinder(editWatchListFragment, recyclerViewBinderOfFragmentNode());
      EditWatchListFragment_MembersInjector.injectStringProvider(editWatchListFragment, Preconditions.checkNotNullFromComponent(appComponent.getStringProvider()));
      return editWatchListFragment;
    }

    /**
     * Each call wraps the same fragment in a new FragmentNode, so the binder and its divider
     * decoration each get a separate wrapper instance.
     */
    private FragmentNode fragmentNode() {
      return new FragmentNode(fragment);
    }

    private EditFavoritesRecyclerAdapter editFavoritesRecyclerAdapter() {
      // The adapter receives a fresh row-component builder bound to this component.
      return new EditFavoritesRecyclerAdapter(new RemovableItemComponentBuilder(editWatchListComponentImpl));
    }

    private FavoriteItemDividerDecoration<FragmentNode> favoriteItemDividerDecorationOfFragmentNode(
        ) {
      return new FavoriteItemDividerDecoration<>(fragmentNode());
    }

    private RecyclerViewBinder<FragmentNode> recyclerViewBinderOfFragmentNode() {
      return new RecyclerViewBinder<>(fragmentNode(), editFavoritesViewModel(), editFavoritesRecyclerAdapter(), favoriteItemDividerDecorationOfFragmentNode());
    }

    /**
     * Passes the fragment and the memoized factory to the module's static provider. A null result
     * raises a NullPointerException through checkNotNullFromProvides.
     */
    private EditFavoritesViewModel editFavoritesViewModel() {
      return EditWatchListModule_ProvideEditFavoritesViewModelFactory.provideEditFavoritesViewModel(fragment, viewModelFactoryProvider.get());
    }

    /**
     * Adapts the application component to Provider by keeping a reference rather than a resolved
     * value. A null repository becomes a NullPointerException on get().
     */
    private static final class GetProfileRepositoryProvider implements Provider<ProfileRepository> {
      private final ApplicationComponent appComponent;

      GetProfileRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final ApplicationComponent appComponent;

      GetSchedulerProviderProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
      }
    }
  }

  // Both setters reject null at once. build() throws IllegalStateException if the application
  // component or the fragment was never set.
  private static final class Builder implements EditWatchListComponent.Builder {
    private ApplicationComponent appComponent;

    private Fragment fragment;

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public EditWatchListComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new EditWatchListComponentImpl(appComponent, fragment);
    }
  }

  // Created on each call with only the parent reference. The item view must be supplied through
  // itemView before build(), or checkBuilderRequirement throws IllegalStateException.
  private static final class RemovableItemComponentBuilder implements RemovableItemComponent.Builder {
    private final EditWatchListComponentImpl editWatchListComponentImpl;

    private View view;

    private RemovableItemComponentBuilder(EditWatchListComponentImpl editWatchListComponentImpl) {
      this.editWatchListComponentImpl = editWatchListComponentImpl;
    }

    @Override
    public RemovableItemComponentBuilder itemView(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RemovableItemComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new RemovableItemComponentImpl(editWatchListComponentImpl, view);
    }
  }

  // Row-level component holding one item view and its parent. It keeps no providers of its own and
  // takes every shared dependency from the parent.
  private static final class RemovableItemComponentImpl implements RemovableItemComponent {
    private final EditWatchListComponentImpl editWatchListComponentImpl;

    private final RemovableItemComponentImpl removableItemComponentImpl = this;

    private final View view;

    private RemovableItemComponentImpl(EditWatchListComponentImpl editWatchListComponentImpl,
        View view) {

      this.editWatchListComponentImpl = editWatchListComponentImpl;
      this.view = view;


    }

    @Override
    public RemovableItemViewHolder viewHolder() {
      // Each call makes a new view holder for the stored view, with the view model resolved again
      // through the parent's editFavoritesViewModel().
      return new RemovableItemViewHolder(view, editWatchListComponentImpl.editFavoritesViewModel());
    }
  }
}
