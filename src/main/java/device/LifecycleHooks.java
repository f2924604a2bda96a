/*
 * Hooks for attach and detach with a Context, plus access to a session.
 */
package device;

import android.content.Context;

public interface LifecycleHooks {
   Session getSession();

   void onAttach(Context context);

   void onDetach(Context context);
}
