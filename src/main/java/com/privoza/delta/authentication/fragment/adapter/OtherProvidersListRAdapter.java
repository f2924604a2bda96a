/*
 * Feeds a RecyclerView with a sorted list of providers followed by one trailing "don't see your
 * provider" row. The constructor copies the incoming list and sorts only the copy with
 * AuthUtils.MvpdNameComparator, so the caller's list keeps its order. getItemViewType returns a
 * layout resource id, which onCreateViewHolder inflates directly and then uses to choose the
 * holder class. Both holder kinds get the same click listener, and only provider rows receive data
 * in onBindViewHolder.
 */
package com.privoza.delta.authentication.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.acdcauth.authentication.network.model.Provider;
import com.privoza.delta.authentication.R;
import com.privoza.delta.authentication.fragment.adapter.viewholder.DontSeeYourProviderViewHolder;
import com.privoza.delta.authentication.fragment.adapter.viewholder.ProviderViewHolder;
import com.privoza.delta.authentication.utils.AuthUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OtherProvidersListRAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private ArrayList<Provider> whitelistProviders;

    @NonNull
    private ArrayList<Provider> items;

    @NonNull
    private LayoutInflater inflater;

    @NonNull
    private OnProviderItemClickedListener onProviderItemClickedListener;


    public OtherProvidersListRAdapter(@NonNull LayoutInflater inflater, @NonNull List<Provider> items, @NonNull OnProviderItemClickedListener onProviderItemClickedListener) {
        this.inflater = inflater;
        this.onProviderItemClickedListener = onProviderItemClickedListener;
        whitelistProviders = new ArrayList<>(items);

        this.items = new ArrayList<>(items);
        // After sorting, adapter positions 0 to size-1 follow the comparator's order, and
        // onBindViewHolder reads by position from this sorted copy.
        Collections.sort(this.items, new AuthUtils.MvpdNameComparator());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is itself a layout id, so it goes straight to inflate; a new row type
        // needs its layout id returned from getItemViewType and a branch here.
        View view = inflater.inflate(viewType, parent, false);

        if (viewType == R.layout.item_whitelist_provider) {
            return new ProviderViewHolder(view, onProviderItemClickedListener);

        } else {
            return new DontSeeYourProviderViewHolder(view, onProviderItemClickedListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The trailing row gets nothing bound, because its position equals items.size() and
        // items.get would be out of range there.
        if (holder instanceof ProviderViewHolder) {
            ((ProviderViewHolder)holder).setProvider(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 providers, positions 0 to 2 are providers and position 3, one past the last, is
        // the trailing row.
        if (position == items.size()) {
            return R.layout.item_dont_see_your_provider;

        } else {
            return R.layout.item_whitelist_provider;
        }
    }

    @Override
    public int getItemCount() {
        // Extra item is for the "Don't see your provider" item, which we consider to be basically a "provider.".
        return items.size() + 1;
    }
}
