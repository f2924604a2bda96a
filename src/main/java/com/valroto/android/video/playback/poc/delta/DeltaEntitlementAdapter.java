/*
 * Binds each DeltaEntitlement in the list to a row inflated from item_delta_entitlement, reusing
 * the recycled view when one is supplied. For each position it sets the logo, shows the live and
 * vod markers according to the entry's AssetTypes, and tints the logo grey when the entry is not
 * authorized. Each of these properties is set on both branches, so a reused row carries nothing
 * over from the item it showed before.
 */
package com.valroto.android.video.playback.poc.delta;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valroto.android.video.playback.poc.R;

import java.util.ArrayList;

public class DeltaEntitlementAdapter extends ArrayAdapter<DeltaEntitlement> {
    private ArrayList<DeltaEntitlement> mEntitlements;

    public DeltaEntitlementAdapter(Context context, ArrayList<DeltaEntitlement> entitlements) {
        super(context, 0, entitlements);
        this.mEntitlements = entitlements;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads from the list given to the constructor, and entitlement is used without a
        // null check, so list entries must be non-null.
        DeltaEntitlement entitlement = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_delta_entitlement, parent, false);
        }

        ImageView entitlementLogo = (ImageView) convertView.findViewById(R.id.entitlement_Logo);
        ImageView entitlementLive = (ImageView) convertView.findViewById(R.id.entitlement_live);
        ImageView entitlementVod = (ImageView) convertView.findViewById(R.id.entitlement_vod);

        // A recycled row would keep the previous item's logo when this entry has none, so the
        // image is reset.
        if (entitlement.Logo != null)
            entitlementLogo.setImageDrawable(entitlement.Logo);
        else
            entitlementLogo.setImageDrawable(null);

        // INVISIBLE rather than GONE keeps the marker's space in the layout, so markers stay in
        // fixed columns across rows. For example, a vod-only entry leaves the live slot blank.
        // AssetTypes must be non-null.
        entitlementLive.setVisibility(entitlement.AssetTypes.contains(DeltaEntitlement.AssetType.live) ? View.VISIBLE : View.INVISIBLE);
        entitlementVod.setVisibility(entitlement.AssetTypes.contains(DeltaEntitlement.AssetType.vod) ? View.VISIBLE : View.INVISIBLE);

        // The colour is applied on unauthorized rows and cleared on authorized ones, so a recycled
        // row never stays grey by mistake.
        if (!entitlement.Authorized) {
            entitlementLogo.setColorFilter(Color.argb(255, 105, 105, 105)); // Grey Out
        } else {
            entitlementLogo.clearColorFilter();
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView logo;
        ImageView live;
        ImageView vod;
    }
}
