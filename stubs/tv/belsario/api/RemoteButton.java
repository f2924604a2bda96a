// Stand-in for the Belsario casting SDK's cast button view (tv.belsario.api), which is not in the
// tree and not served. The program's layouts hold it and its code finds it and sets its visibility.
// It is a plain image button here, showing the SDK's cast icon with no device connected (the
// drawable its TextEnricher names for the cast icon): no cast device is ever found, so it offers none.
package tv.belsario.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import tv.belsario.R;

public class RemoteButton extends ImageButton {

    public RemoteButton(Context context) {
        super(context);
        setImageResource(R.drawable.vzb_ic_media_route_off_mono_dark);
    }

    public RemoteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.vzb_ic_media_route_off_mono_dark);
    }

    public RemoteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.vzb_ic_media_route_off_mono_dark);
    }
}
