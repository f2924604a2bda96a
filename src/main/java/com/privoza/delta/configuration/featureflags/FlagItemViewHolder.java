/*
 * Base holder for flag rows. It keeps the bound item and builds a styled title of the form "Flag
 * <key> set by <source name>". getItem and getTitle only return values after setItem has run,
 * since that is the only place both fields are set. Subclasses call setItem on each bind and again
 * after each user edit, to refresh the source part of the title.
 */
package com.privoza.delta.configuration.featureflags;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.common.featureflag.FeatureFlagWriter;

public class FlagItemViewHolder extends RecyclerView.ViewHolder {

    private FeatureFlagsAdapter.FlagItem item;
    private Spannable title;
    private FeatureFlagWriter featureFlagWriter;

    public FlagItemViewHolder(@NonNull View itemView, @NonNull FeatureFlagWriter featureFlagWriter) {
        super(itemView);
        this.featureFlagWriter = featureFlagWriter;
    }

    public void setItem(FeatureFlagsAdapter.FlagItem item) {
        this.item = item;
        String sourceName = featureFlagWriter.getNameForSource(item.overrideSource);
        // Key "abc" with source name "src" gives "Flag abc set by src". The key spans indices 5 to
        // 8 and the source name spans 16 to 19.
        String text = String.format("Flag %s set by %s", item.key.getValue(), sourceName);
        title = new SpannableString(text);
        // The key gets two spans over the same range: a monospace typeface and a red foreground.
        title.setSpan(new TypefaceSpan("monospace"), text.indexOf(item.key.getValue()), text.indexOf(item.key.getValue()) + item.key.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(Color.RED), text.indexOf(item.key.getValue()), text.indexOf(item.key.getValue()) + item.key.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The source name is coloured by its numeric source code through getColorForSource, and
        // its range comes from indexOf on the formatted text.
        title.setSpan(new ForegroundColorSpan(getColorForSource(item.overrideSource)), text.indexOf(sourceName), text.indexOf(sourceName) + sourceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Maps each listed source code to a fixed colour. Code 0 and any code not listed both give
     * black.
     */
    private int getColorForSource(int overrideSource) {
        switch (overrideSource) {
            case 0:
                return Color.BLACK;
            case 100:
                return Color.parseColor("#FF9800");
            case 200:
                return Color.parseColor("#4A148C");
            case 250:
                return Color.parseColor("#222222");
            case 300:
                return Color.parseColor("#4CAF50");
            case 400:
                return Color.parseColor("#673AB7");
            default:
                return Color.BLACK;
        }
    }

    public FeatureFlagsAdapter.FlagItem getItem() {
        return item;
    }

    public Spannable getTitle() {
        return title;
    }
}
