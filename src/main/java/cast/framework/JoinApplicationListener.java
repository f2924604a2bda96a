/*
 * Task completion listener for joinApplication: it passes the finished task, labelled
 * "joinApplication", with its callback's session to SessionManagerImpl.
 */
package cast.framework;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class JoinApplicationListener implements OnCompleteListener
{
    public final RemoteSessionCallback callback;
    
    public JoinApplicationListener(final RemoteSessionCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(final Task task) {
        SessionManagerImpl.handleApplicationConnectionResult(this.callback.session, "joinApplication", task);
    }
}
