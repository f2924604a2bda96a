/*
 * Runs app module setup at most once per instance, guarded by the initialized flag;
 * isFeatureEnabled answers true for any name.
 */
package app.startup2;

import android.content.Context;

import app.checks.PreconditionChecks;
import dagger.internal.Preconditions;
import app.modules.ModuleInitializer;
import app.modules.ModuleRegistry;
import app.modules.ModuleStarter;

public class StartupManager {

  private boolean initialized;

  private void checkContext(Context context) {
    Preconditions.checkNotNull(context, "Application Context cannot be null");
  }

  void initialize(Context context) {
    checkContext(context);

    if (!isStarted()) {
      // The flag is set before the four init calls, so a later call skips setup even if one of
      // them threw partway through.
      setInitialized(true);

      ModuleInitializer.getInstance().init(context);
      ModuleRegistry.getInstance().init(context);
      PreconditionChecks.init(context);
      ModuleStarter.getInstance().init(context);
    }
  }

  void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }

  boolean isFeatureEnabled(String name) {
    return true;
  }

  boolean isStarted() {
    return initialized;
  }
}
