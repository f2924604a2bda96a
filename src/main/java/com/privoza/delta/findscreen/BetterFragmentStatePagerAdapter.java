package com.privoza.delta.findscreen;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import timber.log.Timber;

/**
 * Implementation of {@link PagerAdapter} that
 * represents each page as a {@link Fragment}. When a page is destroyed, its
 * {@link Fragment} is removed using {@link FragmentTransaction#remove(Fragment)}
 * and its saved state is kept, keyed by {@link #getItemUniqueId(int)}, so it can be
 * restored when the page is instantiated again.
 *
 * <p>The host pager must have a valid view ID.</p>
 *
 * <p>Subclasses only need to implement {@link #getItem(int)}
 * with the logic to build each Fragment.</p>
 */
public abstract class BetterFragmentStatePagerAdapter extends PagerAdapter {
    private static final String TAG = "StatePagerAdapter";
    private static final boolean DEBUG = false;

    @NonNull
    private final FragmentManager mFragmentManager;

    /**
     * If not null, a transaction is currently active to handle new fragments in
     * this pager. This transaction usually gets committed as part of finishUpdate
     * function.
     */
    @Nullable
    private FragmentTransaction mCurTransaction = null;
    @Nullable
    private Fragment mCurrentPrimaryItem = null;

    @NonNull
    private final LongSparseArray<Fragment> mFragments = new LongSparseArray<>();

    @NonNull
    private final LongSparseArray<Fragment.SavedState> mSavedStates = new LongSparseArray<>();

    public BetterFragmentStatePagerAdapter(@NonNull FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    /**
     * Returns the id used to key the fragment and its saved state for the given position.
     * Defaults to the position itself.
     */
    public long getItemUniqueId(int position) {
        // The id must be stable for an item across data changes and unique among live pages, since
        // it keys both mFragments and mSavedStates and forms the fragment tag "f" + id.
        return position;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragments are added into the container by its id, so a container without one cannot host
        // pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Nullable
    public Fragment getItemAt(int position) {
        long itemUniqueId = getItemUniqueId(position);
        return mFragments.get(itemUniqueId);
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        long itemUniqueId = getItemUniqueId(position);

        // If we already have this item instantiated, there is nothing
        // to do. This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        Fragment f = mFragments.get(itemUniqueId);
        // Reusing the existing instance keeps the fragment manager and this map in agreement about
        // which fragment owns the id.
        if (f != null) {
            return f;
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        f = getItem(position);

        // Saved state must be applied before the fragment is added; setInitialSavedState only
        // takes effect on a fragment that is not yet attached.
        Fragment.SavedState fss = mSavedStates.get(itemUniqueId);
        if (fss != null) {
            f.setInitialSavedState(fss);
        }

        // Every new page starts hidden; setPrimaryItem later makes exactly one of them visible.
        f.setMenuVisibility(false);
        f.setUserVisibleHint(false);

        mFragments.put(itemUniqueId, f);
        mCurTransaction.add(container.getId(), f, "f" + itemUniqueId);

        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        Fragment f = (Fragment) object;
        // A fragment whose item has gone from the data reports POSITION_NONE, and its state is
        // then dropped rather than kept for an id that will not return.
        int pagerPosition = getItemPosition(f);
        int index = mFragments.indexOfValue(f);
        // When the fragment is not in the map, -1 is used as the key, so the put or remove below
        // touches only the entry under id -1.
        long itemUniqueId = -1L;

        if (index != -1) {
            itemUniqueId = mFragments.keyAt(index);
            mFragments.removeAt(index);
        }

        // Instance state can only be saved while the fragment is added to the manager.
        if (f.isAdded() && pagerPosition != POSITION_NONE) {
            mSavedStates.put(itemUniqueId,
                    mFragmentManager.saveFragmentInstanceState(f));
        } else {
            mSavedStates.remove(itemUniqueId);
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove(f);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, @Nullable Object object) {
        Fragment fragment = (Fragment) object;
        // Only a change of primary item flips visibility, so repeated calls for the same page do
        // no work.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing now, rather than later, lets instantiateItem and destroyItem in the next
            // update see the fragments already added or removed. State loss is allowed so paging
            // after onSaveInstanceState does not throw.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // Bundle layout: "states" holds the id array, each id as a decimal string holds its
        // SavedState, and "f" + id holds a live fragment reference. An id of 5 gives keys "5" and
        // "f5".
        if (mSavedStates.size() > 0) {
            state = new Bundle();
            long[] itemUniqueIds = new long[mSavedStates.size()];
            for (int i = 0; i < mSavedStates.size(); i++) {
                Fragment.SavedState fss = mSavedStates.valueAt(i);
                itemUniqueIds[i] = mSavedStates.keyAt(i);

                state.putParcelable(Long.toString(itemUniqueIds[i]), fss);
            }
            state.putLongArray("states", itemUniqueIds);
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.valueAt(i);
            // Only added fragments can be stored through putFragment; others are skipped.
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + mFragments.keyAt(i);
                mFragmentManager.putFragment(state, key, f);
            }
        }
        // Null when there is neither saved state nor a live fragment.
        return state;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            long[] itemUniqueIds = bundle.getLongArray("states");
            // Both maps are replaced wholesale, so entries from before the restore never mix with
            // restored ones.
            mSavedStates.clear();
            mFragments.clear();
            if (itemUniqueIds != null) {
                for (long id : itemUniqueIds) {
                    mSavedStates.put(id, (Fragment.SavedState) bundle.getParcelable(Long.toString(id)));
                }
            }
            try {
                for (String key : bundle.keySet()) {
                    // Only fragment keys begin with "f"; the "states" key and the plain-number
                    // keys do not, so substring(1) always parses a number.
                    if (key.startsWith("f")) {
                        Fragment f = mFragmentManager.getFragment(bundle, key);
                        if (f != null) {
                            // Restored fragments start hidden, like new ones, until setPrimaryItem
                            // picks one.
                            f.setMenuVisibility(false);
                            mFragments.put(Long.parseLong(key.substring(1)), f);
                        } else {
                            Log.w(TAG, "Bad fragment at key " + key);
                        }
                    }
                }
            } catch (NullPointerException npe) {
                Timber.w("Unable to restore the adapter.  Was the app re-created?");
            }
        }
    }

}
