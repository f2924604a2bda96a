// Stand-in for the Belsario casting SDK's remote control activity (tv.belsario.api), which is not in
// the tree and not served. The program names it as the cast options' expanded controls activity. No
// cast device is ever found here, so there is no session to control: it closes at once.
package tv.belsario.api;

import android.app.Activity;
import android.os.Bundle;

public class RemoteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
