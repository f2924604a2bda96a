/*
 * Feeds a RecyclerView with one header followed by one row per logo-row model. Position 0 binds
 * the stored title and body into the header holder, and position n binds items[n - 1] into a row
 * holder. Layout resource ids double as view types, so getItemViewType picks the holder class and
 * onCreateViewHolder inflates that id directly. setUrls replaces the list and redraws everything.
 * The title and body setters only store text, which the header picks up the next time it is bound.
 */
package com.privoza.delta.authentication.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.authentication.R;
import com.privoza.delta.authentication.fragment.adapter.viewholder.NetworkHeaderViewHolder;
import com.privoza.delta.authentication.fragment.adapter.viewholder.NetworkRowViewHolder;
import com.privoza.delta.authentication.fragment.viewmodels.NetworkLogoRowViewModel;
import com.privoza.delta.authentication.fragment.viewmodels.NetworkLogoViewModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NetworkConfirmationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<NetworkLogoRowViewModel> items;
    private String confirmationTitle;
    private String confirmationBody;


    /**
     * Starts with an empty list, so only the header slot exists until setUrls supplies rows.
     */
    public NetworkConfirmationAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(viewType, parent, false);
        if (viewType == R.layout.item_network_confirmation_header)
            return new NetworkHeaderViewHolder(view);
        else
            return new NetworkRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NetworkHeaderViewHolder) {
            ((NetworkHeaderViewHolder) holder).setTitle(confirmationTitle);
            ((NetworkHeaderViewHolder) holder).setBody(confirmationBody);
        }

        if (holder instanceof NetworkRowViewHolder) {
            // Row holders appear only from position 1 on, and the minus one skips the header:
            // position 3 reads items[2].
            if (position > 0) {
                final List<NetworkLogoViewModel> urls = items.get(position - 1).getNetworkNetworkLogoRow();

                for (int i = 0; i < urls.size(); i++) {
                    String logoUrl = urls.get(i).getLogoUrl();
                    // Entries with a null URL are skipped and that logo slot is left untouched, so
                    // slot index i always matches the i-th entry in the list.
                    if (logoUrl != null) {
                        ((NetworkRowViewHolder) holder).setNetworkLogo(i, logoUrl);
                        ((NetworkRowViewHolder) holder).animateAuthorizedNetworks(i, urls.get(i).getShouldHighlight());
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return R.layout.item_network_confirmation_header;
        else
            return R.layout.item_network_row;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still gives a count of 1.
        return items.size() + 1;
    }


    public void setUrls(List<NetworkLogoRowViewModel> networkLogoRows) {
        items.clear();
        items.addAll(networkLogoRows);
        notifyDataSetChanged();
        Timber.d("Network urls" + items);
    }


    public void setConfirmationTitle(String title) {
        confirmationTitle = title;
    }

    public void setConfirmationBody(String body) {
        confirmationBody = body;
    }
}
