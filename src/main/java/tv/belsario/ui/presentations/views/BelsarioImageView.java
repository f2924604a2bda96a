package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import tv.belsario.icons.ViewUtils;

/**
 * The SDK's image view, as its layouts and views name it: an image view that takes its look from
 * the style attribute it is made with.
 */
public class BelsarioImageView extends AppCompatImageView {

    public BelsarioImageView(Context context) {
        super(context);
    }

    public BelsarioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelsarioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the image at url, fetched (or taken from the SDK's image cache) by ViewUtils.
     */
    public void setImageUrl(String url) {
        ViewUtils.loadImageInto(this, url);
    }
}
