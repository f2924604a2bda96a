// Stand-in for the Belsario casting SDK's cast button view (tv.belsario.api), which is not in the
// tree and not served. The program's layouts hold it and its code finds it and sets its visibility.
// It is a plain image button here: no cast device is ever found, so it offers none.
package tv.belsario.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RemoteButton extends ImageButton {

    public RemoteButton(Context context) {
        super(context);
    }

    public RemoteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
