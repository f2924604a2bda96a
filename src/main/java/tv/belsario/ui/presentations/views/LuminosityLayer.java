/*
 * View with no behaviour of its own; its default style attribute is vzb_luminosityLayerStyle, so a
 * theme style supplies all of its look.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tv.belsario.R;

public class LuminosityLayer extends View {

        public LuminosityLayer(Context context) {
            this(context, null);
        }

        public LuminosityLayer(Context context, AttributeSet attrs) {
            this(context, attrs, R.attr.vzb_luminosityLayerStyle);
        }

        public LuminosityLayer(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
}
