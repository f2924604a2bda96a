/*
 * Static setters, one per field, that write each injected dependency (preAuthHelper,
 * networkManager, featureFlags, strings) into the package-private fields of an
 * ActivationConfirmDialog.
 */
package app.activation;

import app.resources13.AuthManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.common.StringProvider;
import config.mapping.ConfigRepository;
import dagger.MembersInjector;

public abstract class ActivationInjector implements MembersInjector {
  /**
   * Each setter only assigns and checks nothing; the dialog reads featureFlags in onCreate and the
   * others while setting up content.
   */
  public static void injectPreAuthHelper(ActivationConfirmDialog inject, AuthManager preAuthHelper) {
    inject.preAuthHelper = preAuthHelper;
  }
  public static void injectNetworkManager(ActivationConfirmDialog inject, ConfigRepository networkManager) {
    inject.networkManager = networkManager;
  }
  public static void injectFeatureFlags(ActivationConfirmDialog inject, FeatureFlagReader featureFlags) {
    inject.featureFlags = featureFlags;
  }
  public static void injectStrings(ActivationConfirmDialog inject, StringProvider strings) {
    inject.strings = strings;
  }
}
