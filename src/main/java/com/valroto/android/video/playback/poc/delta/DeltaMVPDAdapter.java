/*
 * Shows a list of DeltaMVPD entries in rows inflated from item_delta_mvpd and reports taps to the
 * listener given at construction. A featured entry with a resolved secondaryLogoId shows its logo,
 * loaded through Glide, and an empty name; any other entry shows its name and no image. Tapping
 * the logo finds the entry in the list by adobePassId and passes it to onMVPDClicked. getView uses
 * streams, hence the API-level annotation.
 */
package com.valroto.android.video.playback.poc.delta;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.valroto.android.video.playback.poc.R;

import java.util.ArrayList;

/**
 * Adapter for the list of possible MVPD values.
 */
public class DeltaMVPDAdapter extends ArrayAdapter<DeltaMVPD> implements Filterable {
    private ArrayList<DeltaMVPD> mMVPDs;
    private MvpdAdapterEventListener mMvpdAdapterEventListener;

    public DeltaMVPDAdapter(Context context, MvpdAdapterEventListener mvpdAdapterEventListener, ArrayList<DeltaMVPD> mvpds) {
        super(context, 0, mvpds);
        this.mMVPDs = mvpds;
        this.mMvpdAdapterEventListener = mvpdAdapterEventListener;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View getView(int position, View convertView, ViewGroup parent) {
        DeltaMVPD mvpd = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_delta_mvpd, parent, false);
        }
        TextView mvpdNameTextView = (TextView) convertView.findViewById(R.id.mvpd_Name);
        ImageButton mvpdLogo = (ImageButton) convertView.findViewById(R.id.mvpd_Logo);
        if (mvpd != null) {
            // getIdentifier returns 0 when no drawable matched, and entries that are not featured
            // keep the default 0, so both fall through to the name branch.
            if (mvpd.isFeatured && mvpd.secondaryLogoId > 0) {
                Glide.with(convertView).load(mvpd.secondaryLogoId).into(mvpdLogo);
                mvpdNameTextView.setText("");
            } else {
                // Clearing cancels any Glide load still aimed at this recycled button, so a
                // previous row's logo cannot arrive late. setImageResource(0) then empties the
                // image.
                Glide.with(convertView).clear(mvpdLogo);
                mvpdLogo.setImageResource(0);
                mvpdNameTextView.setText(mvpd.name);
            }
            // Setting the listener on every bind replaces the one from the row's previous item, so
            // the lambda captures this position's mvpd.
            mvpdLogo.setOnClickListener(click -> {
                // Passes the first list entry with an equal adobePassId, so among duplicates the
                // earliest in sorted order wins. Each entry scanned needs a non-null adobePassId.
                DeltaMVPD match = mMVPDs.stream().filter(curr -> curr.getAdobePassId().equals(mvpd.getAdobePassId())).findFirst().get();
                mMvpdAdapterEventListener.onMVPDClicked(match);
            });
        }

        return convertView;
    }

    public interface MvpdAdapterEventListener{
        void onMVPDClicked(DeltaMVPD mvpd);
    }

}
