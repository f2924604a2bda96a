/*
 * Task completion listener for launchApplication: it passes the finished task, labelled
 * "launchApplication", with its callback's session to SessionManagerImpl.
 */
package cast.framework;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LaunchApplicationListener implements OnCompleteListener
{
    public final RemoteSessionCallback callback;
    
    public LaunchApplicationListener(final RemoteSessionCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(final Task task) {
        SessionManagerImpl.handleApplicationConnectionResult(this.callback.session, "launchApplication", task);
    }
}
