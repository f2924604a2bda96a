/*
 * Static setters that store each injected dependency in a field of DebugSettingsActivity, one
 * plain assignment each with no null check. The class is abstract and is used only through these
 * static methods. Several method names do not match the field they fill, so check the body before
 * renaming either side.
 */
package app.debug;

import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.overrides.FeatureFlagWriter;
import app.dorranex.DorraNexViewModel.DorraNexViewModelFactory;
import app.source.SourceLabels;
import app.di7.AppConfig;
import app.toggle.DorraNexManager;

import com.privoza.delta.debug.DebugSettingsActivity;

/**
 * The injected members of the {@code DebugSettingsActivity} class.
 */
public abstract class DebugSettingsMembers implements dagger.MembersInjector {

  /**
   * Despite its name, this fills the activity's factory field with the DorraNex view-model
   * factory.
   */
  public static void injectSettingsProvider(DebugSettingsActivity activity,
      DorraNexViewModelFactory factory) {
    activity.factory = factory;
  }

  /**
   * Fills featureFlagReader, not a storage field.
   */
  public static void injectDebugStorage(DebugSettingsActivity activity, FeatureFlagReader featureFlagReader) {
    activity.featureFlagReader = featureFlagReader;
  }

  public static void injectDebugOverrides(DebugSettingsActivity activity, FeatureFlagWriter featureFlagWriter) {
    activity.featureFlagWriter = featureFlagWriter;
  }

  public static void injectSettingsStore(DebugSettingsActivity activity, SourceLabels settingsStore) {
    activity.settingsStore = settingsStore;
  }

  /**
   * Fills appConfig; there is no navigator field here.
   */
  public static void injectNavigator(DebugSettingsActivity activity, AppConfig appConfig) {
    activity.appConfig = appConfig;
  }

  /**
   * Stores the DorraNexManager in the field named subscription.
   */
  public static void injectSubscription(DebugSettingsActivity activity, DorraNexManager subscription) {
    activity.subscription = subscription;
  }

  public static void injectViewModelFactory(DebugSettingsActivity activity, ViewModelProvider.Factory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
