/*
 * Supplies a ParcelableLiveAssetMetadataLoader built by PlayerModule.factory from the Application
 * and a ClientConfiguration. Being abstract with no get(), the class is used only through its
 * static method, which throws a NullPointerException on a null result.
 */
package app.player.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;

public abstract class LiveAssetMetadataLoaderProvider implements Factory<ParcelableLiveAssetMetadataLoader> {
  public static ParcelableLiveAssetMetadataLoader provideLiveAssetMetadataLoader(
      Application application, ClientConfiguration configuration) {
    ParcelableLiveAssetMetadataLoader instance = PlayerModule.factory.provideLiveAssetMetadataLoader(application, configuration);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
