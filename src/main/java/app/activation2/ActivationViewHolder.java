/*
 * Binds a title string and a body string into two text views of a list row, and hides each view
 * when its text is null or empty. A body containing the lock placeholder is shown with that
 * placeholder padded by spaces and covered by a vertically centered lock drawable; any other body
 * text is set unchanged.
 */
package app.activation2;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.commonuilib.text.CenterVerticalImageSpan;

import app.util6.TextUtils2;

import app.resources13.ResourceIds;
import app.resources13.DrawableIds;

import app.ui.instrumentation.ViewInstrumentation;

public class ActivationViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView bodyView;
    /**
     * Placeholder in body text that the lock icon covers; only its first occurrence gets the icon,
     * because the span position comes from indexOf.
     */
    private final String lockToken = "{lockIcon}";

    public ActivationViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ResourceIds.textViewActivationTitle);
        bodyView = itemView.findViewById(ResourceIds.textViewActivationBody);
    }

    private Spannable buildLockedText(String text) {
        // The spaces keep the icon apart from neighbouring words, e.g. "Tap{lockIcon}now" becomes
        // "Tap {lockIcon} now" and the span covers indexes 4 to 14.
        String replacementText = text.replace(lockToken, " " + lockToken + " ");
        Spannable spannable = new SpannableString(replacementText);
        Drawable lockIcon = bodyView.getContext().getDrawable(DrawableIds.ic_locked);
        // The image span takes its size from these bounds, which therefore must be set before the
        // span is built.
        lockIcon.setBounds(0, 0, 24, 32);
        CenterVerticalImageSpan imageSpan = new CenterVerticalImageSpan(lockIcon);
        int start = replacementText.indexOf(lockToken);
        int end = start + lockToken.length();
        spannable.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public void bindBody(String text) {
        // The null check runs before contains; a null body takes the else branch and is then
        // hidden.
        if (text != null && text.contains(lockToken)) {
            ViewInstrumentation.setTextCharSequence(bodyView, buildLockedText(text));
        } else {
            ViewInstrumentation.setTextCharSequence(bodyView, text);
        }
        // The body's visibility follows the body text, so an empty body is hidden.
        bodyView.setVisibility(TextUtils2.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void bindTitle(String text) {
        ViewInstrumentation.setTextCharSequence(titleView, text);
        titleView.setVisibility(TextUtils2.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
