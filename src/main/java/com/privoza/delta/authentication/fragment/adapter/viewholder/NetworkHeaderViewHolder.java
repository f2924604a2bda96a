/*
 * Binds the confirmation header, a title and a body text view, each hidden when its text is null
 * or empty. When the body contains the {lockIcon} placeholder, it is turned into a Spannable in
 * which the placeholder is drawn as a lock drawable, centred vertically by
 * CenterVerticalImageSpan. Any other body is set as plain text.
 */
package com.privoza.delta.authentication.fragment.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.authentication.R;
import com.privoza.delta.common.util.StringUtilsKt;
import com.privoza.delta.commonuilib.text.CenterVerticalImageSpan;

public class NetworkHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView textViewActivationTitle;
    private TextView textViewActivationBody;
    private final String lockText = "{lockIcon}";

    public NetworkHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        textViewActivationTitle = itemView.findViewById(R.id.textViewActivationTitle);
        textViewActivationBody = itemView.findViewById(R.id.textViewActivationBody);
    }

    public void setTitle(String title) {
        textViewActivationTitle.setText(title);
        int visibility = StringUtilsKt.isNullOrEmpty(title) ? View.GONE : View.VISIBLE;
        textViewActivationTitle.setVisibility(visibility);
    }

    public void setBody(String body) {
        // The null check comes first so contains is never called on null; a null body falls
        // through, is set as-is and then hidden.
        if (body != null && body.contains(lockText)){
            Spannable span = getLockIconSpan(body);
            textViewActivationBody.setText(span);
        } else {
            textViewActivationBody.setText(body);
        }
        int visibility = StringUtilsKt.isNullOrEmpty(body) ? View.GONE : View.VISIBLE;
        textViewActivationBody.setVisibility(visibility);
    }

    private Spannable getLockIconSpan(String body) {
        // Pad the placeholder with spaces, then replace it with the lock icon image.
        String bodyStr = body.replace(lockText, " " + lockText + " ");
        Spannable span = new SpannableString(bodyStr);
        Drawable myDrawable = textViewActivationBody.getContext().getDrawable(R.drawable.ic_locked);
        // Fixed bounds of 24 by 32 pixels are required here; a drawable's default bounds are
        // empty, so the image span would draw nothing without them.
        myDrawable.setBounds(0, 0, 24, 32);
        CenterVerticalImageSpan imageSpan = new CenterVerticalImageSpan(myDrawable);
        // Only the first occurrence gets the icon. For "Tap {lockIcon} now" the padded text is
        // "Tap  {lockIcon}  now", so start is 5 and end is 15, and the image covers those ten
        // placeholder characters.
        final int start = bodyStr.indexOf(lockText);
        final int end = start + lockText.length();
        span.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

}
