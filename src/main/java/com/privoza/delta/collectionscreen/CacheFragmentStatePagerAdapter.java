package com.privoza.delta.collectionscreen;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * State pager adapter that keeps the fragments it has put on screen, so that subclasses can reach the
 * page fragment of a position through {@link #getItemAt(int)}. Subclasses build the pages in
 * {@link #createItem(int)}.
 */
public abstract class CacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> pages = new SparseArray<>();

    public CacheFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createItem(position);
    }

    /**
     * Also records the fragment of the position; after a restore the pager hands back the restored
     * fragment here, so it is recorded as well.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            pages.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns the fragment now shown (or kept) for the position, or null when the pager holds none.
     */
    @Nullable
    public Fragment getItemAt(int position) {
        return pages.get(position);
    }

    protected abstract Fragment createItem(int position);
}
