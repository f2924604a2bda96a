/*
 * Adapter that shows DeltaAppConfig entries in a spinner-style list, with each row showing the
 * icon from ResourceId and the Name in a checked text view. The closed view and the drop-down rows
 * both come from createItemView, so they look the same. The list passed in is the one the base
 * ArrayAdapter holds, so changes to it appear after notifyDataSetChanged.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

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

import com.valroto.android.video.playback.poc.R;

import java.util.ArrayList;

public class DeltaConfigArrayAdapter extends ArrayAdapter<DeltaAppConfig> {
    private final Context mContext;
    private final ArrayList<DeltaAppConfig> items;
    private final int mResource;
    private final LayoutInflater mInflater;

    public DeltaConfigArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<DeltaAppConfig> items) {
        // A text view id of 0 is passed because createItemView binds the row views itself instead
        // of using ArrayAdapter's default text binding.
        super(context, resource, 0, items);
        mContext = context;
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

    private View createItemView(int position, View convertView, ViewGroup parent){
        // A new row is inflated on every call, and attachToRoot is false so the list attaches it.
        // The layout must contain deltaConfigIcon and deltaConfigCheckedTextView; otherwise
        // findViewById returns null and the setters throw.
        final View view = mInflater.inflate(mResource, parent, false);
        // position must lie within items, or get throws IndexOutOfBoundsException.
        DeltaAppConfig item = items.get(position);

        ImageView icon = view.findViewById(R.id.deltaConfigIcon);
        icon.setImageResource(item.ResourceId);

        CheckedTextView text = view.findViewById(R.id.deltaConfigCheckedTextView);
        text.setText(item.Name);

        return view;
    }
}
