/*
 * Renders each NielsenDMA from the given list as an icon plus a text line, for both the closed
 * spinner and its drop-down list. getView and getDropDownView both delegate to one private
 * builder, so the two always look the same.
 */
package com.valroto.android.video.playback.poc.delta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.poc.NielsenDMA;
import com.valroto.android.video.playback.poc.R;

import java.util.ArrayList;

public class DeltaNielsenDMAArrayAdapter extends ArrayAdapter<NielsenDMA> {

    private final LayoutInflater mInflater;
    private final int mResource;

    public final ArrayList<NielsenDMA> items;

    public DeltaNielsenDMAArrayAdapter(@NonNull Context context, @LayoutRes int resource,
                                       @NonNull ArrayList<NielsenDMA> items) {
        super(context, resource, 0, items);
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    //This method sets the DMA icon and the DMA name / call sign text in the spinner
    private View createItemView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so each row starts
        // from an unbound layout.
        final View view = mInflater.inflate(mResource, parent, false);

        // Reads the public items list directly rather than through getItem, so position must be
        // valid for that list.
        NielsenDMA item = items.get(position);

        ImageView imageView = (ImageView) view.findViewById(R.id.deltaDMAIcon);
        imageView.setImageResource(item.resourceImage);

        CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.deltaDMACheckedTextView);
        // With a call sign, the text joins the name and call sign with " - ", giving "A - B"; with
        // a null call sign only the name is shown.
        if (item.callSign != null) {
            textView.setText(String.format("%s - %s", item.dmaName, item.callSign));
        } else {
            textView.setText(String.format("%s", item.dmaName));
        }

        return view;

    }

}
