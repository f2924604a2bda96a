/*
 * Static entry point over one shared StartupManager: init starts it with the application context
 * and returns true, and the two queries delegate to it.
 */
package app.startup2;

import android.content.Context;

public abstract class Startup {

  private static StartupManager manager = new StartupManager();

  // The name argument is not used.
  public static boolean init(String name, Context context) {
    manager.initialize(context.getApplicationContext());
    return true;
  }

  public static boolean isInitialized() {
    return manager.isStarted();
  }

  public static boolean isEnabled(String name) {
    return manager.isFeatureEnabled(name);
  }
}
