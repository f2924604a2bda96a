/*
 * Static setters giving FniDebugActivity its feature-flag reader and writer, one plain assignment
 * each; injectDebugStorage fills featureFlagReader and injectDebugOverrides fills
 * featureFlagWriter.
 */
package app.debug;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.overrides.FeatureFlagWriter;

import com.privoza.delta.debug.FniDebugActivity;

/**
 * The injected members of the {@code FniDebugActivity} class.
 */
public abstract class FniDebugMembers implements dagger.MembersInjector {

  public static void injectDebugStorage(FniDebugActivity activity, FeatureFlagReader featureFlagReader) {
    activity.featureFlagReader = featureFlagReader;
  }

  public static void injectDebugOverrides(FniDebugActivity activity, FeatureFlagWriter featureFlagWriter) {
    activity.featureFlagWriter = featureFlagWriter;
  }
}
